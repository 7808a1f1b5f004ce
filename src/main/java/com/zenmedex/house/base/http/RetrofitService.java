package com.zenmedex.house.base.http;

import c.a.a.h;
import c.n;

import com.c.a.a.a_2;

/**
 * The service is built on the first call and the same instance is returned afterwards.
 */
public class RetrofitService {

    private static ApiService apiService;

    private RetrofitService() {}

    public static ApiService getService(){
        if (apiService==null){
            n retrofit = new n.a_2()
                    .a(a_2.a())
                    .a(h.a())
                    .a("https://203.0.113.10:8443/")
                    .a(MyOkHttpClient.getInstance().getOkHttpClient())
                    .a();
           // Every call made through ApiService passes through the client from MyOkHttpClient.
           apiService = retrofit.a(ApiService.class);
        }
        return apiService;
    }
}
