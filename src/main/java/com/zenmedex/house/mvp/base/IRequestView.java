package com.zenmedex.house.mvp.base;

/**
 * On an error, PresenterExceptionConsumer calls showLoading(false), then onComplete, then
 * onFailure.
 */
public interface IRequestView<T, V> {
    void onStart(V v);

    void onSuccess(T t, V v);

    void onFailure(V v);

    void showLoading(boolean show);

    void onComplete(V v);

    ILoadingView getLoadingView();

}
