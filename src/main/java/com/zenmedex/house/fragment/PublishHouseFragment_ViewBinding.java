/*
 * Binds the views of the house-publishing form onto fields of PublishHouseFragment and sends
 * clicks from the five upload images and the publish text view to its onViewClicked. The
 * constructor calls super first, so the base actionbar binding runs before this class looks up its
 * own views in the same source. Each lookup throws if the id is missing or the view has the wrong
 * type, so the fragment never gets a partly bound form. The raw click views are kept in private
 * fields so unbind can detach their listeners. unbind works only once: it clears the fragment's
 * fields, removes the listeners, then hands off to super.unbind.
 */
package com.zenmedex.house.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmedex.house.R;
import com.zenmedex.house.base.fragment.BaseActionbarFragment_ViewBinding;
import com.zenmedex.house.base.widget.MyImageView;
import com.zenmedex.house.widget.MyEditText;

public class PublishHouseFragment_ViewBinding extends BaseActionbarFragment_ViewBinding {
    /**
     * Non-null from the constructor until unbind; null afterwards marks the bindings as cleared,
     * which makes a second unbind throw.
     */
    private PublishHouseFragment target;

    /**
     * These are kept apart from the fragment's fields because unbind nulls those fields first and
     * still needs these views to remove their listeners.
     */
    private View uploadIv1View;
    private View uploadIv2View;
    private View uploadIv3View;
    private View uploadIv4View;
    private View uploadIv5View;
    private View publishView;

    public PublishHouseFragment_ViewBinding(PublishHouseFragment target, View source) {
        super(target, source);
        this.target = target;

        // The description string is used only in the exception message when the id is absent or
        // the view is not a MyEditText.
        target.mHouseEdit = Utils.findRequiredViewAsType(source, R.id.house_edit, "field 'mHouseEdit'", MyEditText.class);
        target.mPostCodeEdit = Utils.findRequiredViewAsType(source, R.id.post_code_edit, "field 'mPostCodeEdit'", MyEditText.class);
        target.mPriceEdit = Utils.findRequiredViewAsType(source, R.id.price_edit, "field 'mPriceEdit'", MyEditText.class);
        target.mDateEdit = Utils.findRequiredViewAsType(source, R.id.date_edit, "field 'mDateEdit'", MyEditText.class);
        target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'mNameEdit'", MyEditText.class);
        target.mSpaceEdit = Utils.findRequiredViewAsType(source, R.id.space_edit, "field 'mSpaceEdit'", MyEditText.class);
        target.mLocationEdit = Utils.findRequiredViewAsType(source, R.id.location_edit, "field 'mLocationEdit'", MyEditText.class);
        target.mTypeEdit = Utils.findRequiredViewAsType(source, R.id.type_edit, "field 'mTypeEdit'", MyEditText.class);
        target.mPeopleNumEdit = Utils.findRequiredViewAsType(source, R.id.people_num_edit, "field 'mPeopleNumEdit'", MyEditText.class);
        target.mAddressEdit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'mAddressEdit'", MyEditText.class);
        target.mPeopleDescEdit = Utils.findRequiredViewAsType(source, R.id.people_desc_edit, "field 'mPeopleDescEdit'", MyEditText.class);
        target.mPriceSpecialEdit = Utils.findRequiredViewAsType(source, R.id.price_special_edit, "field 'mPriceSpecialEdit'", MyEditText.class);
        target.mExtraEdit = Utils.findRequiredViewAsType(source, R.id.extra_edit, "field 'mExtraEdit'", MyEditText.class);
        target.mStationEdit = Utils.findRequiredViewAsType(source, R.id.station_edit, "field 'mStationEdit'", MyEditText.class);
        // These three are bound as plain EditText, not MyEditText, so the fragment's fields only
        // need to accept that type.
        target.mGoToLocationEdit = Utils.findRequiredViewAsType(source, R.id.go_to_location_edit, "field 'mGoToLocationEdit'", EditText.class);
        target.mGoToTimeEdit = Utils.findRequiredViewAsType(source, R.id.go_to_time_edit, "field 'mGoToTimeEdit'", EditText.class);
        target.mHouseDetailDescEdit = Utils.findRequiredViewAsType(source, R.id.house_detail_desc_edit, "field 'mHouseDetailDescEdit'", EditText.class);

        View view;
        // The view is found as a plain View and cast afterwards, rather than with
        // findRequiredViewAsType, because the uncast View is also stored for listener removal.
        view = Utils.findRequiredView(source, R.id.upload_iv1, "field 'mUploadIv1' and method 'onViewClicked'");
        target.mUploadIv1 = Utils.castView(view, R.id.upload_iv1, "field 'mUploadIv1'", MyImageView.class);
        uploadIv1View = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread re-enables it, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six click views share this one handler, so the fragment must tell them apart
                // by the id of v.
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.upload_iv2, "field 'mUploadIv2' and method 'onViewClicked'");
        target.mUploadIv2 = Utils.castView(view, R.id.upload_iv2, "field 'mUploadIv2'", MyImageView.class);
        uploadIv2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.upload_iv3, "field 'mUploadIv3' and method 'onViewClicked'");
        target.mUploadIv3 = Utils.castView(view, R.id.upload_iv3, "field 'mUploadIv3'", MyImageView.class);
        uploadIv3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.upload_iv4, "field 'mUploadIv4' and method 'onViewClicked'");
        target.mUploadIv4 = Utils.castView(view, R.id.upload_iv4, "field 'mUploadIv4'", MyImageView.class);
        uploadIv4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.upload_iv5, "field 'mUploadIv5' and method 'onViewClicked'");
        target.mUploadIv5 = Utils.castView(view, R.id.upload_iv5, "field 'mUploadIv5'", MyImageView.class);
        uploadIv5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The publish view goes through the same handler as the upload images, cast to TextView
        // rather than MyImageView.
        view = Utils.findRequiredView(source, R.id.publish_tv, "field 'mPublishTv' and method 'onViewClicked'");
        target.mPublishTv = Utils.castView(view, R.id.publish_tv, "field 'mPublishTv'", TextView.class);
        publishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PublishHouseFragment target = this.target;
        // A second unbind finds target already null and fails here before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind on this binding also fails the
        // check above.
        this.target = null;

        // Nulling the fields stops the fragment from holding views of a destroyed layout.
        target.mHouseEdit = null;
        target.mPostCodeEdit = null;
        target.mPriceEdit = null;
        target.mDateEdit = null;
        target.mNameEdit = null;
        target.mSpaceEdit = null;
        target.mLocationEdit = null;
        target.mTypeEdit = null;
        target.mPeopleNumEdit = null;
        target.mAddressEdit = null;
        target.mPeopleDescEdit = null;
        target.mPriceSpecialEdit = null;
        target.mExtraEdit = null;
        target.mStationEdit = null;
        target.mGoToLocationEdit = null;
        target.mGoToTimeEdit = null;
        target.mHouseDetailDescEdit = null;
        target.mUploadIv1 = null;
        target.mUploadIv2 = null;
        target.mUploadIv3 = null;
        target.mUploadIv4 = null;
        target.mUploadIv5 = null;
        target.mPublishTv = null;

        // The anonymous listeners capture target, so each is removed to stop the view holding the
        // fragment; this needs the stored views, since the fragment fields are already null.
        uploadIv1View.setOnClickListener(null);
        uploadIv1View = null;
        uploadIv2View.setOnClickListener(null);
        uploadIv2View = null;
        uploadIv3View.setOnClickListener(null);
        uploadIv3View = null;
        uploadIv4View.setOnClickListener(null);
        uploadIv4View = null;
        uploadIv5View.setOnClickListener(null);
        uploadIv5View = null;
        publishView.setOnClickListener(null);
        publishView = null;

        // The base binding is cleared last, after all of this subclass's fields and listeners.
        super.unbind();
    }
}
