/*
 * Pairs a View typed to PublicEntity with a four-method Presenter for profile fields, image
 * upload, avatar and user info. updateImg takes an ArrayList of Files and has an ImgEntity
 * callback, while updataUserAvatar takes the avatar as a String.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.ImgEntity;
import com.talrivel.yly.entity.PublicEntity;
import java.io.File;
import java.util.ArrayList;

/**
 * PersonalCenter 的 View / Presenter 契约
 */
public interface PersonalCenterContract {

    interface View extends BaseView<PublicEntity> {
        void updateImg(ImgEntity imgEntity);
    }

    interface Presenter {
        void updateUserInfo(String nickname, String gender, String birthday);
        void updateImg(ArrayList<File> files);
        void updataUserAvatar(String avatar);
        void getUserInfo();
    }
}
