/*
 * Registers the device with the server when no user id is stored yet. A random id from MyUtils is
 * sent through userRegister. Only when the server answers with status "True" is that id kept, both
 * in UserKeeper and under the key "user_id" in Preferences. The view is told onStart, onComplete,
 * then onSuccess, or onFailure on a thrown error.
 */
package com.zenmedex.house.mvp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import com.zenmedex.house.base.http.RetrofitService;
import com.zenmedex.house.base.utils.StringUtils;
import com.zenmedex.house.base.utils.UserKeeper;
import com.zenmedex.house.mvp.base.BaseDisposePresenter;
import com.zenmedex.house.mvp.base.IRequestView;
import com.zenmedex.house.response.StatusData;
import com.zenmedex.house.utils.MyUtils;
import com.zenmedex.house.utils.Preferences;

public class RegisterPresenter extends BaseDisposePresenter {

    private IRequestView<StatusData, String> requestView;

    public RegisterPresenter(IRequestView<StatusData, String> requestView) {
        this.requestView = requestView;
    }

    /**
     * A stored non-empty id skips the request entirely, with no callback to the view.
     */
    public void registerIfNeeded() {
        if (TextUtils.isEmpty(UserKeeper.getUserId())) {
            registerDevice();
        }
    }

    private void registerDevice() {
        // The id is captured by the success callback, so the value stored afterwards is the same
        // one that was sent.
        final String userId = MyUtils.generateRandomDigits();

        requestView.onStart("");
        disposable = RetrofitService.getService().userRegister(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StatusData>() {
                    @Override
                    public void accept(StatusData data) throws Exception {
                        requestView.onComplete("");
                        // A null response or a status other than "True" leaves no id stored, so a
                        // later registerIfNeeded call tries again with a fresh random id.
                        if (data != null && StringUtils.isEqual("True", data.getStatus())) {
                            UserKeeper.setUserId(userId);
                            Preferences.getInstance().putString("user_id", userId);
                            requestView.onSuccess(data, "");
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
