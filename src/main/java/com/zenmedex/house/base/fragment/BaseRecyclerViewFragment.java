/*
 * Base for list screens. It wires a RecyclerView and its adapter, optional swipe-to-refresh,
 * load-more paging, and empty and failure placeholders, and it turns a BaseRecyclerDelegate's
 * callbacks into loading UI. Subclasses supply the adapter and createPresenter, which receives the
 * shared delegate on the first bind and on each refresh, both times with the delegate's clearOnAdd
 * flag set to true. loadMore sets that flag to false. hasNext and nextCursor decide whether paging
 * is installed.
 */
package com.zenmedex.house.base.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenmedex.house.R;
import com.zenmedex.house.base.utils.CollectionUtils;
import com.zenmedex.house.feature.AddTextViewFeature;
import com.zenmedex.house.feature.ReloadFeature;
import com.zenmedex.house.mvp.base.BaseDisposePresenter;
import com.zenmedex.house.mvp.base.BaseRecyclerDelegate;
import com.zenmedex.house.widget.CustomLoadmoreView;

/**
 * 为RecyclerView创建Fragment
 */

public abstract class BaseRecyclerViewFragment<T, V> extends BaseActionbarFragment
    implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, AddTextViewFeature, ReloadFeature {
  @BindView(R.id.recycler_view) protected RecyclerView mRecyclerView;
  @BindView(R.id.no_result_container) protected FrameLayout mNoResultContainer;
  @BindView(R.id.reload_layout) protected FrameLayout mRequestFailContainer;
  @BindView(R.id.progress) protected ProgressBar mProgressBar;
  @BindView(R.id.swipe) protected SwipeRefreshLayout mSwipeRefreshLayout;

  /**
   * True from refresh until the delegate's onComplete; loadMore also resets it to false.
   */
  protected boolean refreshing;
  /**
   * Created lazily by getCallback and reused afterwards, so every presenter reports to this same
   * delegate.
   */
  protected BaseRecyclerDelegate<T, V> callback;
  /**
   * Paging is off by default. It needs hasNext true and a non-null nextCursor, so the default
   * empty cursor passes the cursor check but the default hasNext does not.
   */
  protected boolean hasNext = false;
  protected String nextCursor = "";

  protected abstract BaseQuickAdapter getAdapter();
  protected abstract BaseDisposePresenter createPresenter(BaseRecyclerDelegate<T, V> callback);

  @Override protected void onViewInflated(View view) {
    super.onViewInflated(view);

    // getAdapter() is called several times here and must return the same instance each time, or
    // the listeners end up on an adapter other than the one shown.
    mRecyclerView.setLayoutManager(getLayoutManager());
    mRecyclerView.setAdapter(getAdapter());
    mSwipeRefreshLayout.setEnabled(isSwipeRefreshEnabled());
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        refresh();
      }
    });
    // Paging is set up only during inflation, so hasNext and nextCursor must be set before
    // onCreateView for load-more to appear.
    initLoadMore();

    getAdapter().setOnItemClickListener(this);  //给Item添加点击事件
    getAdapter().setOnItemChildClickListener(this); //给Item内部Item添加点击事件

    // The default createNoResultView returns null, so no empty view is added unless a subclass
    // overrides it. Both placeholders are centered unless getGravity is overridden.
    if (mNoResultContainer != null && createNoResultView() != null) {
      FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
          LinearLayout.LayoutParams.WRAP_CONTENT, getGravity());
      mNoResultContainer.addView(createNoResultView(), lp);
    }
    if (mRequestFailContainer != null) {
      FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
          LinearLayout.LayoutParams.WRAP_CONTENT, getGravity());
      mRequestFailContainer.addView(createRequestFailView(), lp);
    }
  }

  @Override public int getLayoutResource() {
    return R.layout.fragment_base_recyclerview;
  }

  @Override
  protected void onViewBound() {
    super.onViewBound();
    // Matches refresh: the first load hands createPresenter a delegate whose clearOnAdd is true.
    getCallback().setClearOnAdd(true);
    createPresenter(getCallback());
  }

  protected void loadMore() {
    // Starts no request here, unlike refresh, which calls createPresenter.
    refreshing = false;
    hideKeyboard();
    getCallback().setClearOnAdd(false);
  }

  protected void refresh() {
    refreshing = true;
    getCallback().setClearOnAdd(true);
    createPresenter(getCallback());
    // Placeholders are hidden as the reload begins. onLoadError shows the failure view again only
    // if the list is still empty.
    hideResultViews();
  }

  protected void hideResultViews(){
    if (mNoResultContainer != null)
      mNoResultContainer.setVisibility(View.GONE);
    if(mRequestFailContainer != null)
      mRequestFailContainer.setVisibility(View.GONE);
  }

  public RecyclerView.LayoutManager getLayoutManager() {
    return new LinearLayoutManager(getActivity());
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    //子类可容易实现的方法
  }

  @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    //子类可容易实现的方法
  }

  protected int getGravity(){
    return Gravity.CENTER;
  }

  @Override
  public void onReload() {
    refresh();
  }


  public BaseRecyclerDelegate<T, V> getCallback() {
    if (callback == null) {
      // Each delegate callback goes to the matching protected hook, so subclasses override those
      // hooks rather than the delegate.
      callback = new BaseRecyclerDelegate<T, V>(){

        @Override public void onSuccess(T data, V requestExtra) {
          onDataLoaded(data, requestExtra);
        }

        @Override public void onFailure(V requestExtra) {
          onLoadError(requestExtra);
        }

        @Override public void onStart(V requestExtra) {
          onLoadStart(requestExtra);
        }

        @Override public void onComplete(V requestExtra) {
          // refreshing is cleared before onLoadFinish runs, so an override sees false there.
          refreshing = false;
          onLoadFinish(requestExtra);
        }
      };
    }
    return callback;
  }

  protected void onDataLoaded(T resultItems, V requestExtra) {
    // Only ends the adapter's load-more state; adding the items is left to overrides.
    getAdapter().loadMoreComplete();
  }

  protected void onLoadError(V requestExtra) {
    getAdapter().loadMoreFail();
    // The full failure view appears only when the list has no items. With items already shown,
    // only loadMoreFail is signalled.
    if (CollectionUtils.isEmpty(getAdapter().getData()) && mRequestFailContainer != null) {
      mRequestFailContainer.setVisibility(View.VISIBLE);
    }
  }

  protected void onLoadStart(V requestExtra) {
    if (mRequestFailContainer != null) {
      mRequestFailContainer.setVisibility(View.GONE);
    }
    // With swipe refresh enabled, its spinner is used. Otherwise the progress bar appears only
    // while the list is empty, so later pages do not cover existing items.
    if (isSwipeRefreshEnabled()) {
      if (mSwipeRefreshLayout != null) {
        mSwipeRefreshLayout.setRefreshing(true);
      }
    }else if (mProgressBar != null) {
      if (CollectionUtils.isEmpty(getAdapter().getData())) {
        mProgressBar.setVisibility(View.VISIBLE);
      }
    }
  }

  protected void onLoadFinish(V requestExtra) {
    if (isSwipeRefreshEnabled()) {
      if (mSwipeRefreshLayout != null) {
        mSwipeRefreshLayout.setRefreshing(false);
      }
    }else if (mProgressBar != null) {
      // The bar is hidden whether or not onLoadStart showed it.
      mProgressBar.setVisibility(View.GONE);
    }
  }

  protected View createNoResultView() {
    return null;
  }

  protected View createRequestFailView() {
    return createReloadView(getActivity());
  }

  protected boolean isSwipeRefreshEnabled() {
    return false;
  }

  protected void initLoadMore() {
    if (isHasNext() && getNextCursor() != null) {
      getAdapter().setLoadMoreView(new CustomLoadmoreView());
      getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override public void onLoadMoreRequested() {
          // The conditions are checked again on each request, since the setters may have changed
          // them after setup. When they fail, loadMoreEnd(true) stops paging.
          if (isHasNext() && getNextCursor() != null) {
            loadMore();
          } else{
            getAdapter().loadMoreEnd(true);
          }
        }
      }, getRecyclerView());
    }
  }

  protected RecyclerView getRecyclerView() {
    return mRecyclerView;
  }

  public boolean isHasNext() {
    return hasNext;
  }

  public void setHasNext(boolean hasNext) {
    this.hasNext = hasNext;
  }

  public String getNextCursor() {
    return nextCursor;
  }

  public void setNextCursor(String nextCursor) {
    this.nextCursor = nextCursor;
  }

  @Override public int getReloadLayoutRes() {
    return R.layout.layout_common_list_request_fail;
  }
}
