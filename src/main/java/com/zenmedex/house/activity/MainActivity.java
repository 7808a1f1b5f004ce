/*
 * Hosts a three-tab bottom bar (home, house filter, profile) and shows one fragment per tab inside
 * fragment_container. A tab click goes to onViewClicked, which ignores the tab already shown. For
 * any other tab it calls switchTab to hide the current fragment and show or create the target one,
 * then updateTabSelection to highlight the matching icon and label. currentTabId and
 * currentFragment carry the shown tab from one call to the next. The back key is held back with a
 * toast unless it is pressed again within one second, and only that second press falls through to
 * the base class.
 */
package com.zenmedex.house.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenmedex.house.R;
import com.zenmedex.house.base.activity.BaseActivity;
import com.zenmedex.house.base.app.AppContext;
import com.zenmedex.house.base.fragment.BaseFragment;
import com.zenmedex.house.base.utils.Log;
import com.zenmedex.house.base.utils.Toaster;
import com.zenmedex.house.fragment.HomeFragment;
import com.zenmedex.house.fragment.HouseFilterFragment;
import com.zenmedex.house.fragment.ProfileFragment;

public class MainActivity extends BaseActivity {
    @BindView(R.id.tab_home_iv)
    ImageView mTabHomeIv;
    @BindView(R.id.tab_home_tv)
    TextView mTabHomeTv;
    @BindView(R.id.tab_home)
    LinearLayout mTabHome;
    @BindView(R.id.tab_filter_house_iv)
    ImageView mTabFilterHouseIv;
    @BindView(R.id.tab_filter_house_tv)
    TextView mTabFilterHouseTv;
    @BindView(R.id.tab_filter_house)
    LinearLayout mTabFilterHouse;
    @BindView(R.id.tab_me_iv)
    ImageView mTabMeIv;
    @BindView(R.id.tab_me_tv)
    TextView mTabMeTv;
    @BindView(R.id.tab_me)
    LinearLayout mTabMe;
    /**
     * Holds a view id such as R.id.tab_home, not an index; it starts at 0 until the first
     * switchTab sets it.
     */
    private int currentTabId;
    /**
     * Index 0 is home, 1 is filter and 2 is profile, the same positions onViewClicked passes to
     * updateTabSelection.
     */
    private ImageView tabImages[];
    private TextView tabTexts[];
    /**
     * Time in elapsedRealtime milliseconds of the last back press that showed the toast; starts at
     * 0.
     */
    private long lastBackPressTime;
    /**
     * The fragment currently shown, which the next switchTab hides; it is null before the first
     * switch.
     */
    private Fragment currentFragment;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Index 0 is home's slot in tabImages. updateTabSelection reads tabImages and tabTexts, so
        // onViewsBound must have filled them first or this throws NullPointerException.
        switchTab(R.id.tab_home, null);
        updateTabSelection(0);
    }

    @Override
    protected void onViewsBound() {
        super.onViewsBound();
        // Must keep the same order as the indices used in onViewClicked, or the wrong tab lights
        // up.
        tabImages = new ImageView[]{mTabHomeIv, mTabFilterHouseIv, mTabMeIv};
        tabTexts = new TextView[]{mTabHomeTv, mTabFilterHouseTv, mTabMeTv};
    }

    private void updateTabSelection(int selectTabIndex) {
        // The bound is fixed at 3, so both arrays must hold at least three views.
        for (int i = 0; i < 3; i++) {
            if (selectTabIndex == i) {
                tabImages[i].setSelected(true);
                tabTexts[i].setSelected(true);
            } else {
                tabImages[i].setSelected(false);
                tabTexts[i].setSelected(false);
            }
        }
    }



    /**
     * Takes a tab view id (R.id.tab_*), not a 0–2 position, and stores it in currentTabId. A
     * fragment already registered under the tab's tag is reused instead of created again.
     */
    private void switchTab(int tabId, Bundle bundle) {
        currentTabId = tabId;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Hiding rather than removing the old fragment keeps its state for when its tab is shown
        // again.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        String tabName = getTabTag(tabId);
        Fragment fragment = fm.findFragmentByTag(tabName);
        // When createFragment gets an unknown id it returns null, nothing is added, and
        // currentFragment becomes null.
        if (fragment == null) {
            fragment = createFragment(tabId);
            // Every new fragment gets a non-null arguments Bundle, so the reuse branch below can
            // later replace its contents in place.
            if (bundle == null) {
                bundle = new Bundle();
            }
            if (fragment != null) {
                fragment.setArguments(bundle);
                transaction.add(R.id.fragment_container, fragment, tabName);
            }
        } else {
            // A reused fragment keeps its old arguments when the caller passes a null bundle;
            // otherwise they are cleared and replaced.
            if (fragment.getArguments() != null && bundle != null) {
                fragment.getArguments().clear();
                fragment.getArguments().putAll(bundle);
            }
            if (Log.logEnabled) {
                Log.info("MainTabActivity", "replaceFragment: tabname ： " + tabName);
            }

            transaction.show(fragment);
        }
        currentFragment = fragment;
        // commitNow runs the transaction right away, so the added fragment can be found by its tag
        // on the next switch; executePendingTransactions then flushes any other queued
        // transactions.
        transaction.commitNow();
        fm.executePendingTransactions();
    }

    /**
     * The view id is part of the tag, e.g. "com.zenmedex.house.activity.EXTRA_TAB_NAME|" followed by
     * the id of tab_home. This keeps each tab's fragment findable by tag.
     */
    private String getTabTag(int index) {
        return "com.zenmedex.house.activity.EXTRA_TAB_NAME|" + index;
    }

    /**
     * Maps a tab view id to a new fragment; any other id returns null.
     */
    private Fragment createFragment(int index) {
        BaseFragment fragment = null;
        switch (index) {
            case R.id.tab_home:
                fragment = new HomeFragment();
                break;
            case R.id.tab_filter_house:
                fragment = new HouseFilterFragment();
                break;
            case R.id.tab_me:
                fragment = new ProfileFragment();
                break;
            default:
                break;
        }
        return fragment;
    }

    @OnClick({R.id.tab_home, R.id.tab_filter_house, R.id.tab_me})
    public void onViewClicked(View view) {
        int clickTabId = view.getId();
        // Clicking the tab already shown returns early, with no transaction and no change to the
        // highlight.
        if (clickTabId == currentTabId) {
            return;
        }
        switch (view.getId()) {
            case R.id.tab_home:
                switchTab(R.id.tab_home, null);
                updateTabSelection(0);
                break;
            case R.id.tab_filter_house:
                switchTab(R.id.tab_filter_house, null);
                updateTabSelection(1);
                break;
            case R.id.tab_me:
                switchTab(R.id.tab_me, null);
                updateTabSelection(2);
                break;
        }
    }

    @Override
    protected boolean shouldInterceptBack() {
        // Example: a first press at 5000 ms gives 5000 − 0 > 1000, so the time is stored, the
        // toast shows and true is returned. A press at 5600 gives 600, which falls through to
        // super. A later press at 6200 measures from 5000, gives 1200, and shows the toast again.
        final long SystemTime = SystemClock.elapsedRealtime();
        if (SystemTime - lastBackPressTime > 1000) {
            lastBackPressTime = SystemTime;
            Toaster.showToastInContext(AppContext.getContext(), "再按一次,退出程序");
            return true;
        }
        return super.shouldInterceptBack();
    }
}
