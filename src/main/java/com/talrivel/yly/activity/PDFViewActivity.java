/*
 * Shows a remote PDF. initData sets the title from the PDF_NAME extra and sends an OkHttp request
 * for the PDF_URL extra. On a response, the body is copied to a new file in the external cache
 * directory, and then PDFView loads that file on the UI thread. A network error, any exception
 * while copying and a render error each show the same failure toast. The download runs on a
 * background thread, so each view update is posted back with runOnUiThread.
 */
package com.talrivel.yly.activity;

import android.support.annotation.NonNull;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PDFViewActivity extends BaseActivity {
    @BindView(R.id.change_user_title_back)
    ImageView changeUserTitleBack;
    @BindView(R.id.change_user_title_tv)
    TextView changeUserTitleTv;
    @BindView(R.id.pdfView)
    PDFView pdfView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_view;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        // The back icon is wired here instead of by an @OnClick binding.
        changeUserTitleBack.setOnClickListener(view -> finish());
        // A missing PDF_URL extra makes Request.Builder.url throw before any request is sent.
        String url = getIntent().getStringExtra("PDF_URL");
        String pdfName = getIntent().getStringExtra("PDF_NAME");
        changeUserTitleTv.setText(pdfName);
        Request request = new Request.Builder().url(url).build();
        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        // enqueue runs these callbacks on an OkHttp background thread, not the UI thread, so what
        // touches views or shows a toast is posted to the UI thread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
                runOnUiThread(() -> ToastUtil.showShort("加载失败"));
                e.printStackTrace();
            }

            @Override
            public void onResponse(@NonNull okhttp3.Call call, @NonNull Response response) {
                InputStream is = null;
                // The body is copied in chunks of at most 2048 bytes: a 5000-byte body could be
                // read as 2048, 2048 and 904 bytes, then -1 ends the loop.
                final byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 下载文件的保存位置
                File saveDir = null;
                try {
                    // The name is a timestamp to the second plus ".pdf", so two downloads started
                    // within the same second write to the same file.
                    saveDir = new File(getExternalCacheDir(), DateFormat.format("yyyyMMddHHmmss", Calendar.getInstance(Locale.CHINA)) + ".pdf");
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(saveDir);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // Rendering starts on the UI thread only after the file is fully written and
                    // flushed. It opens on page 0, the first page, and pages scroll vertically.
                    File pdfFile = saveDir;
                    // saveDir is assigned inside the try, so it is copied into the effectively
                    // final pdfFile before the lambda uses it. onError shows the failure toast if
                    // PDFView cannot render the file.
                    runOnUiThread(() -> pdfView.fromFile(pdfFile)
                            .enableSwipe(true) // allows to block changing pages using swipe
                            .swipeHorizontal(false)
                            .enableDoubletap(true)
                            .defaultPage(0).onError(t -> ToastUtil.showShort("加载失败"))
                            .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                            .password(null)
                            .scrollHandle(null)
                            .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                            .spacing(0)
                            .load());
                } catch (Exception e) {
                    runOnUiThread(() -> ToastUtil.showShort("加载失败"));
                    e.printStackTrace();
                } finally {
                    // Both streams are closed on success and on failure, and errors during close
                    // are ignored so one failed close does not skip the other.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String reason) {

    }
}
