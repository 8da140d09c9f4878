/*
 * Searches courses by name and reports the outcome through SearchCallback instead of returning an
 * Observable. findCourse signs its parameters through the shared ParameterUtils state and
 * subscribes itself. On the Android main thread it then passes either the entity as a JSON string
 * or an error message.
 */
package com.talrivel.yly.model;

import com.google.gson.Gson;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.SearchContract;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class SearchModel implements SearchContract.Model {

    /**
     * succes receives the result payload serialized to JSON. fault receives a server message or an
     * exception message, and either may be null.
     */
    public interface SearchCallback {
        void succes(String data);

        void fault(String msg);
    }

    @Override
    public void findCourse(String name, SearchCallback callback) {
        // Resetting first keeps the signature limited to currentPage and courseName.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage", "1");
        ParameterUtils.putParams("courseName", name);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // The page is fixed at "1" to match the signed currentPage, and the other null arguments
        // are left unset.
        RetrofitUtil.getDemoApi().getCourseListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), "1", null, name, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // Gson turns entity.getEntity() into a JSON string, so the callback
                        // receives text rather than typed objects.
                        callback.succes(new Gson().toJson(entity.getEntity()));
                    } else {
                        callback.fault(entity.getMessage());
                    }
                }, throwable -> callback.fault(throwable.getMessage()));
    }
}
