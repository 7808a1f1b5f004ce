/*
 * Shows the user's collected houses. Cached rows from HouseDbManager appear first; the server list
 * fetched for the ids in CollectionStore then replaces them and is written back to the database.
 * Tapping a row's collect button first changes CollectionStore and then sends the whole id list
 * through UpdateCollectionPresenter. On success the store is saved and the row and cache are
 * updated; on failure the store change is undone. An empty collection shows a dialog that closes
 * the screen.
 */
package com.zenmedex.house.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenmedex.house.R;
import com.zenmedex.house.adapter.HouseFilterAdapter;
import com.zenmedex.house.base.actionbar.ActionbarConfig;
import com.zenmedex.house.base.fragment.BaseRecyclerViewFragment;
import com.zenmedex.house.base.utils.CollectionUtils;
import com.zenmedex.house.base.utils.FragmentUtils;
import com.zenmedex.house.base.utils.StringUtils;
import com.zenmedex.house.base.utils.Toaster;
import com.zenmedex.house.base.utils.UserKeeper;
import com.zenmedex.house.db.HouseDbManager;
import com.zenmedex.house.model.GetHouseData;
import com.zenmedex.house.model.HouseInfo;
import com.zenmedex.house.mvp.AllHousePresenter;
import com.zenmedex.house.mvp.UpdateCollectionPresenter;
import com.zenmedex.house.mvp.base.BaseDisposePresenter;
import com.zenmedex.house.mvp.base.BaseRecyclerDelegate;
import com.zenmedex.house.mvp.base.ILoadingView;
import com.zenmedex.house.mvp.base.IRequestView;
import com.zenmedex.house.mvp.base.IRequestView$$CC;
import com.zenmedex.house.response.StatusData;
import com.zenmedex.house.service.CollectionStore;

import java.io.IOException;
import java.util.List;

public class CollectionsFragment extends BaseRecyclerViewFragment{

  private AllHousePresenter allHousePresenter;
  private UpdateCollectionPresenter updateCollectionPresenter;


  /**
   * 打开收藏
   */
  public static void open(Activity activity) {
    FragmentUtils.startFragmentActivity(activity, CollectionsFragment.class, null);
  }

  @Override
  protected ActionbarConfig getActionbarConfig() {
    return createActionbarConfig("收藏");
  }

  @Override
  protected BaseDisposePresenter createPresenter(BaseRecyclerDelegate delegate) {
    // Each call starts a new load using the id string CollectionStore holds at that moment, with
    // an empty second argument, so a reload picks up ids changed since the last one; the presenter
    // object itself is only created once.
    if (allHousePresenter == null) {
      allHousePresenter = new AllHousePresenter(getCallback());
    }
    allHousePresenter.loadAllHouses(CollectionStore.getIds(), "");
    return allHousePresenter;
  }


  @Override protected void onViewInflated(View view) {
    super.onViewInflated(view);
    // Shows the cached rows right away. onLoadSuccess later clears them and puts in the server
    // result.
    loadCollectionsFromDb();
  }

  /**
   * If the database throws an IOException, the error is only printed and the list is left as it
   * was.
   */
  private void loadCollectionsFromDb() {
    try {
      List<HouseInfo> houseInfos = HouseDbManager.queryAll();
      getAdapter().addData(houseInfos);
      getAdapter().notifyDataSetChanged();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * A null or empty list clears the whole table, which is how the other methods wipe the cache
   * with saveToDb(null); any other list goes to insertAll.
   */
  private void saveToDb(List<HouseInfo> houseInfos) {
    try {
      if (CollectionUtils.isEmpty(houseInfos)) {
        HouseDbManager.deleteAll();
      } else {
        HouseDbManager.insertAll(houseInfos);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override protected void onViewBound() {
    super.onViewBound();

    // With no stored ids there is nothing to load, so the empty dialog is shown and it closes the
    // screen.
    if (TextUtils.isEmpty(CollectionStore.getIds())) {
      showEmptyDialog();
    }

    if (updateCollectionPresenter == null) {
      updateCollectionPresenter = new UpdateCollectionPresenter(new IRequestView<StatusData, HouseInfo>() {
        @Override public void onStart(HouseInfo houseInfo) {
          // isCollection still holds the state from before the toggle, so a house that is
          // currently collected gets the uncollect message.
          CollectionsFragment.this.showLoading(houseInfo.isCollection() ? "正在取消收藏" : "正在收藏...", null);
        }

        @Override public void onComplete(HouseInfo houseInfo) {
          CollectionsFragment.this.dismissLoading();
        }

        @Override public void onSuccess(StatusData statusData, HouseInfo houseInfo) {
          int index = getAdapter().getData().indexOf(houseInfo);
          // The id change made in onItemChildClick is saved only after the server accepts the
          // request.
          CollectionStore.save();
          // A previously collected house was just uncollected, so its flag flips, its row leaves
          // the list and its cached row is deleted. Once the list is empty, the whole cache is
          // cleared and the closing dialog appears.
          if (houseInfo.isCollection()) {
            Toaster.showToast("取消收藏成功");
            houseInfo.setIsCollected("False");

            getAdapter().getData().remove(houseInfo);
            getAdapter().notifyDataSetChanged();
            HouseDbManager.deleteByHouseId(houseInfo.getHouseID());
            if (CollectionUtils.isEmpty(getAdapter().getData())) {
              showEmptyDialog();
              saveToDb(null);
            }
          } else {
            houseInfo.setIsCollected("True");
            Toaster.showToast("收藏成功");
            HouseDbManager.insert(houseInfo);
          }
          getAdapter().notifyItemChanged(index);
        }

        @Override public void onFailure(HouseInfo houseInfo) {
          // The request failed, so the id change made before it is undone: a house that was
          // collected gets its id back, and a house that was not loses it again. The flag is set
          // back to its prior value before the store is saved.
          if (houseInfo.isCollection()) {
            Toaster.showToast("取消收藏失败");
            CollectionStore.add(houseInfo.getHouseID());
            houseInfo.setIsCollected("True");
          } else {
            houseInfo.setIsCollected("False");
            CollectionStore.remove(houseInfo.getHouseID());
            Toaster.showToast("收藏失败");
          }
          CollectionStore.save();
        }

        @Override public void showLoading(boolean loading) {
          IRequestView$$CC.showLoading(this, loading);
        }

        @Override public ILoadingView getLoadingView() {
          return IRequestView$$CC.defaultLoadingView(this);
        }

      });
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Both presenters are disposed after super.onDestroyView().
    disposePresenters(allHousePresenter, updateCollectionPresenter);
  }

  @Override protected boolean isSwipeRefreshEnabled() {
    return true;
  }

  private HouseFilterAdapter adapter;

  /**
   * Created on first use, so every caller, including loadCollectionsFromDb during inflation, works
   * on the same instance.
   */
  @Override protected BaseQuickAdapter getAdapter() {
    if (adapter == null) {
      adapter = new HouseFilterAdapter(R.layout.item_house_filter);
    }
    return adapter;
  }

  @Override protected void onDataLoaded(Object data, Object args) {
    onLoadSuccess((GetHouseData) data, (String) args);
  }

  protected void onLoadSuccess(GetHouseData data, String option) {
    super.onDataLoaded(data, option);
    // Server data replaces whatever is shown, including the cached rows. A null or empty array
    // leaves the list empty and, through saveToDb, clears the cache.
    getAdapter().getData().clear();

    List<HouseInfo> houseInfos = data.getArray();
    if (!CollectionUtils.isEmpty(houseInfos)) {
      getAdapter().getData().addAll(houseInfos);
    }
    saveToDb(houseInfos);
    getAdapter().notifyDataSetChanged();
  }

  @Override protected void onLoadError(Object args) {
    handleRequestError((String) args);
  }

  protected void handleRequestError(String message) {
    // A message of exactly False is treated as an empty collection: the list and the cache are
    // cleared and the base error handling is skipped.
    if (StringUtils.isEqual(message, "False")) {
      getAdapter().getData().clear();
      getAdapter().notifyDataSetChanged();
      saveToDb(null);
    } else {
      super.onLoadError(message);
    }
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    super.onItemClick(adapter, view, position);
    // Opens the detail screen for the tapped house; nothing happens when the adapter returns no
    // item.
    HouseInfo houseInfo = (HouseInfo) adapter.getItem(position);
    if (houseInfo != null) {
      HouseDetailFragment.start(getActivity(), houseInfo);
    }
  }

  @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    super.onItemChildClick(adapter, view, position);
    HouseInfo item = (HouseInfo) adapter.getItem(position);
    if (item != null) {
      switch (view.getId()) {
        case R.id.collection_bt:
          // The id store is changed before the request, so collectIds already includes or excludes
          // this house; onFailure reverses the change if the request fails. Both branches then
          // make the same presenter call.
          if (!item.isCollection()) {
            CollectionStore.add(item.getHouseID());
            String collectIds = CollectionStore.getIds();
            updateCollectionPresenter.updateCollection(UserKeeper.getUserId(), collectIds, item);
          } else {
            CollectionStore.remove(item.getHouseID());
            String collectIds = CollectionStore.getIds();
            updateCollectionPresenter.updateCollection(UserKeeper.getUserId(), collectIds, item);
          }
          break;
      }
    }
  }

  /**
   * The positive button and any other dismissal both finish the host activity, so leaving the
   * dialog in any way leaves the screen.
   */
  private void showEmptyDialog() {
    new AlertDialog.Builder(getActivity())
        .setMessage("暂无收藏")
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            getActivity().finish();
          }
        })
        .setOnDismissListener(new DialogInterface.OnDismissListener() {
          @Override public void onDismiss(DialogInterface dialog) {
            getActivity().finish();
          }
        })
        .create()
        .show();
  }

}
