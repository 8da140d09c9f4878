/*
 * Lists child agent users for an agent id one page at a time, running the request on the IO
 * scheduler and returning a BaseBean-wrapped list on the Android main thread.
 */
package com.talrivel.yly.model;

import com.talrivel.yly.entity.AgentUserListBean;
import com.talrivel.yly.entity.BaseBean;
import com.talrivel.yly.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SubordinatePromoterModel {

    /**
     * Both agentId and currentPage arrive as strings.
     */
    public Observable<BaseBean<AgentUserListBean>> queryChildAgentUserList(String privateKey, String sign, String timeStamp, String agentId, String currentPage) {
        return RetrofitUtil.getDemoApi().queryChildAgentUserList(privateKey, sign, timeStamp, agentId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
