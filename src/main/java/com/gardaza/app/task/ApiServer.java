package com.gardaza.app.task;

import com.gardaza.app.Constant;
import com.gardaza.app.theinterface.Api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit 接口，相对地址以 Constant.BASE_URL 为根
 */
public class ApiServer {

    private static Api mApi;

    public static synchronized Api getDefaultService() {
        if (mApi == null) {
            mApi = new Retrofit.Builder()
                    .baseUrl(Constant.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return mApi;
    }
}
