/*
 * Loads the list of articles through the shared study-page presenter and shows their titles; a tap
 * opens an article by its id. Only getMajorList is requested, and only showMajorListSuccess and
 * showDataError do anything; the other callbacks of the shared contract are empty here. initData
 * shows the loading view, and the reply replaces it with either the list or an empty message.
 */
package com.talrivel.yly.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.StudyNewContract;
import com.talrivel.yly.entity.ChooseBannerEntity;
import com.talrivel.yly.entity.LastPlayHistoryEntity;
import com.talrivel.yly.entity.StudyNewEntity;
import com.talrivel.yly.entity.StudyNewFreeLiveEntity;
import com.talrivel.yly.entity.StudyNewMajorEntity;
import com.talrivel.yly.entity.UserUnreadMsgEntity;
import com.talrivel.yly.presenter.StudyNewPresenter;

/**
 * 资讯: the articles of the home page's ticker as a list; a tap opens the article.
 */
public class InformationListActivity extends BaseActivity<StudyNewPresenter, StudyNewEntity> implements StudyNewContract.View {
    @BindView(R.id.information_recyclerView)
    RecyclerView informationRecyclerView;
    /**
     * Assigned only in getPresenter; initView and initData use it.
     */
    private StudyNewPresenter presenter;
    /**
     * Rows are the article entries of the major-list reply, and each row takes its title and id
     * from its dataTypeMap.
     */
    private BaseQuickAdapter<StudyNewMajorEntity.EntityBean.ArticleListBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_list;
    }

    @Override
    public StudyNewPresenter getPresenter() {
        presenter = new StudyNewPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.information_recyclerView);
    }

    @Override
    protected void initView() {
        presenter.attachView(this, this);
        adapter = new BaseQuickAdapter<StudyNewMajorEntity.EntityBean.ArticleListBean, BaseViewHolder>(R.layout.item_information) {
            @Override
            protected void convert(BaseViewHolder helper, StudyNewMajorEntity.EntityBean.ArticleListBean item) {
                helper.setText(R.id.item_information_title, item.getDataTypeMap().getTitle());
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            // The detail screen receives the article id under the "articleId" extra.
            Intent intent = new Intent(this, InformationDetailsActivity.class);
            intent.putExtra("articleId", adapter.getItem(position).getDataTypeMap().getId());
            startActivity(intent);
        });
        informationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        informationRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showLoadingView();
        presenter.getMajorList();
    }

    @Override
    protected void reloadActivity() {
        // A reload repeats the request together with its loading view.
        initData();
    }

    @OnClick(R.id.information_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void showMajorListSuccess(StudyNewMajorEntity entity) {
        // The content view comes back first, then gives way to the empty view when the reply has
        // no entity, no article list or an empty one. Otherwise the adapter takes the list as its
        // new data.
        showContentView();
        if (entity.getEntity() == null || entity.getEntity().getArticleList() == null || entity.getEntity().getArticleList().isEmpty()) {
            showEmptyView("暂无资讯");
        } else {
            adapter.setNewData(entity.getEntity().getArticleList());
        }
    }

    @Override
    public void showLiveCourseListSuccess(StudyNewEntity studyNewEntity) {
    }

    @Override
    public void showFreeLiveSuccess(StudyNewFreeLiveEntity studyNewFreeLiveEntity) {
    }

    @Override
    public void showBannerSuccess(ChooseBannerEntity chooseBannerEntity) {
    }

    @Override
    public void showHistorySuccess(LastPlayHistoryEntity lastPlayHistoryEntity) {
    }

    @Override
    public void showHistoryError() {
    }

    @Override
    public void showUserUnReadMsg(UserUnreadMsgEntity userUnreadMsgEntity) {
    }

    @Override
    public void showDataSuccess(StudyNewEntity data) {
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
