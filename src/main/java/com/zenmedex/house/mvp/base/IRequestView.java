/*
 * Callback contract for a request, typed by result T and tag V; each default delegates to
 * IRequestView$$CC, so an implementer overrides only the hooks it needs.
 */
package com.zenmedex.house.mvp.base;

public interface IRequestView<T, V> {
    default void onStart(V v) {
        IRequestView$$CC.onStart(this, v);
    }

    default void onSuccess(T t, V v) {
        IRequestView$$CC.onSuccess(this, t, v);
    }

    default void onFailure(V v) {
        IRequestView$$CC.onFailure(this, v);
    }

    default void showLoading(boolean show) {
        IRequestView$$CC.showLoading(this, show);
    }

    default void onComplete(V v) {
        IRequestView$$CC.onComplete(this, v);
    }

    default ILoadingView getLoadingView() {
        return IRequestView$$CC.defaultLoadingView(this);
    }

}
