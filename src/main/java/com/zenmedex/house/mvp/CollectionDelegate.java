/*
 * Gives IRequestView for StatusData an onSuccess that ignores both of its arguments.
 */
package com.zenmedex.house.mvp;

import com.zenmedex.house.mvp.base.IRequestView;
import com.zenmedex.house.response.StatusData;

public class CollectionDelegate implements IRequestView<StatusData, String> {

    @Override
    public void onSuccess(StatusData statusData, String tag) {}

}
