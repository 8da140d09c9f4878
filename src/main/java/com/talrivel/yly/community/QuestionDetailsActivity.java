/*
 * Question detail screen that shows only fixed content. initView loads one bundled drawable into
 * both the answer avatar and the asker avatar, while initData, initToolbar and every contract
 * callback are left empty.
 */
package com.talrivel.yly.community;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.QuetionDeatailsContract;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.UriUtils;

/**
 * Extends the raw BaseActivity type, which is why showDataSuccess receives a plain Object.
 */
public class QuestionDetailsActivity extends BaseActivity implements QuetionDeatailsContract.View {

    @BindView(R.id.user_avander_anwser)
    SimpleDraweeView img;
    @BindView(R.id.user_avander)
    SimpleDraweeView userAvander;
    @BindView(R.id.public_title)
    TextView publicTitle;
    @BindView(R.id.yiyuanweiguan)
    TextView yiyuanweiguan;
    @BindView(R.id.xihuan)
    LinearLayout xihuan;
    @BindView(R.id.pinglun_layout)
    LinearLayout pinglun;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_details;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initData() {

    }
    @Override
    public void initView() {
        // UriUtils builds a local-resource URI from the drawable id, so the Fresco
        // SimpleDraweeView loads it through the same setImageURI call it uses for any URI.
        img.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE,R.drawable.viewone));
        userAvander.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE,R.drawable.viewone));
    }

    @Override
    public void setAdapter() {

    }
    @Override
    public void showDataSuccess(Object result) {

    }

    @Override
    public void showDataError(String result) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showSucces(String meg) {

    }

    @Override
    public void showFails(String err) {

    }
}
