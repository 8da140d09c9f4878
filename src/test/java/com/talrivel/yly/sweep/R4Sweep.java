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
        return (Activity) step("follow from " + a.getClass().getSimpleName(), () -> {
            Intent next = org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
                System.out.println("R4   implicit intent " + next);
                return null;
            }
            return AppRunner.follow(a);
        });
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

    static void firstItem(Activity a) {
        step("first list item of " + a.getClass().getSimpleName(), () -> {
            android.support.v7.widget.RecyclerView rv = findRv(a.getWindow().getDecorView());
            if (rv == null) {
                throw new IllegalStateException("no filled list");
            }
            rv.findViewHolderForAdapterPosition(0).itemView.performClick();
            return null;
        });
    }

    static android.support.v7.widget.RecyclerView findRv(View v) {
        if (v instanceof android.support.v7.widget.RecyclerView && ((android.support.v7.widget.RecyclerView) v).getChildCount() > 0) {
            return (android.support.v7.widget.RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.support.v7.widget.RecyclerView r = findRv(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    @Test
    public void orderFlow() throws Exception {
        Activity mo0 = open(MyOrderActivity.class, null);
        item(mo0, R.id.my_order_recyclerView, 0);
        Activity od = follow(mo0);
        if (od != null) {
            click(od, R.id.order_my_coupon);
            follow(od);
            click(od, R.id.order_my_course);
            follow(od);
        }
        Activity so = open(SubmitOrderActivity.class, b(Constant.COURSEID, 3, Constant.COURSE_TYPE_KEY, "VIDEO", Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE));
        click(so, R.id.pay_coupon_btn);
        Activity oc = follow(so);
        if (oc != null) {
            item(oc, R.id.mycoupon_recycler, 1);
            result(so, oc);
        }
        click(so, R.id.pay_activity_btn);
        Activity ac = follow(so);
        if (ac != null) {
            firstItem(ac);
            result(so, ac);
        }
        System.out.println("R4   so " + AppRunner.texts(so));
        click(so, R.id.pay_alipay_btn);
        click(so, R.id.pay_now_btn);
        Activity sure = follow(so);
        if (sure != null) {
            click(sure, R.id.order_pay_now);
            follow(sure);
        }
        Activity mo = open(MyOrderActivity.class, null);
        item(mo, R.id.my_order_recyclerView, 0);
        Activity again = follow(mo);
        if (again != null) {
            click(again, R.id.pay_alipay_btn);
            click(again, R.id.pay_now_btn);
            follow(again);
            click(again, R.id.pay_wechat_btn);
            click(again, R.id.pay_now_btn);
            follow(again);
        }
        step("cancel order 0", () -> {
            android.support.v7.widget.RecyclerView rv = mo.findViewById(R.id.my_order_recyclerView);
            rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.order_item_cancel).performClick();
            AppRunner.settle();
            android.support.v4.app.Fragment f = ((android.support.v4.app.FragmentActivity) mo).getSupportFragmentManager().findFragmentByTag("UsualDialog");
            f.getView().findViewById(R.id.usual_positive).performClick();
            return mo;
        });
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
                follow(s2);
            }
        }
        Activity mso2 = open(SubmitOrderActivity.class, b(Constant.ORDER_TYPE_KEY, Constant.ORDER_MEMBER, Constant.MEMBER_ID_KEY, 3));
        click(mso2, R.id.pay_account_btn);
        click(mso2, R.id.pay_now_btn);
        click(mso2, R.id.pay_account_recharge_btn);
        Activity rc = open(RechargeActivity.class, b(Constant.RECHARGE_PRICE, 50.0));
        click(rc, R.id.pay_coupon_btn);
        follow(rc);
        click(rc, R.id.pay_wechat_btn);
        click(rc, R.id.pay_now_btn);
        Activity s3 = follow(rc);
        if (s3 != null) {
            click(s3, R.id.order_pay_now);
            follow(s3);
        }
        Activity ps = open(PaySuccessActivity.class, b(Constant.PAY_TYPE, "ALIPAY", Constant.COURSE_TYPE_KEY, "VIDEO", Constant.COURSE_NUM, 1, Constant.USE_NUM, 0, Constant.CLASS_ID_KEY, "", Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE));
        click(ps, R.id.finish_pay_back);
        follow(ps);
        open(MyOrderActivity.class, null);
        Activity mm = open(MyMemberActivity.class, b(Constant.USER_NAME_KEY, "张三", Constant.USER_HEAD_URL, ""));
        click(mm, R.id.member_open);
        follow(mm);
        Activity cp = open(CouponActivity.class, null);
        firstItem(cp);
        follow(cp);
        Activity qa = open(QaGainsActivity.class, null);
        firstItem(qa);
        follow(qa);
    }

    @Test
    public void misc() throws Exception {
        Activity ci = open(DateCheckInActivity.class, null);
        click(ci, R.id.check_in_btn);
        System.out.println("R4   ci " + AppRunner.texts(ci).subList(0, 6));
        Activity msg = open(MyMsgActivity.class, null);
        item(msg, R.id.msg_recyclerView, 1);
        follow(msg);
        System.out.println("R4   msg " + AppRunner.texts(msg));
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
        click(la, R.id.add_subject);
        Activity lad = follow(la);
        if (lad != null) {
            firstItem(lad);
            follow(lad);
            System.out.println("R4   lad " + lad.isFinishing() + AppRunner.texts(lad));
        }
        step("learning resumed", () -> {
            org.robolectric.Robolectric.buildActivity(LearningActivity.class).setup();
            return null;
        });
    }

    static String code(String address) {
        return AppRunner.server().sentCode(address);
    }

    @Test
    public void account() throws Exception {
        user(3, "王五");
        Activity pwd = open(ChangeUserInfoActivity.class, b(Constant.CHANGE_USERINFO_KEY, Constant.CHANGE_USERINFO_PWD));
        type(pwd, R.id.change_old_pwd, "whatever1");
        type(pwd, R.id.change_input_newpwd, "abc12345");
        type(pwd, R.id.change_input_newpwd_again, "abc12345");
        click(pwd, R.id.change_userInfo_btn);
        Activity em = open(BindingPersonalActivity.class, b(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_EMAIL));
        type(em, R.id.change_email_edt, "wangwu@example.com");
        click(em, R.id.change_email_getVerfication);
        type(em, R.id.change_email_verification_edt, String.valueOf(code("wangwu@example.com")));
        click(em, R.id.change_userInfo_btn);
        Activity ph = open(BindingPersonalActivity.class, b(Constant.CHANGE_USERINFO_KEY, Constant.CHANGE_USERINFO_PHONENUM, Constant.USERMOBILENUM_KEY, "13800000003"));
        click(ph, R.id.change_phoneNum_getVerfication);
        type(ph, R.id.change_phone_verification_edt, String.valueOf(code("13800000003")));
        click(ph, R.id.change_userInfo_btn);
        System.out.println("R4   ph " + AppRunner.texts(ph));
        type(ph, R.id.change_phoneNum_edt, "13800000009");
        click(ph, R.id.change_phoneNum_getVerfication);
        type(ph, R.id.change_phone_verification_edt, String.valueOf(code("13800000009")));
        click(ph, R.id.change_userInfo_btn);
        Activity rn = open(ChangeUserInfoActivity.class, b(Constant.CHANGE_USERINFO_KEY, Constant.CHANGE_USERINFO_REALNAME));
        type(rn, R.id.change_realName, "王小五");
        click(rn, R.id.change_userInfo_btn);
        user(1, "张三");
        Activity bd = open(BindingActivity.class, null);
        firstItem(bd);
        System.out.println("R4   bd " + AppRunner.texts(bd));
        Activity ci = open(CompleteInformationActivity.class, b(Constant.USERKEYWORD, "qq-openid-1", Constant.USERSTATUS, "MOBILE", Constant.TO_LOGIN_TYPE, 1));
        type(ci, R.id.register_account_edt, "13800000008");
        click(ci, R.id.register_getVerfication);
        type(ci, R.id.register_verification_edt, String.valueOf(code("13800000008")));
        type(ci, R.id.register_pwd_edt, "abc12345");
        click(ci, R.id.registermsg_tv);
        follow(ci);
        ((android.widget.CheckBox) ci.findViewById(R.id.register_yes_ckb)).setChecked(true);
        click(ci, R.id.register_success_tv);
        follow(ci);
        Activity lb = open(LoginBindingPhoneActivity.class, b(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_PHONENUM, "firstLogin", "firstLogin", "thirdType", "QQ"));
        type(lb, R.id.change_phoneNum_edt, "13800000007");
        click(lb, R.id.change_phoneNum_getVerfication);
        type(lb, R.id.change_phone_verification_edt, String.valueOf(code("13800000007")));
        click(lb, R.id.change_userInfo_btn);
        follow(lb);
        Activity ls = open(LoginSetPwdActivity.class, b("thirdType", "QQ"));
        click(ls, R.id.change_userInfo_btn);
        click(ls, R.id.goto_login);
        follow(ls);
        Activity sa = open(SettlementAccountActivity.class, b(Constant.AGENTID, 1, Constant.ACCOUNT_ID, 0, Constant.ACCOUNT_TYPE, 1, Constant.ACCOUNT_OTHER, ""));
        click(sa, R.id.settlement_account_submit);
        open(AdvisoryActivity.class, b("WEB_URL", AppRunner.server().url() + "img/x.png", "title", "在线回放"));
        firstItem(open(BindingCardActivity.class, null));
        firstItem(open(BankCardActivity.class, null));
        step("gift card fragment", () -> {
            android.support.v4.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
            com.talrivel.yly.fragment.GiftCardFragment f = com.talrivel.yly.fragment.GiftCardFragment.newInstance("", "");
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            AppRunner.settle();
            System.out.println("R4   gift " + AppRunner.texts(host));
            f.getView().findViewById(R.id.gift_activation).performClick();
            Object pop = field(f, "activationCardPop");
            java.lang.reflect.Method fv = pop.getClass().getMethod("findViewById", int.class);
            ((android.widget.EditText) fv.invoke(pop, R.id.activation_card_code)).setText("GC-0001");
            ((android.widget.EditText) fv.invoke(pop, R.id.activation_card_pwd)).setText("123456");
            ((View) fv.invoke(pop, R.id.exit_yes)).performClick();
            return host;
        });
    }

    @Test
    public void thirdParty() throws Exception {
        PreferencesUtils.putInt(RuntimeEnvironment.application, Constant.USERIDKEY, Constant.USERDEFAULTID);
        Activity login = open(LoginActivity.class, null);
        click(login, R.id.login_qq_tv);
        AppRunner.settle();
        Activity next = follow(login);
        System.out.println("R4   session " + PreferencesUtils.getString(RuntimeEnvironment.application, Constant.SESSIONID));
        if (next instanceof LoginBindingPhoneActivity) {
            Activity ci = open(CompleteInformationActivity.class, b(Constant.TO_LOGIN_TYPE, 1));
            type(ci, R.id.register_account_edt, "13800000006");
            click(ci, R.id.register_getVerfication);
            type(ci, R.id.register_verification_edt, String.valueOf(code("13800000006")));
            type(ci, R.id.register_pwd_edt, "abc12345");
            ((android.widget.CheckBox) ci.findViewById(R.id.register_yes_ckb)).setChecked(true);
            click(ci, R.id.register_success_tv);
            follow(ci);
            type(next, R.id.change_phoneNum_edt, "13800000005");
            click(next, R.id.change_phoneNum_getVerfication);
            type(next, R.id.change_phone_verification_edt, String.valueOf(code("13800000005")));
            click(next, R.id.change_userInfo_btn);
            Activity after = follow(next);
            System.out.println("R4   userId " + PreferencesUtils.getInt(RuntimeEnvironment.application, Constant.USERIDKEY) + " login finishing " + login.isFinishing());
        }
    }

    @Test
    public void meRows() throws Exception {
        Activity main = open(MainActivity.class, null);
        click(main, R.id.main_five_lin);
        for (int id : new int[] {R.id.me_my_ticket, R.id.me_my_order, R.id.me_my_account, R.id.me_my_msg, R.id.me_my_feedback, R.id.me_my_member, R.id.me_my_setting}) {
            click(main, id);
            Activity a = follow(main);
            if (a instanceof SysSettingActivity) {
                step("logout", () -> {
                    ((com.talrivel.yly.widget.ExitLoginPop.OnExitClickListener) a).onExitClick();
                    return a;
                });
                System.out.println("R4   after logout userId " + PreferencesUtils.getInt(a, Constant.USERIDKEY) + " finishing " + a.isFinishing());
                Activity n = follow(a);
            }
        }
        AppRunner.settle();
        System.out.println("R4   me " + AppRunner.texts(main));
    }

    @Test
    public void binding() throws Exception {
        Activity bd = open(BindingActivity.class, null);
        click(bd, R.id.binding_wechat);
        step("unbind", () -> {
            View pv = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.application).getLatestPopupWindow().getContentView();
            ((android.widget.EditText) pv.findViewById(R.id.unbind_password)).setText("wrong-pass");
            pv.findViewById(R.id.exit_yes).performClick();
            return bd;
        });
        Activity bd2 = open(BindingActivity.class, null);
        click(bd2, R.id.binding_qq);
        step("bind qq", () -> {
            org.robolectric.Shadows.shadowOf(RuntimeEnvironment.application).getLatestPopupWindow().getContentView().findViewById(R.id.exit_yes).performClick();
            return bd2;
        });
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void shots() throws Exception {
        Activity so = open(SubmitOrderActivity.class, b(Constant.COURSEID, 3, Constant.COURSE_TYPE_KEY, "VIDEO", Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE));
        System.out.println("R4   shot " + AppRunner.screenshot(so, "R4_submit").getAbsolutePath());
        Activity mo = open(MyOrderActivity.class, null);
        System.out.println("R4   shot " + AppRunner.screenshot(mo, "R4_orders").getAbsolutePath());
        Activity ci = open(DateCheckInActivity.class, null);
        System.out.println("R4   shot " + AppRunner.screenshot(ci, "R4_checkin").getAbsolutePath());
        Activity mm = open(MyMemberActivity.class, b(Constant.USER_NAME_KEY, "张三", Constant.USER_HEAD_URL, ""));
        System.out.println("R4   shot " + AppRunner.screenshot(mm, "R4_member").getAbsolutePath());
    }

    @Test
    public void promotion() throws Exception {
        Activity main = open(MainActivity.class, null);
        click(main, R.id.main_five_lin);
        click(main, R.id.me_my_popularize);
        Activity pc = follow(main);
        if (pc != null) {
            firstItem(pc);
            follow(pc);
        }
        Activity ti = open(TotalIncomeActivity.class, null);
        for (int id : new int[] {R.id.income_settlement, R.id.income_account, R.id.income_subordinate}) {
            try {
                click(ti, id);
                follow(ti);
            } catch (Throwable t) {
                System.out.println("R4FAIL " + t);
            }
        }
        Activity pre = open(PreSettlementAccountActivity.class, null);
        click(pre, R.id.settlement_binding_alipay);
        Activity wb = follow(pre);
        if (wb != null) {
            type(wb, R.id.binding_phone, "13800000001");
            click(wb, R.id.binding_send_code);
            type(wb, R.id.binding_real_name, "张三");
            type(wb, R.id.binding_account, "zhangsan@alipay.example");
            click(wb, R.id.binding_account_save);
        }
        click(pre, R.id.settlement_binding_wechat);
        follow(pre);
        click(pre, R.id.use_alipay_btn);
        Activity sa = follow(pre);
        if (sa != null) {
            click(sa, R.id.settlement_account_submit);
        }
        Activity sc = open(SettlementCenterActivity.class, null);
        firstItem(sc);
        follow(sc);
        user(2, "李四");
        Activity pre2 = open(PrePromotionCenterActivity.class, null);
        click(pre2, R.id.regesit_imeadtly);
        follow(pre2);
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
