/*
 * Lists classes by name one page at a time, joins a class, and can wrap the list request in
 * LocalCache. Both network calls run on an IO thread and deliver on the main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.AddClassEntity;
import com.talrivel.yly.entity.ClassAllEntity;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClassAllListModel {

    public Observable<ClassAllEntity> getClassAllList(String privateKey, String sign, String timeStamp, String className, int currentPage) {
        // currentPage is an int here but a string in getLocalClassAllList.
        return RetrofitUtil.getDemoApi().getClassAllList(privateKey, sign, timeStamp, className, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AddClassEntity> addClass(String privateKey, String sign, String timeStamp, String userId, String classId) {
        return RetrofitUtil.getDemoApi().addClass(privateKey, sign, timeStamp, userId, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ClassAllEntity> getLocalClassAllList(Observable<ClassAllEntity> remote, String className, String currentPage, String userId) {
        // For example, class "math", page "2" and user "42" give the key "cache_class_math_2_42".
        return LocalCache.cache(remote, "cache_class_" + className + "_" + currentPage + "_" + userId, ClassAllEntity.class);
    }
}
