package com.talrivel.yly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.talrivel.yly.activity.LoginActivity;
import com.talrivel.yly.activity.MainActivity;
import com.talrivel.yly.activity.RegisterAccountActivity;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.entity.RsaEntity;
import com.talrivel.yly.service.CheckLoginLimitService;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ParameterUtils;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.RSAUtils;
import com.talrivel.yly.util.RetrofitUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.security.KeyPairGenerator;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The rules every request rests on: the sign and authorization code, the RSA password, one device per account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RulesTest {

    /**
     * Each refused request must leave no verification code on the server for either number, and an
     * unaltered request afterwards must get one.
     */
    @Test
    public void aRequestChangedAfterSigningOrWithAWrongAuthorizationCodeIsRefusedAndTheScreenSaysWhy() throws Exception {
        String real = AppRunner.server().url();
        // Holds the regex and replacement the proxy applies to every body; an array lets the steps
        // below change them while the handler lambda holds a final reference. Without MULTILINE,
        // "^$" matches only an empty body, so non-empty bodies pass through unchanged.
        String[] change = {"^$", ""};
        OkHttpClient http = new OkHttpClient();
        // Port 0 lets the system pick a free port, which is read back below for the app's server
        // address.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", ex -> {
            // The "\\A" delimiter makes next() return the whole body as one token, which is
            // rewritten before it is forwarded.
            String body = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next().replaceAll(change[0], change[1]);
            // Forwards the rewritten body to the real server with the original Content-Type,
            // dropping the URI's leading slash before appending it to the real base URL.
            byte[] out = http.newCall(new Request.Builder().url(real + ex.getRequestURI().toString().substring(1))
                    .post(RequestBody.create(MediaType.parse(ex.getRequestHeaders().getFirst("Content-Type")), body)).build())
                    .execute().body().bytes();
            // The client always sees status 200 with the real response body, so the server's error
            // text reaches the app as a normal answer.
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        proxy.start();
        // Points the app's requests at the proxy. The finally block restores the real address and
        // stops the proxy, so later tests talk to the server directly even when an assertion
        // fails.
        System.setProperty(Address.SERVER_PROPERTY, "http://127.0.0.1:" + proxy.getAddress().getPort() + "/");
        try {
            Activity reg = AppRunner.launch(RegisterAccountActivity.class, LoginTest.intent(RegisterAccountActivity.class));
            LoginTest.type(reg, R.id.register_account_edt, "13912340003");
            // The mobile number is swapped after the app has signed the body, so the server's sign
            // check must fail.
            change[0] = "mobile=13912340003";
            change[1] = "mobile=13912340004";
            LoginTest.click(reg, R.id.register_getVerfication);
            assertTrue(AppRunner.idleUntil(() -> "签名错误".equals(ShadowToast.getTextOfLatestToast())));
            // Overwriting privateKey must give the authorization-code error rather than the sign
            // error.
            change[0] = "privateKey=[^&]*";
            change[1] = "privateKey=0";
            LoginTest.click(reg, R.id.register_getVerfication);
            assertTrue(AppRunner.idleUntil(() -> "授权码错误".equals(ShadowToast.getTextOfLatestToast())));
            assertNull(AppRunner.server().sentCode("13912340003"));
            assertNull(AppRunner.server().sentCode("13912340004"));

            // change[1] still holds "privateKey=0", but "^$" only matches an empty body, so this
            // request reaches the server exactly as the app signed it.
            change[0] = "^$";
            LoginTest.click(reg, R.id.register_getVerfication);
            assertTrue("the app's own sign passes", AppRunner.idleUntil(() -> AppRunner.server().sentCode("13912340003") != null));
        } finally {
            System.setProperty(Address.SERVER_PROPERTY, real);
            proxy.stop(0);
        }
    }

    @Test
    public void thePasswordIsTakenOnlyEncryptedWithTheKeyTheServerHandedOutAndEachKeyOnlyOnce() throws Exception {
        // The result is unused; the call comes before rsaKey and logIn reach the backend through
        // RetrofitUtil.
        AppRunner.server();
        // This is a fresh key pair the server never issued. A password encrypted with its public
        // key must be answered with the expired-key message, even when the sign is genuine.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        String otherKey = Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP);
        RsaEntity.EntityBean key = rsaKey();
        assertEquals("密钥已失效，请重新登录", logIn(RSAUtils.encodePwd("abc12345", otherKey), key.getSign()).getMessage());

        // Each case fetches a new key, because a key that has been tried may not be accepted
        // again.
        key = rsaKey();
        assertFalse("a sign the server never gave", logIn(RSAUtils.encodePwd("abc12345", key.getPublicKey()), key.getSign() + "0").isSuccess());

        key = rsaKey();
        String pwd = RSAUtils.encodePwd("abc12345", key.getPublicKey());
        assertTrue(logIn(pwd, key.getSign()).isSuccess());
        // Replaying the exact password and sign after a successful login must fail, because each
        // key works only once.
        assertFalse("the same key again", logIn(pwd, key.getSign()).isSuccess());
    }

    @Test
    public void aLoginOnAnotherDeviceEndsThisOneWithTheLogoutDialog() throws Exception {
        // This device logs in first; the logIn below with the seeded account then acts as the
        // login on the other device.
        CourseTest.login();
        Activity main = AppRunner.launch(MainActivity.class, LoginTest.intent(MainActivity.class));
        RsaEntity.EntityBean key = rsaKey();
        assertTrue("the other device", logIn(RSAUtils.encodePwd("abc12345", key.getPublicKey()), key.getSign()).isSuccess());

        // the polling that JobIntentService runs for CheckLoginLimitService.start
        CheckLoginLimitService service = Robolectric.setupService(CheckLoginLimitService.class);
        // onHandleWork is not public, so it is looked up with getDeclaredMethod and opened with
        // setAccessible before being invoked directly.
        Method work = CheckLoginLimitService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent());
        try {
            assertTrue(AppRunner.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        } finally {
            // The service field holds the executor that keeps polling. shutdownNow in finally
            // stops it even when the dialog never appears, so the poller does not outlive the
            // test.
            Field poller = CheckLoginLimitService.class.getDeclaredField("service");
            poller.setAccessible(true);
            ((ExecutorService) poller.get(service)).shutdownNow();
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.logout), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The forced logout must also reset the stored user id to its default and clear the login
        // token.
        assertEquals(Constant.USERDEFAULTID, PreferencesUtils.getInt(main, Constant.USERIDKEY));
        assertEquals("", PreferencesUtils.getString(main, Constant.USER_LOGIN_TOKEN));
        // Drains the started activities recorded earlier, so the check after the click sees only
        // the start triggered by the dialog button.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started before
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Rebuilds the shared parameter map, signs it, and asks for a key pair entry. blockingFirst
     * waits for the single response on the test thread.
     */
    private static RsaEntity.EntityBean rsaKey() {
        ParameterUtils.resetParams();
        TreeMap<String, String> p = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().getRsaSign(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP))
                .blockingFirst().getEntity();
    }

    /** A password login of the seeded account 13800000001, as LoginPresenter sends it. */
    private static PublicEntity logIn(String encodedPwd, String rsaSign) {
        // The three fields go into the parameter map so that the sign covers them together with
        // the timestamp; the same values are also passed as the call's arguments.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("account", "13800000001");
        ParameterUtils.putParams("userPassword", encodedPwd);
        ParameterUtils.putParams("rsaSign", rsaSign);
        TreeMap<String, String> p = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi().logIn(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP),
                "13800000001", encodedPwd, rsaSign).blockingFirst();
    }
}
