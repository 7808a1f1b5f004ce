/*
 * Sends an edited HouseInfo, together with the stored user id, to modifyHouseData and reports the
 * result to an IRequestView. updateHouse acts only when UserKeeper holds a non-empty user id;
 * otherwise it returns with no view callbacks. The request is subscribed on the io scheduler,
 * observed on the main thread and kept in disposable. The view then sees onStart, onComplete, and
 * onSuccess with an empty tag or onFailure.
 */
package com.zenmedex.house.mvp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import com.zenmedex.house.base.http.RetrofitService;
import com.zenmedex.house.base.utils.Log;
import com.zenmedex.house.base.utils.StringUtils;
import com.zenmedex.house.base.utils.UserKeeper;
import com.zenmedex.house.model.HouseInfo;
import com.zenmedex.house.mvp.base.BaseDisposePresenter;
import com.zenmedex.house.mvp.base.IRequestView;
import com.zenmedex.house.response.StatusData;

public class UpdateHousePresenter extends BaseDisposePresenter {

    private IRequestView<StatusData, String> requestView;

    public UpdateHousePresenter(IRequestView<StatusData, String> requestView) {
        this.requestView = requestView;
    }

    /**
     * UserKeeper.getUserId() is read twice, once for the check and once for the request. houseInfo
     * is used without a null check, since its getters run while the request is built.
     */
    public void updateHouse(HouseInfo houseInfo) {
        if (!TextUtils.isEmpty(UserKeeper.getUserId())) {
            requestUpdateHouse(UserKeeper.getUserId(), houseInfo);

            if (Log.logEnabled) {
                Log.debug("PublishHousePresenter", "perform--------" + houseInfo.toString());
            }
        }
    }

    private void requestUpdateHouse(String userId, HouseInfo houseInfo) {
        requestView.onStart("");

        // Same fields in the same order as updateHouseData, with the user id in front. The order
        // must match the parameter order of modifyHouseData.
        disposable = RetrofitService.getService().modifyHouseData(userId, houseInfo.getHouseID(), houseInfo.getHouseName(),
                houseInfo.getHousePostCode(), houseInfo.getHouseType(), houseInfo.getHouseSize(), houseInfo.getHouseAdd(),
                houseInfo.getHouseLocation(), houseInfo.getHousePrice(), houseInfo.getHousePeopleNum(),
                houseInfo.getHousePeopleInfo(), houseInfo.getHouseSpecial(), houseInfo.getHouseExtra(),
                houseInfo.getHouseInfo(), houseInfo.getBusStation(), houseInfo.getHouseTo(),
                houseInfo.getHouseTime(), houseInfo.getHouseDate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    requestView.onComplete("");
                    // A null response gives only onComplete. A status other than "True" gives
                    // onFailure("False"). A thrown error gives its message, or empty text when the
                    // throwable is null.
                    if (data != null) {
                        if (StringUtils.isEqual("True", data.getStatus())) {
                            requestView.onSuccess(data, "");
                        } else {
                            requestView.onFailure("False");
                        }
                    }
                }, e -> {
                    requestView.onComplete("");
                    requestView.onFailure(e != null ? e.getMessage() : "");
                });
    }
}
