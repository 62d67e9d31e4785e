package com.miviren.commonsdk.xintiao;

import java.util.List;

/**
 * desc   : 权限请求的结果回调
 */
public interface OnPermission {

    /**
     * 授予权限
     *
     * @param granted     同意的权限
     * @param isAll       是否全部授予权限
     */
    void hasPermission(List<String> granted, boolean isAll);

    /**
     * 拒绝权限
     *
     * @param denied      被拒绝的权限
     * @param quick       授权时是否有点击禁止后不再询问按钮
     */
    void noPermission(List<String> denied, boolean quick);

}
