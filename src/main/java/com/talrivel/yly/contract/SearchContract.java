/*
 * Declares View, Presenter and Model, none of which extends BaseView. The Model's findCourse takes
 * a SearchModel.SearchCallback, so its result comes back through that callback.
 */
package com.talrivel.yly.contract;

import com.talrivel.yly.model.SearchModel;

/**
 * Search 的 View / Presenter / Model 契约
 */
public interface SearchContract {

    interface View {
        void fault(String msg);
    }

    interface Presenter {
        void findCourse(String name);
    }

    interface Model {
        void findCourse(String name, SearchModel.SearchCallback callback);
    }
}
