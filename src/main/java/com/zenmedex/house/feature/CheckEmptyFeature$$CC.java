/*
 * Reports whether any of the given EditTexts has empty text, stopping at the first empty one; when
 * no fields are passed it returns false.
 */
package com.zenmedex.house.feature;

import android.text.TextUtils;
import android.widget.EditText;

public abstract class CheckEmptyFeature$$CC {
   static public boolean isAnyEmpty(
      CheckEmptyFeature feature,
      EditText... editTexts) {
    boolean isAnyEmpty = false;
    for (EditText editText : editTexts) {
      if (TextUtils.isEmpty(editText.getText().toString())) {
        isAnyEmpty = true;
        break;
      }
    }
    return isAnyEmpty;
  }

}
