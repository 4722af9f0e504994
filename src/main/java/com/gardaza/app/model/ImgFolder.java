package com.gardaza.app.model;

/**
 * 相册中的一个图片文件夹：完整路径与显示名称
 */
public class ImgFolder extends BaseEntity {
    String dir;
    String name;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
