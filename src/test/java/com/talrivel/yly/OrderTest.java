/*
 * Robolectric tests of ordering, coupons, membership, gift cards and the agent's promotion and
 * settlement screens, all run against the shared in-process server and its JSON store. Each test
 * signs in, moves between screens with the CourseTest helpers and AppRunner.follow, and waits with
 * AppRunner.idleUntil for server replies before checking both the screen and the store. Tests that
 * add rows note the table size first and in a finally block cut the table back to it, which relies
 * on the server appending new rows at the end; tests that change a field save it and set it back.
 * Payments in these flows end in a failure toast, and the tests check that the orders then stay
 * unpaid.
 */
package com.talrivel.yly;

import static com.talrivel.yly.CourseTest.click;
import static com.talrivel.yly.CourseTest.list;
import static com.talrivel.yly.CourseTest.open;
import static com.talrivel.yly.CourseTest.rowWith;
import static com.talrivel.yly.CourseTest.shows;
import static com.talrivel.yly.CourseTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrivel.yly.activity.MainActivity;
import com.talrivel.yly.activity.MyMemberActivity;
import com.talrivel.yly.activity.MyOrderActivity;
import com.talrivel.yly.activity.OpenMemberActivity;
import com.talrivel.yly.activity.OrderCouponActivity;
import com.talrivel.yly.activity.OrderDetailActivity;
import com.talrivel.yly.activity.PrePromotionCenterActivity;
import com.talrivel.yly.activity.PreSettlementAccountActivity;
import com.talrivel.yly.activity.PromotionCenterActivity;
import com.talrivel.yly.activity.SettlementAccountActivity;
import com.talrivel.yly.activity.SettlementCenterActivity;
import com.talrivel.yly.activity.SubmitOrderActivity;
import com.talrivel.yly.activity.SureOrderActivity;
import com.talrivel.yly.activity.TotalIncomeActivity;
import com.talrivel.yly.activity.WeChatBindingActivity;
import com.talrivel.yly.activity.CouponActivity;
import com.talrivel.yly.fragment.CourseDetailFragment;
import com.talrivel.yly.fragment.GiftCardFragment;
import com.talrivel.yly.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Orders, coupons, membership, gift cards and the agent's promotion and settlement screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderTest {

    /**
     * Lists user 1's orders, checks that a cancelled row opens nothing, then opens a paid one's
     * detail.
     */
    @Test
    public void myOrdersListsTheUsersOrdersAndAPaidOneOpensItsDetail() {
        CourseTest.login();
        Activity orders = open(MyOrderActivity.class, new Intent());
        RecyclerView rows = list(orders, R.id.my_order_recyclerView);
        View paid = rowWith(rows, R.id.order_item_no, "订单号：YL20261210093000001");
        View cancelled = rowWith(rows, R.id.order_item_no, "订单号：YL20261201100000002");
        shows(orders, "已支付", "¥199.0", "已取消", "中级会计专栏");

        click(cancelled);
        // getNextStartedActivity also consumes the intent, so the next follow sees only what the
        // paid row starts.
        assertNull("a cancelled order opens nothing", shadowOf(orders).getNextStartedActivity());
        click(paid);
        Activity detail = AppRunner.follow(orders);
        assertTrue(detail instanceof OrderDetailActivity);
        shows(detail, "YL20261210093000001", "2026-12-10 09:30:00", "¥199.0", "¥0.0", "初级会计实务精讲");
    }

    /**
     * Buys course 3 with a coupon and WeChat, sees the payment fail and the order stay unpaid,
     * then cancels it from My orders.
     */
    @Test
    public void aCouponLowersTheCoursePriceAndTheOrderStaysUnpaidWithWeChatUntilCancelledInMyOrders() {
        List<JsonObject> orders = AppRunner.server().store().table("orders");
        // New orders are appended, so the one this test creates sits at index before.
        int before = orders.size();
        try {
            CourseTest.login();
            Activity submit = open(SubmitOrderActivity.class, new Intent().putExtra(Constant.COURSEID, 3)
                    .putExtra(Constant.COURSE_TYPE_KEY, "VIDEO").putExtra(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE));
            shows(submit, "一建工程经济", "259.0", "无优惠");
            click(submit.findViewById(R.id.pay_coupon_btn));
            Activity coupons = AppRunner.follow(submit);
            assertTrue(coupons instanceof OrderCouponActivity);
            click(rowWith(list(coupons, R.id.mycoupon_recycler), R.id.coupon_title, "新人立减20元"));
            assertTrue(coupons.isFinishing());
            // Robolectric does not route a finished activity's result to its caller, so the
            // picker's result code and intent are delivered by hand.
            shadowOf(submit).receiveResult(new Intent(submit, OrderCouponActivity.class), shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
            // The price drops by the coupon: 259.0 minus 20.0 is 239.0, and the discount line
            // shows 20.0.
            shows(submit, "新人立减20元", "239.0", "已优惠", "20.0");

            click(submit.findViewById(R.id.pay_wechat_btn));
            click(submit.findViewById(R.id.pay_now_btn));
            // Pay now creates the order on the server first and only then starts the confirm
            // screen, so the test waits for that start.
            assertTrue(AppRunner.idleUntil(() -> shadowOf(submit).peekNextStartedActivity() != null));
            Activity sure = AppRunner.follow(submit);
            assertTrue(sure instanceof SureOrderActivity);
            assertEquals(before + 1, orders.size());
            JsonObject order = orders.get(before);
            // A delta of 0 asks for exact values: the real price 239.0 and the discount 20.0.
            assertEquals(239.0, order.get("realPrice").getAsDouble(), 0);
            assertEquals(20.0, order.get("yhPrice").getAsDouble(), 0);

            click(CourseTest.view(sure, R.id.order_pay_now));
            assertTrue(AppRunner.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
            assertNull("no pay success screen", shadowOf(sure).peekNextStartedActivity());
            // After the failed payment the order keeps its first status, INIT.
            assertEquals("INIT", order.get("orderStatus").getAsString());

            Activity mine = open(MyOrderActivity.class, new Intent());
            View row = rowWith(list(mine, R.id.my_order_recyclerView), R.id.order_item_no, "订单号：" + order.get("orderNo").getAsString());
            shows(mine, "待支付", "¥239.0");
            click(row.findViewById(R.id.order_item_cancel));
            // The cancel button shows a support DialogFragment tagged UsualDialog; its positive
            // button confirms the cancel.
            DialogFragment dialog = (DialogFragment) ((FragmentActivity) mine).getSupportFragmentManager().findFragmentByTag("UsualDialog");
            dialog.getDialog().findViewById(R.id.usual_positive).performClick();
            assertTrue(AppRunner.idleUntil(() -> "CANCEL".equals(order.get("orderStatus").getAsString())));
        } finally {
            // Removing at index before again and again drops every row added after the saved size.
            while (orders.size() > before) {
                orders.remove(before);
            }
        }
    }

    /**
     * Leaves the coupon picker without a choice, later changes the balance in the store, and
     * checks that returning shows the new balance.
     */
    @Test
    public void leavingTheCouponPickerWithoutAChoiceStillLetsALaterReturnShowTheNewBalance() {
        JsonObject zhang = AppRunner.server().store().byId("users", 1);
        double seeded = zhang.get("balance").getAsDouble();
        try {
            CourseTest.login();
            // The controller lets the test drive the lifecycle step by step; setup runs create,
            // start and resume.
            ActivityController<SubmitOrderActivity> controller = Robolectric.buildActivity(SubmitOrderActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SubmitOrderActivity.class).putExtra(Constant.COURSEID, 3)
                            .putExtra(Constant.COURSE_TYPE_KEY, "VIDEO").putExtra(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)).setup();
            SubmitOrderActivity submit = controller.get();
            TextView balance = submit.findViewById(R.id.pay_account_banlance);
            shows(submit, "一建工程经济", "259.0");
            // The balance arrives in a separate reply, so the test waits for the starting value.
            assertTrue(AppRunner.idleUntil(() -> "0.0".equals(balance.getText().toString())));
            click(submit.findViewById(R.id.pay_coupon_btn));
            assertTrue(AppRunner.follow(submit) instanceof OrderCouponActivity);
            // back from the picker without a coupon
            controller.pause().stop().restart().start().resume();
            // The cancelled result carries no intent, so the screen has to cope with a null data
            // argument.
            shadowOf(submit).receiveResult(new Intent(submit, OrderCouponActivity.class), Activity.RESULT_CANCELED, null);
            // off to top up the balance, and back
            controller.pause().stop();
            // The store changes while the screen is stopped, so only a reload on the next resume
            // can show 300.0.
            zhang.addProperty("balance", 300.0);
            controller.restart().start().resume();
            assertTrue(AppRunner.idleUntil(() -> "300.0".equals(balance.getText().toString())));
        } finally {
            zhang.addProperty("balance", seeded);
        }
    }

    /**
     * Takes the only coupon offered for course 3 and checks that it is stored and the dialog's
     * list empties.
     */
    @Test
    public void takingACoursesLastCouponEmptiesTheCouponDialog() {
        List<JsonObject> taken = AppRunner.server().store().table("userCoupons");
        int before = taken.size();
        try {
            CourseTest.login();
            // Opens course 3's detail screen; the coupon button lives in its CourseDetailFragment.
            FragmentActivity detail = (FragmentActivity) CourseTest.detail(3, "VIDEO");
            click(CourseTest.fragmentView(detail, CourseDetailFragment.class).findViewById(R.id.take_coupon));
            assertTrue(AppRunner.idleUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("CourseCouponDialog") != null));
            RecyclerView coupons = detail.getSupportFragmentManager().findFragmentByTag("CourseCouponDialog").getView().findViewById(R.id.coupon_dialog_list);
            click(rowWith(coupons, R.id.dialog_coupon_name, "一建专享50元券").findViewById(R.id.dialog_coupon_take));
            // Both the new store row and an empty adapter are needed before the wait ends.
            assertTrue(AppRunner.idleUntil(() -> taken.size() == before + 1 && coupons.getAdapter().getItemCount() == 0));
        } finally {
            while (taken.size() > before) {
                taken.remove(before);
            }
        }
    }

    /**
     * Checks user 1's two coupons in order, then that tapping one shows its amount, expiry and the
     * courses it applies to.
     */
    @Test
    public void couponListShowsTheUsersCouponsAndTheCoursesOneAppliesTo() {
        CourseTest.login();
        Activity coupons = open(CouponActivity.class, new Intent());
        RecyclerView rows = list(coupons, R.id.coupon_recyclerView);
        assertTrue(AppRunner.idleUntil(() -> texts(rows, R.id.item_coupon_name).equals(Arrays.asList("会员专享10元券", "新人立减20元"))));
        click(rowWith(rows, R.id.item_coupon_name, "新人立减20元"));
        shows(coupons, "¥20.0", "有效期至 2027-03-31", "适用课程: 初级会计实务精讲、一建工程经济");
    }

    /**
     * User 3 picks a quarterly plan, the payment fails, and the order stays unpaid while the user
     * remains a non-member.
     */
    @Test
    public void buyingAMembershipMakesAnUnpaidOrderAndTheUserStaysANonMember() {
        List<JsonObject> orders = AppRunner.server().store().table("orders");
        int before = orders.size();
        try {
            ExamTest.login("13800000003", "wangwu123", 3);
            Activity member = open(MyMemberActivity.class, new Intent().putExtra(Constant.USER_NAME_KEY, "王五"));
            shows(member, "王五", "您还不是会员");
            click(member.findViewById(R.id.member_open));
            Activity plans = AppRunner.follow(member);
            assertTrue(plans instanceof OpenMemberActivity);
            RecyclerView rows = list(plans, R.id.member_list_recyclerView);
            assertTrue(AppRunner.idleUntil(() -> texts(rows, R.id.member_item_title).equals(Arrays.asList("年度会员", "季度会员", "月度会员"))));
            // Open now with no plan selected is refused with a toast and starts nothing.
            click(plans.findViewById(R.id.open_now));
            assertEquals("请选择要开通的会员", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(plans).peekNextStartedActivity());

            click(rowWith(rows, R.id.member_item_title, "季度会员"));
            click(plans.findViewById(R.id.open_now));
            Activity submit = AppRunner.follow(plans);
            assertTrue(submit instanceof SubmitOrderActivity);
            shows(submit, "季度会员", "98.0");
            click(submit.findViewById(R.id.pay_wechat_btn));
            click(submit.findViewById(R.id.pay_now_btn));
            assertTrue(AppRunner.idleUntil(() -> shadowOf(submit).peekNextStartedActivity() != null));
            Activity sure = AppRunner.follow(submit);
            click(CourseTest.view(sure, R.id.order_pay_now));
            assertTrue(AppRunner.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
            assertNull(shadowOf(sure).peekNextStartedActivity());
            assertEquals("INIT", orders.get(before).get("orderStatus").getAsString());
            JsonObject item = orders.get(before).getAsJsonArray("items").get(0).getAsJsonObject();
            // Shop type and shop id are joined into one string, so a single assertion covers both,
            // for example MEMBER and 2 give MEMBER-2.
            assertEquals("MEMBER-2", item.get("shopType").getAsString() + "-" + item.get("shopId").getAsInt());

            // A fresh member screen confirms the unpaid order granted no membership.
            shows(open(MyMemberActivity.class, new Intent()), "您还不是会员");
        } finally {
            while (orders.size() > before) {
                orders.remove(before);
            }
        }
    }

    /**
     * Hosts the gift card fragment in a bare activity and checks that empty inputs and an unknown
     * card are both refused.
     */
    @Test
    public void aGiftCardThatIsNotInTheStoreIsRefused() {
        CourseTest.login();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GiftCardFragment gifts = GiftCardFragment.newInstance("", "");
        // commitNow attaches the fragment synchronously, so its views exist for the next lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, gifts).commitNow();
        shows(host, "暂无礼品卡");
        click(gifts.getView().findViewById(R.id.gift_activation));
        View pop = CourseTest.popup().getContentView();
        pop.findViewById(R.id.exit_yes).performClick();
        // The same popup stays open after the refusal, so its fields can be filled and submitted
        // again.
        assertEquals("请输入卡号和密码", ShadowToast.getTextOfLatestToast());

        ((EditText) pop.findViewById(R.id.activation_card_code)).setText("GC-0001");
        ((EditText) pop.findViewById(R.id.activation_card_pwd)).setText("123456");
        pop.findViewById(R.id.exit_yes).performClick();
        assertTrue(AppRunner.idleUntil(() -> "卡号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // The giftCards table is empty, so every card number must be refused.
        assertTrue(AppRunner.server().store().table("giftCards").isEmpty());
    }

    /**
     * User 1, an agent, reaches the promotion centre, while user 2 reaches the application screen
     * and becomes an agent.
     */
    @Test
    public void anAgentOpensThePromotionCentreAndAnotherUserAppliesToBecomeOne() {
        JsonObject lisi = AppRunner.server().store().byId("users", 2);
        try {
            CourseTest.login();
            Activity promotion = popularize("张三");
            assertTrue(promotion instanceof PromotionCenterActivity);
            shows(promotion, "49.80", "一建工程经济");

            ExamTest.login("13800000002", "lisi2026", 2);
            Activity apply = popularize("李四");
            assertTrue(apply instanceof PrePromotionCenterActivity);
            shows(apply, "1");
            click(apply.findViewById(R.id.regesit_imeadtly));
            assertTrue(AppRunner.idleUntil(apply::isFinishing));
            // Applying sets agentUser on user 2's record, which the finally block sets back to
            // false.
            assertTrue(lisi.get("agentUser").getAsBoolean());
        } finally {
            lisi.addProperty("agentUser", false);
        }
    }

    /**
     * User 1 binds an Alipay account, settles the income and then finds one settlement period in
     * the list.
     */
    @Test
    public void anAgentBindsAnAlipayAccountAndSettlesTheIncomeWhichThenShowsInTheSettlementList() {
        List<JsonObject> settlements = AppRunner.server().store().table("settlements");
        List<JsonObject> accounts = AppRunner.server().store().table("agentAccounts");
        try {
            CourseTest.login();
            Activity income = open(TotalIncomeActivity.class, new Intent());
            shows(income, "49.80", "一建工程经济", "+29.90", "初级会计实务精讲", "+19.90");
            click(income.findViewById(R.id.income_subordinate));
            // The subordinate screen lists the count and both users under user 1.
            shows(AppRunner.follow(income), "(2)", "李四", "王五");

            click(income.findViewById(R.id.income_account));
            Activity pre = AppRunner.follow(income);
            assertTrue(pre instanceof PreSettlementAccountActivity);
            click(pre.findViewById(R.id.settlement_binding_alipay));
            Activity binding = AppRunner.follow(pre);
            assertTrue(binding instanceof WeChatBindingActivity);
            click(binding.findViewById(R.id.binding_account_save));
            // Saving with empty fields is refused with a toast, which the test waits for.
            assertTrue(AppRunner.idleUntil(() -> "账户真实姓名不能为空".equals(ShadowToast.getTextOfLatestToast())));
            LoginTest.type(binding, R.id.binding_real_name, "张三");
            LoginTest.type(binding, R.id.binding_account, "zhangsan@alipay.example");
            click(binding.findViewById(R.id.binding_account_save));
            assertTrue(AppRunner.idleUntil(binding::isFinishing));

            click(income.findViewById(R.id.income_account));
            Activity bound = AppRunner.follow(income);
            // The change-binding control appears only after the bound account has loaded.
            assertTrue(AppRunner.idleUntil(() -> bound.findViewById(R.id.settlement_change_binding_alipay).isShown()));
            click(bound.findViewById(R.id.use_alipay_btn));
            Activity settle = AppRunner.follow(bound);
            assertTrue(settle instanceof SettlementAccountActivity);
            shows(settle, "支付宝", "zhangsan@alipay.example", "49.80");
            click(settle.findViewById(R.id.settlement_account_submit));
            assertTrue(AppRunner.idleUntil(settle::isFinishing));

            click(income.findViewById(R.id.income_settlement));
            Activity cycles = AppRunner.follow(income);
            assertTrue(cycles instanceof SettlementCenterActivity);
            shows(cycles, "共(1)期", "¥49.80");
        } finally {
            // clear() empties both tables, so the test assumes they hold no seeded rows.
            settlements.clear();
            accounts.clear();
        }
    }

    /** Opens the promotion entry of the Me tab once the user's profile is shown. */
    private static Activity popularize(String nickname) {
        // Grants the storage permissions before the main screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        Activity main = open(MainActivity.class, new Intent());
        click(main.findViewById(R.id.main_five_lin));
        shows(main, nickname);
        click(main.findViewById(R.id.me_my_popularize));
        // Which screen opens depends on the user being an agent and is known only after a reply,
        // so the test waits for any started activity.
        assertTrue(AppRunner.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null));
        return AppRunner.follow(main);
    }
}
