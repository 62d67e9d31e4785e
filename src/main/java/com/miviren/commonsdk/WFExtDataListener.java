/*
 * Receives the bagInfo string that WFCommonProxy.setExtData forwards unchanged.
 */
package com.miviren.commonsdk;

import android.app.Activity;

/**
 *
 * 获取不同版本包渠道信息
 */
public interface WFExtDataListener {
    void setExtData(Activity context, String bagInfo);
}
