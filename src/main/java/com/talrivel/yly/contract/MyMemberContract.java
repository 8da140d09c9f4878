/*
 * Declares a View typed to UserMemberListEntity and a three-method Presenter. Two of its methods
 * take no arguments, and userMemberBuyRecord takes a page String. The View adds callbacks for
 * UserMemberEntity and UserMemberBuyRecord.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.UserMemberBuyRecord;
import com.talrivel.yly.entity.UserMemberEntity;
import com.talrivel.yly.entity.UserMemberListEntity;

/**
 * MyMember 的 View / Presenter 契约
 */
public interface MyMemberContract {

    interface View extends BaseView<UserMemberListEntity> {
        void showIsMember(UserMemberEntity data);
        void userMemberBuyRecordResult(UserMemberBuyRecord data);
    }

    interface Presenter {
        void queryMyMember();
        void queryUserMemberList();
        void userMemberBuyRecord(String page);
    }
}
