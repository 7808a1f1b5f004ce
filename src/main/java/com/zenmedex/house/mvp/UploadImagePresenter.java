/*
 * Uploads one or more local image files for a house in one multipart request. uploadImages drops
 * an empty list, logs each path when logging is on, and hands off to requestUpload. requestUpload
 * builds the body with buildMultipartBody and calls uploadHousePic on the io scheduler, observing
 * the result on the main thread. Upload progress goes to the given listener through
 * ProgressRequestBody, while the outcome goes to the IRequestView as onStart, onComplete, then
 * onSuccess or onFailure.
 */
package com.zenmedex.house.mvp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.zenmedex.house.base.http.ProgressRequestBody;
import com.zenmedex.house.base.http.RetrofitService;
import com.zenmedex.house.base.utils.CollectionUtils;
import com.zenmedex.house.base.utils.Log;
import com.zenmedex.house.base.utils.StringUtils;
import com.zenmedex.house.mvp.base.BaseDisposePresenter;
import com.zenmedex.house.mvp.base.IRequestView;
import com.zenmedex.house.response.StatusData;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadImagePresenter extends BaseDisposePresenter {

    private IRequestView<StatusData, String> requestView;

    public UploadImagePresenter(IRequestView<StatusData, String> requestView) {
        this.requestView = requestView;
    }

    public void uploadImages(String houseId, List<String> images,
                             ProgressRequestBody.ProgressRequestListener listener) {
        // An empty list returns before onStart, so the view gets no callbacks. houseId is not
        // checked.
        if (CollectionUtils.isEmpty(images)) {
            return;
        }

        if (Log.logEnabled) {
            for (String uri : images) {
                Log.debug("UploadImagePresenter", "perform--------" + uri);
            }
        }

        requestUpload(houseId, images, listener);
    }

    private void requestUpload(String houseId, List<String> images,
                               ProgressRequestBody.ProgressRequestListener listener) {
        requestView.onStart("");

        // The body is built on the calling thread before the request is subscribed.
        RequestBody requestBody = buildMultipartBody(houseId, images, listener);
        disposable = RetrofitService.getService().uploadHousePic(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StatusData>() {
                    @Override
                    public void accept(StatusData data) throws Exception {
                        requestView.onComplete("");
                        // A null response or a status other than "True" ends with onComplete
                        // alone. Only a thrown error reaches onFailure.
                        if (data != null && StringUtils.isEqual("True", data.getStatus())) {
                            requestView.onSuccess(data, "");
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

    private RequestBody buildMultipartBody(String houseId, List<String> images,
                                       ProgressRequestBody.ProgressRequestListener listener) {
        // 多文件上传的时候，需要使用MultipartBody的addFormDataPart方法来构建参数
        MultipartBody.Builder builder = new MultipartBody.Builder("boundary-----").setType(MultipartBody.FORM);
        // houseID goes first as a plain text part, and the images follow in list order.
        builder.addFormDataPart("houseID", houseId);

        for (String uri : images) {
            File file = new File(uri);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
            // Every file is sent under the same field name "upload", typed image/jpeg, with a file
            // name made from the current time in milliseconds rather than from its path. A time of
            // 1000 gives "1000.jpg".
            builder.addFormDataPart("upload", System.currentTimeMillis() + ".jpg", requestBody);
        }

        // 添加请求数据到请求体
        MultipartBody requestBody = builder.build();
        // 创建带进度的请求体
        return new ProgressRequestBody(requestBody, listener);
    }

}
