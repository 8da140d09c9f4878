/*
 * Lists the courses inside a package so the user can pick which ones to activate. getPresenter
 * creates and stores the presenter. initView then attaches it, and initData asks it for the list
 * using the course id and record id from the intent; reloadActivity repeats that request. Results
 * arrive in showDataSuccess, which fills the list shared with the adapter. The activation button
 * sends the checked course ids to the presenter, whose success callback shows its message and
 * closes the screen.
 */
package com.talrivel.yly.activity;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.yly.R;
import com.talrivel.yly.adapter.ActivationListAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.ActivationCourseContract;
import com.talrivel.yly.entity.ActivationEntity;
import com.talrivel.yly.presenter.ActivationCoursePresenter;
import com.talrivel.yly.util.Constant;

import java.util.ArrayList;
import java.util.List;

/*
* 激活课程页面
*/
public class ActivationCourseActivity extends BaseActivity<ActivationCoursePresenter,ActivationEntity> implements ActivationCourseContract.View {
    @BindView(R.id.activation_recyclerView)
    RecyclerView activationListView;
    @BindView(R.id.register_title_back)
    ImageView titleBack;
    @BindView(R.id.activation)
    TextView activation;

    @BindView(R.id.course_name)
    TextView courseName;

    private ActivationListAdapter activationListAdapter;
    private ActivationCoursePresenter activationCoursePresenter;

    private List<ActivationEntity.EntityBean.CourseOuterBean.PackageCourseMapListBean> activationList=new ArrayList<>();

    /**
     * Taken from the ORDER_NUM extra, or 0 if absent, and sent with both the list request and the
     * activation request.
     */
    private  int recordId;

    @Nullable
    @Override
    protected View injectTarget() {
        return findViewById(R.id.activation_layout);
    }

    @Override
    protected void reloadActivity() {
        recordId = getIntent().getIntExtra(Constant.ORDER_NUM,0);
        activationCoursePresenter.getActivationList(String.valueOf(getIntent().getIntExtra(Constant.COURSEID,0)),String.valueOf(recordId));
    }

    @Override
    public ActivationCoursePresenter getPresenter() {
        // initView and the request methods use this stored field, so getPresenter must have run
        // before them.
        activationCoursePresenter = new ActivationCoursePresenter(this);
        return activationCoursePresenter;
    }

    @Override
    protected void initView() {
        activationCoursePresenter.attachView(this,this);
        activationListAdapter=new ActivationListAdapter(R.layout.item_activation_list,activationList);
        activationListAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        activationListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        activationListView.setAdapter(activationListAdapter);

        titleBack.setOnClickListener(v->finish());
        activation.setOnClickListener(v->{
            // Joins the course ids of every checked row, each followed by a comma: rows with ids
            // 12 and 15 checked give "12,15,". flag records whether any row was checked.
            StringBuilder stringBuilder=new StringBuilder();
            boolean flag=false;
            for (int i=0;i<activationList.size();i++){
                if (activationList.get(i).isCheck()){
                    stringBuilder.append(activationList.get(i).getCourse().getId());
                    stringBuilder.append(",");
                    flag =true;
                }
            }
            if (flag){
                activationCoursePresenter.activationComb(String.valueOf(stringBuilder),String.valueOf(recordId));
            }else {

                // With nothing checked, no request is sent and the toast asks the user to pick a
                // package.
                showShortToast("请选择需要激活套餐");
            }
        });

        // Prefixes the course name extra with a package tag to form the heading.
        courseName.setText("[套餐]"+getIntent().getStringExtra(Constant.COURSE_NAME));
    }

    @Override
    protected void initData() {

        Log.i("zq","激活套餐列表courseId : "+getIntent().getIntExtra(Constant.COURSEID,0));
        recordId = getIntent().getIntExtra(Constant.ORDER_NUM,0);
        activationCoursePresenter.getActivationList(String.valueOf(getIntent().getIntExtra(Constant.COURSEID,0)),String.valueOf(recordId));
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activation_course;
    }

    @Override
    public void showDataSuccess(ActivationEntity data) {
                   //集合展示
        activationList.addAll(data.getEntity().getCourse().getPackageCourseMapList());

        activationListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    @Override
    public void onActivationSuccess(String message) {
        showShortToast(message);
        finish();
    }

    @Override
    public void setAdapter() {

    }
}
