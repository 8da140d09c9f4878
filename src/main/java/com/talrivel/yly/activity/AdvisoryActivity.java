/*
 * Shows a web page in a web view built at run time, with an optional title taken from the intent.
 * initData creates the view, adds it to the layout, loads the WEB_URL extra and installs the
 * clients that drive the progress bar and handle link taps. The lifecycle methods then pause,
 * resume and finally tear down that same view. They check for null because the view exists only
 * after initData and is cleared in onDestroy. Links starting with tel: open a confirm dialog that
 * hands the number to the phone app.
 */
package com.talrivel.yly.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.AdvisoryContract;
import com.talrivel.yly.entity.AdvisoryEntity;
import com.talrivel.yly.presenter.AdvisoryPresenter;
import com.talrivel.yly.util.DemoWebViewHelper;
import com.talrivel.yly.widget.DemoSafeWebView;

public class AdvisoryActivity extends BaseActivity<AdvisoryPresenter,AdvisoryEntity> implements AdvisoryContract.View {
    @BindView(R.id.rl_parent)
    LinearLayout parent_layout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;


    /**
     * Created in initData rather than bound from the layout, and set to null in onDestroy.
     */
    private DemoSafeWebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_advisory;
    }

    @Nullable
    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {
        //标题
        String stringExtra=getIntent().getStringExtra("title");
        // A missing or empty title extra leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(stringExtra)){
            tvTitle.setText(stringExtra);
        }

        webView = new DemoSafeWebView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.web_top_view);
        webView.setLayoutParams(layoutParams);
        parent_layout.addView(webView);
        DemoWebViewHelper.initWebView(this, webView);
        Bundle  bundle=getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so this line needs the caller
        // to supply them.
        String  webUrl=bundle.getString("WEB_URL");
        webView.loadUrl(webUrl);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the page is done and the bar is hidden; below that, the bar shows the
                // current percent.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setProgress(newProgress);//设置进度值
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, final String url, Bitmap facIcon) {
                super.onPageStarted(view, url, facIcon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        //返回
        back.setOnClickListener(v->finish());


        back.setOnClickListener(v->finish());

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the web view that this method handled the URL. A tel: link
                // is not loaded but shown as the dialog title, and only the confirm button passes
                // it to callPhone.
                if (url.startsWith("tel:")){
                    new AlertDialog.Builder(AdvisoryActivity.this).setTitle(url).setPositiveButton("拨打", (di, i) -> {
                        callPhone(url);
                    }).setNegativeButton("取消", (dialog1, which) -> dialog1.dismiss()).show();
                    return true;
                }
                // Other links load inside this same web view instead of going to an outside
                // browser.
                view.loadUrl(url);
                return true;
            }
        });
    }
    public void callPhone(String phone){
        // ACTION_VIEW on a tel: URI opens the dialer with the number filled in, without placing
        // the call itself.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(phone));
        startActivity(i);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {

            webView.onResume();

            webView.resumeTimers();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();//暂停网页中正在播放的视频

            webView.pauseTimers();//在这种状态下，WebView 将挂起任何分析绘画等处理。
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(parent_layout != null){
            // The view is detached from its parent before destroy is called on it.
            parent_layout.removeView(webView);
        }
        if (webView != null) {

            webView.stopLoading();

            webView.clearMatches();

            webView.clearHistory();
            webView.clearSslPreferences();
            webView.clearCache(true);
            // Loading a blank page drops the current document before destroy.
            webView.loadUrl("about:blank");
            webView.removeAllViews();

            // Below SDK 18, the interface registered under this name is removed before destroy.
            if (Build.VERSION.SDK_INT < 18) {
                webView.removeJavascriptInterface("AndroidNative");
            }

            webView.destroy();
        }
        webView = null;
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(AdvisoryEntity data) {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public void setAdapter() {

    }


}
