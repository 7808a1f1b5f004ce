/*
 * Sends house delete requests and reports the outcome to an IRequestView in the order onStart,
 * onComplete, then onSuccess or onFailure. The two public methods share requestDelete. The request
 * runs on the io scheduler, its result arrives on the main thread, and the subscription is stored
 * in disposable.
 */
package com.zenmedex.house.mvp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.zenmedex.house.base.http.RetrofitService;
import com.zenmedex.house.base.utils.StringUtils;
import com.zenmedex.house.mvp.base.BaseDisposePresenter;
import com.zenmedex.house.mvp.base.IRequestView;
import com.zenmedex.house.response.StatusData;

public class DeleteHousePresenter extends BaseDisposePresenter {

    private IRequestView<StatusData, String> requestView;

    public DeleteHousePresenter(IRequestView<StatusData, String> requestView) {
        this.requestView = requestView;
    }

    /**
     * Both entry points share one request. The flag only chooses deleteHousePic or deleteHouse, and
     * houseIds is passed through as given.
     */
    public void deleteHouse(String houseIds) {
        requestDelete(houseIds, false);
    }

    public void removeHouse(String houseIds) {
        requestDelete(houseIds, true);
    }

    /**
     * A true remove maps to deleteHousePic and a false one to deleteHouse, so removeHouse(ids)
     * results in deleteHousePic(ids).
     */
    private void requestDelete(String houseIds, boolean remove) {
        requestView.onStart("");
        disposable = (remove ? RetrofitService.getService().deleteHousePic(houseIds)
                : RetrofitService.getService().deleteHouse(houseIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    requestView.onComplete("");
                    // A null response gives onComplete only. A status other than "True" reports
                    // the fixed text "False", and a thrown error reports its message or empty
                    // text.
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
