/*
 * Error consumer that turns a stream failure into view callbacks for the stored tag.
 */
package com.zenmedex.house.mvp.base;

import io.reactivex.functions.Consumer;

@SuppressWarnings("unused")
public class PresenterExceptionConsumer<T, V> implements Consumer {

    private IRequestView<T, V> view;
    private V data;

    public PresenterExceptionConsumer(IRequestView<T, V> view, V data) {
        this.view = view;
        this.data = data;
    }

    @Override
    public void accept(Object o) throws Exception {
        handleError((Throwable) o);
    }

    public void handleError(Throwable throwable) {
        // Hides loading, then calls onComplete, then onFailure, all with the same data.
        view.showLoading(false);
        view.onComplete(data);
        view.onFailure(data);
    }
}
