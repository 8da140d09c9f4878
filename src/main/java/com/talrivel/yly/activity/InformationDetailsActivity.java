/*
 * Shows one information article and a list of recommended articles. initData reads the articleId
 * extra, 0 if missing, and asks the presenter for that article. showDataSuccess fills the title,
 * view count, time and HTML body, keeps the whole response in dataEntity, and shows either the
 * recommendation list or the no-data layout. Images in the HTML body are fetched by Glide through
 * MImageGetter and drawn into the text view once loaded. A tap on a recommendation opens another
 * copy of this activity for that article, and both share buttons open a BottomDialog built from
 * dataEntity.
 */
package com.talrivel.yly.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.request.target.SimpleTarget;
import com.baijiayun.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.yly.R;
import com.talrivel.yly.adapter.InformationDetailsAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.InformationListFragmentContract;
import com.talrivel.yly.entity.InformationListEntity;
import com.talrivel.yly.presenter.InformationListFragmentPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.widget.BottomDialog;

import java.util.List;

/**
 * <pre>
 * 描述：资讯文章详情界面
 * </pre>
 */
public class InformationDetailsActivity extends BaseActivity<InformationListFragmentPresenter, InformationListEntity> implements InformationListFragmentContract.View, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rcl)
    RecyclerView rcl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_headline)
    ImageView tvHeadline;
    @BindView(R.id.info_share)
    ImageView infoShare;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.recommendation)
    TextView recommendation;
    @BindView(R.id.btn_share)
    TextView btn_share;
    @BindView(R.id.ll_informatino_details)
    LinearLayout llInformatinoDetails;
    @BindView(R.id.nodata_lin)
    LinearLayout nodata_lin;
    @BindView(R.id.tv_richText)
    TextView tvRichText;
    private InformationListFragmentPresenter presenter;
    private int articleId;
    private InformationDetailsAdapter adapter;
    /**
     * Null until the first successful load; both share handlers check it and do nothing before
     * then.
     */
    private InformationListEntity dataEntity;
    /**
     * The same list backs the adapter, so an adapter position indexes it directly.
     */
    private List<InformationListEntity.EntityBean.RecommendListBean> tuijianList;


    @Override
    public InformationListFragmentPresenter getPresenter() {
        presenter = new InformationListFragmentPresenter(this);
        return presenter;
    }

    @Override
    public void setAdapter() {

    }

    @Nullable
    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_informatino_details);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_details;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        articleId = getIntent().getIntExtra("articleId", 0);
        // Attaches this activity before requesting, so the presenter has a view to report the
        // result to.
        presenter.attachView(this, this);
        presenter.getInformationList(String.valueOf(articleId));
    }

    @Override
    protected void reloadActivity() {

    }


    @Override
    public void applyResult() {

    }


    @Override
    public void showDataSuccess(InformationListEntity mInformationListEntity) {
        InformationListEntity.EntityBean entityBean = mInformationListEntity.getEntity();
        tvCount.setText(entityBean.getClickNum() + "浏览");
        tvTime.setText(entityBean.getCreateTime());
        tvTitle.setText(entityBean.getTitle());
        // Html.fromHtml asks MImageGetter for each img tag and receives a placeholder drawable at
        // once; the bitmaps arrive later.
        Spanned spanned = Html.fromHtml(mInformationListEntity.getEntity().getArticleContext().getContext(), new MImageGetter(), null);
        tvRichText.setText(spanned);
        dataEntity = mInformationListEntity;
        tuijianList = mInformationListEntity.getEntity().getRecommendList();
        // An empty recommendation list shows the no-data layout instead of the list.
        if (tuijianList.size() != 0) {
            nodata_lin.setVisibility(View.GONE);
            rcl.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            // Two layout managers are set in a row. The second call replaces the first, so the
            // list uses the anonymous manager whose canScrollHorizontally returns false.
            rcl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rcl.setLayoutManager(linearLayoutManager);
            adapter = new InformationDetailsAdapter(R.layout.item_information_list, tuijianList);
            adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
            // The load animation plays only the first time each row appears.
            adapter.isFirstOnly(true);
            adapter.setOnItemClickListener(this);
            rcl.setAdapter(adapter);
        } else {
            nodata_lin.setVisibility(View.VISIBLE);
            rcl.setVisibility(View.GONE);
        }
        // The share button and the recommendation heading become visible only once data has
        // loaded.
        btn_share.setVisibility(View.VISIBLE);
        recommendation.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDataError(String errorMsg) {

    }

    /**
     * 推荐列表条目点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // The id is read from dataEntity's recommendation list at the tapped position. The new
        // activity loads that article through its own initData.
        intent.putExtra("articleId", dataEntity.getEntity().getRecommendList().get(position).getId());
        intent.setClass(this, InformationDetailsActivity.class);
        startActivity(intent);
    }


    @OnClick({R.id.btn_share, R.id.info_share, R.id.iv_back})
    public void onViewClicked(View view) {
        // btn_share and info_share build identical dialogs from the article's share URL, title,
        // brief introduction and large mobile image.
        switch (view.getId()) {
            case R.id.btn_share:
                if (dataEntity == null) {
                    break;
                }
                BottomDialog bottomDialog = new BottomDialog(dataEntity.getShareUrl(), dataEntity.getEntity().getTitle(),
                        dataEntity.getEntity().getBriefIntroduction(), dataEntity.getEntity().getImageMap().getMobileUrlMap().getLarge());
                bottomDialog.show(this, 0);
                break;
            case R.id.info_share:
                if (dataEntity == null) {
                    break;
                }
                bottomDialog = new BottomDialog(dataEntity.getShareUrl(), dataEntity.getEntity().getTitle(),
                        dataEntity.getEntity().getBriefIntroduction(), dataEntity.getEntity().getImageMap().getMobileUrlMap().getLarge());
                bottomDialog.show(this, 0);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Loads each image URL from the HTML with Glide into a LevelListDrawable, which it returns at
     * once so the text can be laid out before the image arrives.
     */
    private class MImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            // Starts with no levels, so it draws nothing until the bitmap is added at level 1.
            final LevelListDrawable draw = new LevelListDrawable();
            Glide.with(InformationDetailsActivity.this)
                    .asBitmap()
                    .load(source)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                                draw.addLevel(1, 1, bitmapDrawable);
                                // Width comes from the text view's current width and height from
                                // the bitmap's own height. A 400×300 bitmap in a 1000-wide text
                                // view is drawn 1000×300, so the aspect ratio is not kept.
                                draw.setBounds(0, 0, tvRichText.getWidth(), resource.getHeight());
                                draw.setLevel(1);
                                tvRichText.invalidate();
                                // Setting the same text again makes the TextView lay out its spans
                                // again so the new bounds take effect; invalidate alone only
                                // redraws.
                                tvRichText.setText(tvRichText.getText());
                            }
                        }
                    });
            return draw;
        }
    }

}
