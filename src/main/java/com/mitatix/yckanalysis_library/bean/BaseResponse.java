package com.mitatix.yckanalysis_library.bean;

/**
 * The server's answer to each report: status 200 is success, any other status comes with msg.
 */
public class BaseResponse {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
