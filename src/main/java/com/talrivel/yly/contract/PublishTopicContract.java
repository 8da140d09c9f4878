/*
 * Pairs a View typed to PublishTopicEntity with a three-method Presenter for publishing a topic,
 * uploading images and loading a class's topic types. updateImg takes an ArrayList of Files and
 * has an ImgEntity callback, and the topic-type callback takes a List of the nested EntityBean.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.base.BaseView;
import com.talrivel.yly.entity.ImgEntity;
import com.talrivel.yly.entity.PublishTopicEntity;
import com.talrivel.yly.entity.TopicTypeEntity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * PublishTopic 的 View / Presenter 契约
 */
public interface PublishTopicContract {

    interface View extends BaseView<PublishTopicEntity> {
        void updateImg(ImgEntity body);
        void setClassesTopicType(List<TopicTypeEntity.EntityBean> entityBeans);
    }

    interface Presenter {
        /**
         * topicImages is a single String, not a list like the Files passed to updateImg; all seven
         * arguments are Strings in this fixed order.
         */
        void publishTopic(String title, String content, String classesId, String classify, String replyPermission, String topicImages, String lookPermission);
        void updateImg(ArrayList<File> files);
        void getClassesTopicType(String classesId);
    }
}
