/*
 * Shows a bottom sheet with a camera item and a gallery item, each launching PictureSelector for
 * one image that is cropped at a 3:2 ratio and compressed, plus a third item colored from the
 * white and black resources. Both pickers use request code 188, so the chosen image comes back
 * through the target fragment's onActivityResult.
 */
package com.zenmedex.house.feature;

import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.zenmedex.house.R;
import com.zenmedex.house.widget.MyBottomSheetBuilder;

public abstract class PickPicFeature$$CC {
   static public void showPickDialog(
      PickPicFeature feature,
      Fragment target) {
    // A null target shows nothing, because the sheet needs the fragment's activity and the picker
    // needs the fragment to deliver its result to.
    if (target != null) {
      // The two picker items differ only in openCamera versus openGallery, while the third,
      // colored item is given no click action.
      new MyBottomSheetBuilder(target.getActivity())
          .addItem("拍照", v -> PictureSelector.create(target)
              .openCamera(PictureMimeType.ofImage())
              .selectionMode(PictureConfig.SINGLE)
              .isZoomAnim(false)
              .isCamera(false)
              .previewImage(false)
              .enableCrop(true)
              .compress(true)
              .hideBottomControls(true)
              .withAspectRatio(3, 2)
              .rotateEnabled(false)
              .showCropGrid(false)
              .forResult(188))
          .addItem("打开相册", v -> PictureSelector.create(target)
              .openGallery(PictureMimeType.ofImage())
              .selectionMode(PictureConfig.SINGLE)
              .isZoomAnim(false)
              .isCamera(false)
              .previewImage(false)
              .enableCrop(true)
              .compress(true)
              .hideBottomControls(true)
              .withAspectRatio(3, 2)
              .rotateEnabled(false)
              .showCropGrid(false)
              .forResult(188))
          .addColoredItem("取消", target.getResources().getColor(R.color.white),
              target.getResources().getColor(R.color.black))
          .build().show();
    }
  }

}
