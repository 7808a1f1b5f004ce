/*
 * Static bodies behind IRequestView's default methods: every callback here is empty except
 * showLoading.
 */
package com.zenmedex.house.mvp.base;

@java.lang.SuppressWarnings("all") public abstract class IRequestView$$CC {
	public static void onSuccess(com.zenmedex.house.mvp.base.IRequestView $this, java.lang.Object t, java.lang.Object v) {
	}

	public static void onFailure(com.zenmedex.house.mvp.base.IRequestView $this, java.lang.Object v) {
	}

	/**
	 * Fetches the view's loading view and skips the call when it is null.
	 */
	public static void showLoading(com.zenmedex.house.mvp.base.IRequestView $this, boolean show) {
		com.zenmedex.house.mvp.base.ILoadingView loadingView = $this.getLoadingView();
		if (loadingView != null) {
			loadingView.setLoadingVisible(show);
		}
	}

	/**
	 * Returns null, so showLoading has no effect unless getLoadingView is overridden.
	 */
	public static com.zenmedex.house.mvp.base.ILoadingView defaultLoadingView(com.zenmedex.house.mvp.base.IRequestView $this) {
		return null;
	}

	public static void onStart(com.zenmedex.house.mvp.base.IRequestView $this, java.lang.Object v) {
	}

	public static void onComplete(com.zenmedex.house.mvp.base.IRequestView $this, java.lang.Object v) {
	}
}
