/*
 * Builds a bottom-anchored, full-width dialog from the share layout and shows it as soon as the
 * object is constructed. The caller can then show it again with show(true) or close it with
 * show(false).
 */
package com.talrivel.yly.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.talrivel.yly.R;
import com.talrivel.yly.entity.LastPlayHistoryEntity;

public class StudyPlayHistoryDialog {

    LastPlayHistoryEntity.EntityBean palyHistoryData;
    private Dialog dialog;
    private Platform.ShareParams sp;

    private Context context;

    /**
     * The dialog is shown within the constructor, so creating the object already puts it on
     * screen.
     */
    public StudyPlayHistoryDialog(Context context, LastPlayHistoryEntity.EntityBean data) {
        this.palyHistoryData = data;
        this.context = context;
        View rootsView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_layout, null);

        TextView weChat = (TextView) rootsView.findViewById(R.id.wechat);
        TextView friendsZone = (TextView) rootsView.findViewById(R.id.friends_zone);
        TextView qq = (TextView) rootsView.findViewById(R.id.qq);
        TextView qQZone = (TextView) rootsView.findViewById(R.id.q_zone);
        TextView inviteCard = (TextView) rootsView.findViewById(R.id.invite_card);


        // dialog is still null here because this is the constructor, so the block always runs once
        // per instance.
        if (dialog == null) {
            sp = new Platform.ShareParams();
            dialog = new Dialog(context, R.style.bottom_dialog);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogStyle);
            // Removing the decor padding, together with MATCH_PARENT width, lets the sheet span
            // the full screen width at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            dialog.setContentView(rootsView);
            dialog.show();
        }
    }

    public void show(boolean status) {
        // show(true) re-shows the existing dialog; show(false) dismisses it and clears the
        // reference.
        if (status) {
            dialog.show();
        } else {
            dismissDialog();
        }
    }


    private void dismissDialog() {
        if (dialog != null) {
            // After the reference is cleared, the dialog is not rebuilt by this class.
            dialog.dismiss();
            dialog = null;
        }
    }



}
