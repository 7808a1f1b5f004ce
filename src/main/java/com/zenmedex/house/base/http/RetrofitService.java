/*
 * Builds the ApiService implementation on first request and returns that same instance afterwards.
 * It decodes JSON with LoganSquare, returns RxJava 2 Observables, uses the OkHttpClient from
 * MyOkHttpClient, and takes its base URL from the system property house.baseUrl, with a fixed
 * fallback.
 */
package com.zenmedex.house.base.http;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;

import com.github.aurae.retrofit2.LoganSquareConverterFactory;

public class RetrofitService {

    private static ApiService apiService;

    private RetrofitService() {}

    public static ApiService getService(){
        if (apiService==null){
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(LoganSquareConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(System.getProperty("house.baseUrl", "https://203.0.113.10:8443/"))
                    .client(MyOkHttpClient.getInstance().getOkHttpClient())
                    .build();
           apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }
}
