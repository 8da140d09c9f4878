/*
 * Binds a two-level live-course catalogue in which chapter rows and program rows share one list
 * and are told apart by the item view type registered in the constructor. Each bind casts the item
 * to the bean for its row type, fills the name and time range, and styles a status button from the
 * integer live-play state. A row click goes through the host screen, which must be a
 * LiveDetailNewAct: a user still holding the default user id is sent to login; otherwise the
 * screen's catalogId is set, then a play code is requested from its presenter, and a sticky
 * QaEvent is posted when the row has material.
 */
package com.talrivel.yly.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.oneapm.agent.android.ruem.callback.Callback;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.yly.entity.QaEvent;
import com.talrivel.yly.main.LiveDetailNewAct;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.TimeUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

public class LiveCourseDetailCatalogAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View-type keys passed to addItemType; the data list's items must report these values and be
     * the matching bean class, or the casts in convert fail.
     */
    public static final int TYPE_CHAPTER = 0x00;//大章节
    public static final int TYPE_PROGRAM = 0x01;//直播节目
    /**
     * Stored but not read in this class; bind and click code use the base adapter's mContext
     * instead.
     */
    public Context context;

    public LiveCourseDetailCatalogAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(TYPE_CHAPTER, R.layout.item_live_course_detail_catalog_chapter);
        addItemType(TYPE_PROGRAM, R.layout.item_live_course_detail_catalog_program);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // Chooses the branch by view type, so a chapter bean bound under TYPE_PROGRAM, or the
        // reverse, throws ClassCastException.
        switch (helper.getItemViewType()) {
            case TYPE_CHAPTER:
                final LiveCourseDetailCatalogEntity.EntityBean itemCharter = (LiveCourseDetailCatalogEntity.EntityBean) item;
                helper.setText(R.id.tv_live_course_charter_name, itemCharter.getCatalogName());
                helper.setText(R.id.tv_live_course_charter_time, TimeUtils.getTimeType(itemCharter.getLessonStartTime(), itemCharter.getLessonEndTime()));
                final TextView tv_joinBtn = helper.getView(R.id.tv_joinBtn);
                RelativeLayout item_layout_chapter = helper.getView(R.id.item_layout_chapter);
                item_layout_chapter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Callback.onClick_ENTER(v);
                        } catch (Exception e) {
                        }
                        // The user id is read fresh on each click, so a login finished after
                        // binding takes effect without rebinding.
                        if (PreferencesUtils.getInt(mContext, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                            ((LiveDetailNewAct) mContext).login();
                        } else {
                            // A chapter that has a child list only groups its program rows;
                            // clicking it requests nothing, and onClick_EXIT is still called
                            // before returning.
                            if (itemCharter.getChildCourseCatalogList() != null) {
                                Callback.onClick_EXIT();
                                return;
                            }
                            ((LiveDetailNewAct) mContext).catalogId = itemCharter.getId();
                            ((LiveDetailNewAct) mContext).presenter.getVideoPlayCode("" + itemCharter.getCourseId(), "" + itemCharter.getId()
                                    , "" + itemCharter.getCourseId(), String.valueOf("0"));
                            if (itemCharter.getMaterial()!=null){
                                // Posted sticky so a subscriber registered after the click still
                                // receives the latest question-and-answer settings for this row.
                                EventBus.getDefault().postSticky(new QaEvent(itemCharter.getId(),itemCharter.getMaterial().getTeacherId(),itemCharter.getMaterial().isTeacherQuestion()));
                            }

                        }
                        Callback.onClick_EXIT();
                    }
                });
                // States map as 1, 2, 4 to fixed labels; 3 splits on the replay flag, where replay
                // 1 gets one grey label and any other value another. Any unknown state hides the
                // button with GONE.
                final int livePlayState = itemCharter.getLivePlayState();
                tv_joinBtn.setVisibility(View.VISIBLE);
                // State 1 changes only the text, so background and text colour stay as the layout
                // or a previous bind left them.
                if (livePlayState == 1) {
                    tv_joinBtn.setText("\u6b63\u5728\u76f4\u64ad");
                } else if(livePlayState == 2) {
                    tv_joinBtn.setText("\u672a\u5f00\u59cb");
                    tv_joinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    tv_joinBtn.setTextColor(mContext.getResources().getColor(R.color.live_blue));
                }else if(livePlayState == 3 && ((LiveCourseDetailCatalogEntity.EntityBean) item).getReplay() == 1) {
                    tv_joinBtn.setText("\u770b\u56de\u653e");
                    tv_joinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    tv_joinBtn.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                }else if(livePlayState == 3){
                    tv_joinBtn.setText("\u5df2\u7ed3\u675f");
                    tv_joinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    tv_joinBtn.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                }else if (livePlayState == 4) {
                    tv_joinBtn.setText("\u63d0\u524d\u8fdb\u5165");
                    tv_joinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    tv_joinBtn.setTextColor(mContext.getResources().getColor(R.color.live_blue));
                } else {
                    tv_joinBtn.setVisibility(View.GONE);
                }
               // Runs after the state styling, so a row without material has its button hidden
               // even when its state would show it.
               if (itemCharter.getMaterial()==null){
                    helper.setVisible(R.id.tv_joinBtn, false);
               }
                break;
            case TYPE_PROGRAM:
                final LiveCourseDetailCatalogEntity.EntityBean.ChildCourseCatalogListBean itemProgram = (LiveCourseDetailCatalogEntity.EntityBean.ChildCourseCatalogListBean) item;
                helper.setText(R.id.tv_live_course_program_name, itemProgram.getCatalogName());
                helper.setText(R.id.tv_live_course_program_time, TimeUtils.getTimeType(itemProgram.getLessonStartTime(), itemProgram.getLessonEndTime()));
                int livePlayState1 = itemProgram.getLivePlayState();
                final TextView tvNumber = helper.getView(R.id.tv_serial_number);
                // Shows the zero-based sort as a one-based number of at least two digits: sort 0
                // gives "01", sort 9 gives "10", sort 99 gives "100".
                tvNumber.setText(String.format("%02d", (itemProgram.getSort() + 1)));
                // Shown again on every bind because holders are reused; it is then hidden when
                // there is no material, or set GONE below for an unknown state.
                helper.setVisible(R.id.tv_joinBtn, true);
                if (itemProgram.getMaterial()==null){
                    helper.setVisible(R.id.tv_joinBtn, false);
                }
                final TextView tv_joinBtn1 = helper.getView(R.id.tv_joinBtn);
                RelativeLayout item_layout_program = helper.getView(R.id.item_layout_program);
                item_layout_program.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Callback.onClick_ENTER(v);
                        } catch (Exception e) {
                        }
                        // Unlike the chapter branch, a program row always requests a play code
                        // once the user is logged in.
                        if (PreferencesUtils.getInt(mContext, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                            ((LiveDetailNewAct) mContext).login();
                        } else {
                            ((LiveDetailNewAct) mContext).catalogId = itemProgram.getId();
                            ((LiveDetailNewAct) mContext).presenter.getVideoPlayCode("" + itemProgram.getCourseId(), "" + itemProgram.getId()
                                    , "" + itemProgram.getCourseId(), String.valueOf("0"));
                            if (itemProgram.getMaterial()!=null){
                                EventBus.getDefault().postSticky(new QaEvent(itemProgram.getId(),itemProgram.getMaterial().getTeacherId(),itemProgram.getMaterial().isTeacherQuestion()));
                            }

                        }
                        Callback.onClick_EXIT();
                    }
                });
                final GifImageView gif_live_is_now=helper.getView(R.id.gif_live_is_now);
                // Reset on every bind so a reused holder that last showed a live row does not keep
                // the animated indicator in place of the number.
                tvNumber.setVisibility(View.VISIBLE);
                gif_live_is_now.setVisibility(View.GONE);
                // Live rows swap the serial number for the animated indicator and clear its text.
                if (livePlayState1 == 1) {
                    tv_joinBtn1.setText("\u6b63\u5728\u76f4\u64ad");
                    tvNumber.setVisibility(View.GONE);
                    gif_live_is_now.setVisibility(View.VISIBLE);
                    tvNumber.setText("");
                } else if(livePlayState1 == 2) {
                    tv_joinBtn1.setText("\u672a\u5f00\u59cb");
                    tv_joinBtn1.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    tv_joinBtn1.setTextColor(mContext.getResources().getColor(R.color.live_blue));
                }else if(livePlayState1 == 3 && ((LiveCourseDetailCatalogEntity.EntityBean.ChildCourseCatalogListBean) item).getReplay() == 1) {
                    tv_joinBtn1.setText("\u770b\u56de\u653e");
                    tv_joinBtn1.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    tv_joinBtn1.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                }else if(livePlayState1 == 3){
                    tv_joinBtn1.setText("\u5df2\u7ed3\u675f");
                    tv_joinBtn1.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    tv_joinBtn1.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                }else if (livePlayState1 == 4) {
                    tv_joinBtn1.setText("\u63d0\u524d\u8fdb\u5165");
                    tv_joinBtn1.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    tv_joinBtn1.setTextColor(mContext.getResources().getColor(R.color.live_blue));
                }else{
                    tv_joinBtn1.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
