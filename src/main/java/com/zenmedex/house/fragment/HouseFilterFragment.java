/*
 * Lists houses for the current user with pull-to-refresh, narrowed by three drop-down filters
 * (house type, people count, location), and lets each row be collected or uncollected. Tapping a
 * tab header fills a popup with that tab's FilterBean options. Picking an option stores it in a
 * filter string, relabels the tab and reloads. A load goes to allHousePresenter when all three
 * filters are empty and to filterHousePresenter otherwise. Collecting updates CollectionStore
 * first, then sends the full id list through updateCollectionPresenter, whose callbacks settle the
 * row flag, the local database and the store.
 */
package com.zenmedex.house.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenmedex.house.R;
import com.zenmedex.house.adapter.HouseFilterAdapter;
import com.zenmedex.house.adapter.PopFilterAdapter;
import com.zenmedex.house.base.actionbar.ActionbarConfig;
import com.zenmedex.house.base.fragment.BaseRecyclerViewFragment;
import com.zenmedex.house.base.listener.OnRowAdapterClickListener;
import com.zenmedex.house.base.utils.CollectionUtils;
import com.zenmedex.house.base.utils.Log;
import com.zenmedex.house.base.utils.StringUtils;
import com.zenmedex.house.base.utils.Toaster;
import com.zenmedex.house.base.utils.UserKeeper;
import com.zenmedex.house.base.utils.ViewUtils;
import com.zenmedex.house.db.HouseDbManager;
import com.zenmedex.house.model.FilterBean;
import com.zenmedex.house.model.GetHouseData;
import com.zenmedex.house.model.HouseInfo;
import com.zenmedex.house.mvp.AllHousePresenter;
import com.zenmedex.house.mvp.FilterHousePresenter;
import com.zenmedex.house.mvp.UpdateCollectionPresenter;
import com.zenmedex.house.mvp.base.BaseDisposePresenter;
import com.zenmedex.house.mvp.base.BaseRecyclerDelegate;
import com.zenmedex.house.mvp.base.IRequestView;
import com.zenmedex.house.response.StatusData;
import com.zenmedex.house.service.CollectionStore;
import com.zenmedex.house.widget.MyPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class HouseFilterFragment extends BaseRecyclerViewFragment implements OnRowAdapterClickListener<FilterBean> {

    /**
     * Slide-in start offset for the popup content: 292 dp converted to pixels once, when the class
     * loads. Opening the popup animates translationY from minus this value to 0.
     */
    public static final int POPUP_HEIGHT = ViewUtils.dpToPx(292);
    @BindView(R.id.house_type_iv)
    ImageView mHouseTypeIv;
    @BindView(R.id.house_type_tv)
    TextView mHouseTypeTv;
    @BindView(R.id.house_type_ll)
    LinearLayout mHouseTypeLl;
    @BindView(R.id.people_count_iv)
    ImageView mPeopleCountIv;
    @BindView(R.id.people_count_tv)
    TextView mPeopleCountTv;
    @BindView(R.id.people_count_ll)
    LinearLayout mPeopleCountLl;
    @BindView(R.id.location_iv)
    ImageView mLocationIv;
    @BindView(R.id.location_tv)
    TextView mLocationTv;
    @BindView(R.id.location_ll)
    LinearLayout mLocationLl;
    @BindView(R.id.filter_layout)
    View mFilterLayout;
    /**
     * Indexed by the TAB_* constants: index 0 is house type, 1 is people count and 2 is location,
     * so highlightTab can match a tab number to its views. Filled in onViewInflated.
     */
    private TextView[] filterTextViews;
    private ImageView[] filterArrowViews;

    private static final int TAB_HOUSE_TYPE = 0;
    private static final int TAB_PEOPLE_COUNT = 1;
    private static final int TAB_LOCATION = 2;
    /**
     * Tab whose popup was last opened. onViewClicked compares it with the tapped tab to decide
     * between closing the popup and opening another one.
     */
    private int currentTab = TAB_HOUSE_TYPE;
    private boolean filtering;
    /**
     * Current filter values passed to filterHousePresenter. An empty string means no filter on
     * that field, which is what the "全部" option sets.
     */
    private String houseTypeFilter = "";
    private String peopleCountFilter = "";
    private String locationFilter = "";
    private HouseFilterAdapter houseFilterAdapter;
    private AllHousePresenter allHousePresenter;
    private FilterHousePresenter filterHousePresenter;
    private UpdateCollectionPresenter updateCollectionPresenter;
    /**
     * The base class hands results over as Object, and these four hooks cast them, so messages and
     * options must be Strings and data must be GetHouseData.
     */
    @Override
    protected void onLoadError(Object errorMessage) {
        handleRequestError((String) errorMessage);
    }

    @Override
    protected void onDataLoaded(Object data, Object option) {
        onLoadSuccess((GetHouseData) data, (String) option);
    }

    @Override
    protected void onLoadStart(Object option) {
        showLoading((String) option);
    }

    @Override
    protected void onLoadFinish(Object option) {
        hideLoading((String) option);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_house_filter;
    }

    @Override
    protected ActionbarConfig getActionbarConfig() {
        return new ActionbarConfig.Build().setTitle("筛选房源").setTitleColor(R.color.black).build();
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return true;
    }

    @Override
    protected void onViewInflated(View contentView) {
        super.onViewInflated(contentView);
        // The order here must match TAB_HOUSE_TYPE, TAB_PEOPLE_COUNT and TAB_LOCATION.
        filterTextViews = new TextView[]{mHouseTypeTv, mPeopleCountTv, mLocationTv};
        filterArrowViews = new ImageView[]{mHouseTypeIv, mPeopleCountIv, mLocationIv};
    }

    /**
     * Creates the three presenters once per fragment instance, and the null checks keep a rebound
     * view from replacing them. They exist before super.onViewBound() runs because createPresenter
     * dereferences allHousePresenter.
     */
    @Override
    protected void onViewBound() {
        if (allHousePresenter == null) {
            allHousePresenter = new AllHousePresenter(getCallback());
        }
        if (filterHousePresenter == null) {
            filterHousePresenter = new FilterHousePresenter(getCallback());
        }
        if (updateCollectionPresenter == null) {
            updateCollectionPresenter = new UpdateCollectionPresenter(new IRequestView<StatusData, HouseInfo>() {
                // houseInfo still carries its pre-tap state here, so isCollection() true means an
                // uncollect just succeeded. The flag is flipped, the local database row is removed
                // or inserted, the store changed in onItemChildClick is saved, and the row is
                // redrawn at its current adapter position.
                @Override
                public void onSuccess(StatusData data, HouseInfo houseInfo) {
                    int index = getAdapter().getData().indexOf(houseInfo);
                    CollectionStore.save();
                    if (houseInfo.isCollection()) {
                        Toaster.showToast("取消收藏成功");
                        houseInfo.setIsCollected("False");
                        HouseDbManager.deleteByHouseId(houseInfo.getHouseID());
                    } else {
                        houseInfo.setIsCollected("True");
                        Toaster.showToast("收藏成功");
                        HouseDbManager.insert(houseInfo);
                    }
                    getAdapter().notifyItemChanged(index);
                }

                // Reverts the CollectionStore change made in onItemChildClick: a failed uncollect
                // re-adds the id and a failed collect removes it. The row flag is set back to its
                // pre-tap value, and the store is saved.
                @Override
                public void onFailure(HouseInfo houseInfo) {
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

                // Uses the inherited two-argument showLoading, not this class's one-argument one.
                // onComplete closes it with dismissLoading.
                @Override
                public void onStart(HouseInfo houseInfo) {
                    HouseFilterFragment.this.showLoading(houseInfo.isCollection() ? "正在取消收藏" : "正在收藏...", null);
                }

                @Override
                public void onComplete(HouseInfo houseInfo) {
                    dismissLoading();
                }
            });
        }
        super.onViewBound();
    }

    /**
     * Starts the first load as a side effect, then hands back allHousePresenter, which onViewBound
     * must already have created.
     */
    @Override
    protected BaseDisposePresenter createPresenter(BaseRecyclerDelegate delegate) {
        loadAllHouses();
        return allHousePresenter;
    }

    /**
     * Pull-to-refresh path. Setting refreshing to true makes showLoading use the swipe spinner
     * instead of the progress bar, and the presenter is chosen by the same rule as after a filter
     * selection.
     */
    @Override
    protected void refresh() {
        refreshing = true;
        getCallback().setClearOnAdd(true);
        hideResultViews();
        if (isFilterEmpty()) {
            loadAllHouses();
        } else {
            loadFilteredHouses();
        }
    }

    private void loadAllHouses() {
        allHousePresenter.loadAllHousesForUser(UserKeeper.getUserId(), "True", "");
    }

    /**
     * Sends all three filter strings together, so unset ones arrive as "". For example, with only
     * people count "2" chosen the call is filterHouses(userId, "", "2", "").
     */
    private void loadFilteredHouses() {
        filtering = true;
        filterHousePresenter.filterHouses(UserKeeper.getUserId(), houseTypeFilter, peopleCountFilter, locationFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposePresenters(filterHousePresenter, allHousePresenter, updateCollectionPresenter);
    }

    /**
     * Shows the swipe spinner while refreshing and the central progress bar otherwise, and hides
     * the failure container either way. The message itself is not displayed, and the null checks
     * cover views that are not bound.
     */
    protected void showLoading(String message) {
        if (refreshing && mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        } else {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }
        if (mRequestFailContainer != null) {
            mRequestFailContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Clears both indicators whichever one showLoading chose, so no record of which was shown is
     * needed.
     */
    protected void hideLoading(String message) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the list instead of appending: the adapter's list is cleared before the new items
     * are added, and a null or empty array leaves it empty. The base onDataLoaded runs first.
     */
    protected void onLoadSuccess(GetHouseData data, String option) {
        super.onDataLoaded(data, option);
        getAdapter().getData().clear();
        List<HouseInfo> houseInfos = data.getArray();
        if (!CollectionUtils.isEmpty(houseInfos)) {
            getAdapter().getData().addAll(houseInfos);
        }
        getAdapter().notifyDataSetChanged();
        // Per-item logging runs only when logging is enabled and there are items.
        if (Log.logEnabled && houseInfos != null) {
            for (HouseInfo houseInfo : houseInfos) {
                Log.debug("HouseFilterFragment", "onRequestSuccess--------" + houseInfo.getHouseID() + "  image=" + houseInfo.getUrl().toString());
            }
        }
    }

    protected void handleRequestError(String message) {
        super.onLoadError(message);
    }

    /**
     * Tapping the tab whose popup is open closes it and returns before any highlight or show.
     * Otherwise the tapped tab becomes current and its options go into the popup. The tab is then
     * highlighted, and the popup drops below mFilterLayout while its content slides from
     * -POPUP_HEIGHT to 0 over 300 ms.
     */
    @OnClick({R.id.house_type_ll, R.id.people_count_ll, R.id.location_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.house_type_ll:
                if (currentTab == TAB_HOUSE_TYPE && filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                    return;
                } else {
                    currentTab = TAB_HOUSE_TYPE;
                    showFilterPopup(buildHouseTypeFilters());
                }
                break;
            case R.id.people_count_ll:
                if (currentTab == TAB_PEOPLE_COUNT && filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                    return;
                } else {
                    currentTab = TAB_PEOPLE_COUNT;
                    showFilterPopup(buildPeopleCountFilters());
                }
                break;
            case R.id.location_ll:
                if (currentTab == TAB_LOCATION && filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                    return;
                } else {
                    currentTab = TAB_LOCATION;
                    showFilterPopup(buildLocationFilters());
                }
                break;
        }
        highlightTab(currentTab);
        // showFilterPopup either created filterPopup or found it showing, so it is non-null here.
        filterPopup.showAsDropDown(mFilterLayout);
        ObjectAnimator.ofFloat(popupContentView, "translationY", -POPUP_HEIGHT, 0).setDuration(300).start();
    }

    /**
     * Colors the matching tab pink with a red arrow and the others black with gray arrows. Passing
     * -1 matches no index and resets all three.
     */
    private void highlightTab(int currentTab) {
        for (int i = 0; i < filterTextViews.length; i++) {
            if (currentTab == i) {
                filterTextViews[i].setTextColor(getResources().getColor(R.color.pink));
                filterArrowViews[i].setImageResource(R.drawable.down_arrow_red);
            } else {
                filterTextViews[i].setTextColor(getResources().getColor(R.color.black));
                filterArrowViews[i].setImageResource(R.drawable.down_arrow_gray);
            }
        }
    }

    /**
     * Creates the adapter on the first call and returns the same instance afterwards, so every
     * caller shares one data list.
     */
    @Override
    protected BaseQuickAdapter getAdapter() {
        if (houseFilterAdapter == null) {
            houseFilterAdapter = new HouseFilterAdapter(R.layout.item_house_filter);
        }
        return houseFilterAdapter;
    }

    /**
     * Opens the detail screen for the tapped house. A null item at that position is ignored.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        HouseInfo houseInfo = (HouseInfo) adapter.getItem(position);
        if (houseInfo != null) {
            HouseDetailFragment.start(getActivity(), houseInfo);
        }
    }

    /**
     * Only collection_bt is handled. CollectionStore changes before the request, so getIds()
     * already reflects the new state. The houseInfo flag stays unchanged until onSuccess, and
     * onFailure undoes the store change.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        HouseInfo houseInfo = (HouseInfo) adapter.getItem(position);
        if (houseInfo != null) {
            switch (view.getId()) {
                case R.id.collection_bt:
                    if (houseInfo.isCollection()) {
                        CollectionStore.remove(houseInfo.getHouseID());
                        String houseIds = CollectionStore.getIds();
                        updateCollectionPresenter.updateCollection(UserKeeper.getUserId(), houseIds, houseInfo);
                    } else {
                        CollectionStore.add(houseInfo.getHouseID());
                        String houseIds = CollectionStore.getIds();
                        updateCollectionPresenter.updateCollection(UserKeeper.getUserId(), houseIds, houseInfo);
                    }
                    break;
            }
        }
    }

    /**
     * The panel slides up by its measured height over 300 ms and the window is dismissed when the
     * animation ends. The filter update and reload below start at once, without waiting for the
     * animation.
     */
    @Override
    public void onRowClick(View view, final FilterBean bean, int position) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(popupContentView, "translationY", 0, -popupContentView.getMeasuredHeight()).setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                filterPopup.dismiss();
            }

        });
        animator.start();
        // The bean's type picks the tab. "全部" clears that filter and restores the tab's default
        // label, and any other text becomes both filter and label. For example, choosing "Marina"
        // with the other two filters empty sets locationFilter to "Marina", and the reload goes
        // through filterHousePresenter.
        if (bean != null) {
            if (bean.getType() == TAB_HOUSE_TYPE) {
                if (StringUtils.isEqual(bean.getDesc(), "全部")) {
                    houseTypeFilter = "";
                } else {
                    houseTypeFilter = bean.getDesc();
                }
                mHouseTypeTv.setText(StringUtils.isEqual(bean.getDesc(), "全部") ? "全部房源" : bean.getDesc());
            } else if (bean.getType() == TAB_PEOPLE_COUNT) {
                if (StringUtils.isEqual(bean.getDesc(), "全部")) {
                    peopleCountFilter = "";
                } else {
                    peopleCountFilter = bean.getDesc();
                }
                mPeopleCountTv.setText(StringUtils.isEqual(bean.getDesc(), "全部") ? "人数" : bean.getDesc());
            } else if (bean.getType() == TAB_LOCATION) {
                if (StringUtils.isEqual(bean.getDesc(), "全部")) {
                    locationFilter = "";
                } else {
                    locationFilter = bean.getDesc();
                }
                mLocationTv.setText(StringUtils.isEqual(bean.getDesc(), "全部") ? "位置" : bean.getDesc());
            }
            // Highlights reset right away instead of waiting for the dismiss listener, which also
            // calls highlightTab(-1).
            highlightTab(-1);
            if (isFilterEmpty()) {
                loadAllHouses();
            } else {
                loadFilteredHouses();
            }
        }
    }

    /**
     * Replaced by createPopupWindow whenever a tab opens while no popup is showing.
     * popupContentView is the inner panel that the slide animations move.
     */
    private MyPopupWindow filterPopup;
    private View popupContentView;

    /**
     * With a popup already showing, this only dismisses it and leaves the existing window and list
     * in place. Otherwise it builds a new window and puts the list into the shared
     * PopFilterAdapter. It then makes the list height wrap its rows and attaches the adapter.
     */
    private void showFilterPopup(List<FilterBean> list) {
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        } else {
            createPopupWindow();
            getPopFilterAdapter().setList(list);
            ViewGroup.LayoutParams layoutParams = filterListView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            filterListView.setLayoutParams(layoutParams);
            filterListView.setAdapter(getPopFilterAdapter());
        }
    }

    /**
     * ListView inside the current popup, reassigned together with filterPopup.
     */
    private ListView filterListView;

    /**
     * Inflates the popup layout with no parent and builds a full-width, wrap-height, focusable
     * window that outside touches can dismiss.
     */
    private void createPopupWindow() {
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_filter_house, null);
        filterListView = (ListView) content.findViewById(R.id.filter_list_view);
        popupContentView = content.findViewById(R.id.layout);
        filterPopup = new MyPopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        filterPopup.setAnimationStyle(R.style.waterfall_pop_anim);
        filterPopup.setFocusable(true);
        filterPopup.setOutsideTouchable(true);
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        // Any dismissal of the window resets the tab highlights.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                highlightTab(-1);
            }
        });
        // Taps that reach the root content slide the panel up and dismiss it the same way
        // onRowClick does, but change no filter.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(popupContentView, "translationY", 0, -popupContentView.getMeasuredHeight()).setDuration(300);
                animator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        filterPopup.dismiss();
                    }

                });
                animator.start();
            }
        });
    }

    private PopFilterAdapter popFilterAdapter;

    /**
     * One adapter is shared by every popup the fragment builds, and setList swaps its rows.
     */
    private PopFilterAdapter getPopFilterAdapter() {
        if (popFilterAdapter == null) {
            // This fragment is passed as the row click listener, so selections reach
            // onRowClick.
            popFilterAdapter = new PopFilterAdapter(getActivity(), this);
        }
        return popFilterAdapter;
    }

    /**
     * The first entry is "全部", which onRowClick treats as clearing the filter. Every entry
     * carries its tab constant so the selection can find its tab.
     */
    private List<FilterBean> buildHouseTypeFilters() {
        List<FilterBean> filterBeanList = new ArrayList<>();
        filterBeanList.add(new FilterBean("全部", false, TAB_HOUSE_TYPE));
        filterBeanList.add(new FilterBean("ShareHouse", false, TAB_HOUSE_TYPE));
        filterBeanList.add(new FilterBean("学生公寓", false, TAB_HOUSE_TYPE));
        filterBeanList.add(new FilterBean("Apartment", false, TAB_HOUSE_TYPE));
        filterBeanList.add(new FilterBean("精品住宅", false, TAB_HOUSE_TYPE));
        return filterBeanList;
    }

    /**
     * Built the same way as the house-type list. The chosen text is passed to filterHouses
     * unchanged, so "4+" goes out as the literal string "4+".
     */
    private List<FilterBean> buildPeopleCountFilters() {
        List<FilterBean> filterBeanList = new ArrayList<>();
        filterBeanList.add(new FilterBean("全部", false, TAB_PEOPLE_COUNT));
        filterBeanList.add(new FilterBean("1", false, TAB_PEOPLE_COUNT));
        filterBeanList.add(new FilterBean("2", false, TAB_PEOPLE_COUNT));
        filterBeanList.add(new FilterBean("3", false, TAB_PEOPLE_COUNT));
        filterBeanList.add(new FilterBean("4", false, TAB_PEOPLE_COUNT));
        filterBeanList.add(new FilterBean("4+", false, TAB_PEOPLE_COUNT));
        return filterBeanList;
    }

    /**
     * Location options, built the same way with TAB_LOCATION.
     */
    private List<FilterBean> buildLocationFilters() {
        List<FilterBean> filterBeanList = new ArrayList<>();
        filterBeanList.add(new FilterBean("全部", false, TAB_LOCATION));
        filterBeanList.add(new FilterBean("市中心", false, TAB_LOCATION));
        filterBeanList.add(new FilterBean("老校区", false, TAB_LOCATION));
        filterBeanList.add(new FilterBean("Marina", false, TAB_LOCATION));
        return filterBeanList;
    }

    /**
     * True only when all three filters are empty, and TextUtils.isEmpty treats null and "" alike.
     * The result decides between the unfiltered and the filtered load.
     */
    private boolean isFilterEmpty() {
        boolean houseTypeEmpty = TextUtils.isEmpty(houseTypeFilter);
        boolean peopleCountEmpty = TextUtils.isEmpty(peopleCountFilter);
        boolean locationEmpty = TextUtils.isEmpty(locationFilter);
        return houseTypeEmpty && peopleCountEmpty && locationEmpty;
    }
}
