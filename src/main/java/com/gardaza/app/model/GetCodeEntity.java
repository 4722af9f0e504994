/*
 * Entity carrying a single code string, held in a package-visible field with a getter and a
 * setter.
 */
package com.gardaza.app.model;

public class GetCodeEntity extends BaseEntity {
    String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
