/*
 * Loads paged child replies of a reply and posts new comments on a question. It uses AllReplyModel
 * for the list and QuestionDetailModel for comments. Each method resets and fills the static
 * ParameterUtils map, signs it, passes the map's timestamp to the model and registers the
 * subscription with addSubscription. The remote reply list passes through the model's
 * getLocalChildReplyListByReplyId before the view sees it. The page number then decides whether an
 * empty result means no replies at all or the end of paging.
 */
package com.talrivel.yly.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.AllReplyContract;
import com.talrivel.yly.entity.AllReplyEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.model.AllReplyModel;
import com.talrivel.yly.model.QuestionDetailModel;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class AllReplyPresenter extends BasePresenter<AllReplyContract.View> implements AllReplyContract.Presenter {
    private Context mContext;
    private AllReplyModel allReplyModel;
    /**
     * Used only to post comments, which go through the question-detail model rather than the
     * reply-list model.
     */
    private QuestionDetailModel questionDetailModel;

    public AllReplyPresenter(Context context) {
        this.mContext = context;
        allReplyModel = new AllReplyModel();
        questionDetailModel=new QuestionDetailModel();
    }

    @Override
    public void getChildReplyListByReplyId(String replyId, String currentPage) {
        final String userId=String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("replyId",replyId);
        ParameterUtils.putParams("currentPage",currentPage);
        // The page is parsed after the map is filled but before any request. A non-numeric page
        // throws NumberFormatException and no request is sent. For example, "3" gives page 3, so
        // an empty result calls applyResult instead of the empty view.
        final  int page = Integer.parseInt(currentPage);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // replyId and currentPage are signed and also passed to the model as the same raw strings,
        // so the signed values match the sent ones.
        Observable<AllReplyEntity> observable = allReplyModel.getChildReplyListByReplyId(Address.AUTHORIZATION_CODE
                ,   ParameterUtils.getSign(params)
                ,   params.get(Constant.TIME_STAMP),replyId,currentPage);
        // The signed remote observable, the reply id, the page and userId go to
        // getLocalChildReplyListByReplyId, and its result is what gets subscribed. userId is not in
        // the signed map.
        addSubscription(allReplyModel.getLocalChildReplyListByReplyId(observable,replyId,currentPage,userId).subscribe(new Consumer<AllReplyEntity>() {
            @Override
            public void accept(AllReplyEntity allReplyEntity) throws Exception {
                // A non-empty list shows content. A null entity or an empty list after page 1 calls
                // applyResult. A null entity or an empty list on page 1 shows the empty state. Everything else
                // shows the message.
                if(allReplyEntity.isSuccess()&&!(allReplyEntity.getEntity()==null)&&allReplyEntity.getEntity().getList().size()!=0) {
                    mView.showContentView();
                    mView.showDataSuccess(allReplyEntity);
                }else if(allReplyEntity.isSuccess()&&(allReplyEntity.getEntity()==null||allReplyEntity.getEntity().getList().size()==0)&&page!=1){
                    mView.applyResult();
                }else if(allReplyEntity.isSuccess()&&(allReplyEntity.getEntity()==null||allReplyEntity.getEntity().getList().size()==0)&&page==1) {
                    mView.showEmptyView("暂时没有更多回复了");
                }else {
                    mView.showDataError(allReplyEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "获取回复列表异常"+throwable.getMessage());
                // Transport errors and errors from the local step both show the retry view,
                // whatever the page.
                mView.showRetryView();
            }
        }));
    }

    @Override
    public void comment(String qaId, String context, String parentId, String toUserId) {
        final String userId=String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // Validation runs before the map is reset, so a rejected comment leaves the parameter map
        // as the previous request left it. An empty string passes this null check.
        if(context==null){//提问内容为空
            mView.showDataError("提问内容不能为空");
            return;
        }else if(StringUtils.signTextLength(context)>200){
            mView.showDataError("提问内容不能超过300个字符哦~~~");
            mView.showContentView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        ParameterUtils.putParams("qaId",qaId);
        ParameterUtils.putParams("context",context);
        // A null parentId or toUserId is left out of the signed map, but the model still receives
        // it as a null argument.
        if(parentId!=null){
            ParameterUtils.putParams("parentId",parentId);
        }
        if(toUserId!=null){
            ParameterUtils.putParams("toUserId",toUserId);
        }
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(questionDetailModel.comment(Address.AUTHORIZATION_CODE
                ,   ParameterUtils.getSign(params)
                ,   params.get(Constant.TIME_STAMP),userId,qaId,context,parentId,toUserId).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity publicEntity) throws Exception {
                if(publicEntity.isSuccess()){
                    // On success the whole response entity goes to the view rather than just its
                    // message.
                    mView.showCommentSuccess(publicEntity);
                }else {
                    mView.showDataError(publicEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On a transport error the raw throwable message is shown and the content view is
                // restored.
                mView.showDataError(throwable.getMessage());
                mView.showContentView();
                Log.e("zqerror", "提问异常:" +throwable.getMessage());
            }
        }));
    }
}
