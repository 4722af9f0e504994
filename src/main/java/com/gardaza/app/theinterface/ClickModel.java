/*
 * Callback contract whose single method receives an int type code.
 */
package com.gardaza.app.theinterface;

public interface ClickModel {

    //没数据
    public void dataIsNull(int type);

}
