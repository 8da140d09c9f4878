/*
 * Lets a user submit a phone number, a verification code and the agreement checkbox state to
 * complete account information. getPresenter creates the presenter and initView attaches this view
 * to it, after which clicks call the presenter. Its results return through showDataSuccess (a code
 * was sent, so a countdown starts on the request button), showDataError (a toast) and applyResult
 * (move on to the lesson-choice screen). The login type read from the starting intent is forwarded
 * to that next screen.
 */
package com.talrivel.yly.activity;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.CompleteInformationContract;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.presenter.CompleteInformationPresenter;
import com.talrivel.yly.util.BundleFactory;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.CountDownTimerUtils;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.PreventClicks;
import com.talrivel.yly.util.ToastUtil;

/*完善信息*/
public class CompleteInformationActivity extends BaseActivity<CompleteInformationPresenter,PublicEntity> implements CompleteInformationContract.View {


    @BindView(R.id.register_title_back)
    ImageView registerTitleBack;
    @BindView(R.id.register_account_edt)
    EditText registerAccountEdt;
    @BindView(R.id.register_verification_edt)
    EditText registerVerificationEdt;
    @BindView(R.id.register_getVerfication)
    TextView registerGetVerfication;
    @BindView(R.id.register_pwd_edt)
    EditText registerPwdEdt;
    @BindView(R.id.register_yes_ckb)
    CheckBox registerYesCkb;
    @BindView(R.id.registermsg_tv)
    TextView registermsgTv;
    @BindView(R.id.register_success_tv)
    TextView registerSuccessTv;

    /**
     * Assigned only in getPresenter. initView and the click handlers dereference it, so
     * getPresenter must run before them.
     */
    private CompleteInformationPresenter registerAccountPresenter;
    private String verificationCode;
    private String mobileNum;
    private String pwd;
    /**
     * Login type from the intent extra Constant.TO_LOGIN_TYPE, 0 when absent, passed unchanged to
     * GuideChooseLessonActivity.
     */
    private int fromWhere;

    @Override
    public CompleteInformationPresenter getPresenter() {
        registerAccountPresenter = new CompleteInformationPresenter(this);
        return registerAccountPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_information;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.register_card_view);
    }

    @Override
    protected void initView() {
        registerAccountPresenter.attachView(this,this);
    }

    @Override
    protected void initData() {
       fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, 0);
        Log.i("zq", "完善资料页面initData: loginType-----------" + fromWhere);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(PublicEntity entity) {
        ToastUtil.showShort(entity.getMessage());
        //发送验证码,倒计时显示
        new CountDownTimerUtils(this, registerGetVerfication, 60000, 1000).start();
    }

    @OnClick({R.id.register_title_back, R.id.register_getVerfication, R.id.registermsg_tv,
            R.id.register_success_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_title_back:
                finish();
                break;
            case R.id.register_getVerfication:
                // The code is requested only when PreventClicks.isFastClick() returns true, and
                // the number is trimmed before it is sent.
                if (PreventClicks.isFastClick()) {
                    mobileNum = registerAccountEdt.getText().toString().trim();
                    registerAccountPresenter.getVerificationCode(mobileNum);
                }
                break;
            case R.id.registermsg_tv:
                //注册协议
                startActivity(ProtocolActivity.class);
                break;
            case R.id.register_success_tv:
                //提交完整信息
                mobileNum = registerAccountEdt.getText().toString().trim();
                verificationCode = registerVerificationEdt.getText().toString().trim();
                // Session id saved earlier in preferences under Constant.SESSIONID. The presenter
                // receives it together with the code, the number and the checkbox state.
                String sessionId = PreferencesUtils.getString(this, Constant.SESSIONID);
                boolean selected = registerYesCkb.isChecked();//true/false
                registerAccountPresenter.completeInformation(verificationCode, sessionId, mobileNum, selected);

                break;
        }
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataError(String s) {
        showShortToast(s);
    }

    @Override
    public void applyResult() {
        //跳转到选择感兴趣的课程页面
        startActivity(GuideChooseLessonActivity.class,
                BundleFactory.builder().putData(Constant.TO_LOGIN_TYPE,fromWhere).end());
        // Finishing removes this screen from the back stack, so returning from the next screen
        // does not reopen it.
        finish();

    }
}
