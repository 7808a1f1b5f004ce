/*
 * Runs the profile screen: the avatar, an admin row, the image cache size, and rows that open
 * other screens. Admin visibility and the avatar path live in static state on Variables and
 * UserKeeper, which onViewInflated, onResume and onActivityResult read and write. onReady measures
 * the cache size on an IO thread and posts it to the main thread, while clearing the cache writes
 * the label directly. An avatar is picked from a bottom sheet through PictureSelector, and the
 * result comes back through onActivityResult with request code 188.
 */
package com.zenmedex.house.fragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenmedex.house.R;
import com.zenmedex.house.base.app.AppContext;
import com.zenmedex.house.base.fragment.BaseFragment;
import com.zenmedex.house.base.imageloader.GlideApp;
import com.zenmedex.house.base.imageloader.ImageLoader;
import com.zenmedex.house.base.utils.CollectionUtils;
import com.zenmedex.house.base.utils.FileUtils;
import com.zenmedex.house.base.utils.Log;
import com.zenmedex.house.base.utils.UserKeeper;
import com.zenmedex.house.base.widget.MyImageView;
import com.zenmedex.house.service.Variables;
import com.zenmedex.house.utils.Preferences;
import com.zenmedex.house.widget.MyBottomSheetBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

public class ProfileFragment extends BaseFragment {

    @BindView(R.id.admin_bt)
    View mAdminBt;
    @BindView(R.id.background_view)
    FrameLayout mBackgroundView;
    @BindView(R.id.background_view2)
    View mBackgroundView2;
    @BindView(R.id.avatar_iv)
    MyImageView mAvatarIv;
    @BindView(R.id.version_tv)
    TextView mVersionTv;
    @BindView(R.id.version_ll)
    LinearLayout mVersionLl;
    @BindView(R.id.cache_tv)
    TextView mCacheTv;
    @BindView(R.id.cache_ll)
    LinearLayout mCacheLl;
    @BindView(R.id.company_info_ll)
    LinearLayout mCompanyInfoLl;
    @BindView(R.id.collection_ll)
    LinearLayout mCollectionLl;
    @BindView(R.id.publish_house_ll)
    LinearLayout mPublishHouseLl;
    @BindView(R.id.delete_house_ll)
    LinearLayout mDeleteHouseLl;
    @BindView(R.id.update_house_ll)
    LinearLayout mUpdateHouseLl;
    @BindView(R.id.admin_ll)
    LinearLayout mAdminLl;

    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay even
     * though it is empty.
     */
    public ProfileFragment() {

    }

    @Override
    public int getLayoutResource() {
        // Every id bound in this class must exist in this layout, because the binding's
        // findRequiredView calls throw when one is missing.
        return R.layout.fragment_profile;
    }

    /**
     * Admin row visibility is read once here, and later changes reach it only through the refresh
     * flag checked in onResume. An empty avatar path falls back to the bundled default
     * image.
     */
    @Override
    protected void onViewInflated(View rootView) {
        super.onViewInflated(rootView);
        mAdminLl.setVisibility(Variables.isAdmin() ? View.VISIBLE : View.GONE);
        if(!TextUtils.isEmpty(UserKeeper.getAvatarPath())) {
            mAvatarIv.loadPathCircle(getActivity(), UserKeeper.getAvatarPath());
        }else {
            mAvatarIv.loadResourceCircle(getActivity(), R.drawable.default_avatar);
        }
        ImageLoader.builder(getActivity());

        mVersionTv.setText("1.0.0");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the row is updated, so only the first resume after something
        // sets it re-reads isAdmin, and later resumes keep the current visibility.
        if(Variables.isNeedRefresh()){
            Variables.setNeedRefresh(false);
            mAdminLl.setVisibility(Variables.isAdmin() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onReady() {
        super.onReady();
        // Compute the image cache size off the main thread, then show it in megabytes
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> e) throws Exception {
                // The directory lookup and the folder walk both touch the file system, which is
                // why they run inside this subscriber on the IO scheduler.
                File file = GlideApp.getPhotoCacheDir(AppContext.getContext());
                // A null cache directory or a failed size read never calls e.onNext, so the label keeps
                // whatever text it already had.
                if(file != null){
                    try {
                        long size = FileUtils.getFolderSize(file);
                        e.onNext(size);
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<Long>() {
            @Override
            public void accept(Long size) throws Exception {
                // Concatenating the double gives text such as "2.5M" when the conversion returns
                // 2.5, and the clear action in onViewClicked writes "0.0M" in the same form.
                double sizeM = FileUtils.bytesToMegabytes(size);
                mCacheTv.setText(sizeM+"M");
            }
        });
    }

    @OnClick({R.id.admin_bt, R.id.avatar_iv, R.id.version_ll, R.id.cache_ll, R.id.collection_ll, R.id.publish_house_ll, R.id.delete_house_ll, R.id.update_house_ll})
    public void onViewClicked(View view) {
        // Each case id must also appear in the @OnClick list and in ProfileFragment_ViewBinding,
        // which attaches the listeners that call this method, or that case is never reached.
        switch (view.getId()) {
            case R.id.admin_bt:
                TestFragment.launch(getActivity());
                break;
            case R.id.avatar_iv:
                // The sheet offers three items: take a photo, open the album, and a cancel item
                // that has colors but no click listener.
                new MyBottomSheetBuilder(getActivity())
                        .addItem("拍照", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Camera and gallery both use request code 188, which
                                // onActivityResult matches. Both crop to a 1:1 square and
                                // compress. Change the code in all three places together.
                                PictureSelector.create(ProfileFragment.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .selectionMode(PictureConfig.SINGLE)
                                        .isZoomAnim(false)
                                        .isCamera(false)
                                        .previewImage(false)
                                        .enableCrop(true)
                                        .compress(true)
                                        .hideBottomControls(true)
                                        .withAspectRatio(1, 1)
                                        .rotateEnabled(false)
                                        .showCropGrid(false)
                                        .forResult(188);
                            }
                        }).addItem("打开相册", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This uses the same configuration as the camera item except that it opens
                        // the gallery, so the result is handled by the same branch in
                        // onActivityResult.
                        PictureSelector.create(ProfileFragment.this)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.SINGLE)
                                .isZoomAnim(false)
                                .isCamera(false)
                                .previewImage(false)
                                .enableCrop(true)
                                .compress(true)
                                .hideBottomControls(true)
                                .withAspectRatio(1, 1)
                                .rotateEnabled(false)
                                .showCropGrid(false)
                                .forResult(188);
                    }
                }).addColoredItem("取消", getResources().getColor(R.color.white), getResources().getColor(R.color.black))
                        .build().show();
                break;
            case R.id.version_ll:
                break;
            case R.id.cache_ll:
                // The label is set to "0.0M" at once instead of measuring the folder again as
                // onReady does.
                ImageLoader.builder(AppContext.getContext()).mode(1).clear();
                mCacheTv.setText("0.0M");
                break;
            case R.id.collection_ll:
                CollectionsFragment.open(getActivity());
                break;
            case R.id.publish_house_ll:
                // The boolean is the only difference between the publish row, which passes true,
                // and the update row below, which passes false.
                PublishHouseFragment.startPublishHouse(getActivity(), true);
                break;
            case R.id.delete_house_ll:
                DeleteHouseFragment.open(getActivity());
                break;
            case R.id.update_house_ll:
                PublishHouseFragment.startPublishHouse(getActivity(), false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled camera or gallery leaves the avatar unchanged.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // Both pickers use SINGLE selection mode, so only the first entry is read, and
                    // an empty list or a null entry leaves the avatar as it was.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (!CollectionUtils.isEmpty(selectList))
                    {
                        LocalMedia media = selectList.get(0);
                        if (media != null) {
                            // The check skips building the media string when logging is off.
                            if (Log.logEnabled) {
                                Log.debug(ProfileFragment.class.getSimpleName(), "onActivityResult--------" + media.toString());
                            }
                            // The cropped path is stored under the "user_avatar" preference key and
                            // in UserKeeper, which onViewInflated reads on the next inflation, and
                            // is shown right now.
                            Preferences.getInstance().putString("user_avatar", media.getCutPath());
                            UserKeeper.setAvatarPath(media.getCutPath());
                            // getCutPath is the cropped image path, which is filled in because
                            // both pickers set enableCrop(true).
                            mAvatarIv.loadPathCircle(getActivity(), media.getCutPath());
                        }
                    }
                break;
            }
        }
    }
}
