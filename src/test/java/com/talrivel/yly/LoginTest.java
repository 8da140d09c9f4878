/*
 * Robolectric UI tests for accounts: signing in, refused logins, registering with a texted code,
 * resetting a forgotten password, logging out, and the password screens' step and countdown
 * behaviour. Screens are launched through AppRunner against its in-process server, whose store and
 * sent codes the tests read directly. The small helpers type into fields, tap and run what the tap
 * posted, and check real visibility. Login state is checked in preferences and in
 * DemoApplication.userLoginToken.
 */
package com.talrivel.yly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrivel.yly.activity.ForgetPwdActivity;
import com.talrivel.yly.activity.LoginActivity;
import com.talrivel.yly.activity.LoginSetPwdActivity;
import com.talrivel.yly.activity.MainActivity;
import com.talrivel.yly.activity.RegisterAccountActivity;
import com.talrivel.yly.activity.SysSettingActivity;
import com.talrivel.yly.app.DemoApplication;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Signing in and accounts: login, registration, the forgotten password, logging out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginTest {

    @Test
    public void loginWithASeededAccountStoresTheUserAndClosesTheScreen() {
        Activity login = loginScreen();
        type(login, R.id.login_account_edt, "13800000001");
        type(login, R.id.login_pwd_edt, "abc12345");
        click(login, R.id.login_tv);
        // A successful login finishes the login screen once the server answers.
        assertTrue(AppRunner.idleUntil(login::isFinishing));
        assertEquals(1, PreferencesUtils.getInt(login, Constant.USERIDKEY));
        assertEquals("张三", PreferencesUtils.getString(login, Constant.USER_NAME_KEY));
        String token = PreferencesUtils.getString(login, Constant.USER_LOGIN_TOKEN);
        assertFalse(token.isEmpty());
        // The token is kept in preferences and in the application's static field, and both must
        // hold the same value.
        assertEquals(token, DemoApplication.userLoginToken);
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessageAndEmptyFieldsAreNotSent() {
        Activity login = loginScreen();
        type(login, R.id.login_account_edt, "13800000001");
        click(login, R.id.login_tv);
        // The empty-password check runs on the tap itself, so the toast is there without waiting
        // and nothing is sent to the server.
        assertEquals("empty password: told at once, no request", "账号或密码不能为空", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_pwd_edt, "abc12346");
        click(login, R.id.login_tv);
        assertTrue(AppRunner.idleUntil(() -> "登录失败:账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        // After a refused login the user id is still the default and no token was ever written.
        assertEquals(Constant.USERDEFAULTID, PreferencesUtils.getInt(login, Constant.USERIDKEY));
        assertNull(PreferencesUtils.getString(login, Constant.USER_LOGIN_TOKEN));
    }

    @Test
    public void registeringWithTheTextedCodeCreatesTheAccountAndSignsIn() {
        Activity login = loginScreen();
        click(login, R.id.login_register_tv);
        Activity reg = AppRunner.follow(login);
        assertTrue(reg instanceof RegisterAccountActivity);
        String mobile = "13912340001";
        type(reg, R.id.register_account_edt, mobile);
        click(reg, R.id.register_getVerfication);
        TextView getCode = reg.findViewById(R.id.register_getVerfication);
        // The code button turns grey once the server has sent a code.
        assertTrue("greyed once sent", AppRunner.idleUntil(() -> getCode.getCurrentTextColor() == Color.GRAY));
        // The code is the one the test server recorded for this mobile.
        type(reg, R.id.register_verification_edt, AppRunner.server().sentCode(mobile));
        type(reg, R.id.register_pwd_edt, "pass1234");
        ((CheckBox) reg.findViewById(R.id.register_yes_ckb)).setChecked(true);
        click(reg, R.id.register_success_tv);
        assertTrue(AppRunner.idleUntil(reg::isFinishing));
        assertTrue(AppRunner.follow(reg) instanceof MainActivity);
        // The expected default name carries the same four final digits as the mobile.
        assertEquals("学员0001", PreferencesUtils.getString(reg, Constant.USER_NAME_KEY));
        // Seeded users are 1 to 3, so a new account gets a larger id.
        assertTrue(PreferencesUtils.getInt(reg, Constant.USERIDKEY) > 3);
    }

    @Test
    public void registrationRefusesAKnownMobileAndAWrongCode() {
        Activity reg = AppRunner.launch(RegisterAccountActivity.class, intent(RegisterAccountActivity.class));
        type(reg, R.id.register_account_edt, "13800000002");
        click(reg, R.id.register_getVerfication);
        // A mobile that is already registered is refused as soon as a code is asked for.
        assertTrue(AppRunner.idleUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast())));

        String mobile = "13912340002";
        type(reg, R.id.register_account_edt, mobile);
        click(reg, R.id.register_getVerfication);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.server().sentCode(mobile) != null));
        // The "x" prefix makes the typed code surely differ from the one sent.
        type(reg, R.id.register_verification_edt, "x" + AppRunner.server().sentCode(mobile));
        type(reg, R.id.register_pwd_edt, "pass1234");
        ((CheckBox) reg.findViewById(R.id.register_yes_ckb)).setChecked(true);
        click(reg, R.id.register_success_tv);
        assertTrue(AppRunner.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(reg.isFinishing());
        // A refused registration leaves the user id at its default.
        assertEquals(Constant.USERDEFAULTID, PreferencesUtils.getInt(reg, Constant.USERIDKEY));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheTextedCodeAndTheNewOneSignsIn() {
        // The reset changes the stored user's password, so the seeded value is kept and written
        // back onto the same stored object in finally, even when an assertion fails.
        JsonObject user = AppRunner.server().store().byId("users", 3);
        String seeded = user.get("password").getAsString();
        try {
            Activity login = loginScreen();
            click(login, R.id.login_forget_pwd_tv);
            Activity forget = AppRunner.follow(login);
            assertTrue(forget instanceof ForgetPwdActivity);
            String mobile = "13800000003";
            type(forget, R.id.forget_phone_edt, mobile);
            click(forget, R.id.forget_next_one);
            // The second step's button becomes visible once the code has been sent.
            assertTrue(AppRunner.idleUntil(() -> shown(forget, R.id.forget_next_two)));
            type(forget, R.id.forget_code_edt, "x" + AppRunner.server().sentCode(mobile));
            click(forget, R.id.forget_next_two);
            assertTrue(AppRunner.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
            // After a wrong code the final step stays hidden.
            assertFalse(shown(forget, R.id.forget_finish));

            type(forget, R.id.forget_code_edt, AppRunner.server().sentCode(mobile));
            click(forget, R.id.forget_next_two);
            assertTrue(AppRunner.idleUntil(() -> shown(forget, R.id.forget_finish)));
            type(forget, R.id.forget_pwd_edt, "newpass88");
            type(forget, R.id.forget_pwd_again_edt, "newpass88");
            click(forget, R.id.forget_finish);
            assertTrue(AppRunner.idleUntil(forget::isFinishing));

            type(login, R.id.login_account_edt, mobile);
            // The old password must now be refused and the new one accepted.
            type(login, R.id.login_pwd_edt, "wangwu123");
            click(login, R.id.login_tv);
            assertTrue(AppRunner.idleUntil(() -> "登录失败:账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
            type(login, R.id.login_pwd_edt, "newpass88");
            click(login, R.id.login_tv);
            assertTrue(AppRunner.idleUntil(login::isFinishing));
            assertEquals(3, PreferencesUtils.getInt(login, Constant.USERIDKEY));
        } finally {
            user.addProperty("password", seeded);
        }
    }

    @Test
    public void loggingOutInTheSettingsForgetsTheUser() {
        Activity settings = AppRunner.launch(SysSettingActivity.class, intent(SysSettingActivity.class));
        // While logged out the settings screen hides the logout button.
        assertFalse("no logout while logged out", shown(settings, R.id.sys_out_login_btn));

        CourseTest.login();
        settings = AppRunner.launch(SysSettingActivity.class, intent(SysSettingActivity.class));
        click(settings, R.id.sys_out_login_btn);
        // Logging out asks for confirmation in a popup.
        CourseTest.popup().getContentView().findViewById(R.id.confirm_yes).performClick();
        assertTrue(AppRunner.idleUntil(settings::isFinishing));
        assertEquals(Constant.USERDEFAULTID, PreferencesUtils.getInt(settings, Constant.USERIDKEY));
        // Logging out leaves an empty token string in both places, unlike a user who never logged
        // in, whose preference holds no token.
        assertEquals("", PreferencesUtils.getString(settings, Constant.USER_LOGIN_TOKEN));
        assertEquals("", DemoApplication.userLoginToken);
    }

    @Test
    public void backLeavesTheForgottenPasswordScreenAndARecreatedOneHoldsEachStepOnce() {
        // The screen is built, settled, recreated and settled again, as a configuration change
        // would do.
        ActivityController<ForgetPwdActivity> controller = Robolectric.buildActivity(ForgetPwdActivity.class, intent(ForgetPwdActivity.class)).setup();
        AppRunner.settle();
        controller.recreate();
        AppRunner.settle();
        ForgetPwdActivity forget = controller.get();
        // Three fragments sit in the step container, one per step, and recreation must not add a
        // second copy of any of them.
        assertEquals(3, forget.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.forget_pwd_fragment).count());
        assertTrue(shown(forget, R.id.forget_next_one));
        // Back from the first step finishes the screen.
        forget.onBackPressed();
        assertTrue(forget.isFinishing());
    }

    @Test
    public void theSetPasswordScreenCountsDownOnceTheEmailCodeIsSent() {
        Activity setPwd = AppRunner.launch(LoginSetPwdActivity.class, intent(LoginSetPwdActivity.class));
        type(setPwd, R.id.change_email_edt, "zhangsan@example.com");
        click(setPwd, R.id.change_email_getVerfication);
        TextView getCode = setPwd.findViewById(R.id.change_email_getVerfication);
        // The button's text changes to a countdown ending in "秒后重新获取" once the email code is sent.
        assertTrue(AppRunner.idleUntil(() -> getCode.getText().toString().endsWith("秒后重新获取")));
    }

    /** The login screen as the app's screens open it (BaseActivity.bundleHere). */
    private static Activity loginScreen() {
        return AppRunner.launch(LoginActivity.class, intent(LoginActivity.class).putExtra(Constant.TO_LOGIN_TYPE, 2));
    }

    static Intent intent(Class<? extends Activity> type) {
        // AppRunner.server() is called only for its effect, with the result unused, so the server
        // is in place before the screen built from this intent starts.
        AppRunner.server();
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Taps, then runs what the tap posted (ButterKnife's click listeners take no tap until then). */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling the main looper runs the work the tap posted, so the click's effect has happened
        // when this returns.
        ShadowLooper.idleMainLooper();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Whether the view and all its parents are visible (a hidden fragment hides its views). */
    static boolean shown(Activity screen, int id) {
        View v = screen.findViewById(id);
        // A view the screen does not contain counts as not shown.
        return v != null && v.isShown();
    }
}
