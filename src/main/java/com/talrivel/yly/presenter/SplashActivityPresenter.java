package com.talrivel.yly.presenter;

/**
 * splash闪屏
 */
public class SplashActivityPresenter {

}
