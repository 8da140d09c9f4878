/*
 * Robolectric tests that drive the personal-centre screens against an in-process server whose JSON
 * store the tests read and change directly. Each test signs in through ExamTest.login or
 * CourseTest.login, opens screens with the shared CourseTest helpers, clicks views, and waits with
 * AppRunner.idleUntil for the asynchronous replies before checking both the screen and the store
 * records. The store is shared by every test in the run, so a test that changes records first
 * snapshots them (a deep copy, a saved value or a table reference) and puts them back in a finally
 * block. The two private helpers at the end count user 3's check-ins and read a TextView's text.
 */
package com.talrivel.yly;

import static com.talrivel.yly.CourseTest.click;
import static com.talrivel.yly.CourseTest.list;
import static com.talrivel.yly.CourseTest.open;
import static com.talrivel.yly.CourseTest.popup;
import static com.talrivel.yly.CourseTest.rowWith;
import static com.talrivel.yly.CourseTest.shows;
import static com.talrivel.yly.CourseTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrivel.yly.activity.ChangeUserInfoActivity;
import com.talrivel.yly.activity.DateCheckInActivity;
import com.talrivel.yly.activity.ForgetPwdActivity;
import com.talrivel.yly.activity.LoginActivity;
import com.talrivel.yly.activity.MainActivity;
import com.talrivel.yly.activity.MyMsgActivity;
import com.talrivel.yly.activity.PersonalCenterActivity;
import com.talrivel.yly.activity.SysAboutActivity;
import com.talrivel.yly.activity.SysFeedBackActivity;
import com.talrivel.yly.activity.SysSettingActivity;
import com.talrivel.yly.service.UpdateService;
import com.talrivel.yly.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** The personal centre: the profile, the daily check-in, messages, feedback and the settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MeTest {

    /**
     * Renames user 3, sets the sex and the birthday through the personal centre, then checks the
     * store record and the Me tab; the record is restored afterwards.
     */
    @Test
    public void nicknameSexAndBirthdayChangedInThePersonalCentreAreKeptByTheServerAndShownInMe() {
        // byId returns the live record the server reads and writes, so edits made through the app
        // show up here without another request.
        JsonObject user = AppRunner.server().store().byId("users", 3);
        // deepCopy takes an independent snapshot for the finally block, since the live record is
        // about to change.
        JsonObject seeded = user.deepCopy();
        try {
            ExamTest.login("13800000003", "wangwu123", 3);
            Activity main = open(MainActivity.class, new Intent());
            click(main.findViewById(R.id.main_five_lin));
            TextView nickname = main.findViewById(R.id.me_nickName);
            // The Me tab fills the nickname only after a server reply, so the test polls instead
            // of reading it at once.
            assertTrue(AppRunner.idleUntil(() -> "王五".equals(nickname.getText().toString())));
            click(main.findViewById(R.id.me_personal_center));
            // AppRunner.follow turns the intent that main just started into a running activity and
            // returns it.
            Activity personal = AppRunner.follow(main);
            assertTrue(personal instanceof PersonalCenterActivity);

            click(personal.findViewById(R.id.personal_nickNameLayout));
            Activity change = AppRunner.follow(personal);
            assertTrue(change instanceof ChangeUserInfoActivity);
            LoginTest.type(change, R.id.change_nickName, "小王");
            click(change.findViewById(R.id.change_userInfo_btn));
            // The change screen finishes only after a successful save, so waiting for isFinishing
            // also waits for the server's answer.
            assertTrue(AppRunner.idleUntil(change::isFinishing));
            shows(personal, "小王");

            click(personal.findViewById(R.id.personal_sex_layout));
            popup().getContentView().findViewById(R.id.sex_woman).performClick();
            assertTrue(AppRunner.idleUntil(() -> "女".equals(text(personal, R.id.personal_user_sex))));

            click(personal.findViewById(R.id.ll_birthday));
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePicker months are zero-based, so month 4 is May; the screen then shows 1990-5-20
            // unpadded while the store keeps 1990-05-20.
            picker.updateDate(1990, 4, 20);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(AppRunner.idleUntil(() -> "1990-5-20".equals(text(personal, R.id.tv_birthday))));
            // Clearing ShadowDialog makes getLatestDialog return null unless the second tap opens
            // a new picker.
            ShadowDialog.reset();
            click(personal.findViewById(R.id.ll_birthday));
            assertEquals("生日不可二次修改", ShadowToast.getTextOfLatestToast());
            assertNull("no second picker", ShadowDialog.getLatestDialog());

            // These checks read the store record itself, proving the server kept each change and
            // not just the screen.
            assertEquals("小王", user.get("nickname").getAsString());
            assertEquals(2, user.get("gender").getAsInt());
            assertEquals("1990-05-20", user.get("birthday").getAsString());
            personal.finish();
            // Robolectric does not hand results back to the caller on finish, so the test delivers
            // one itself; even RESULT_CANCELED has to make the Me tab reload the new nickname.
            shadowOf(main).receiveResult(new Intent(main, PersonalCenterActivity.class), Activity.RESULT_CANCELED, null);
            assertTrue(AppRunner.idleUntil(() -> "小王".equals(nickname.getText().toString())));
        } finally {
            // Gson's add replaces an existing member, so each seeded property goes back to its
            // original value.
            for (Map.Entry<String, JsonElement> e : seeded.entrySet()) {
                user.add(e.getKey(), e.getValue());
            }
        }
    }

    /**
     * Opens the change screen directly in nickname mode and saves with the field left empty.
     */
    @Test
    public void anEmptyNicknameIsRefusedWithoutAsking() {
        ExamTest.login("13800000003", "wangwu123", 3);
        Activity change = open(ChangeUserInfoActivity.class, new Intent().putExtra(Constant.CHANGE_USERINFO_KEY, Constant.CHANGE_USERINFO_NICKNAME));
        click(change.findViewById(R.id.change_userInfo_btn));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // settle runs any pending work, so a request sent by mistake would already have reached
        // the store before the check below.
        AppRunner.settle();
        assertFalse(change.isFinishing());
        assertEquals("王五", AppRunner.server().store().byId("users", 3).get("nickname").getAsString());
    }

    /**
     * Checks in user 3 once, then checks that a fresh screen shows the same state and refuses a
     * second check-in.
     */
    @Test
    public void checkingInMarksTodayAndASecondCheckInTheSameDayIsRefused() {
        // The table list is live, so rows added by the app appear in it and the finally block can
        // remove them.
        List<JsonObject> checkins = AppRunner.server().store().table("checkins");
        try {
            ExamTest.login("13800000003", "wangwu123", 3);
            Activity checkIn = open(DateCheckInActivity.class, new Intent());
            shows(checkIn, "签到", "已连续签到0天", "累计签到0天", "本月还没有签到");
            click(checkIn.findViewById(R.id.check_in_btn));
            // The expected day comes from the device clock; on the 7th of a month, for example,
            // the line must read 7日.
            int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            shows(checkIn, "已签到", "已连续签到1天", "累计签到1天", "本月已签到: " + today + "日");
            assertEquals(1, mine(checkins));

            // A second instance proves the checked-in state comes back from the server and not
            // from the first screen's memory.
            Activity again = open(DateCheckInActivity.class, new Intent());
            shows(again, "已签到", "累计签到1天");
            click(again.findViewById(R.id.check_in_btn));
            assertEquals("今天已经签过到了", ShadowToast.getTextOfLatestToast());
            AppRunner.settle();
            assertEquals(1, mine(checkins));
        } finally {
            // Removes every check-in of user 3, which matches the zero counts the screen showed
            // before the test.
            checkins.removeIf(c -> c.get("userId").getAsInt() == 3);
        }
    }

    /**
     * Signs in user 1, checks that exactly three messages are listed in order, then reads the live
     * broadcast one.
     */
    @Test
    public void myMessagesListsOnlyTheUsersMessagesAndReadingOneMarksItRead() {
        // The test expects status 1 once this message is read and resets it to 0 afterwards.
        JsonObject message = AppRunner.server().store().byId("messages", 3);
        try {
            CourseTest.login();
            Activity messages = open(MyMsgActivity.class, new Intent());
            RecyclerView rows = list(messages, R.id.msg_recyclerView);
            String live = "本周六晚八点直播《经济法基础串讲》，记得准时观看。";
            // Comparing the whole list, order and size included, fails if any other user's message
            // slips in.
            assertTrue(AppRunner.idleUntil(() -> texts(rows, R.id.item_msg_content).equals(Arrays.asList(
                    "欢迎加入，祝您学习愉快！", "您购买的课程《初级会计实务精讲》已开通。", live))));
            assertTrue(rowWith(rows, R.id.item_msg_content, live).findViewById(R.id.item_msg_unread).isShown());

            click(rowWith(rows, R.id.item_msg_content, live));
            assertEquals(live, ShadowToast.getTextOfLatestToast());
            // Both the store flag and the hidden unread marker must change before the wait ends.
            assertTrue(AppRunner.idleUntil(() -> message.get("status").getAsInt() == 1
                    && !rowWith(rows, R.id.item_msg_content, live).findViewById(R.id.item_msg_unread).isShown()));
        } finally {
            message.addProperty("status", 0);
        }
    }

    /**
     * Sends feedback as user 1: an empty text is refused without a request, then a filled form is
     * stored with its contact and user id.
     */
    @Test
    public void feedbackIsSentWithItsContactAndEmptyTextIsRefused() {
        List<JsonObject> feedback = AppRunner.server().store().table("feedback");
        int before = feedback.size();
        CourseTest.login();
        Activity form = open(SysFeedBackActivity.class, new Intent());
        LoginTest.type(form, R.id.sys_feedback_userNum, "13800000001");
        click(form.findViewById(R.id.sys_feed_back_btn));
        assertEquals("反馈内容不能为空!", ShadowToast.getTextOfLatestToast());
        // settle gives a stray request time to land, so the unchanged table size is meaningful.
        AppRunner.settle();
        assertFalse(form.isFinishing());
        assertEquals(before, feedback.size());

        LoginTest.type(form, R.id.sys_feedback_edit, "希望增加夜间模式");
        click(form.findViewById(R.id.sys_feed_back_btn));
        assertTrue(AppRunner.idleUntil(form::isFinishing));
        // The server appends new rows, so the last element is the one this test just sent.
        JsonObject sent = feedback.get(feedback.size() - 1);
        // The feedback text is kept under "context" and the contact entered in the form under
        // "email".
        assertEquals("希望增加夜间模式", sent.get("context").getAsString());
        assertEquals("13800000001", sent.get("email").getAsString());
        assertEquals(1, sent.get("userId").getAsInt());
    }

    /**
     * Fills the cache, clears it through the confirm popup and opens the about screen; no sign-in
     * is needed.
     */
    @Test
    public void clearingTheCacheEmptiesItAndAboutShowsTheVersion() throws Exception {
        // A 4096-byte file gives the cache a nonzero size, so the size label starts out non-empty.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "t4-cache.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        Activity settings = open(SysSettingActivity.class, new Intent());
        assertFalse(text(settings, R.id.sys_sdcard_space).isEmpty());
        click(settings.findViewById(R.id.sys_clear_cache_btn));
        // Clearing happens only after the confirm button in the popup, not on the first tap.
        popup().getContentView().findViewById(R.id.confirm_yes).performClick();
        assertFalse(cached.exists());
        assertEquals("", text(settings, R.id.sys_sdcard_space));

        click(settings.findViewById(R.id.sys_about_btn));
        Activity about = AppRunner.follow(settings);
        assertTrue(about instanceof SysAboutActivity);
        shows(about, "v1.0.0");
    }

    /**
     * Changes user 3's password while a reset for user 1 is half done, and checks that only the
     * signed-in account changes.
     */
    @Test
    public void changingThePasswordNeedsTheOldOneAndChangesTheSignedInAccountOnly() {
        JsonObject zhang = AppRunner.server().store().byId("users", 1);
        JsonObject wang = AppRunner.server().store().byId("users", 3);
        String zhangPwd = zhang.get("password").getAsString();
        String wangPwd = wang.get("password").getAsString();
        try {
            ExamTest.login("13800000003", "wangwu123", 3);
            // elsewhere, someone verifies 张三's mobile to reset his password and stops there
            Activity forget = open(ForgetPwdActivity.class, new Intent());
            LoginTest.type(forget, R.id.forget_phone_edt, "13800000001");
            click(forget.findViewById(R.id.forget_next_one));
            assertTrue(AppRunner.idleUntil(() -> LoginTest.shown(forget, R.id.forget_next_two)));
            // sentCode reads the code the server issued for that number, so the code step can
            // pass.
            LoginTest.type(forget, R.id.forget_code_edt, AppRunner.server().sentCode("13800000001"));
            click(forget.findViewById(R.id.forget_next_two));
            assertTrue(AppRunner.idleUntil(() -> LoginTest.shown(forget, R.id.forget_finish)));

            Activity main = open(MainActivity.class, new Intent());
            click(main.findViewById(R.id.main_five_lin));
            TextView nickname = main.findViewById(R.id.me_nickName);
            assertTrue(AppRunner.idleUntil(() -> "王五".equals(nickname.getText().toString())));
            click(main.findViewById(R.id.me_personal_center));
            Activity personal = AppRunner.follow(main);
            click(personal.findViewById(R.id.personal_change_pwd_layout));
            Activity change = AppRunner.follow(personal);
            LoginTest.type(change, R.id.change_old_pwd, "not-my-old-pwd");
            LoginTest.type(change, R.id.change_input_newpwd, "wangwu456");
            LoginTest.type(change, R.id.change_input_newpwd_again, "wangwu456");
            click(change.findViewById(R.id.change_userInfo_btn));
            // A wrong old password must be refused with a toast and leave the stored password
            // untouched.
            assertTrue(AppRunner.idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
            assertFalse(change.isFinishing());
            assertEquals(wangPwd, wang.get("password").getAsString());

            // Only the old password is retyped; the two new-password fields keep their earlier
            // values.
            LoginTest.type(change, R.id.change_old_pwd, "wangwu123");
            click(change.findViewById(R.id.change_userInfo_btn));
            assertTrue(AppRunner.idleUntil(change::isFinishing));
            // User 1's password stays as it was even though a verified reset for that account is
            // still open.
            assertEquals(zhangPwd, zhang.get("password").getAsString());
            Activity login = open(LoginActivity.class, new Intent());
            LoginTest.type(login, R.id.login_account_edt, "13800000003");
            LoginTest.type(login, R.id.login_pwd_edt, "wangwu456");
            click(login.findViewById(R.id.login_tv));
            // The login screen finishes only on success, so this proves the new password now
            // works.
            assertTrue(AppRunner.idleUntil(login::isFinishing));
        } finally {
            zhang.addProperty("password", zhangPwd);
            wang.addProperty("password", wangPwd);
        }
    }

    /**
     * Offers a newer version through the server config and checks that the update service
     * downloads it and starts an install.
     */
    @Test
    public void aNewerVersionFromTheSettingsIsDownloaded() {
        // The version object is the live config the server answers with; its seeded members are
        // copied for restoring.
        JsonObject version = AppRunner.server().store().config.getAsJsonObject("version");
        JsonObject seeded = version.deepCopy();
        try {
            version.addProperty("anVersion", "1.3.2");
            version.addProperty("anUrl", "app/yly-1.3.2.apk");
            // The storage and phone-state permissions are granted before the settings screen
            // opens.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
            Activity settings = open(SysSettingActivity.class, new Intent());
            shows(settings, "有新版本", "1.3.2");
            click(settings.findViewById(R.id.sys_apk_update));
            popup().getContentView().findViewById(R.id.confirm_yes).performClick();
            // The started service's intent carries the full URL: the server's base url followed by
            // the relative path set above.
            Intent update = shadowOf(settings).getNextStartedService();
            assertEquals(AppRunner.server().url() + "app/yly-1.3.2.apk", update.getStringExtra("downloadUrl"));
            // Robolectric does not run started services, so the test builds UpdateService with
            // that intent and calls onStartCommand itself.
            Robolectric.buildService(UpdateService.class, update).create().startCommand(0, 1);
            NotificationManager notes = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
            // The download ends by starting an activity, so the test waits for one to appear.
            assertTrue(AppRunner.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
            assertEquals("新版本下载完成", String.valueOf(shadowOf(notes).getNotification(1001).extras.getCharSequence(Notification.EXTRA_TITLE)));
            // The started activity's MIME type is the one Android uses for APK packages.
            assertEquals("application/vnd.android.package-archive", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getType());
        } finally {
            for (Map.Entry<String, JsonElement> e : seeded.entrySet()) {
                version.add(e.getKey(), e.getValue());
            }
        }
    }

    /**
     * Counts the rows that belong to user 3; stream count gives a long, narrowed here to int.
     */
    private static int mine(List<JsonObject> checkins) {
        return (int) checkins.stream().filter(c -> c.get("userId").getAsInt() == 3).count();
    }

    /**
     * Reads a view's current text; the cast fails if the id is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
