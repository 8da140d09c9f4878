// Stand-in for razerdp BasePopup 1.x: BasePopupWindow shows the view from onCreatePopupView() in a
// PopupWindow (whole screen or below an anchor), with show/exit animations on initAnimaView().
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context mContext;
    private final View mPopupView;
    private final View mAnimaView;
    private final PopupWindow mPopupWindow;
    private final Animation mShowAnimation;
    private final Animation mExitAnimation;
    private OnDismissListener mOnDismissListener;
    private boolean mBackPressEnable = true, mAutoLocatePopup, mExitPlaying, mDismissing;

    public BasePopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public BasePopupWindow(Context context, int w, int h) {
        mContext = context;
        mPopupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        mPopupWindow = new PopupWindow(mPopupView, w, h) {
            @Override
            public void dismiss() {
                // a back press or outside tap comes here; our own dismiss sets mDismissing
                if (mDismissing) super.dismiss();
                else if (mBackPressEnable) BasePopupWindow.this.dismiss();
            }
        };
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setAnimationStyle(0);
        View dismissView = getClickToDismissView();
        if (dismissView != null && !(dismissView instanceof AdapterView)) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        if (mAnimaView != null && mAnimaView != dismissView && !(mAnimaView instanceof AdapterView)) {
            mAnimaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        mShowAnimation = initShowAnimation();
        mExitAnimation = initExitAnimation();
    }

    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    public abstract View getClickToDismissView();

    protected abstract Animation initShowAnimation();

    protected Animation initExitAnimation() {
        return null;
    }

    public Context getContext() {
        return mContext;
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    public View findViewById(int id) {
        return mPopupView == null ? null : mPopupView.findViewById(id);
    }

    public View createPopupById(int resId) {
        return resId == 0 ? null : LayoutInflater.from(mContext).inflate(resId, null);
    }

    public void setBackPressEnable(boolean backPressEnable) {
        mBackPressEnable = backPressEnable;
    }

    public void setDismissWhenTouchOuside(boolean dismissWhenTouchOutside) {
        mPopupWindow.setOutsideTouchable(dismissWhenTouchOutside);
    }

    public void setAutoLocatePopup(boolean autoLocatePopup) {
        mAutoLocatePopup = autoLocatePopup;
    }

    public void setOnDismissListener(final OnDismissListener listener) {
        mOnDismissListener = listener;
        mPopupWindow.setOnDismissListener(listener);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void showPopupWindow() {
        View root = ((Activity) mContext).findViewById(android.R.id.content);
        mPopupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
        startShow();
    }

    public void showPopupWindow(View anchor) {
        if (anchor == null) {
            showPopupWindow();
            return;
        }
        if (mAutoLocatePopup) {
            // below the anchor when it fits, otherwise above it
            int[] loc = new int[2];
            anchor.getLocationOnScreen(loc);
            mPopupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int screenH = mContext.getResources().getDisplayMetrics().heightPixels;
            int h = mPopupView.getMeasuredHeight();
            if (loc[1] + anchor.getHeight() + h > screenH && loc[1] >= h) {
                mPopupWindow.showAsDropDown(anchor, 0, -(anchor.getHeight() + h));
                startShow();
                return;
            }
        }
        mPopupWindow.showAsDropDown(anchor);
        startShow();
    }

    private void startShow() {
        mExitPlaying = false;
        if (mShowAnimation != null && mAnimaView != null) {
            mAnimaView.clearAnimation();
            mAnimaView.startAnimation(mShowAnimation);
        }
    }

    public void dismiss() {
        if (!mPopupWindow.isShowing() || mExitPlaying) return;
        if (mOnDismissListener != null && !mOnDismissListener.onBeforeDismiss()) return;
        if (mExitAnimation != null && mAnimaView != null) {
            mExitPlaying = true;
            mExitAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mAnimaView.post(new Runnable() {
                        @Override
                        public void run() {
                            finishDismiss();
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mAnimaView.clearAnimation();
            mAnimaView.startAnimation(mExitAnimation);
        } else {
            finishDismiss();
        }
    }

    private void finishDismiss() {
        mExitPlaying = false;
        mDismissing = true;
        try {
            mPopupWindow.dismiss();
        } finally {
            mDismissing = false;
        }
    }

    protected Animation getDefaultScaleAnimation() {
        Animation a = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        a.setDuration(300);
        a.setFillEnabled(true);
        a.setFillAfter(true);
        return a;
    }

    protected Animation getTranslateAnimation(int start, int end, int durationMillis) {
        Animation a = new TranslateAnimation(0, 0, start, end);
        a.setDuration(durationMillis);
        a.setFillEnabled(true);
        a.setFillAfter(true);
        return a;
    }

    public static abstract class OnDismissListener implements PopupWindow.OnDismissListener {
        public boolean onBeforeDismiss() {
            return true;
        }
    }
}
