package com.talrivel.yly.sweep;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrivel.yly.AppRunner;
import com.talrivel.yly.R;
import com.talrivel.yly.activity.*;
import com.talrivel.yly.app.DemoApplication;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

/** Throwaway sweep R4: personal centre, account, orders, promotion. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class R4Sweep {

    @Before
    public void login() throws Exception {
        user(1, "张三");
    }

    interface Step {
        Object run() throws Throwable;
    }

    static Object step(String name, Step s) {
        try {
            Object o = s.run();
            AppRunner.settle();
            System.out.println("R4OK   " + name + (o instanceof Activity ? " -> " + o.getClass().getSimpleName() : ""));
            if (o instanceof Activity) {
                System.out.println("R4   texts " + AppRunner.texts((Activity) o));
            }
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null) {
                System.out.println("R4   toast " + toast);
                ShadowToast.reset();
            }
            return o;
        } catch (Throwable t) {
            System.out.println("R4FAIL " + name + ": " + t);
            t.printStackTrace(System.out);
            return null;
        }
    }

    static Activity open(Class<? extends Activity> type, Bundle b) {
        Intent i = new Intent(RuntimeEnvironment.application, type);
        if (b != null) {
            i.putExtras(b);
        }
        return (Activity) step("open " + type.getSimpleName(), () -> AppRunner.launch(type, i));
    }

    static Bundle b(Object... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Integer) {
                b.putInt((String) kv[i], (Integer) v);
            } else if (v instanceof Double) {
                b.putDouble((String) kv[i], (Double) v);
            } else if (v instanceof Boolean) {
                b.putBoolean((String) kv[i], (Boolean) v);
            } else {
                b.putString((String) kv[i], (String) v);
            }
        }
        return b;
    }

    static void click(Activity a, int id) {
        step("click " + RuntimeEnvironment.application.getResources().getResourceEntryName(id), () -> {
            View v = a.findViewById(id);
            if (v == null) {
                throw new IllegalStateException("no view");
            }
            v.performClick();
            return null;
        });
    }

    static Activity follow(Activity a) {
        return (Activity) step("follow from " + a.getClass().getSimpleName(), () -> AppRunner.follow(a));
    }

    @SuppressWarnings("unchecked")
    static void user(int id, String name) throws Exception {
        Object store = AppRunner.server().store();
        Field f = store.getClass().getDeclaredField("sessions");
        f.setAccessible(true);
        ((Map<String, Integer>) f.get(store)).put("r4session" + id, id);
        android.content.Context c = RuntimeEnvironment.application;
        PreferencesUtils.putString(c, Constant.SESSIONID, "r4session" + id);
        PreferencesUtils.putInt(c, Constant.USERIDKEY, id);
        PreferencesUtils.putString(c, Constant.USER_NAME_KEY, name);
        PreferencesUtils.putString(c, Constant.USER_LOGIN_TOKEN, "r4session" + id);
        PreferencesUtils.putString(c, Constant.USER_NAME, name);
        DemoApplication.userLoginToken = "r4session" + id;
    }

    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static void item(Activity a, int recycler, int pos) {
        step("item " + pos + " of " + RuntimeEnvironment.application.getResources().getResourceEntryName(recycler), () -> {
            android.support.v7.widget.RecyclerView rv = a.findViewById(recycler);
            android.support.v7.widget.RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(pos);
            if (vh == null) {
                throw new IllegalStateException("no item, count " + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()));
            }
            vh.itemView.performClick();
            return null;
        });
    }

    static void type(Activity a, int id, String text) {
        ((android.widget.EditText) a.findViewById(id)).setText(text);
    }

    static void result(Activity from, Activity to) {
        step("result " + to.getClass().getSimpleName() + " -> " + from.getClass().getSimpleName(), () -> {
            org.robolectric.shadows.ShadowActivity sa = org.robolectric.Shadows.shadowOf(to);
            org.robolectric.Shadows.shadowOf(from).receiveResult(new Intent(from, to.getClass()), sa.getResultCode(), sa.getResultIntent());
            return null;
        });
    }

    @Test
    public void personal() throws Exception {
        user(3, "王五");
        Activity main = open(MainActivity.class, null);
        click(main, R.id.main_five_lin);
        click(main, R.id.me_personal_center);
        Activity pc = follow(main);
        if (pc == null) {
            return;
        }
        click(pc, R.id.personal_nickNameLayout);
        Activity ch = follow(pc);
        if (ch != null) {
            type(ch, R.id.change_nickName, "小王");
            click(ch, R.id.change_userInfo_btn);
            System.out.println("R4   finishing " + ch.isFinishing() + " pc " + AppRunner.texts(pc));
        }
        step("sex pop", () -> {
            click(pc, R.id.personal_sex_layout);
            return null;
        });
        step("sex woman", () -> {
            Object pop = field(pc, "changeSexPop");
            ((View) pop.getClass().getMethod("findViewById", int.class).invoke(pop, R.id.sex_woman)).performClick();
            return pc;
        });
        click(pc, R.id.ll_birthday);
        step("birthday", () -> {
            android.app.DatePickerDialog d = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            d.updateDate(1990, 4, 20);
            d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            return pc;
        });
        click(pc, R.id.personal_realName_layout);
        follow(pc);
        click(pc, R.id.personal_change_pwd_layout);
        follow(pc);
        click(pc, R.id.personal_binding_layout);
        follow(pc);
        click(pc, R.id.personal_bindingPhone_layout);
        follow(pc);
        click(pc, R.id.personal_bindingEmail_layout);
        follow(pc);
        click(pc, R.id.personal_sign_layout);
        Activity sign = follow(pc);
        if (sign != null) {
            type(sign, R.id.change_personal_sign, "好好学习");
            click(sign, R.id.change_userInfo_btn);
        }
        click(pc, R.id.personal_learning_layout);
        follow(pc);
        click(pc, R.id.personal_change_avator);
        System.out.println("R4   pc after " + AppRunner.texts(pc));
    }

    @Test
    public void orderFlow() throws Exception {
        Activity so = open(SubmitOrderActivity.class, b(Constant.COURSEID, 3, Constant.COURSE_TYPE_KEY, "VIDEO", Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE));
        click(so, R.id.pay_coupon_btn);
        Activity oc = follow(so);
        if (oc != null) {
            item(oc, R.id.mycoupon_recycler, 0);
            result(so, oc);
        }
        click(so, R.id.pay_activity_btn);
        Activity ac = follow(so);
        System.out.println("R4   so " + AppRunner.texts(so));
        click(so, R.id.pay_alipay_btn);
        click(so, R.id.pay_now_btn);
        Activity sure = follow(so);
        if (sure != null) {
            click(sure, R.id.order_pay_now);
        }
        Activity mo = open(MyOrderActivity.class, null);
        item(mo, R.id.my_order_recyclerView, 0);
        Activity od = follow(mo);
        if (od != null) {
            click(od, R.id.order_my_coupon);
            follow(od);
            click(od, R.id.order_my_course);
        }
        item(mo, R.id.my_order_recyclerView, 1);
        follow(mo);
        // member order and recharge
        Activity om = open(OpenMemberActivity.class, null);
        item(om, R.id.member_list_recyclerView, 1);
        click(om, R.id.open_now);
        Activity mso = follow(om);
        if (mso != null) {
            click(mso, R.id.pay_wechat_btn);
            click(mso, R.id.pay_now_btn);
            Activity s2 = follow(mso);
            if (s2 != null) {
                click(s2, R.id.order_pay_now);
            }
            click(mso, R.id.pay_account_recharge_btn);
        }
        Activity rc = open(RechargeActivity.class, b(Constant.RECHARGE_PRICE, 50.0));
        click(rc, R.id.pay_alipay_btn);
        click(rc, R.id.pay_now_btn);
        Activity s3 = follow(rc);
        if (s3 != null) {
            click(s3, R.id.order_pay_now);
        }
        open(PaySuccessActivity.class, b(Constant.PAY_TYPE, "ALIPAY", Constant.COURSE_TYPE_KEY, "VIDEO", Constant.COURSE_NUM, 1, Constant.USE_NUM, 0, Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE));
        open(MyOrderActivity.class, null);
    }

    @Test
    public void misc() throws Exception {
        Activity ci = open(DateCheckInActivity.class, null);
        click(ci, R.id.check_in_btn);
        Activity msg = open(MyMsgActivity.class, null);
        item(msg, R.id.msg_recyclerView, 1);
        follow(msg);
        click(msg, R.id.msg_edit_btn);
        click(msg, R.id.msg_all_btn);
        click(msg, R.id.msg_del);
        Activity fb = open(SysFeedBackActivity.class, null);
        type(fb, R.id.sys_feedback_edit, "希望增加夜间模式");
        type(fb, R.id.sys_feedback_userNum, "13800000001");
        click(fb, R.id.sys_feed_back_btn);
        Activity cf = open(FeedBackActivity.class, b(Constant.COURSEID, 1, Constant.CATALOG_ID, 1011));
        type(cf, R.id.replay_edit, "视频有点卡");
        click(cf, R.id.replay_put_btn);
        Activity set = open(SysSettingActivity.class, null);
        click(set, R.id.sys_only_wifi_switch);
        click(set, R.id.sys_clear_cache_btn);
        click(set, R.id.sys_about_btn);
        follow(set);
        click(set, R.id.sys_apk_update);
        click(set, R.id.sys_out_login_btn);
        open(RuleActivity.class, b("explain", "<p>推广规则</p>"));
        Activity la = open(LearningActivity.class, null);
        Activity lad = open(LearningAddActivity.class, b(Constant.LEARNING_FLAG, Constant.LEARNING_SUB));
    }

    public void launchAll() {
        open(ChangeUserInfoActivity.class, b(Constant.CHANGE_USERINFO_KEY, Constant.CHANGE_USERINFO_NICKNAME));
        open(ChangeUserInfoActivity.class, b(Constant.CHANGE_USERINFO_KEY, Constant.CHANGE_USERINFO_REALNAME));
        open(ChangeUserInfoActivity.class, b(Constant.CHANGE_USERINFO_KEY, Constant.CHANGE_USERINFO_PWD));
        open(ChangeUserInfoActivity.class, b(Constant.CHANGE_USERINFO_KEY, Constant.CHANGE_USERINFO_SIGN));
        open(MyOrderActivity.class, null);
        open(SubmitOrderActivity.class, b(Constant.COURSEID, 3, Constant.COURSE_TYPE_KEY, "VIDEO", Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE));
        open(SubmitOrderActivity.class, b(Constant.ORDER_TYPE_KEY, Constant.ORDER_MEMBER, Constant.MEMBER_ID_KEY, 1));
        open(CouponActivity.class, null);
        open(RechargeActivity.class, b(Constant.RECHARGE_PRICE, 50.0));
        open(OpenMemberActivity.class, null);
        open(MyMemberActivity.class, b(Constant.USER_NAME_KEY, "张三", Constant.USER_HEAD_URL, ""));
        open(MyAccountByH5Activity.class, null);
        open(MyMsgActivity.class, null);
        open(FeedBackActivity.class, b(Constant.COURSEID, 1, Constant.CATALOG_ID, 1011));
        open(SysFeedBackActivity.class, null);
        open(SysSettingActivity.class, null);
        open(SysAboutActivity.class, null);
        open(ProtocolActivity.class, null);
        open(ProtocolActivity.class, b("isPrivacy", true));
        open(RuleActivity.class, null);
        open(DateCheckInActivity.class, null);
        open(LearningActivity.class, null);
        open(LearningAddActivity.class, b(Constant.LEARNING_FLAG, Constant.LEARNING_SUB));
        open(QaGainsActivity.class, null);
        open(AdvisoryActivity.class, b("WEB_URL", AppRunner.server().url() + "img/x.png"));
        open(BindingActivity.class, null);
        open(BindingPersonalActivity.class, b(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_PHONENUM));
        open(BindingPersonalActivity.class, b(Constant.CHANGE_USERINFO_KEY, Constant.CHANGE_USERINFO_PHONENUM, Constant.USERMOBILENUM_KEY, "13800000001"));
        open(BindingPersonalActivity.class, b(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_EMAIL));
        open(BindingPersonalActivity.class, b(Constant.CHANGE_USERINFO_KEY, Constant.CHANGE_USERINFO_EMAIL, Constant.USEREMAILNUM_KEY, "zhangsan@example.com"));
        open(BindingCardActivity.class, null);
        open(BankCardActivity.class, null);
        open(LoginBindingPhoneActivity.class, b(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_PHONENUM, "firstLogin", "firstLogin", "thirdType", "QQ"));
        open(LoginSetPwdActivity.class, b("thirdType", "QQ"));
        open(PrePromotionCenterActivity.class, null);
        open(PromotionCenterActivity.class, b("explain", "推广说明"));
        open(TotalIncomeActivity.class, null);
        open(PreSettlementAccountActivity.class, null);
        open(SettlementCenterActivity.class, null);
        open(SubordinatePromoterActivity.class, null);
        open(SettlementIntervalActivity.class, b(Constant.SETTLEMENTID, 1));
        open(SettlementAccountActivity.class, b(Constant.AGENTID, 1, Constant.ACCOUNT_ID, 0, Constant.ACCOUNT_TYPE, 1, Constant.ACCOUNT_OTHER, ""));
        open(WeChatBindingActivity.class, b(Constant.AGENTID, 1, Constant.ACCOUNT_TYPE, 2));
        open(CompleteInformationActivity.class, b(Constant.USERKEYWORD, "13800000003", Constant.USERSTATUS, "SUBJECT", Constant.TO_LOGIN_TYPE, 1));
    }
}
