/*
 * Wraps any Observable so that each item is recorded as Gson JSON in preferences, and on error the
 * last recorded item is replayed. The preference key is the only shared state, so wrappers using
 * the same key overwrite each other.
 */
package com.talrivel.yly.model;

import com.google.gson.Gson;
import com.talrivel.yly.app.DemoApplication;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 本地缓存：网络结果按 key 存入偏好设置，网络失败时读回上次的结果
 */
public class LocalCache {

    public static <T> Observable<T> cache(Observable<T> remote, final String key, final Class<T> type) {
        return remote
                .doOnNext(entity -> PreferencesUtils.putString(DemoApplication.getAppContext(), key, new Gson().toJson(entity)))
                .onErrorResumeNext(new Function<Throwable, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(Throwable throwable) {
                        String json = PreferencesUtils.getString(DemoApplication.getAppContext(), key);
                        // If getString returns null, the original error passes on unchanged.
                        // Otherwise the stored JSON is parsed into type and emitted once, and then
                        // the stream completes.
                        return json == null ? Observable.<T>error(throwable) : Observable.just(new Gson().fromJson(json, type));
                    }
                });
    }
}
