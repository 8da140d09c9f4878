/*
 * Shows one server-sent document, rendered from HTML into a scrolling text view. It shows the user
 * agreement, or the privacy policy when the "isPrivacy" intent extra is true. initView reads the
 * extra and sets the title, then initData goes through reloadActivity to ask the presenter for the
 * matching document. The reply comes back through showDataSuccess or showDataError.
 */
package com.talrivel.yly.activity;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.ProtocolContract;
import com.talrivel.yly.entity.BaseBean;
import com.talrivel.yly.presenter.ProtocolPresenter;

/**
 * 用户协议, or with the extra "isPrivacy" set, 隐私政策. The server sends the text as HTML.
 */
public class ProtocolActivity extends BaseActivity<ProtocolPresenter, BaseBean<String>> implements ProtocolContract.View {
    @BindView(R.id.protocol_title)
    TextView protocolTitle;
    @BindView(R.id.protocol_content)
    TextView protocolContent;
    @BindView(R.id.protocol_back)
    ImageView protocolBack;
    /**
     * Set by getPresenter and used by initView and reloadActivity, so it is null until
     * getPresenter has run.
     */
    private ProtocolPresenter presenter;
    private boolean isPrivacy;

    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    public ProtocolPresenter getPresenter() {
        presenter = new ProtocolPresenter();
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.protocol_scroll);
    }

    @Override
    protected void initView() {
        presenter.attachView(this, this);
        // A missing extra reads as false, so the user agreement is the default.
        isPrivacy = getIntent().getBooleanExtra("isPrivacy", false);
        protocolTitle.setText(isPrivacy ? "隐私政策" : "用户协议");
    }

    @Override
    protected void initData() {
        reloadActivity();
    }

    @Override
    protected void reloadActivity() {
        // The request is chosen from the isPrivacy value that initView read; before initView runs
        // the field is still false, so the user agreement would be fetched.
        if (isPrivacy) {
            presenter.getPrivacy();
        } else {
            presenter.getProtocol();
        }
    }

    @OnClick(R.id.protocol_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void showDataSuccess(BaseBean<String> entity) {
        // A null body sets an empty string instead of passing null to Html.fromHtml.
        protocolContent.setText(entity.getEntity() == null ? "" : Html.fromHtml(entity.getEntity()));
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }
}
