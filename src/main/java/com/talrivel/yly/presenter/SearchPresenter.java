/*
 * Validates a course search term and passes it to SearchModel, registering itself as the model's
 * callback; a null or empty term skips the model and calls the view's fault with an empty message.
 */
package com.talrivel.yly.presenter;

import android.text.TextUtils;

import com.talrivel.yly.contract.SearchContract;
import com.talrivel.yly.model.SearchModel;

public class SearchPresenter implements SearchContract.Presenter, SearchModel.SearchCallback{


    private SearchContract.View view;
    private SearchContract.Model model;
    public SearchPresenter(SearchContract.View view){
        this.view = view;
        this.model = new SearchModel();
    }

    @Override
    public void findCourse(String name) {
        if (!TextUtils.isEmpty(name)){
            model.findCourse(name,this);
        } else {
            view.fault("");
        }
    }

    @Override
    public void succes(String data) {

    }

    @Override
    public void fault(String msg) {

    }
}
