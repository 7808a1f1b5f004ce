/*
 * Single callback a request view uses to show or hide loading.
 */
package com.zenmedex.house.mvp.base;

public interface ILoadingView {

    void setLoadingVisible(boolean visible);
}
