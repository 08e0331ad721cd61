/*
 * Declares the API routes as a Retrofit interface. Every method is a GET on the same "api" path
 * and differs only in the answer type Gson parses into and in the signed query map it is given.
 * create builds a fresh client on each call, after baseUrl lets a system property replace the
 * given address. Answers come as RxJava Observables, which callers schedule and subscribe to
 * themselves.
 */
package com.prisarix.shoppingguide.network;

import com.prisarix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.prisarix.shoppingguide.model.db.Today_Classify;
import com.prisarix.shoppingguide.model.response.ResponseData;
import com.prisarix.shoppingguide.model.response.ResponseEveryRush;
import com.prisarix.shoppingguide.model.response.ResponseEveryRushIntentData;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The API server's routes. Every call goes to one address; its "r" parameter names the route, and
 * RequestSigner.sign makes the parameters.
 */
public interface ApiClient {

    /**
     * The system property that points the app at another server, such as a stand-in on this
     * machine; without it the code's own address is used.
     */
    String BASE_URL_PROPERTY = "shop.api.base_url";

    /** The address that BASE_URL_PROPERTY sets, else the given one. */
    static String baseUrl(String defaultUrl) {
        // getProperty returns the default when the property is unset, so callers need no check;
        // Retrofit needs the address to end in a slash.
        return System.getProperty(BASE_URL_PROPERTY, defaultUrl);
    }

    /**
     * Builds a new client per call, so nothing is shared between requests; the RxJava adapter is
     * what lets the methods return Observable.
     */
    static ApiClient create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiClient.class);
    }

    /**
     * The route is chosen only by the "r" value in params; the method called decides only how the
     * answer is parsed.
     */
    @GET("api")
    Observable<ResponseEveryRush> getEveryRushList(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseEveryRushIntentData> getEveryRushIntentData(@QueryMap Map<String, String> params);

    /** Goods lists of the other pages; they answer in the same form as the every-rush list. */
    @GET("api")
    Observable<ResponseEveryRush> getGoodsList(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseData<List<Today_Classify>>> getClassifyList(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseData<List<Goods_Search_Hot_New>>> getSearchWords(@QueryMap Map<String, String> params);

    /** Page data given as names and values: the home page's extra data, the personal page's. */
    @GET("api")
    Observable<ResponseData<Map<String, String>>> getPageData(@QueryMap Map<String, String> params);
}
