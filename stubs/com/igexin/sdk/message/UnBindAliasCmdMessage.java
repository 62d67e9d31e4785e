package com.igexin.sdk.message;

/**
 * Stand-in (stubs/, not the vendor's code): the result of unbinding an alias (action 10011).
 */
public class UnBindAliasCmdMessage extends GTResultCmdMessage {
    public UnBindAliasCmdMessage(String sn, String code) {
        super(10011, sn, code);
    }
}
