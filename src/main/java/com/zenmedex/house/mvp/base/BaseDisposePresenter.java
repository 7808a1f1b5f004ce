package com.zenmedex.house.mvp.base;

import a.b.b.b_2;

/**
 * Holds a single disposable that subclasses assign; dispose() acts only on that field.
 */
public class BaseDisposePresenter {

    protected b_2 disposable;

    /**
     * Does nothing while disposable is null, and calls f_() only when b() returns false.
     */
    public void dispose() {
        if (disposable != null && !disposable.b()) {
            disposable.f_();
        }
    }
}
