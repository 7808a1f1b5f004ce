/*
 * Sends a user id and a house id to updateCollection and reports the outcome to a view whose
 * second type parameter is HouseInfo. Each callback, onStart and onComplete included, receives the
 * same houseInfo object in place of a message string. The request runs on the io scheduler, is
 * observed on the main thread, and its subscription is stored in disposable.
 */
package com.zenmedex.house.mvp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import com.zenmedex.house.base.http.RetrofitService;
import com.zenmedex.house.base.utils.Log;
import com.zenmedex.house.base.utils.StringUtils;
import com.zenmedex.house.model.HouseInfo;
import com.zenmedex.house.mvp.base.BaseDisposePresenter;
import com.zenmedex.house.mvp.base.IRequestView;
import com.zenmedex.house.response.StatusData;

public class UpdateCollectionPresenter extends BaseDisposePresenter {

    private IRequestView<StatusData, HouseInfo> requestView;

    public UpdateCollectionPresenter(IRequestView<StatusData, HouseInfo> requestView) {
        this.requestView = requestView;
    }

    /**
     * An empty userID returns before onStart, with no callbacks. houseID and houseInfo are passed
     * on unchecked.
     */
    public void updateCollection(String userID, String houseID, HouseInfo houseInfo) {
        if (TextUtils.isEmpty(userID)) {
            if (Log.logEnabled) {
                Log.error("AllHousePresenter", "perform--------user is empty");
            }
            return;
        }

        requestUpdateCollection(userID, houseID, houseInfo);
    }

    private void requestUpdateCollection(String userID, String houseID, HouseInfo houseInfo) {
        requestView.onStart(houseInfo);

        disposable = RetrofitService.getService().updateCollection(userID, houseID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StatusData>() {
                    @Override
                    public void accept(StatusData data) throws Exception {
                        // A null response gives onComplete only. Both a non-"True" status and a
                        // thrown error call onFailure with houseInfo, so the throwable itself
                        // never reaches the view.
                        requestView.onComplete(houseInfo);
                        if (data != null) {
                            if (StringUtils.isEqual("True", data.getStatus())) {
                                requestView.onSuccess(data, houseInfo);
                            } else {
                                requestView.onFailure(houseInfo);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        requestView.onComplete(houseInfo);
                        requestView.onFailure(houseInfo);
                    }
                });
    }
}
