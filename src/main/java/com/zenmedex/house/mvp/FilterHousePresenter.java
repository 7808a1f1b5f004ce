/*
 * Runs a house search by user, house type, city and area and passes the result to an IRequestView.
 * filterHouses checks the user id, then requestFilteredHouses calls searchHouse on the io
 * scheduler, observes on the main thread and keeps the subscription in disposable.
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

public class FilterHousePresenter extends BaseDisposePresenter {

    private IRequestView<GetHouseData, String> requestView;

    public FilterHousePresenter(IRequestView<GetHouseData, String> requestView) {
        this.requestView = requestView;
    }

    /**
     * A null or empty userID returns before onStart, so the view receives no callbacks. houseType,
     * city and area are not checked and go to searchHouse as given.
     */
    public void filterHouses(String userID, String houseType, String city, String area) {
        if (TextUtils.isEmpty(userID)) {
            if (Log.logEnabled) {
                Log.error("AllHousePresenter", "perform--------user is empty");
            }
            return;
        }

        requestFilteredHouses(userID, houseType, city, area);
    }

    private void requestFilteredHouses(String userID, String houseType, String city, String area) {
        requestView.onStart("");
        disposable = RetrofitService.getService().searchHouse(userID, houseType, city, area)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetHouseData>() {
                    @Override
                    public void accept(GetHouseData data) throws Exception {
                        requestView.onComplete("");
                        // A null response or a status other than "True" calls only onComplete,
                        // with no onFailure. onFailure comes only from the error path, so the view
                        // cannot count on a failure callback for a rejected search.
                        if (data != null && StringUtils.isEqual("True", data.getStatus())) {
                            // The house type given to the search is handed back as the tag of the
                            // result.
                            requestView.onSuccess(data, houseType);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        requestView.onComplete("");
                        requestView.onFailure(e != null ? e.getMessage() : "");
                    }
                });
    }
}
