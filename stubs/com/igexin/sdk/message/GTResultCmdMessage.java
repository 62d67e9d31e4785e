package com.igexin.sdk.message;

/**
 * Stand-in (stubs/, not the vendor's code): a command result with its serial number and code.
 */
public class GTResultCmdMessage extends GTCmdMessage {
    private final String sn;
    private final String code;

    public GTResultCmdMessage(int action, String sn, String code) {
        super(action);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
