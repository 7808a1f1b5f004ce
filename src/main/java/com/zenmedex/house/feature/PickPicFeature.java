package com.zenmedex.house.feature;

import android.support.v4.app.Fragment;

/**
 * Implementers open the image picker through showPickDialog, whose body is
 * PickPicFeature$$CC.showPickDialog.
 */
public interface PickPicFeature {

  default void showPickDialog(Fragment target) {
    PickPicFeature$$CC.showPickDialog(this, target);
  }
}
