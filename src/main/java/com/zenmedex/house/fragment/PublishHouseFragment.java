/*
 * Screen for entering a house listing and either publishing it as new or updating an existing one,
 * chosen by a boolean argument read once in onCreate. In publish mode a submit first sends the
 * form through the publish presenter and, on success, uploads the picked images while a progress
 * dialog tracks the upload. In update mode it sends the form through the update presenter, image
 * slots ignore taps, and a house can be looked up by ID to refill the form. Form state is kept
 * between visits: onPause builds a HouseInfo from the fields and stores it in Variables under the
 * current mode, and onCreate reads it back.
 */
package com.zenmedex.house.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenmedex.house.R;
import com.zenmedex.house.base.actionbar.ActionbarConfig;
import com.zenmedex.house.base.fragment.BaseActionbarFragment;
import com.zenmedex.house.base.http.ProgressRequestBody;
import com.zenmedex.house.base.utils.CollectionUtils;
import com.zenmedex.house.base.utils.FileUtils;
import com.zenmedex.house.base.utils.FragmentUtils;
import com.zenmedex.house.base.utils.Log;
import com.zenmedex.house.base.utils.StringUtils;
import com.zenmedex.house.base.utils.Toaster;
import com.zenmedex.house.base.utils.UserKeeper;
import com.zenmedex.house.base.utils.ViewUtils;
import com.zenmedex.house.base.widget.MyImageView;
import com.zenmedex.house.feature.CheckEmptyFeature;
import com.zenmedex.house.feature.PickPicFeature;
import com.zenmedex.house.model.GetHouseData;
import com.zenmedex.house.model.HouseInfo;
import com.zenmedex.house.mvp.AllHousePresenter;
import com.zenmedex.house.mvp.PublishHousePresenter;
import com.zenmedex.house.mvp.UpdateHousePresenter;
import com.zenmedex.house.mvp.UploadImagePresenter;
import com.zenmedex.house.mvp.base.IRequestView;
import com.zenmedex.house.response.StatusData;
import com.zenmedex.house.service.Variables;
import com.zenmedex.house.widget.MyEditText;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 发布房源
 */
public class PublishHouseFragment extends BaseActionbarFragment implements ProgressRequestBody.ProgressRequestListener, CheckEmptyFeature, PickPicFeature {

    /**
     * Bundle key for the mode flag: true opens the publish form, false the update form.
     */
    private static final String EXTRA_IS_PUBLISH = "extra_flag";
    private PublishHousePresenter publishPresenter;
    private UpdateHousePresenter updatePresenter;
    private UploadImagePresenter uploadPresenter;
    /**
     * Draft taken from Variables in onCreate or replaced by a search match; fillHouseForm reads
     * from it and buildHouseInfo copies its image URLs. Null when there are no arguments or no
     * stored draft.
     */
    private HouseInfo houseInfo;
    /**
     * Set only in onCreate; stays false when the fragment has no arguments, because the field
     * defaults to false.
     */
    private boolean isPublishMode;

    /**
     * Slot chosen by the last tapped thumbnail. Set before showPickDialog and read when the picker result
     * returns.
     */
    private int uploadIndex;

    /**
     * Maps slot index 0 to 4 to the cropped file path picked for that slot; picking the same slot
     * again replaces its entry, so there are at most five entries.
     */
    private HashMap<Integer, String> selectedImages = new HashMap<>();
    /**
     * Created in onViewInflated; onProgress updates and shows it, and it is dismissed at 100% or
     * when the upload request completes.
     */
    private AlertDialog progressDialog;

    @BindView(R.id.house_edit)
    MyEditText mHouseEdit;
    @BindView(R.id.post_code_edit)
    MyEditText mPostCodeEdit;
    @BindView(R.id.date_edit)
    MyEditText mDateEdit;
    @BindView(R.id.price_edit)
    MyEditText mPriceEdit;
    @BindView(R.id.upload_iv1)
    MyImageView mUploadIv1;
    @BindView(R.id.upload_iv2)
    MyImageView mUploadIv2;
    @BindView(R.id.upload_iv3)
    MyImageView mUploadIv3;
    @BindView(R.id.upload_iv4)
    MyImageView mUploadIv4;
    @BindView(R.id.upload_iv5)
    MyImageView mUploadIv5;
    @BindView(R.id.name_edit)
    MyEditText mNameEdit;
    @BindView(R.id.space_edit)
    MyEditText mSpaceEdit;
    @BindView(R.id.location_edit)
    MyEditText mLocationEdit;
    @BindView(R.id.type_edit)
    MyEditText mTypeEdit;
    @BindView(R.id.people_num_edit)
    MyEditText mPeopleNumEdit;
    @BindView(R.id.address_edit)
    MyEditText mAddressEdit;
    @BindView(R.id.people_desc_edit)
    MyEditText mPeopleDescEdit;
    @BindView(R.id.price_special_edit)
    MyEditText mPriceSpecialEdit;
    @BindView(R.id.extra_edit)
    MyEditText mExtraEdit;
    @BindView(R.id.station_edit)
    MyEditText mStationEdit;
    @BindView(R.id.go_to_location_edit)
    EditText mGoToLocationEdit;
    @BindView(R.id.go_to_time_edit)
    EditText mGoToTimeEdit;
    @BindView(R.id.house_detail_desc_edit)
    EditText mHouseDetailDescEdit;
    @BindView(R.id.publish_tv)
    TextView mPublishTv;

    private AllHousePresenter allHousePresenter;
    /**
     * The five thumbnails in slot order, so index i matches both uploadIndex and position i of the
     * house's URL list.
     */
    private MyImageView[] uploadImageViews;

    /**
     * Passes the mode flag as the fragment argument, so true opens an empty or drafted publish
     * form and false the update form.
     */
    public static void startPublishHouse(Activity act, boolean isPublish) {
        Bundle arguments = new Bundle();
        arguments.putBoolean(EXTRA_IS_PUBLISH, isPublish);
        FragmentUtils.startFragmentActivity(act, PublishHouseFragment.class, arguments);
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        // Picks the Variables draft that matches the mode, so publish and update drafts never
        // overwrite each other.
        if (getArguments() != null) {
            isPublishMode = getArguments().getBoolean(EXTRA_IS_PUBLISH);
            if (isPublishMode) {
                houseInfo = Variables.getPublishHouse();
            } else {
                houseInfo = Variables.getUpdateHouse();
            }
        }
    }

    @Override
    protected ActionbarConfig getActionbarConfig() {
        // The title depends on isPublishMode, so onCreate must have run before this.
        return createActionbarConfig(isPublishMode ? "发布房源" : "修改房源");
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_publish_house;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Each view creation builds new presenters; onDestroyView disposes them again.
        allHousePresenter = new AllHousePresenter(new IRequestView<GetHouseData, String>() {
            @Override
            public void onSuccess(GetHouseData response, String extra) {
                // A null response does nothing beyond the loading indicator being dismissed in
                // onComplete.
                if (response != null) {
                    List<HouseInfo> array = response.getArray();
                    if (!CollectionUtils.isEmpty(array)) {
                        for (HouseInfo h : array) {
                            // Compares the extra value passed back by the presenter with each
                            // house's ID and stops at the first match, which becomes houseInfo
                            // before the form is refilled.
                            if (h != null && StringUtils.isEqual(extra, h.getHouseID())) {//找到
                                houseInfo = h;
                                fillHouseForm(houseInfo);
                                return;
                            }
                        }
                        // Reached when the list has houses but none match; an empty list gets the
                        // same toast below.
                        Toaster.showToast("没有匹配的房屋,请检查HouseID");
                    } else {
                        Toaster.showToast("没有匹配的房屋,请检查HouseID");
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Toaster.showToast("请求失败");
            }

            @Override
            public void onStart(String extra) {
                PublishHouseFragment.this.showLoading("正在查找...", null);
            }

            @Override
            public void onComplete(String extra) {
                dismissLoading();
            }
        });
        // Publishing is the first of two requests: only its success starts the image upload, using
        // the ID typed in the HouseID field.
        publishPresenter = new PublishHousePresenter(new IRequestView<StatusData, String>() {
            @Override
            public void onSuccess(StatusData response, String extra) {
                if (Log.logEnabled) Log.debug("PublishHouseFragment", "onSuccess--------");
                // The loading indicator is dismissed in onComplete, while upload progress uses the
                // separate progressDialog.
                uploadImages(mHouseEdit.getText(), selectedImages);
            }

            @Override
            public void onFailure(String errMsg) {
                if (Log.logEnabled) Log.debug("PublishHouseFragment", "onFail--------");
                showDialog("", "发布失败", "确定", false);
            }

            @Override
            public void onStart(String extra) {
                if (Log.logEnabled) Log.debug("PublishHouseFragment", "onStart--------");
                PublishHouseFragment.this.showLoading("发布中...", null);
            }

            @Override
            public void onComplete(String extra) {
                if (Log.logEnabled) Log.debug("PublishHouseFragment", "onFinish--------");
                dismissLoading();
            }
        });
        updatePresenter = new UpdateHousePresenter(new IRequestView<StatusData, String>() {
            @Override
            public void onSuccess(StatusData response, String extra) {
                if (Log.logEnabled) Log.debug("PublishHouseFragment", "onSuccess--------");
                // Passing true closes the activity once the user dismisses the success dialog.
                showDialog("", "修改成功", "确定", true);
            }

            @Override
            public void onFailure(String errMsg) {
                if (Log.logEnabled) Log.debug("PublishHouseFragment", "onFail--------");
                showDialog("", "修改失败", "确定", false);
            }

            @Override
            public void onStart(String extra) {
                if (Log.logEnabled) Log.debug("PublishHouseFragment", "onStart--------");
                PublishHouseFragment.this.showLoading("修改中...", null);
            }

            @Override
            public void onComplete(String extra) {
                if (Log.logEnabled) Log.debug("PublishHouseFragment", "onFinish--------");
                dismissLoading();
            }
        });
        // Upload success finishes the activity through the dialog; failure leaves the screen open
        // with the form intact.
        uploadPresenter = new UploadImagePresenter(new IRequestView<StatusData, String>() {
            @Override
            public void onSuccess(StatusData response, String extra) {
                if (Log.logEnabled) Log.debug("DeleteHouseFragment", "onSuccess--------");
                showDialog("", "发布成功", "确定", true);
            }

            @Override
            public void onFailure(String errMsg) {
                showDialog("", "上传失败", "确定", false);
                if (Log.logEnabled) Log.debug("DeleteHouseFragment", "onFail--------" + errMsg);
            }

            @Override
            public void onStart(String extra) {
            }

            @Override
            public void onComplete(String extra) {
                // Dismisses the progress dialog however the upload ends, including failures that
                // never reach 100%.
                if (progressDialog != null) progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposePresenters(allHousePresenter, publishPresenter, updatePresenter, uploadPresenter);
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        uploadImageViews = new MyImageView[]{mUploadIv1, mUploadIv2, mUploadIv3, mUploadIv4, mUploadIv5};
        // Splits the screen width, less 30 dp, into five equal squares; with a 1080 px screen and
        // 30 dp as 90 px, each thumbnail is (1080 - 90) / 5 = 198 px.
        int size = (ViewUtils.getScreenWidthPixels() - ViewUtils.dpToPx(30.0F)) / 5;
        for (int i = 0; i < 5; i++) {
            uploadImageViews[i].getLayoutParams().width = size;
            uploadImageViews[i].getLayoutParams().height = size;
        }
        mHouseEdit.initSearchField("HouseID :", isPublishMode ? "每个房子唯一且不能重复" : "输入HouseID", !isPublishMode, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search runs only for a non-empty ID and loads the current user's houses to
                // find it.
                String houseID = mHouseEdit.getText();
                if (!TextUtils.isEmpty(houseID)) {
                    searchHouse(houseID);
                }
            }
        });
        mPostCodeEdit.initField("PostCode :", "请输入PostCode");
        mPriceEdit.initField("价格/月 :", "请输入价格");
        mDateEdit.initField("入住日期 :", "默认随时拎包入住");
        mNameEdit.initField("房屋名称 :", "用于显示首页的房屋名字");
        mSpaceEdit.initField("房屋大小 :", "例: 一室一厅");
        mLocationEdit.initField("房屋位置 :", "市中心/老校区/Marina");
        mTypeEdit.initField("房屋类型 :", "ShareHouse/学生公寓/Apartment/精品住宅");
        mPeopleNumEdit.initField("入住人数 :", "例: 3");
        mAddressEdit.initField("房屋地址 :", "例: 12 Sample Road...");
        mPeopleDescEdit.initField("人数描述 :", "适合单人或者情侣入住");
        mPriceSpecialEdit.initField("费用邮费 :", "带家具 包bill 水电 网");
        mExtraEdit.initField("额外设施 :", "独立卫浴+地下停车场+阳台");
        mStationEdit.initField("距车站的距离 :", "例: 0.25km");
        mPublishTv.setText(isPublishMode ? "发布" : "修改");
        // Update mode starts all five slots on the placeholder; fillHouseForm then replaces the
        // ones that have a URL.
        if (!isPublishMode) {
            for (int i = 0; i < 5; i++) {
                uploadImageViews[i].loadResource(getActivity(), R.drawable.no_pic);
            }
        }
        // Fills the form from the cached or loaded house. Does nothing when onCreate found no
        // arguments.
        fillHouseForm(houseInfo);

        // Built once here with no message and kept open on outside touches; onProgress fills and
        // shows it during the upload.
        progressDialog = new AlertDialog.Builder(getActivity()).create();
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The null check is on the argument, but the values are read from the houseInfo field; both
     * callers pass that same field.
     */
    private void fillHouseForm(HouseInfo info) {
        if (info != null) {
            mHouseEdit.setText(houseInfo.getHouseID());
            mPostCodeEdit.setText(houseInfo.getHousePostCode());
            mPriceEdit.setText(houseInfo.getHousePrice());
            mDateEdit.setText(houseInfo.getHouseDate());
            mNameEdit.setText(houseInfo.getHouseName());
            mSpaceEdit.setText(houseInfo.getHouseSize());
            mLocationEdit.setText(houseInfo.getHouseLocation());
            mTypeEdit.setText(houseInfo.getHouseType());
            mPeopleNumEdit.setText(houseInfo.getHousePeopleNum());
            mAddressEdit.setText(houseInfo.getHouseAdd());
            mPeopleDescEdit.setText(houseInfo.getHousePeopleInfo());
            mPriceSpecialEdit.setText(houseInfo.getHouseSpecial());
            mExtraEdit.setText(houseInfo.getHouseExtra());
            mStationEdit.setText(houseInfo.getBusStation());
            mGoToLocationEdit.setText(houseInfo.getHouseTo());
            mGoToTimeEdit.setText(houseInfo.getHouseTime());
            mHouseDetailDescEdit.setText(houseInfo.getHouseInfo());

            // URL i goes into slot i; empty entries leave that slot as it is.
            List<String> url = houseInfo.getUrl();
            if (!CollectionUtils.isEmpty(url)) {
                for (int i = 0; i < url.size(); i++) {
                    if (!TextUtils.isEmpty(url.get(i))) {
                        uploadImageViews[i].loadUrl(getActivity(), url.get(i));
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh HouseInfo from the current field texts; MyEditText values are used directly,
     * while plain EditText values need toString.
     */
    private HouseInfo buildHouseInfo() {
        HouseInfo housePublish = new HouseInfo();
        housePublish.setHouseID(mHouseEdit.getText());
        housePublish.setHouseName(mNameEdit.getText());
        housePublish.setHousePostCode(mPostCodeEdit.getText());
        housePublish.setHouseType(mTypeEdit.getText());
        housePublish.setHouseSize(mSpaceEdit.getText());
        housePublish.setHouseAdd(mAddressEdit.getText());
        housePublish.setHouseLocation(mLocationEdit.getText());
        housePublish.setHousePrice(mPriceEdit.getText());
        housePublish.setHousePeopleNum(mPeopleNumEdit.getText());
        housePublish.setHousePeopleInfo(mPeopleDescEdit.getText());
        housePublish.setHouseSpecial(mPriceSpecialEdit.getText());
        housePublish.setHouseExtra(mExtraEdit.getText());
        housePublish.setHouseInfo(mHouseDetailDescEdit.getText().toString());
        housePublish.setBusStation(mStationEdit.getText());
        housePublish.setHouseTo(mGoToLocationEdit.getText().toString());
        housePublish.setHouseTime(mGoToTimeEdit.getText().toString());
        housePublish.setHouseDate(mDateEdit.getText());
        // Carries over the existing image URLs so an update keeps them; newly picked images are
        // not added here and go only through uploadImages.
        if (houseInfo != null && !CollectionUtils.isEmpty(houseInfo.getUrl())) {
            housePublish.setUrl(houseInfo.getUrl());
        }
        return housePublish;
    }

    private void searchHouse(String houseID) {
        String userID = UserKeeper.getUserId();
        // The third argument is the ID that the search callback later compares against each
        // returned house.
        allHousePresenter.loadAllHousesForUser(userID, "True", houseID);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on every pause keeps the typed form when the user leaves and returns, and
        // onCreate loads it again under the same mode.
        HouseInfo houseInfo = buildHouseInfo();
        if (isPublishMode) {
            Variables.setPublishHouse(houseInfo);
        } else {
            Variables.setUpdateHouse(houseInfo);
        }
    }

    @OnClick({R.id.upload_iv1, R.id.upload_iv2, R.id.upload_iv3, R.id.upload_iv4, R.id.upload_iv5, R.id.publish_tv})
    public void onViewClicked(View view) {
        // Each thumbnail stores its slot index before opening the picker, and only in publish
        // mode; update mode ignores these taps.
        switch (view.getId()) {
            case R.id.upload_iv1:
                if (isPublishMode) {
                    uploadIndex = 0;
                    showPickDialog(PublishHouseFragment.this);
                }
                break;
            case R.id.upload_iv2:
                if (isPublishMode) {
                    uploadIndex = 1;
                    showPickDialog(PublishHouseFragment.this);
                }
                break;
            case R.id.upload_iv3:
                if (isPublishMode) {
                    uploadIndex = 2;
                    showPickDialog(PublishHouseFragment.this);
                }
                break;
            case R.id.upload_iv4:
                if (isPublishMode) {
                    uploadIndex = 3;
                    showPickDialog(PublishHouseFragment.this);
                }
                break;
            case R.id.upload_iv5:
                if (isPublishMode) {
                    uploadIndex = 4;
                    showPickDialog(PublishHouseFragment.this);
                }
                break;
            case R.id.publish_tv:
                // When isAnyEmpty returns true, the incomplete-info dialog is shown and nothing is
                // sent.
                if (isAnyEmpty(mHouseEdit.getEditText(), mPostCodeEdit.getEditText(), mPriceEdit.getEditText(), mDateEdit.getEditText(), mPostCodeEdit.getEditText(),
                        mPriceEdit.getEditText(), mHouseEdit.getEditText(), mNameEdit.getEditText(), mSpaceEdit.getEditText(), mLocationEdit.getEditText(), mTypeEdit.getEditText(),
                        mPeopleNumEdit.getEditText(), mAddressEdit.getEditText(), mPeopleDescEdit.getEditText(), mPriceSpecialEdit.getEditText(), mExtraEdit.getEditText(),
                        mStationEdit.getEditText(), mGoToLocationEdit, mGoToTimeEdit, mHouseDetailDescEdit)) {
                    showDialog("", "房屋信息不完整", "确定", false);
                } else {
                    // The mode decides which presenter gets the form; only publishing goes on to
                    // the image upload.
                    if (isPublishMode) {
                        publishPresenter.publishHouse(buildHouseInfo());
                    } else {
                        updatePresenter.updateHouse(buildHouseInfo());
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 188 is handled; cancelled picks leave the
        // slot and selectedImages unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    if (!CollectionUtils.isEmpty(result)) {
                        // Only the first picked item is used, and its cropped path is both shown
                        // in the slot chosen by uploadIndex and stored for upload.
                        LocalMedia localMedia = result.get(0);
                        if (localMedia != null) {
                            if (Log.logEnabled)
                                Log.debug("ProfileFragment", "onActivityResult--------" + localMedia.toString());
                            if (uploadIndex == 0) {
                                mUploadIv1.loadPath(getActivity(), localMedia.getCutPath());
                                selectedImages.put(0, localMedia.getCutPath());
                            } else if (uploadIndex == 1) {
                                mUploadIv2.loadPath(getActivity(), localMedia.getCutPath());
                                selectedImages.put(1, localMedia.getCutPath());
                            } else if (uploadIndex == 2) {
                                mUploadIv3.loadPath(getActivity(), localMedia.getCutPath());
                                selectedImages.put(2, localMedia.getCutPath());
                            } else if (uploadIndex == 3) {
                                mUploadIv4.loadPath(getActivity(), localMedia.getCutPath());
                                selectedImages.put(3, localMedia.getCutPath());
                            } else if (uploadIndex == 4) {
                                mUploadIv5.loadPath(getActivity(), localMedia.getCutPath());
                                selectedImages.put(4, localMedia.getCutPath());
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The positive button has no listener, so tapping it just dismisses the dialog; when finish is
     * true that dismissal also closes the host activity.
     */
    private void showDialog(String title, String content, String btn, final boolean finish) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(btn, null)
                .create();
        if (finish) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    getActivity().finish();
                }
            });
        }
        dialog.show();
    }

    // Pads the picked images with the placeholder file so that five paths are always uploaded
    private void uploadImages(final String houseId, HashMap<Integer, String> images) {
        // With no picked images it returns before any upload request, so the publish-success
        // dialog from the upload presenter is not shown.
        int size = images.size();
        if (size == 0) return;
        List<String> list = new ArrayList<>();
        // Paths are collected in the map's iteration order, not by tap order.
        for (Map.Entry<Integer, String> entry : images.entrySet()) {
            list.add(entry.getValue());
        }
        // For example, with 2 picked images the loop adds the placeholder path 5 - 2 = 3 times,
        // giving a list of 5.
        if (size > 0 && size < 5) {
            for (int i = 0; i < 5 - size; i++) {
                list.add(FileUtils.getAddFile().getAbsolutePath());
            }
        }
        // Passes this fragment as the progress listener, so onProgress receives the upload byte
        // counts.
        uploadPresenter.uploadImages(houseId, list, this);
    }

    @Override
    public void onProgress(long progress, long total, boolean done) {
        // Computed in long arithmetic before the cast; for example, 512 of 2048 bytes gives 100 *
        // 512 / 2048 = 25.
        final int percent = (int) (100 * progress / total);
        // Posts the dialog update to the UI thread so the dialog is only touched there, and skips
        // it once the fragment has no activity.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.setMessage("正在上传..." + percent + "%");
                    // Reaching 100% dismisses the dialog; any lower value updates its text and
                    // shows it again.
                    if (percent == 100) {
                        progressDialog.dismiss();
                    } else {
                        progressDialog.show();
                    }
                    if (Log.logEnabled) Log.debug("PublishHouseFragment", "run--------" + percent);
                }
            });
        }
    }
}
