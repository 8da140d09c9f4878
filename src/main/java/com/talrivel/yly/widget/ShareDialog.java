/*
 * Builds a bottom-sheet share dialog with buttons for Wechat, WechatMoments, QQ and QZone, plus an
 * extra card button whose role depends on shareType. Each platform button fills one shared
 * ShareParams with the constructor's title, url, text and image url and passes it to that ShareSDK
 * platform. If the client is not installed, it shows a toast instead. Every platform tap then
 * dismisses the dialog and drops the reference, so the next show builds it again. Share results
 * come back through the PlatformActionListener methods, which package them as Messages for
 * UIHandler with this class as the Handler.Callback.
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

public class ShareDialog implements PlatformActionListener, Handler.Callback{

    private Dialog dialog;
    /**
     * Single ShareParams reused by every platform button; each tap overwrites the fields it needs
     * before sharing.
     */
    private Platform.ShareParams sp;
    private String shareUrl;
    private String info;
    private String title;
    private String shareImageUrl;
    /**
     * Values for show's shareType: NORMAL hides the extra card, INVITE_CARD leaves it as laid out,
     * SCREENSHOT relabels it.
     */
    public static final int NORMAL = 0;
    public static final int INVITE_CARD = 1;
    public static final int SCREENSHOT = 2;

    private static final int MSG_TOAST = 1;
    private static final int MSG_ACTION_CCALLBACK = 2;
    private static final int MSG_CANCEL_NOTIFY = 3;

    public ShareDialog() {
    }

    /**
     * The four strings are only stored here and read when a platform button is tapped.
     */
    public ShareDialog(String shareUrl, String title, String info, String imageUrl) {
        this.shareUrl = shareUrl;
        this.title = title;
        this.info = info;
        this.shareImageUrl = imageUrl;
        Log.i("wtf","shareUrl:"+shareUrl);
        Log.i("wtf","title:"+title);
        Log.i("wtf","info:"+info);
        Log.i("wtf","shareImageUrl:"+imageUrl);
    }


    public void show(Context context, int shareType) {
        // The dialog is built only when none exists. If one is still held, it is shown again with
        // its earlier layout, and this call's shareType has no effect.
        if (dialog == null) {
            sp = new Platform.ShareParams();
            dialog = new Dialog(context, R.style.bottom_dialog);
            View rootsView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_layout, null);
            TextView weChat = (TextView) rootsView.findViewById(R.id.wechat);
            TextView friendsZone = (TextView) rootsView.findViewById(R.id.friends_zone);
            TextView qq = (TextView) rootsView.findViewById(R.id.qq);
            TextView qQZone = (TextView) rootsView.findViewById(R.id.q_zone);
            TextView inviteCard = (TextView) rootsView.findViewById(R.id.invite_card);
            if (shareType == NORMAL) {
                // INVISIBLE keeps the card's space in the row, so the other buttons keep their
                // positions.
                inviteCard.setVisibility(View.INVISIBLE);
            } else if (shareType == 1) {
            } else if (shareType == SCREENSHOT) {
                inviteCard.setText("生成长图片");
                final Drawable topDrawable = ContextCompat.getDrawable(context, R.drawable.screen_shot);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its minimum size first; without this the icon would have empty bounds.
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                inviteCard.setCompoundDrawables(null, topDrawable, null, null);
            }
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogStyle);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            dialog.setContentView(rootsView);
            dialog.show();
            // The listeners are attached after show(); they still take effect because they are set
            // on views already in the dialog.
            weChat.setOnClickListener(view -> {
                if (ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                    // Wechat takes the page link through setUrl.
                    sp.setShareType(Platform.SHARE_WEBPAGE);//设置分享的消息类型为网页
                    sp.setTitle(title);
                    sp.setUrl(shareUrl);
                    sp.setText(info);
                    sp.setImageUrl(shareImageUrl);//网络图片
                    Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                    wechat.setPlatformActionListener(this);
                    // 执行图文分享
                    wechat.share(sp);
                }else {
                    ToastUtil.showShort("请安装微信客户端");
                }
                // Runs whether or not sharing started, so the sheet closes on the missing-client
                // path as well.
                dismissDialog();
            });
            friendsZone.setOnClickListener(view -> {
                if (ShareSDK.getPlatform(WechatMoments.NAME).isClientValid()) {
                    sp.setShareType(Platform.SHARE_WEBPAGE);//设置分享的消息类型为网页
                    sp.setTitle(title);
                    sp.setUrl(shareUrl);
                    sp.setText(info);
                    sp.setImageUrl(shareImageUrl);//网络图片
                    Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
                    wechat.setPlatformActionListener(this);
                    // 执行图文分享
                    wechat.share(sp);
                }else {
                    ToastUtil.showShort("请安装微信客户端");

                }
                dismissDialog();
            });
            qq.setOnClickListener(view -> {
                if (ShareSDK.getPlatform(QQ.NAME).isClientValid()) {
                    sp.setShareType(Platform.SHARE_WEBPAGE);//设置分享的消息类型为网页
                    sp.setTitle(title);
                    // The QQ and QZone branches pass the link through setTitleUrl instead of
                    // setUrl.
                    sp.setTitleUrl(shareUrl);
                    sp.setText(info);
                    sp.setImageUrl(shareImageUrl);//网络图片
                    Platform wechat = ShareSDK.getPlatform(QQ.NAME);
                    wechat.setPlatformActionListener(this);
                    // 执行图文分享
                    wechat.share(sp);
                }else  {
                    ToastUtil.showShort("请安装QQ客户端");

                }
                dismissDialog();
            });
            qQZone.setOnClickListener(view -> {
                if (ShareSDK.getPlatform(QZone.NAME).isClientValid()) {
                    sp.setShareType(Platform.SHARE_WEBPAGE);//设置分享的消息类型为网页
                    sp.setTitle(title);
                    sp.setTitleUrl(shareUrl);
                    sp.setText(info);
                    sp.setImageUrl(shareImageUrl);//网络图片
                    Platform wechat = ShareSDK.getPlatform(QZone.NAME);
                    wechat.setPlatformActionListener(this);
                    // 执行图文分享
                    wechat.share(sp);
                }else {
                    ToastUtil.showShort("请安装QQ客户端");
                }
                dismissDialog();
            });
            inviteCard.setOnClickListener(view -> {
                // With no listener set, the tap does nothing and the dialog stays open.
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
        // Nulling the reference makes the next show build a fresh dialog with fresh ShareParams.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> data) {
        // All three results use MSG_ACTION_CCALLBACK. arg1 tells them apart (1 complete, 2 error,
        // 3 cancel), arg2 carries the platform's action code, and obj carries the platform or, for
        // errors, the throwable.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        // Hands the result to UIHandler with this object as the callback, so it is handled by
        // handleMessage instead of on the thread that called onComplete.
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        throwable.printStackTrace();
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = i;
        msg.obj = throwable;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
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

    private OnShareClickListener onShareClickListener;

    public interface OnShareClickListener{
        void onInviteClick();
    }
}
