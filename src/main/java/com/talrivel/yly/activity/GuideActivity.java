/*
 * Shows a full-screen introduction of three image pages that the user swipes through, then leaves
 * and may open MainActivity. start puts the splash flag into the intent. onCreate makes the status
 * bar transparent, hides the navigation bar, inflates the layout and calls initData, which fills a
 * horizontal RecyclerView that snaps from page to page. A tap on a page's tv_into child ends the
 * guide. Each remaining lifecycle method calls the superclass first and then reports the same step
 * to a monitoring callback.
 */
package com.talrivel.yly.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blueware.agent.android.instrumentation.Instrumented;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class GuideActivity extends AppCompatActivity {
    /**
     * initData reads this from the intent; when true, leaving the guide opens MainActivity before
     * finishing.
     */
    private boolean splash;

    /**
     * @param splash  为true时，引导结束后进入主页
     */
    public static void start(Context context, boolean splash) {
        Intent starter = new Intent(context, GuideActivity.class);
        starter.putExtra("splash", splash);
        context.startActivity(starter);
    }

    /**
     * There is one background colour per page, looked up by adapter position, so this array needs
     * as many entries as initData adds drawables; a fourth page would read past its end.
     */
    private String[] bgColors = new String[]{"#019FE7", "#11C9C0", "#F7B31C"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStatusBarFullTransparent();
        hideBottomUIMenu();
        super.onCreate(savedInstanceState);
        com.oneapm.agent.android.ruem.callback.Callback.onCreate(this);

        setContentView(R.layout.activity_guide);

        initData();
    }

    protected void initData() {
        // A missing extra defaults to true, so launching the activity without start also continues
        // to MainActivity.
        splash = getIntent().getBooleanExtra("splash", true);
        List<Integer> data = new ArrayList<>();
        data.add(R.drawable.viewone);
        data.add(R.drawable.viewtwo);
        data.add(R.drawable.viewthree);

        RecyclerView rv = (RecyclerView) findViewById(R.id.splash_viewPager);

        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ViewListAdapter adapter = new ViewListAdapter(data);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // convert registers only tv_into as a child click target, so only taps on that
                // view reach this listener; with splash false the guide just finishes and returns
                // to whatever opened it.
                if (splash) {
                    Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                    GuideActivity.this.startActivity(intent);
                }
                finish();
            }
        });

        rv.setAdapter(adapter);

        // The snap helper stops every fling on a single page, which makes the horizontal list
        // behave like a pager.
        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(rv);

    }

    protected void setStatusBarFullTransparent() {
        // From API 21 the status bar colour can be set directly, so the translucent flag is
        // cleared and the bar is drawn transparent with the layout running beneath it. On API 19
        // and 20 only the translucent-status flag is available.
        if (Build.VERSION.SDK_INT >= 21) {//5.0及以上
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {//4.4到5.0
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        View v = getWindow().getDecorView();
        // In sticky immersive mode a swipe from the screen edge shows the bars for a short time,
        // and they then hide again by themselves.
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    @Override
    public void onPause() {
        super.onPause();
        com.oneapm.agent.android.ruem.callback.Callback.onPause(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        com.oneapm.agent.android.ruem.callback.Callback.onPostCreate(this, savedInstanceState);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        com.oneapm.agent.android.ruem.callback.Callback.onPostResume(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        com.oneapm.agent.android.ruem.callback.Callback.onRestart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.oneapm.agent.android.ruem.callback.Callback.onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        com.oneapm.agent.android.ruem.callback.Callback.onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        com.oneapm.agent.android.ruem.callback.Callback.onStop(this);
    }

    public class ViewListAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public ViewListAdapter(List<Integer> list) {
            super(R.layout.item_welcome_view, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            helper.setImageResource(R.id.iv_bg, item);
            // Example: position 1 puts colour "#11C9C0" behind the second drawable.
            helper.setBackgroundColor(R.id.rl_bg, Color.parseColor(bgColors[helper.getAdapterPosition()]));
            // setGone shows tv_into only when the condition is true, so the entry button appears
            // only on the third page, position 2.
            helper.setGone(R.id.tv_into, helper.getAdapterPosition() == 2);
            // Registering tv_into as a child click target is what sends its taps to the listener
            // set up in initData.
            helper.addOnClickListener(R.id.tv_into);
        }
    }
}
