package com.igexin.sdk.message;

/**
 * Stand-in (stubs/, not the vendor's code): the result of binding an alias (action 10010).
 */
public class BindAliasCmdMessage extends GTResultCmdMessage {
    public BindAliasCmdMessage(String sn, String code) {
        super(10010, sn, code);
    }
}
