/*
 * IntentService that runs startup network work on its worker thread, chosen by an int extra named
 * type. start sends type 1, and onHandleIntent maps type 1 to register. register builds a
 * RegisterPresenter with a view whose callbacks do nothing visible and calls registerIfNeeded on
 * it.
 */
package com.zenmedex.house.service;

import android.app.IntentService;
import android.content.Intent;

import com.zenmedex.house.base.app.AppContext;
import com.zenmedex.house.mvp.RegisterPresenter;
import com.zenmedex.house.mvp.base.ILoadingView;
import com.zenmedex.house.mvp.base.IRequestView;
import com.zenmedex.house.mvp.base.IRequestView$$CC;
import com.zenmedex.house.response.StatusData;

/**
 * 启动服务 进行启动时的网络操作
 */
public class StartupService extends IntentService {

    /**
     * Also names the worker thread through the no-argument constructor.
     */
    public static final String TAG = StartupService.class.getSimpleName();

    /**
     * Android instantiates services through this public no-argument constructor.
     */
    public StartupService() {
        super(TAG);
    }

    public StartupService(String name) {
        super(name);
    }

    public static void start() {
        Intent registerIntent = new Intent(AppContext.getContext(), StartupService.class);
        registerIntent.putExtra("type", 1);
        AppContext.getContext().startService(registerIntent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // A missing extra reads as 0 and matches no case, so the intent is ignored.
            int type = intent.getIntExtra("type", 0);
            switch (type) {
                case 1:
                    register();
                    break;
            }
        }
    }

    private void register() {
        new RegisterPresenter(new IRequestView<StatusData, String>() {

            @Override
            public void onStart(String s) {
                IRequestView$$CC.onStart(this, s);
            }

            @Override
            public void onComplete(String s) {
                IRequestView$$CC.onComplete(this, s);
            }

            // The returned StatusData is discarded; success has no effect here.
            @Override
            public void onSuccess(StatusData data, String event) {
            }

            @Override
            public void onFailure(String event) {
                IRequestView$$CC.onFailure(this, event);
            }

            @Override
            public void showLoading(boolean show) {
                IRequestView$$CC.showLoading(this, show);
            }

            // Returning null makes showLoading do nothing for this view.
            @Override
            public ILoadingView getLoadingView() {
                return IRequestView$$CC.defaultLoadingView(this);
            }
        }).registerIfNeeded();
    }
}
