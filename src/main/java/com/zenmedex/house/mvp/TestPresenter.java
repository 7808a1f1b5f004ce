/*
 * Sends an id and a second value to the adminLogin service and reports the result to an
 * IRequestView. The request runs on the io scheduler, with results on the main thread, and the
 * subscription is kept in disposable. No onStart is called, so the view's first callback is
 * onComplete.
 */
package com.zenmedex.house.mvp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.zenmedex.house.base.http.RetrofitService;
import com.zenmedex.house.base.utils.StringUtils;
import com.zenmedex.house.mvp.base.BaseDisposePresenter;
import com.zenmedex.house.mvp.base.IRequestView;
import com.zenmedex.house.response.StatusData;

public class TestPresenter extends BaseDisposePresenter {

    private IRequestView<StatusData, String> requestView;

    public TestPresenter(IRequestView<StatusData, String> requestView) {
        this.requestView = requestView;
    }

    /**
     * Hands both values straight to requestTest with no check.
     */
    public void sendTestRequest(String id, String test) {
        requestTest(id, test);
    }

    private void requestTest(String id, String test) {
        disposable = RetrofitService.getService().adminLogin(id, test)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StatusData>() {
                    @Override
                    public void accept(StatusData data) throws Exception {
                        requestView.onComplete("");
                        // Here a null response also counts as failure: anything but status "True"
                        // gives onFailure with "status is false". The arguments are in the reverse
                        // order of the other presenters' isEqual calls.
                        if (data != null && StringUtils.isEqual(data.getStatus(), "True")) {
                            requestView.onSuccess(data, "");
                        } else {
                            requestView.onFailure("status is false");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        requestView.onComplete("");
                        requestView.onFailure(e.getMessage());
                    }
                });
    }


}
