/*
 * Presenter for ClassContract that holds a ClassModel and defines no methods of its own.
 */
package com.talrivel.yly.presenter;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.contract.ClassContract;
import com.talrivel.yly.model.ClassModel;

public class ClassPresenter extends BasePresenter<ClassContract.View> implements ClassContract.Presenter {
    ClassModel classModel = new ClassModel();
}
