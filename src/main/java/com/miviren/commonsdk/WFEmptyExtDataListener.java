/*
 * No-op WFExtDataListener that WFCommonProxy uses when no extra-data listener is supplied.
 */
package com.miviren.commonsdk;

import android.app.Activity;

/**
 *
 * 空动作
 */
public class WFEmptyExtDataListener implements WFExtDataListener {
    @Override
    public void setExtData(Activity context, String bagInfo) {

    }
}
