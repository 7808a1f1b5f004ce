package com.zenmedex.house.listener;

/**
 * 加载时按返回的监听
 */
public interface OnLoadingPressBackListener {

    /**
     * 按返回
     */
    void onPressBack();

}
