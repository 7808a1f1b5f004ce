/*
 * Holds paging state for a list (whether to clear before adding, a cursor string and a has-next
 * flag) and implements IRequestView by forwarding every callback to the shared static helpers in
 * IRequestView$$CC, so its loading hooks do nothing until a subclass overrides getLoadingView.
 */
package com.zenmedex.house.mvp.base;

public class BaseRecyclerDelegate<T, V> implements IRequestView<T, V> {

    protected boolean clearOnAdd;
    protected String cursor;
    protected boolean hasNext;

    public boolean isClearOnAdd() {
        return clearOnAdd;
    }

    public void setClearOnAdd(boolean clearOnAdd) {
        this.clearOnAdd = clearOnAdd;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    @Override
    public void onFailure(V v) {
        IRequestView$$CC.onFailure(this, v);
    }

    @Override
    public void onSuccess(T t, V v) {
        IRequestView$$CC.onSuccess(this, t, v);
    }

    @Override
    public void showLoading(boolean show) {
        IRequestView$$CC.showLoading(this, show);
    }

    @Override
    public void onStart(V v) {
        IRequestView$$CC.onStart(this, v);
    }

    @Override
    public void onComplete(V v) {
        IRequestView$$CC.onComplete(this, v);
    }

    /**
     * Returns null by default, which makes showLoading a no-op for this delegate.
     */
    @Override
    public ILoadingView getLoadingView() {
        return IRequestView$$CC.defaultLoadingView(this);
    }
}
