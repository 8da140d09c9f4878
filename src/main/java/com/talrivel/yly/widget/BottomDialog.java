/*
 * Bottom share sheet that sends a web page (link, title, text and image) to WeChat, WeChat
 * Moments, QQ or QZone through ShareSDK, plus a third action button whose look depends on a mode.
 * show builds the dialog on first use. Each share button fills the shared ShareParams, starts the
 * share with this object as result listener and closes the dialog. ShareSDK results arrive in
 * onComplete, onError and onCancel, which pass a Message through UIHandler so that handleMessage
 * shows the matching toast.
 */
package com.talrivel.yly.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.tools.utils.UIHandler;
import com.talrivel.yly.R;
import com.talrivel.yly.util.ToastUtil;

import java.util.HashMap;

public class BottomDialog implements PlatformActionListener, Handler.Callback {
    /**
     * 正常分享
     **/
    public static final int NORMAL = 0;
    /**
     * 邀请卡邀请界面分享
     **/
    public static final int INVITE_CARD = 1;
    /**
     * 快照分享 图片分享
     **/
    public static final int SCREENSHOT = 2;
    /**
     * These are compared against Message.arg1 in handleMessage: onComplete sets arg1 to 1 (success
     * toast), onError to 2 (failure toast) and onCancel to 3 (cancel toast), while msg.what is the
     * same in all three.
     */
    private static final int MSG_TOAST = 1;
    private static final int MSG_ACTION_CCALLBACK = 2;
    private static final int MSG_CANCEL_NOTIFY = 3;
    //分享地址 标题 内容 图片
    private String shareUrl;
    private String title;
    private String info;
    private String shareImageUrl;

    /**
     * 分享参数
     **/
    private Platform.ShareParams sp;
    /**
     * Null until show builds it, and null again after dismissDialog, which makes the next show
     * rebuild the view and apply its dialogModel again.
     */
    private Dialog dialog;
    private OnShareClickListener onShareClickListener;

    /**
     * Leaves every share field null, so any share started from this instance sends a null title,
     * link, text and image.
     */
    public BottomDialog() {

    }

    public BottomDialog(String shareURL, String title, String info, String shareImageUrl) {

        this.shareUrl = shareURL;
        this.title = title;
        this.info = info;
        this.shareImageUrl = shareImageUrl;
        Log.i("wtf", "shareUrl:" + shareUrl);
        Log.i("wtf", "title:" + title);
        Log.i("wtf", "info:" + info);
        Log.i("wtf", "shareImageUrl:" + shareImageUrl);
    }


    /**
     * If a dialog already exists it is only shown again and dialogModel is ignored. For example,
     * show(ctx, NORMAL) followed by show(ctx, SCREENSHOT) with no share in between keeps the
     * NORMAL layout.
     */
    public void show(Context context, int dialogModel) {
        if (dialog == null) {
            // One ShareParams is created for each built dialog and reused by all four share
            // buttons, each click overwriting its fields.
            sp = new Platform.ShareParams();
            dialog = new Dialog(context, R.style.bottom_dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_layout, null);
            TextView weChat = view.findViewById(R.id.wechat);
            TextView friendsZone = view.findViewById(R.id.friends_zone);
            TextView QQFriend = view.findViewById(R.id.qq);
            TextView QQZone = view.findViewById(R.id.q_zone);
            TextView mInviteCard = view.findViewById(R.id.invite_card);
            //判断dialog显示模式
            switch (dialogModel) {
                case NORMAL: {
                    // INVISIBLE rather than GONE keeps the button's space in the row.
                    mInviteCard.setVisibility(View.INVISIBLE);
                    break;
                }
                // INVITE_CARD keeps the button as inflated; it acts only when an
                // OnShareClickListener is set.
                case INVITE_CARD: {
                    //显示生成邀请卡邀请  需要实现邀请卡邀请按钮点击回调
                    break;
                }
                case SCREENSHOT: {
                    mInviteCard.setText("生成长图片");
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.screen_shot);
                    // setCompoundDrawables draws using the drawable's own bounds, so they are set
                    // to its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mInviteCard.setCompoundDrawables(null, drawable, null, null);
                    break;
                }
                default:
                    break;
            }


            final Window window = dialog.getWindow();
            // Pinned to the bottom with zero decor padding, and set to full width below, so the
            // sheet spans the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogStyle);
            window.getDecorView().setPadding(0, 0, 0, 0);
            // 获得window窗口的属性
            WindowManager.LayoutParams lp = window.getAttributes();
            // 设置窗口宽度为充满全屏
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // 设置窗口高度为包裹内容
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // 将属性设置给窗口
            window.setAttributes(lp);
            dialog.setContentView(view);
            dialog.show();
            //微信好友
            weChat.setOnClickListener(v -> {
                // Sharing starts only if the client app is installed; in either case the dialog is
                // closed afterwards.
                if (ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                    //设置分享的内容
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(title);
                    // The WeChat targets take the link through setUrl, while the QQ and QZone
                    // branches use setTitleUrl.
                    sp.setUrl(shareUrl);
                    sp.setText(info);
                    sp.setImageUrl(shareImageUrl);
                    //得到分享的实例
                    Platform weChat1 = ShareSDK.getPlatform(Wechat.NAME);
                    //设置分享之后的回调
                    weChat1.setPlatformActionListener(BottomDialog.this);
                    weChat1.share(sp);
                } else {
                    ToastUtil.showShort("请安装微信客户端");
                }
                dismissDialog();
            });
            //微信朋友圈
            friendsZone.setOnClickListener(v -> {
                if (ShareSDK.getPlatform(WechatMoments.NAME).isClientValid()) {
                    //设置分享的内容
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(title);
                    sp.setUrl(shareUrl);
                    sp.setText(info);
                    sp.setImageUrl(shareImageUrl);
                    //得到分享的实例
                    Platform friendsCircle = ShareSDK.getPlatform(WechatMoments.NAME);
                    //设置分享之后的回调
                    friendsCircle.setPlatformActionListener(BottomDialog.this);
                    //执行图文分享
                    friendsCircle.share(sp);
                } else {
                    ToastUtil.showShort("请安装微信客户端");
                }
                dismissDialog();
            });
            //QQ好友
            QQFriend.setOnClickListener(v -> {
                if (ShareSDK.getPlatform(QQ.NAME).isClientValid()) {
                    //设置分享的内容
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(title);
                    sp.setTitleUrl(shareUrl);
                    sp.setText(info);
                    sp.setImageUrl(shareImageUrl);
                    //得到分享的实例
                    Platform qq = ShareSDK.getPlatform(QQ.NAME);
                    //设置分享之后的回调
                    qq.setPlatformActionListener(BottomDialog.this);
                    //执行图文分享
                    qq.share(sp);
                } else {
                    ToastUtil.showShort("请安装QQ客户端");
                }
                dismissDialog();
            });
            //QQ空间
            QQZone.setOnClickListener(v -> {
                if (ShareSDK.getPlatform(QZone.NAME).isClientValid()) {
                    //设置分享的内容
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(title);
                    sp.setTitleUrl(shareUrl);
                    sp.setText(info);
                    sp.setImageUrl(shareImageUrl);
                    //得到分享的实例
                    Platform qZone = ShareSDK.getPlatform(QZone.NAME);
                    //设置分享之后的回调
                    qZone.setPlatformActionListener(BottomDialog.this);
                    //执行图文分享
                    qZone.share(sp);
                } else {
                    ToastUtil.showShort("请安装QQ客户端");
                }
                dismissDialog();
            });
            //生成邀请卡分享
            mInviteCard.setOnClickListener((View v) -> {
                // Without a listener the click does nothing and the dialog stays open.
                if (onShareClickListener != null) {
                    onShareClickListener.onInviteClick();
                    dismissDialog();
                }
            });

        } else {
            dialog.show();
        }
    }

    private void dismissDialog() {
        // Clearing the field is what makes the next show build a fresh dialog.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }


    @Override
    public boolean handleMessage(Message message) {
        Log.i("qqqqqqq", "分享handleMessage: " + message);
        // Dispatches on arg1 rather than what, because all three callbacks set the same what
        // value.
        switch (message.arg1) {
            case MSG_TOAST:
                ToastUtil.showShort("分享成功");
                break;
            case MSG_ACTION_CCALLBACK:
                ToastUtil.showShort("分享失败");
                break;
            case MSG_CANCEL_NOTIFY:
                ToastUtil.showShort("分享取消");
                break;
        }
        return false;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // arg1 = 1 selects the success toast in handleMessage; arg2 carries the action code and
        // obj the platform.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Log.i("qqqqqqq", "onError: " + throwable.getMessage());
        Log.i("qqqqqqq", "onError: " + throwable.toString());
        throwable.printStackTrace();
        // arg1 = 2 selects the failure toast; obj carries the throwable instead of the platform.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = i;
        msg.obj = throwable;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // arg1 = 3 selects the cancel toast.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;

    }

    /**
     * Called by the third action button, which reads as an invite card or as "生成长图片" depending on
     * the mode.
     */
    public interface OnShareClickListener {
        void onInviteClick();
    }


}
