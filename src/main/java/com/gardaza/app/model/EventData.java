/*
 * Generic, chainable holder for an event's values: two type strings, two positions, a URL, a list
 * of files and one typed object. Each setter stores its value and returns this, so calls can be
 * chained. Only setObj keeps the generic type; the other setters return the raw EventData type, so
 * chaining after them loses T.
 */
package com.gardaza.app.model;

import java.io.File;
import java.util.List;

public class EventData<T> {

    private String type;
    private int pos;
    private int pos1;
    private String url;
    private T obj;
    private List<File> list;
    private String type1;

    public String getType1() {
        return type1;
    }

    public EventData setType1(String type1) {
        this.type1 = type1;
        return this;
    }

    public int getPos1() {
        return pos1;
    }

    public EventData setPos1(int pos1) {
        this.pos1 = pos1;
        return this;
    }

    public T getObj() {
        return obj;
    }

    public EventData<T> setObj(T obj) {
        this.obj = obj;
        return this;
    }

    public int getPos() {
        return pos;
    }

    public EventData setPos(int pos) {
        this.pos = pos;
        return this;
    }

    public List<File> getList() {
        return list;
    }

    public EventData setList(List<File> list) {
        this.list = list;
        return this;
    }

    public String getType() {
        return type;
    }

    public EventData setType(String type) {
        this.type = type;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public EventData setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Returns a fresh empty instance that shares nothing with this one's fields; because it is not
     * static, a caller needs an existing instance to reach it.
     */
    public EventData create() {
        return new EventData();
    }

    @Override
    public String toString() {
        // type1 is not included in this string.
        return "EventData{" +
                "type='" + type + '\'' +
                ", pos=" + pos +
                ", pos1=" + pos1 +
                ", url='" + url + '\'' +
                ", list=" + list +
                ", obj=" + obj +
                '}';
    }
}
