package com.igexin.sdk.message;

/**
 * Stand-in (stubs/, not the vendor's code): the result of setting tags (action 10009).
 */
public class SetTagCmdMessage extends GTResultCmdMessage {
    public SetTagCmdMessage(String sn, String code) {
        super(10009, sn, code);
    }
}
