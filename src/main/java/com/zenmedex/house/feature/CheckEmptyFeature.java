package com.zenmedex.house.feature;

import android.widget.EditText;

/**
 * Implementers get isAnyEmpty, whose body is CheckEmptyFeature$$CC.isAnyEmpty.
 */
public interface CheckEmptyFeature {

  default boolean isAnyEmpty(EditText... editTexts) {
    return CheckEmptyFeature$$CC.isAnyEmpty(this, editTexts);
  }
}
