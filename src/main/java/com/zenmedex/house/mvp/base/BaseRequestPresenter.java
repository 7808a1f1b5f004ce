/*
 * Adds nothing but type parameters to BaseDisposePresenter's checked dispose.
 */
package com.zenmedex.house.mvp.base;

@SuppressWarnings("unused")
public class BaseRequestPresenter<T, V> extends BaseDisposePresenter {
}
