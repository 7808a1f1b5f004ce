/*
 * Loads a house list from the server and hands it to an IRequestView, either by user and house
 * type or by a single house id. Both public methods lead into requestHouses, which picks the
 * service call, runs it on the io scheduler and delivers the result on the Android main thread.
 * The view sees onStart, then onComplete, then onSuccess or onFailure. The subscription is kept in
 * the inherited disposable field.
 */
package com.zenmedex.house.mvp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import com.zenmedex.house.base.http.RetrofitService;
import com.zenmedex.house.base.utils.Log;
import com.zenmedex.house.base.utils.StringUtils;
import com.zenmedex.house.model.GetHouseData;
import com.zenmedex.house.mvp.base.BaseDisposePresenter;
import com.zenmedex.house.mvp.base.IRequestView;

public class AllHousePresenter extends BaseDisposePresenter {

    private IRequestView<GetHouseData, String> requestView;

    public AllHousePresenter(IRequestView<GetHouseData, String> requestView) {
        this.requestView = requestView;
    }

    /**
     * A null or empty user ends the call after an optional log line, so the view gets no callback
     * at all. The house id is passed as empty, so requestHouses takes the by-user branch.
     */
    public void loadAllHousesForUser(String user, String houseType, String tag) {
        if (TextUtils.isEmpty(user)) {
            if (Log.logEnabled) {
                Log.error("AllHousePresenter", "perform--------user is empty");
            }
            return;
        }
        requestHouses(user, houseType, "", tag);
    }

    /**
     * User and type are passed as empty, so a non-empty houseId selects getHouseByCollection. An
     * empty houseId here falls back to a by-user query with empty user and type.
     */
    public void loadAllHouses(String houseId, String tag) { requestHouses("", "", houseId, tag); }

    private void requestHouses(String user, String houseType, String houseId, String tag) {
        requestView.onStart("");
        // Without a house id the houses are queried by user and type
        disposable = (TextUtils.isEmpty(houseId)
                ? RetrofitService.getService().getHouseByUser(user, houseType) : RetrofitService.getService().getHouseByCollection(houseId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetHouseData>() {
                    @Override
                    public void accept(GetHouseData data) throws Exception {
                        // onComplete is called before the outcome. A null response ends here with
                        // neither onSuccess nor onFailure.
                        requestView.onComplete("");
                        if (data != null) {
                            // Only the exact status text "True" counts as success, and the
                            // caller's tag is handed back unchanged with the data.
                            if (StringUtils.isEqual("True", data.getStatus())) {
                                requestView.onSuccess(data, tag);
                            } else {
                                requestView.onFailure("False");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        requestView.onComplete("");
                        // A null throwable is reported as empty text.
                        requestView.onFailure(e != null ? e.getMessage() : "");
                    }
                });
    }

}
