package com.zenmedex.house.mvp.base;

import io.reactivex.disposables.Disposable;

/**
 * Holds a single disposable that subclasses assign; dispose() acts only on that field.
 */
public class BaseDisposePresenter {

    protected Disposable disposable;

    /**
     * Does nothing while disposable is null, and calls dispose() only when isDisposed() returns
     * false.
     */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
