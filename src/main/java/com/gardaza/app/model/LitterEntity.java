/*
 * Wraps one litter string; the only constructor requires it, and the setter can replace it later.
 */
package com.gardaza.app.model;

public class LitterEntity {

    private String litter;

    public LitterEntity(String litter) {
        this.litter = litter;
    }

    public String getLitter() {
        return litter;
    }

    public void setLitter(String litter) {
        this.litter = litter;
    }

}
