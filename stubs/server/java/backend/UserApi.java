/*
 * Registers the account handlers by name on the server, all working on one shared Store. Password
 * requests need a sign from getRsaSign first, because decrypting removes that sign, so each sign
 * works for one request. Sent codes sit in `codes` by mobile or email and stay usable until
 * replaced, while the "reset" entry marks a verified mobile for setPassword and is cleared on
 * login. Each login maps a new session to the user id and drops that user's older sessions, which
 * makes checkLogin fail on other devices. A third-party login with no linked account stores a
 * binding with its own session, which completeInformation or bindingMobile later ties to a user.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrivel.yly.util.Constant;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;

/**
 * Backend stand-in (see BackendServer), handlers for one area.
 * Accounts: RSA key, login, sign-up, codes, binding, profile, version, check-in, messages, feedback.
 */
class UserApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendServer s) {
        Store st = s.store;
        s.on("getRsaSign", r -> {
            String sign = UUID.randomUUID().toString().replace("-", "");
            st.rsaSigns.put(sign, System.currentTimeMillis());
            JsonObject e = Req.obj("publicKey", Base64.getEncoder().encodeToString(st.keyPair.getPublic().getEncoded()),
                    "sign", sign);
            return Req.ok(e);
        });
        s.on("logIn", r -> {
            String pwd = decrypt(st, r);
            if (pwd == null) {
                return Req.fail("密钥已失效，请重新登录");
            }
            String account = r.s("account");
            for (JsonObject u : st.table("users")) {
                if (!account.isEmpty() && (account.equals(str(u, "mobile")) || account.equals(str(u, "email")))) {
                    return Store.hash(pwd).equals(str(u, "password")) ? login(st, u) : Req.fail("账号或密码错误");
                }
            }
            return Req.fail("账号或密码错误");
        });
        s.on("sendMobileCode", r -> sendCode(st, r.s("mobile"), r.s("status"), true));
        s.on("sendBindingMsg", r -> sendCode(st, r.s("mobile"), Constant.SENDBINDCODE, true));
        s.on("sendEmailCode", r -> sendCode(st, r.s("email"), r.s("status"), false));
        s.on("checkMobileCode", r -> {
            if (!codeOk(st, r.s("mobile"), r.s("mobileCode"))) {
                return Req.fail("验证码错误");
            }
            // marks the verified mobile for a forgotten-password setPassword; the app sends the same status
            // (update) for step 1 of changing the number, so updateMobile and login end the mark
            st.codes.put("reset", r.s("mobile"));
            return Req.ok();
        });
        s.on("checkEmailCode", r -> codeOk(st, r.s("email"), r.s("emailCode")) ? Req.ok() : Req.fail("验证码错误"));
        s.on("registerAccount", r -> {
            String pwd = decrypt(st, r);
            if (pwd == null) {
                return Req.fail("密钥已失效，请重试");
            }
            if (byMobile(st, r.s("mobile")) != null) {
                return Req.fail("该手机号已注册");
            }
            if (!codeOk(st, r.s("mobile"), r.s("mobileCode"))) {
                return Req.fail("验证码错误");
            }
            JsonObject u = Req.obj("mobile", r.s("mobile"),
                    "nickname", "学员" + r.s("mobile").substring(Math.max(0, r.s("mobile").length() - 4)),
                    "password", Store.hash(pwd), "subjectIds", "", "createTime", Store.now());
            return login(st, st.insert("users", u));
        });
        // the account: with the old password (the personal centre), the session's, which must match it;
        // else the third-party login's, else the one whose mobile was just verified (forgotten password)
        s.on("setPassword", r -> {
            String pwd = decrypt(st, r);
            String old = r.get("oldPassword");
            Integer id = st.sessions.get(r.s("sessionId"));
            JsonObject pending = pendingBinding(st, r.s("sessionId"));
            boolean byCode = old == null && (pending == null || !pending.has("userId"));
            JsonObject u = old != null ? (id != null ? st.byId("users", id) : null)
                    : !byCode ? st.byId("users", pending.get("userId").getAsInt()) : byMobile(st, st.codes.getOrDefault("reset", ""));
            if (u == null) {
                return Req.fail(old != null ? "请先登录" : "请先验证手机号");
            }
            if (pwd == null || pwd.isEmpty()) {
                return Req.fail("密码不能为空");
            }
            if (old != null && u.has("password") && !Store.hash(String.valueOf(decrypt(st, old))).equals(str(u, "password"))) {
                return Req.fail("原密码错误");
            }
            if (byCode) {
                st.codes.remove("reset");
            }
            u.addProperty("password", Store.hash(pwd));
            return Req.ok();
        });
        s.on("completeInformation", r -> {
            JsonObject pending = pendingBinding(st, r.s("sessionId"));
            if (pending == null) {
                return Req.fail("会话已失效，请重新登录");
            }
            if (!codeOk(st, r.s("mobile"), r.s("mobileCode"))) {
                return Req.fail("验证码错误");
            }
            JsonObject u = byMobile(st, r.s("mobile"));
            if (u == null) {
                u = new JsonObject();
                u.addProperty("mobile", r.s("mobile"));
                u.addProperty("nickname", str(pending, "name"));
                u.addProperty("avatar", str(pending, "avatar"));
                u.addProperty("subjectIds", "");
                u.addProperty("createTime", Store.now());
                st.insert("users", u);
            }
            pending.addProperty("userId", u.get("id").getAsInt());
            return login(st, u);
        });
        s.on("loginBinding", r -> {
            for (JsonObject b : st.table("bindings")) {
                if (r.s("appType").equals(str(b, "appType")) && r.s("appId").equals(str(b, "appId")) && b.has("userId")) {
                    return login(st, st.byId("users", b.get("userId").getAsInt()));
                }
            }
            if (r.s("appId").isEmpty()) {
                return Req.fail("授权失败");
            }
            JsonObject b = Req.obj("appType", r.s("appType"), "appId", r.s("appId"), "name", r.s("cusName"),
                    "avatar", r.s("avatar"));
            String session = UUID.randomUUID().toString();
            b.addProperty("session", session);
            st.insert("bindings", b);
            JsonObject o = Req.ok();
            o.addProperty("sessionId", session);
            o.addProperty("status", "MOBILE");
            return o;
        });
        s.on("checkLogin", r -> {
            Integer id = st.sessions.get(r.s("sid"));
            return id != null && id == r.i("userId", -1) ? Req.ok() : Req.fail("您的账号已在其他设备登录，请重新登录");
        });
        s.on("thirdPartySign", r -> {
            JsonObject e = Req.obj("QQ", st.config.get("qqLogin").getAsString(), "WX", st.config.get("wxLogin").getAsString());
            return Req.ok(e);
        });
        s.onUser("queryUserBundling", r -> {
            JsonObject e = new JsonObject();
            for (JsonObject b : st.where("bindings", "userId", r.i("userId", -1))) {
                JsonObject n = Req.obj("name", str(b, "name"));
                e.add(str(b, "appType"), n);
            }
            return Req.ok(e);
        });
        s.onUser("unBinding", r -> {
            JsonObject u = r.user();
            String pwd = decrypt(st, r);
            if (u.has("password") && (pwd == null ? !Store.hash(r.s("passWord")).equals(str(u, "password")) : !Store.hash(pwd).equals(str(u, "password")))) {
                return Req.fail("密码错误");
            }
            boolean removed = st.table("bindings").removeIf(b -> b.has("userId") && b.get("userId").getAsInt() == u.get("id").getAsInt()
                    && r.s("appType").equals(str(b, "appType")));
            return removed ? Req.ok() : Req.fail("未绑定该账号");
        });
        s.on("bindingMobile", r -> {
            JsonObject u = r.user();
            if (u == null) {
                return s.call("completeInformation", r);
            }
            if (!codeOk(st, r.s("mobile"), r.s("mobileCode"))) {
                return Req.fail("验证码错误");
            }
            if (byMobile(st, r.s("mobile")) != null) {
                return Req.fail("该手机号已被绑定");
            }
            u.addProperty("mobile", r.s("mobile"));
            return Req.ok(publicUser(st, u));
        });
        s.onUser("updateMobile", r -> {
            JsonObject u = r.user();
            if (!codeOk(st, r.s("mobile"), r.s("mobileCode"))) {
                return Req.fail("验证码错误");
            }
            u.addProperty("mobile", r.s("mobile"));
            st.codes.remove("reset");
            return Req.ok(publicUser(st, u));
        });
        s.onUser("bindingEmail", r -> {
            JsonObject u = r.user();
            if (!codeOk(st, r.s("email"), r.s("emailCode"))) {
                return Req.fail("验证码错误");
            }
            u.addProperty("email", r.s("email"));
            return Req.ok(publicUser(st, u));
        });
        s.onUser("getPersonalData", r -> personal(st, r.user()));
        s.onUser("updateUserInfo", r -> {
            JsonObject u = r.user();
            // a date column: "1990-5-20" is kept as 1990-05-20; a malformed date changes nothing
            String[] ymd = r.get("birthday") == null ? null : r.get("birthday").split("-");
            if (ymd != null && ymd.length != 3) {
                return Req.fail("生日格式错误");
            }
            for (String f : new String[]{"nickname", "realName", "userInfo"}) {
                if (r.get(f) != null) {
                    u.addProperty(f, r.get(f));
                }
            }
            if (r.get("gender") != null) {
                u.addProperty("gender", r.i("gender", 0));
            }
            if (ymd != null) {
                u.addProperty("birthday", String.format("%04d-%02d-%02d",
                        Integer.parseInt(ymd[0].trim()), Integer.parseInt(ymd[1].trim()), Integer.parseInt(ymd[2].trim())));
            }
            return Req.ok(publicUser(st, u));
        });
        s.onUser("updateUserAvatar", r -> {
            JsonObject u = r.user();
            u.addProperty("avatar", r.s("avatar"));
            return Req.ok(publicUser(st, u));
        });
        s.onUser("updateImg", r -> {
            if (r.files.isEmpty()) {
                return Req.fail("请选择图片");
            }
            JsonObject e = new JsonObject();
            for (int k = 0; k < r.files.size(); k++) {
                JsonObject up = Req.obj("size", r.files.get(k));
                e.addProperty(String.valueOf(k + 1), st.img("upload" + st.insert("uploads", up).get("id").getAsInt() + ".png"));
            }
            JsonObject o = Req.ok(e);
            o.addProperty("message", "上传成功");
            return o;
        });
        s.on("checkVersion", r -> {
            JsonObject v = st.config.getAsJsonObject("version").deepCopy();
            v.addProperty("anUrl", st.baseUrl + str(v, "anUrl"));
            return Req.ok(v);
        });
        s.on("getProtocol", r -> Req.ok(st.config.get("protocol")));
        s.on("getPrivacy", r -> Req.ok(st.config.get("privacy")));
        s.onUser("checkAgentUser", r -> {
            JsonObject u = r.user();
            boolean agent = u.has("agentUser") && u.get("agentUser").getAsBoolean();
            JsonObject o = Req.ok(agent ? 2 : 0);
            o.addProperty("message", agent ? "您已是推广员" : "您还不是推广员，请先申请");
            return o;
        });
        s.on("getVocationData", r -> {
            JsonObject e = new JsonObject();
            for (JsonObject sub : st.table("subjects")) {
                String key = String.valueOf(sub.get("parentId").getAsInt());
                if (!e.has(key)) {
                    e.add(key, new JsonArray());
                }
                JsonObject c = Req.obj("id", sub.get("id").getAsInt(), "subjectId", sub.get("id").getAsInt(),
                        "subjectName", str(sub, "subjectName"));
                e.getAsJsonArray(key).add(c);
            }
            return Req.ok(e);
        });
        s.onUser("querySubjectList", r -> Req.ok());
        s.onUser("setSubject", r -> {
            JsonObject u = r.user();
            for (String id : BackendServer.split(r.s("subjectIds"))) {
                if (st.byId("subjects", Integer.parseInt(id)) == null) {
                    return Req.fail("专业不存在");
                }
            }
            u.addProperty("examSubjectIds", r.s("subjectIds"));
            return Req.ok();
        });
        // check-in
        s.onUser("checkIn", r -> {
            JsonObject u = r.user();
            if (checkedToday(st, u)) {
                return Req.fail("今天已经签到过了");
            }
            JsonObject c = Req.obj("userId", u.get("id").getAsInt(), "day", Store.today());
            st.insert("checkins", c);
            return Req.okMessage("签到成功");
        });
        s.onUser("getDataRecord", r -> {
            JsonObject u = r.user();
            int days = 0;
            Calendar c = Calendar.getInstance();
            if (!checkedToday(st, u)) {
                c.add(Calendar.DATE, -1);
            }
            while (checked(st, u, String.format("%tF", c))) {
                days++;
                c.add(Calendar.DATE, -1);
            }
            JsonObject e = Req.obj("continuousDays", days, "signIn", checkedToday(st, u));
            return Req.ok(e);
        });
        s.onUser("getDataAccumulative", r -> Req.ok(st.where("checkins", "userId", r.i("userId", -1)).size()));
        s.onUser("getDataSignIn", r -> {
            String prefix = String.format("%04d-%02d-", r.i("year", 0), r.i("month", 0));
            JsonArray days = new JsonArray();
            for (JsonObject c : st.where("checkins", "userId", r.i("userId", -1))) {
                if (str(c, "day").startsWith(prefix)) {
                    days.add(Integer.parseInt(str(c, "day").substring(8)));
                }
            }
            return Req.ok(days);
        });
        // messages
        s.onUser("getMsgList", r -> Req.ok(Req.page(st.where("messages", "userId", r.i("userId", -1)), r.page())));
        s.on("changeMsgStatus", r -> {
            JsonObject m = st.byId("messages", r.i("id", -1));
            if (m == null || m.get("userId").getAsInt() != r.i("userId", -2)) {
                return Req.fail("消息不存在");
            }
            m.addProperty("status", 1);
            return Req.ok();
        });
        // id: one or more comma-separated ids (the message screen's 全部 + 删除); all exist or none is removed.
        // The app sends no userId here; when one is sent, each message must be that user's.
        s.on("removeMsg", r -> {
            List<JsonObject> ms = new java.util.ArrayList<>();
            for (String id : BackendServer.split(r.s("id"))) {
                JsonObject m = st.byId("messages", Integer.parseInt(id));
                if (m == null || r.get("userId") != null && m.get("userId").getAsInt() != r.i("userId", -2)) {
                    return Req.fail("消息不存在");
                }
                ms.add(m);
            }
            st.table("messages").removeAll(ms);
            return ms.isEmpty() ? Req.fail("消息不存在") : Req.ok();
        });
        s.onUser("getUserUnreadMsg", r -> Req.ok(st.where("messages", m -> m.get("userId").getAsInt() == r.i("userId", -1) && m.get("status").getAsInt() == 0).size()));
        s.on("putSysFeedback", r -> {
            if (r.s("context").trim().isEmpty()) {
                return Req.fail("请填写反馈内容");
            }
            JsonObject f = Req.obj("userId", r.i("userId", 0), "email", r.s("feedBackEmail"), "context", r.s("context"),
                    "createTime", Store.now());
            st.insert("feedback", f);
            return Req.ok();
        });
    }

    static String str(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : "";
    }

    private static JsonObject byMobile(Store st, String mobile) {
        for (JsonObject u : st.table("users")) {
            if (!mobile.isEmpty() && mobile.equals(str(u, "mobile"))) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject pendingBinding(Store st, String session) {
        for (JsonObject b : st.table("bindings")) {
            if (!session.isEmpty() && session.equals(str(b, "session"))) {
                return b;
            }
        }
        return null;
    }

    /** Decrypts userPassword with the server's private key; the rsaSign must be one it handed out. */
    private static String decrypt(Store st, Req r) {
        return st.rsaSigns.remove(r.s("rsaSign")) == null ? null : decrypt(st, r.s("userPassword"));
    }

    /** Decrypts a value encrypted with the server's public key; null when it can't. */
    private static String decrypt(Store st, String encrypted) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, st.keyPair.getPrivate());
            return new String(c.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static JsonObject sendCode(Store st, String to, String purpose, boolean mobile) {
        if (to.isEmpty()) {
            return Req.fail(mobile ? "请输入手机号" : "请输入邮箱");
        }
        boolean known = mobile ? byMobile(st, to) != null : !st.where("users", u -> to.equals(str(u, "email"))).isEmpty();
        if (Constant.REGISTERCODE.equals(purpose) && known) {
            return Req.fail("该手机号已注册");
        }
        if (Constant.SENDUPDATECODE.equals(purpose) && !known) {
            return Req.fail(mobile ? "该手机号未注册" : "该邮箱未绑定");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        st.codes.put(to, code);
        System.out.println("[backend] 验证码 " + code + " -> " + to);
        return Req.okMessage(mobile ? "短信发送成功" : "验证码已发送");
    }

    private static boolean codeOk(Store st, String to, String code) {
        return !code.isEmpty() && code.equals(st.codes.get(to));
    }

    /** Opens a session for the user (the login-limit check accepts only the newest one). */
    private static JsonObject login(Store st, JsonObject u) {
        String session = UUID.randomUUID().toString().replace("-", "");
        // one device at a time: a new login ends the user's other sessions
        st.sessions.values().removeIf(id -> id == u.get("id").getAsInt());
        st.codes.remove("reset");
        st.sessions.put(session, u.get("id").getAsInt());
        JsonObject o = Req.ok(publicUser(st, u));
        o.addProperty("sessionId", session);
        return o;
    }

    static JsonObject publicUser(Store st, JsonObject u) {
        JsonObject e = u.deepCopy();
        e.remove("password");
        e.addProperty("memberUser", !memberships(st, u).isEmpty());
        e.addProperty("explain", st.config.get("memberExplain").getAsString());
        if (e.has("avatar") && !str(e, "avatar").startsWith("http")) {
            e.addProperty("avatar", st.img(str(e, "avatar")));
        }
        return e;
    }

    /** The user's member plans that have not ended. */
    static List<JsonObject> memberships(Store st, JsonObject u) {
        String today = Store.today();
        return st.where("memberships", m -> m.get("userId").getAsInt() == u.get("id").getAsInt() && str(m, "endTime").compareTo(today) >= 0);
    }

    private static JsonObject personal(Store st, JsonObject u) {
        JsonObject o = Req.ok(publicUser(st, u));
        o.addProperty("agentSwitch", st.config.get("agentSwitch").getAsString());
        o.addProperty("selaSwitch", st.config.get("selaSwitch").getAsInt());
        return o;
    }

    private static boolean checked(Store st, JsonObject u, String day) {
        return !st.where("checkins", c -> c.get("userId").getAsInt() == u.get("id").getAsInt() && day.equals(str(c, "day"))).isEmpty();
    }

    private static boolean checkedToday(Store st, JsonObject u) {
        return checked(st, u, Store.today());
    }

}
