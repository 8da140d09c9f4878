/*
 * Serves the membership screens: the user's own membership status, the list of memberships, and a
 * paged purchase history. Each call resets the static ParameterUtils map, adds its inputs, signs
 * them, calls MyMemberModel and registers the subscription with addSubscription.
 * queryUserMemberList is signed with no inputs. The other two send the stored user id, and the
 * history also sends the page. Thrown errors never show a retry view here; they restore the
 * content view.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.MyMemberContract;
import com.talrivel.yly.entity.UserMemberBuyRecord;
import com.talrivel.yly.entity.UserMemberEntity;
import com.talrivel.yly.entity.UserMemberListEntity;
import com.talrivel.yly.model.MyMemberModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class MyMemberPresenter extends BasePresenter<MyMemberContract.View> implements MyMemberContract.Presenter {

    /**
     * Used only to read the stored user id from preferences.
     */
    private final Context mContext;
    private final MyMemberModel myMemberModel;

    public MyMemberPresenter(Context mContext) {
        this.mContext = mContext;
        myMemberModel = new MyMemberModel();
    }

    @Override
    public void queryMyMember() {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The sign and the timestamp both come from the same map, after userId has been added.
        Observable<UserMemberEntity> observable = myMemberModel.queryMyMember(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap)
                , paramsMap.get(Constant.TIME_STAMP), userId);
        addSubscription(observable.subscribe(new Consumer<UserMemberEntity>() {
            @Override
            public void accept(UserMemberEntity userMemberEntity) throws Exception {
                // showContentView is called only on success. A failed response shows its message
                // without switching views.
                if (userMemberEntity.isSuccess()) {
                    mView.showContentView();
                    mView.showIsMember(userMemberEntity);
                } else {
                    mView.showDataError(userMemberEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Only logged; the view gets no message, unlike the other two methods.
                Log.e("zqerror", "查询我的会员异常" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }

    @Override
    public void queryUserMemberList() {
        ParameterUtils.resetParams();
        // This request carries no inputs of its own, so only noParams is added after the reset.
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Observable<UserMemberListEntity> observable = myMemberModel.queryUserMemberList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap)
                , paramsMap.get(Constant.TIME_STAMP));
        addSubscription(observable.subscribe(new Consumer<UserMemberListEntity>() {
            @Override
            public void accept(UserMemberListEntity userMemberListEntity) throws Exception {
                // showContentView follows in both branches, after the data or the message.
                if (userMemberListEntity.isSuccess()) {
                    mView.showDataSuccess(userMemberListEntity);
                    mView.showContentView();
                } else {
                    mView.showDataError(userMemberListEntity.getMessage());
                    mView.showContentView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "查询我的会员列表异常" + throwable.getMessage());
                mView.showDataError("查询我的会员列表异常" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }

    @Override
    public void userMemberBuyRecord(final String page) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // page is parsed only to tell page 1 apart from later pages, and a non-numeric page throws
        // before the request. The original string is what gets signed and sent.
        final int currentP = Integer.parseInt(page);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", page);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Observable<UserMemberBuyRecord> observable = myMemberModel.userMemberBuyRecord(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap)
                , paramsMap.get(Constant.TIME_STAMP), userId, page);
        addSubscription(observable.subscribe(new Consumer<UserMemberBuyRecord>() {
            @Override
            public void accept(UserMemberBuyRecord record) throws Exception {
                if (record.isSuccess() && record.getEntity() != null) {
                    mView.showContentView();
                    // Page 1 always goes to userMemberBuyRecordResult, even with an empty list. A
                    // later page with a null or empty list calls applyResult instead. Example:
                    // page 2 returning an empty list calls applyResult.
                    if (currentP == 1) {
                        mView.userMemberBuyRecordResult(record);
                    } else {
                        if (record.getEntity().getList() != null && !record.getEntity().getList().isEmpty()) {
                            mView.userMemberBuyRecordResult(record);
                        } else {
                            mView.applyResult();
                        }
                    }
                } else {
                    // An unsuccessful response or a null entity only restores the content view,
                    // with no message.
                    mView.showContentView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "查询我的会员列表异常" + throwable.getMessage());
                // The error text is the same as in queryUserMemberList, so the view cannot tell
                // which request failed from the message alone.
                mView.showDataError("查询我的会员列表异常" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }
}
