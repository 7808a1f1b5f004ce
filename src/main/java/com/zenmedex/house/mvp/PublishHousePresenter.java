/*
 * Sends the fields of a HouseInfo to the server through updateHouseData and reports the result to
 * an IRequestView. publishHouse starts the request first and logs the house afterwards, only when
 * logging is on. The request is subscribed on the io scheduler and observed on the main thread,
 * and the subscription is held in disposable. The view gets onStart, then onComplete, then
 * onSuccess with an empty tag or onFailure.
 */
package com.zenmedex.house.mvp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.zenmedex.house.base.http.RetrofitService;
import com.zenmedex.house.base.utils.Log;
import com.zenmedex.house.base.utils.StringUtils;
import com.zenmedex.house.model.HouseInfo;
import com.zenmedex.house.mvp.base.BaseDisposePresenter;
import com.zenmedex.house.mvp.base.IRequestView;
import com.zenmedex.house.response.StatusData;

public class PublishHousePresenter extends BaseDisposePresenter {

    private IRequestView<StatusData, String> requestView;

    public PublishHousePresenter(IRequestView<StatusData, String> requestView) {
        this.requestView = requestView;
    }

    /**
     * houseInfo is used without a null check: its getters are read while the request is built.
     */
    public void publishHouse(HouseInfo houseInfo) {
        requestPublish(houseInfo);

        if (Log.logEnabled) {
            Log.debug("PublishHousePresenter", "perform--------" + houseInfo.toString());
        }
    }

    private void requestPublish(HouseInfo houseInfo) {
        requestView.onStart("");

        // The fields are passed by position, so this order must match the parameter order of
        // updateHouseData.
        disposable = RetrofitService.getService().updateHouseData(houseInfo.getHouseID(), houseInfo.getHouseName(),
                houseInfo.getHousePostCode(), houseInfo.getHouseType(), houseInfo.getHouseSize(), houseInfo.getHouseAdd(),
                houseInfo.getHouseLocation(), houseInfo.getHousePrice(), houseInfo.getHousePeopleNum(),
                houseInfo.getHousePeopleInfo(), houseInfo.getHouseSpecial(), houseInfo.getHouseExtra(),
                houseInfo.getHouseInfo(), houseInfo.getBusStation(), houseInfo.getHouseTo(),
                houseInfo.getHouseTime(), houseInfo.getHouseDate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    requestView.onComplete("");
                    // A null response ends after onComplete with no result callback. A non-"True"
                    // status gives the fixed message "False", and a thrown error gives its message
                    // or empty text.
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
