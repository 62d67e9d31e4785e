/*
 * Default WFExiter, used by WFCommonProxy when none is given; it exits nothing itself and tells
 * the callback no third-party exiter exists.
 */
package com.miviren.commonsdk;

import android.app.Activity;

/**
 *
 * 默认退出
 */
public class WFEmptyXMExiter implements WFExiter {


    @Override
    public void exit(Activity activity, WFExitCallback callback) {
        callback.onNo3rdExiterProvide();
    }
}
