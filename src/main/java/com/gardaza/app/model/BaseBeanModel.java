package com.gardaza.app.model;

/**
 * 接口返回的公共部分：stateCode 为 0 表示成功，否则 errorMsg 说明原因。
 */
public class BaseBeanModel {

    int stateCode;
    String errorMsg;

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
