/*
 * Builds one lazily created Retrofit client for the process, whose OkHttp stack keeps a 10 MB disk
 * cache in the app cache directory and rewrites cache headers by connectivity. Field initializers
 * run in declaration order: the interceptor, then the client that uses it, then Retrofit on that
 * client, then the ApiService proxy that getApiService hands out. Plain String replies go through
 * the scalars converter and other types through Gson, and every call returns an RxJava Observable.
 */
package com.elredor.babydiet.api;

import com.google.gson.GsonBuilder;
import com.elredor.babydiet.AppContext;
import com.elredor.babydiet.util.NetWorkUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiRetrofit {
    private String TAG = "ApiRetrofit";
    private static ApiRetrofit mApiRetrofit = null;

    // Offline requests are served from cache; online responses are always revalidated
    private Interceptor mCacheInterceptor = chain -> {
        // maxAge 0 with maxStale 365 days lets an offline request accept any cached copy up to a
        // year old.
        CacheControl.Builder builder = new CacheControl.Builder();
        builder.maxAge(0, TimeUnit.SECONDS);
        builder.maxStale(365, TimeUnit.DAYS);
        CacheControl cacheControl = builder.build();
        Request request = chain.request();
        if (!NetWorkUtils.isNetworkAvailable(AppContext.getContext())) {
            request = request.newBuilder()
                    .cacheControl(cacheControl)
                    .build();
        }
        Response originalResponse = chain.proceed(request);
        // Connectivity is checked again after proceed, so the header rewrite reflects the state
        // after the call. Online responses get max-age 0, so they are stored but revalidated
        // before reuse.
        if (NetWorkUtils.isNetworkAvailable(AppContext.getContext())) {
            int maxAge = 0;
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public ,max-age=" + maxAge)
                    .build();
        } else {
            // 28 days in seconds: 60*60*24*28 = 2,419,200.
            int maxStale = 60 * 60 * 24 * 28;
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .build();
        }
    };

    /**
     * Added both as an application interceptor and a network interceptor. The first pass sets
     * request cache control. The network pass rewrites the headers before the response reaches the
     * cache.
     */
    private OkHttpClient mClient = new OkHttpClient.Builder()
            .cache(new Cache(new File(AppContext.getContext().getCacheDir(), "http"), 10 * 1024 * 1024))
            .addInterceptor(mCacheInterceptor)
            .addNetworkInterceptor(mCacheInterceptor)
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    private final Retrofit mRetrofit = new Retrofit.Builder()
            .baseUrl(ApiConstant.BASE_SERVER_URL)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(mClient)
            .build();

    private ApiService mApiService = mRetrofit.create(ApiService.class);

    public static ApiRetrofit getInstance() {
        if (mApiRetrofit == null) {

            synchronized (Object.class) {
                // The second null test stops a thread that waited on the lock from building a
                // second instance.
                if (mApiRetrofit == null) {
                    mApiRetrofit = new ApiRetrofit();
                }
            }
        }
        return mApiRetrofit;
    }

    public ApiService getApiService() {
        return mApiService;
    }
}
