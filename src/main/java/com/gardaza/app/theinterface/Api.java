/*
 * Retrofit service with three form-encoded POST calls. Each takes a full request URL and a map of
 * form fields and emits the raw response body as an RxJava Observable, leaving parsing to the
 * caller.
 */
package com.gardaza.app.theinterface;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface Api {

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postForm(@Url String url, @FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> login(@Url String url, @FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> reg(@Url String url, @FieldMap Map<String,String> map);

}
