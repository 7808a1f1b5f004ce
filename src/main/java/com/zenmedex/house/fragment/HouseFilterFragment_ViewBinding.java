/*
 * Binds HouseFilterFragment's view fields from the inflated source view by id and routes clicks on
 * the three tab rows to onViewClicked. The constructor lets the base binding run first, then fills
 * this fragment's fields. unbind clears those fields and detaches the click listeners before
 * calling the base unbind, which reverses the constructor's order.
 */
package com.zenmedex.house.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmedex.house.R;
import com.zenmedex.house.base.fragment.BaseRecyclerViewFragment_ViewBinding;

public class HouseFilterFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    /**
     * Held until unbind. A second unbind finds it null and throws.
     */
    private HouseFilterFragment target;

    /**
     * Click views are kept only so unbind can detach their listeners.
     */
    private View houseTypeClickView;

    private View peopleCountClickView;

    private View locationClickView;

    public HouseFilterFragment_ViewBinding(HouseFilterFragment target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // or the view has the wrong type.
        target.mHouseTypeIv = Utils.findRequiredViewAsType(source, R.id.house_type_iv, "field 'mHouseTypeIv'", ImageView.class);
        target.mHouseTypeTv = Utils.findRequiredViewAsType(source, R.id.house_type_tv, "field 'mHouseTypeTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.house_type_ll, "field 'mHouseTypeLl' and method 'onViewClicked'");
        target.mHouseTypeLl = Utils.castView(view, R.id.house_type_ll, "field 'mHouseTypeLl'", LinearLayout.class);
        houseTypeClickView = view;
        // The debouncing listener drops rapid repeat clicks. All three rows call the same
        // onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPeopleCountIv = Utils.findRequiredViewAsType(source, R.id.people_count_iv, "field 'mPeopleCountIv'", ImageView.class);
        target.mPeopleCountTv = Utils.findRequiredViewAsType(source, R.id.people_count_tv, "field 'mPeopleCountTv'", TextView.class);
        View view1;
        view1 = Utils.findRequiredView(source, R.id.people_count_ll, "field 'mPeopleCountLl' and method 'onViewClicked'");
        target.mPeopleCountLl = Utils.castView(view1, R.id.people_count_ll, "field 'mPeopleCountLl'", LinearLayout.class);
        peopleCountClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLocationIv = Utils.findRequiredViewAsType(source, R.id.location_iv, "field 'mLocationIv'", ImageView.class);
        target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'mLocationTv'", TextView.class);
        View view2;
        view2 = Utils.findRequiredView(source, R.id.location_ll, "field 'mLocationLl' and method 'onViewClicked'");
        target.mLocationLl = Utils.castView(view2, R.id.location_ll, "field 'mLocationLl'", LinearLayout.class);
        locationClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mFilterLayout = Utils.findRequiredView(source, R.id.filter_layout, "field 'mFilterLayout'");
    }

    @Override
    public void unbind() {
        HouseFilterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated call stops at the check above.
        this.target = null;
        target.mHouseTypeIv = null;
        target.mHouseTypeTv = null;
        target.mHouseTypeLl = null;
        target.mPeopleCountIv = null;
        target.mPeopleCountTv = null;
        target.mPeopleCountLl = null;
        target.mLocationIv = null;
        target.mLocationTv = null;
        target.mLocationLl = null;
        target.mFilterLayout = null;

        // Removing the listeners drops their references to the fragment.
        houseTypeClickView.setOnClickListener(null);
        houseTypeClickView = null;
        peopleCountClickView.setOnClickListener(null);
        peopleCountClickView = null;
        locationClickView.setOnClickListener(null);
        locationClickView = null;

        // Base fields are cleared last, after this class's own.
        super.unbind();
    }
}
