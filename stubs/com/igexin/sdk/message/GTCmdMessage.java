package com.igexin.sdk.message;

/**
 * Stand-in (stubs/, not the vendor's code): the result of a push command, by action code.
 */
public class GTCmdMessage {
    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
