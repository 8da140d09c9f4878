/*
 * Lazily builds and caches one Retrofit DemoApi bound to Address.getHost(). When the host differs
 * from the one last used, it rebuilds the DemoApi with a new OkHttp client. The method is
 * synchronized, so concurrent callers share one instance and never see demoApi and host out of
 * step.
 */
package com.talrivel.yly.util;

import com.talrivel.yly.constant.Address;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：按 Address.getHost() 创建接口实例，地址变化时重新创建
 */
public class RetrofitUtil {
    private static DemoApi demoApi;
    private static String host;

    public static synchronized DemoApi getDemoApi() {
        String current = Address.getHost();
        if (demoApi == null || !current.equals(host)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            demoApi = new Retrofit.Builder()
                    .baseUrl(current)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(DemoApi.class);
            // The host is recorded only after the build succeeds. If building throws, the next
            // call compares against the old host again.
            host = current;
        }
        return demoApi;
    }
}
