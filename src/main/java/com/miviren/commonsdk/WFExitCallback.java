package com.miviren.commonsdk;

/**
 *
 * 监听退出程序结果
 */
public interface WFExitCallback {
    //退出游戏
    void onExit();

    //未提供第三方退出
    void onNo3rdExiterProvide();
}
