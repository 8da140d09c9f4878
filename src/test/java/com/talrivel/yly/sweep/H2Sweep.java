package com.talrivel.yly;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrivel.yly.activity.MyMsgActivity;
import com.talrivel.yly.activity.OrderCouponActivity;
import com.talrivel.yly.activity.SubmitOrderActivity;
import com.talrivel.yly.activity.SureOrderActivity;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

/** Throwaway check of H2's server fixes (removeMsg ids, reset marker, discounted line price). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class H2Sweep {
    @Test
    public void couponPricePassedToSureOrder() {
        CourseTest.login();
        Activity submit = CourseTest.open(SubmitOrderActivity.class, new Intent().putExtra(Constant.COURSEID, 3)
                .putExtra(Constant.COURSE_TYPE_KEY, "VIDEO").putExtra(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE));
        CourseTest.shows(submit, "一建工程经济", "259.0", "无优惠");
        CourseTest.click(submit.findViewById(R.id.pay_coupon_btn));
        Activity coupons = AppRunner.follow(submit);
        CourseTest.click(CourseTest.rowWith(CourseTest.list(coupons, R.id.mycoupon_recycler), R.id.coupon_title, "新人立减20元"));
        shadowOf(submit).receiveResult(new Intent(submit, OrderCouponActivity.class), shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        CourseTest.shows(submit, "已优惠", "20.0");
        System.out.println("H2 submit texts " + AppRunner.texts(submit));
        assertFalse(AppRunner.texts(submit).contains("259.0"));
        CourseTest.click(submit.findViewById(R.id.pay_wechat_btn));
        CourseTest.click(submit.findViewById(R.id.pay_now_btn));
        assertTrue(AppRunner.idleUntil(() -> shadowOf(submit).peekNextStartedActivity() != null));
        Activity sure = AppRunner.follow(submit);
        assertTrue(sure instanceof SureOrderActivity);
        System.out.println("H2 sure extra " + sure.getIntent().getExtras().getDouble(Constant.ORDER_PRICE_KEY) + " texts " + AppRunner.texts(sure));
        assertEquals(239.0, sure.getIntent().getExtras().getDouble(Constant.ORDER_PRICE_KEY), 0);
        List<JsonObject> orders = AppRunner.server().store().table("orders");
        JsonObject o = orders.get(orders.size() - 1);
        System.out.println("H2 order " + o);
        assertEquals(259.0, o.get("sumPrice").getAsDouble(), 0);
    }

    @Test
    public void deleteAllMessages() {
        List<JsonObject> msgs = AppRunner.server().store().table("messages");
        List<JsonObject> seeded = new ArrayList<>(msgs);
        try {
            CourseTest.login();
            Activity msg = CourseTest.open(MyMsgActivity.class, new Intent());
            assertTrue(AppRunner.idleUntil(() -> CourseTest.list(msg, R.id.msg_recyclerView).getChildCount() == 3));
            CourseTest.click(msg.findViewById(R.id.msg_edit_btn));
            CourseTest.click(msg.findViewById(R.id.msg_all_btn));
            CourseTest.click(msg.findViewById(R.id.msg_del));
            assertTrue(AppRunner.idleUntil(() -> msgs.stream().noneMatch(m -> m.get("userId").getAsInt() == 1)));
            System.out.println("H2 msg left " + msgs.size() + " of " + seeded.size() + " texts " + AppRunner.texts(msg));
            int other = msgs.get(0).get("id").getAsInt();
            assertEquals("消息不存在", post("removeMsg", "id", other + ",99").get("message"));
            assertEquals(other, msgs.get(0).get("id").getAsInt());
        } finally {
            msgs.clear();
            msgs.addAll(seeded);
        }
    }

    @Test
    public void resetMarkerEndsWithUpdateMobile() throws Exception {
        JsonObject u = AppRunner.server().store().byId("users", 2);
        String mobile = u.get("mobile").getAsString();
        try {
            post("sendMobileCode", "mobile", mobile, "status", Constant.SENDUPDATECODE);
            post("checkMobileCode", "mobile", mobile, "mobileCode", AppRunner.server().sentCode(mobile), "status", Constant.SENDUPDATECODE);
            assertEquals(mobile, AppRunner.server().sentCode("reset"));
            post("sendMobileCode", "mobile", "13912349999", "status", Constant.SENDBINDCODE);
            Map<String, String> r = post("updateMobile", "userId", "2", "mobile", "13912349999", "mobileCode", AppRunner.server().sentCode("13912349999"), "oldMobileCode", "x");
            System.out.println("H2 updateMobile " + r);
            assertNull(AppRunner.server().sentCode("reset"));
        } finally {
            u.addProperty("mobile", mobile);
        }
    }

    private static Map<String, String> post(String path, String... kv) {
        try {
            TreeMap<String, String> m = new TreeMap<>();
            for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
            m.put(Constant.TIME_STAMP, String.valueOf(System.currentTimeMillis()));
            m.put("sign", ParameterUtils.getSign(m));
            m.put("privateKey", Address.AUTHORIZATION_CODE);
            StringBuilder b = new StringBuilder();
            for (Map.Entry<String, String> e : m.entrySet()) b.append(b.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(AppRunner.server().url() + "webapp/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) { os.write(b.toString().getBytes("UTF-8")); }
            String body = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            JsonObject o = new com.google.gson.JsonParser().parse(body).getAsJsonObject();
            Map<String, String> out = new TreeMap<>();
            o.entrySet().forEach(e -> out.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            return out;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
