package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static backend.UserApi.str;

/**
 * Backend stand-in (see BackendServer), handlers for one area.
 * Shop: coupons, order preview and price, orders (created unpaid; paying never completes here),
 * free orders, member plans, gift cards, activating the courses of a bought package (its record in the store),
 * account log, promotion (agent) pages.
 */
class ShopApi {

    static void register(BackendServer s) {
        Store st = s.store;
        s.onUser("getUsersCouponList", r -> {
            JsonObject u = r.user();
            return Req.ok(couponRows(st, st.where("coupons", c -> c.get("activity").getAsBoolean() && !has(st, u, c)
                    && str(c, "endTime").compareTo(Store.today()) >= 0)));
        });
        s.onUser("takeCourseCoupon", r -> {
            JsonObject u = r.user();
            List<JsonObject> taken = new ArrayList<>();
            for (String id : BackendServer.split(r.s("couponIds"))) {
                JsonObject c = st.byId("coupons", Integer.parseInt(id));
                if (c != null && c.get("activity").getAsBoolean() && !has(st, u, c)) {
                    JsonObject uc = Req.obj("userId", u.get("id").getAsInt(), "couponId", c.get("id").getAsInt(), "used", false);
                    st.insert("userCoupons", uc).addProperty("code", "Q" + c.get("id").getAsInt() + "-" + uc.get("id").getAsInt());
                    taken.add(c);
                }
            }
            return taken.isEmpty() ? Req.fail("优惠券已领取") : Req.ok(couponRows(st, taken));
        });
        s.onUser("getCouponDatas", r -> {
            List<JsonObject> rows = st.where("userCoupons", "userId", r.i("userId", -1)).stream().filter(uc -> !uc.get("used").getAsBoolean()).map(uc -> {
                JsonObject c = st.byId("coupons", uc.get("couponId").getAsInt());
                JsonObject o = Req.obj("id", uc.get("id").getAsInt(), "couponName", str(c, "couponName"),
                        "amount", c.get("amount").getAsDouble(), "endTime", str(c, "endTime"));
                return o;
            }).collect(Collectors.toList());
            return Req.ok(Req.page(rows, r.page()));
        });
        s.on("getCouponShopData", r -> {
            JsonObject uc = st.byId("userCoupons", r.i("couponId", -1));
            JsonObject c = uc == null ? null : st.byId("coupons", uc.get("couponId").getAsInt());
            if (c == null) {
                return Req.fail("优惠券不存在");
            }
            JsonArray a = new JsonArray();
            for (JsonObject course : c.getAsJsonArray("courseIds").size() == 0 ? st.table("courses")
                    : st.where("courses", x -> fits(c, x.get("id").getAsInt()))) {
                a.add(row(course.get("id").getAsInt(), str(c, "couponName"), str(course, "courseName")));
            }
            return Req.ok(a);
        });
        s.on("getCourseCouponList", r -> {
            int courseId = r.i("courseId", -1);
            JsonObject u = r.user();
            return Req.ok(couponRows(st, st.where("coupons", c -> c.get("activity").getAsBoolean() && fits(c, courseId)
                    && (u == null || !has(st, u, c)))));
        });
        s.on("queryPayTypeList", r -> {
            JsonObject e = Req.obj("alipayStatus", str(st.config, "alipayStatus"),
                    "weixinStatus", str(st.config, "weixinStatus"));
            return Req.ok(e);
        });
        s.onUser("getOrderData", r -> {
            JsonObject u = r.user();
            List<JsonObject> items = items(st, r.s("shopData"));
            if (items.isEmpty()) {
                return Req.fail("商品不存在");
            }
            JsonObject e = Req.obj("shopVoList", Store.array(items));
            JsonArray codes = new JsonArray();
            for (JsonObject uc : usable(st, u, items)) {
                JsonObject c = Req.obj("code", str(uc, "code"));
                JsonObject t = Req.obj("title", str(st.byId("coupons", uc.get("couponId").getAsInt()), "couponName"));
                c.add("coupon", t);
                codes.add(c);
            }
            e.add("couponCodeList", codes);
            JsonArray acts = new JsonArray();
            items.forEach(i -> activitiesFor(st, i.get("shopId").getAsInt()).forEach(acts::add));
            e.add("activityList", acts);
            JsonObject price = Req.obj("realPrice", sum(items), "memberSubPrice", 0.0);
            e.add("orderPrice", price);
            e.add("userAccount", account(u));
            return Req.ok(e);
        });
        s.onUser("getCommodityPrice", r -> {
            JsonObject u = r.user();
            List<JsonObject> items = items(st, r.s("shopData"));
            double[] p = price(st, u, items, r.s("activityId"), r.s("couponCode"));
            if (p == null) {
                return Req.fail("优惠券不可用");
            }
            JsonObject e = Req.obj("sumDiscountPrice", p[1], "sumRealPrice", p[0]);
            JsonObject op = Req.obj("realPrice", p[0], "freightPrice", 0.0, "yhPrice", p[1]);
            e.add("orderPrice", op);
            e.add("shopVoList", Store.array(items));
            return Req.ok(e);
        });
        s.onUser("createAppOrder", r -> {
            JsonObject u = r.user();
            List<JsonObject> items = items(st, r.s("shopData"));
            double[] p = price(st, u, items, r.s("activityId"), r.s("couponCode"));
            if (items.isEmpty() || p == null) {
                return Req.fail(items.isEmpty() ? "商品不存在" : "优惠券不可用");
            }
            JsonObject o = order(st, u, r.s("orderType"), r.s("payType"), items, p);
            o.addProperty("couponCode", r.s("couponCode"));
            JsonObject e = Req.obj("orderNo", str(o, "orderNo"), "orderStatus", str(o, "orderStatus"),
                    "realPrice", o.get("realPrice").getAsDouble());
            return Req.ok(e);
        });
        s.onUser("createFreeOrder", r -> {
            JsonObject u = r.user();
            List<JsonObject> items = items(st, r.s("shopData"));
            if (items.isEmpty() || sum(items) > 0) {
                return Req.fail("该商品不是免费商品");
            }
            JsonObject o = order(st, u, r.s("orderForm"), "FREE", items, new double[]{0, 0, 0});
            o.addProperty("orderStatus", "SUCCESS");
            deliver(st, u, o);
            return Req.ok();
        });
        s.on("queryOrderData", r -> {
            JsonObject o = byNo(st, r.s("orderId"));
            if (o == null) {
                return Req.fail("订单不存在");
            }
            JsonObject ord = Req.obj("orderNo", str(o, "orderNo"), "orderType", str(o, "orderType"),
                    "realPrice", o.get("realPrice").getAsDouble(), "freightPrice", 0.0,
                    "yhPrice", o.get("yhPrice").getAsDouble());
            JsonArray details = new JsonArray();
            for (JsonElement i : o.getAsJsonArray("items")) {
                JsonObject d = Req.obj("shopId", i.getAsJsonObject().get("shopId"),
                        "shopType", i.getAsJsonObject().get("shopType"), "buyNum", 1);
                details.add(d);
            }
            ord.add("orderDetailsList", details);
            JsonObject e = Req.obj("order", ord, "userAccount", account(st.byId("users", o.get("userId").getAsInt())));
            return Req.ok(e);
        });
        s.onUser("gotoPay", r -> {
            JsonObject u = r.user();
            JsonObject o = byNo(st, r.s("orderNo"));
            if (o == null || o.get("userId").getAsInt() != u.get("id").getAsInt() || !"INIT".equals(str(o, "orderStatus"))) {
                return Req.fail("订单不存在或已关闭");
            }
            if (!"ALIPAY".equals(r.s("payType")) && !"WEIXIN".equals(r.s("payType"))) {
                return Req.fail("余额支付暂未开通，请选择其他支付方式");
            }
            o.addProperty("payType", r.s("payType"));
            // the payment request for the SDK; the order is only paid when the payment service confirms it
            JsonObject out = Req.ok();
            out.addProperty("orderInfo", "out_trade_no=" + str(o, "orderNo") + "&total_amount=" + o.get("realPrice").getAsDouble()
                    + "&subject=" + str(o.getAsJsonArray("items").get(0).getAsJsonObject(), "shopName"));
            JsonObject wx = Req.obj("prepayid", "wx" + str(o, "orderNo"), "noncestr", Long.toHexString(System.nanoTime()),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay");
            out.add("weixinInfo", wx);
            return out;
        });
        s.onUser("getMyOrderList", r -> {
            List<JsonObject> rows = st.where("orders", "userId", r.i("userId", -1)).stream()
                    .sorted(Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed()).map(o -> {
                        JsonObject x = new JsonObject();
                        for (String f : new String[]{"id", "orderNo", "orderStatus", "createTime", "sumPrice", "yhPrice", "realPrice"}) {
                            x.add(f, o.get(f));
                        }
                        JsonArray d = new JsonArray();
                        for (JsonElement i : o.getAsJsonArray("items")) {
                            JsonObject di = Req.obj("courseName", i.getAsJsonObject().get("shopName"),
                                    "realPrice", i.getAsJsonObject().get("realPrice"));
                            d.add(di);
                        }
                        x.add("orderDetailsList", d);
                        return x;
                    }).collect(Collectors.toList());
            return Req.ok(Req.page(rows, r.page()));
        });
        s.on("cancelOrder", r -> {
            JsonObject o = st.byId("orders", r.i("orderId", -1));
            if (o == null || !"INIT".equals(str(o, "orderStatus"))) {
                return Req.fail("订单不能取消");
            }
            o.addProperty("orderStatus", "CANCEL");
            return Req.ok();
        });
        s.on("getOrderInfoActivity", r -> {
            JsonObject o = st.byId("orders", r.i("orderId", -1));
            if (o == null || o.get("userId").getAsInt() != r.i("userId", -2)) {
                return Req.fail("订单不存在");
            }
            JsonArray course = new JsonArray();
            o.getAsJsonArray("items").forEach(i -> course.add(named(str(i.getAsJsonObject(), "shopName"))));
            JsonArray coupon = new JsonArray();
            for (JsonObject uc : st.where("userCoupons", uc -> str(uc, "code").equals(str(o, "couponCode")) && !str(o, "couponCode").isEmpty())) {
                coupon.add(named(str(st.byId("coupons", uc.get("couponId").getAsInt()), "couponName")));
            }
            JsonObject e = Req.obj("course", course, "coupon", coupon);
            return Req.ok(e);
        });
        // members
        s.onUser("queryMyMember", r -> Req.ok(Store.array(UserApi.memberships(st, r.user()).stream().map(m -> {
            return Req.obj("title", m.get("title"), "endTime", m.get("endTime"));
        }).collect(Collectors.toList()))));
        s.on("queryUserMemberList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : st.table("memberPlans")) {
                JsonObject o = p.deepCopy();
                o.addProperty("check", false);
                a.add(o);
            }
            return Req.ok(a);
        });
        s.onUser("userMemberBuyRecord", r -> Req.ok(Req.page(st.where("memberships", "userId", r.i("userId", -1)), r.page())));
        // gift cards
        s.onUser("getGiftCardList", r -> Req.ok(Req.page(st.where("giftCards", "userId", r.i("userId", -1)), r.page())));
        s.onUser("activationCard", r -> {
            for (JsonObject g : st.table("giftCards")) {
                if (str(g, "code").equals(r.s("code")) && str(g, "codePwd").equals(r.s("codePwd")) && !g.has("userId")) {
                    g.addProperty("userId", r.i("userId", -1));
                    return Req.ok();
                }
            }
            return Req.fail("卡号或密码错误");
        });
        // a bought package's record (packageRecords, status 0): its owner picks which of its courses to activate, once
        s.onUser("getActivationList", r -> {
            JsonObject a = packageRecord(st, r);
            if (a == null) {
                return Req.fail("套餐不存在或已激活");
            }
            JsonArray list = new JsonArray();
            for (JsonObject course : CourseApi.packageCourses(st, st.byId("courses", a.get("courseId").getAsInt()))) {
                JsonObject c = Req.obj("id", course.get("id").getAsInt(), "courseName", str(course, "courseName"));
                list.add(Req.obj("course", c, "check", false));
            }
            JsonObject course = Req.obj("packageCourseMapList", list);
            JsonObject e = Req.obj("course", course);
            return Req.ok(e);
        });
        s.onUser("activationComb", r -> {
            JsonObject a = packageRecord(st, r);
            if (a == null) {
                return Req.fail("套餐不存在或已激活");
            }
            Set<String> ids = BackendServer.split(r.s("courseIds"));
            List<JsonObject> chosen = CourseApi.packageCourses(st, st.byId("courses", a.get("courseId").getAsInt())).stream()
                    .filter(c -> ids.contains(String.valueOf(c.get("id").getAsInt()))).collect(Collectors.toList());
            if (chosen.isEmpty()) {
                return Req.fail("请选择需要激活套餐");
            }
            JsonObject u = r.user();
            for (JsonObject c : chosen) {
                if (!CourseApi.bought(st, c, u)) {
                    st.insert("purchases", Req.obj("userId", u.get("id").getAsInt(), "courseId", c.get("id").getAsInt(), "createTime", Store.now()));
                }
            }
            a.addProperty("status", 1);
            return Req.okMessage("激活成功");
        });
        s.onUser("getMyAccountList", r -> Req.ok(Req.page(st.where("accountLogs", "userId", r.i("userId", -1)), r.page())));
        // promotion
        s.on("openExtension", r -> Req.ok(st.where("users", u -> u.has("agentUser") && u.get("agentUser").getAsBoolean()).size()));
        s.onUser("openAgentUser", r -> {
            JsonObject u = r.user();
            if (!"ON".equals(str(st.config, "agentSwitch"))) {
                return Req.fail("推广功能未开放");
            }
            u.addProperty("agentUser", true);
            return Req.ok();
        });
        s.onUser("getPopularizeMainData", r -> {
            JsonObject u = r.user();
            JsonObject e = UserApi.publicUser(st, u);
            double total = income(st, u.get("id").getAsInt()).stream().mapToDouble(x -> Double.parseDouble(str(x, "money"))).sum();
            double settled = st.where("settlements", "userId", u.get("id").getAsInt()).stream().mapToDouble(x -> Double.parseDouble(str(x, "money"))).sum();
            e.addProperty("balancePrice", String.format("%.2f", total - settled));
            e.addProperty("spreadPrice", String.format("%.2f", total));
            e.addProperty("rewardPrice", String.format("%.2f", settled));
            return Req.ok(e);
        });
        s.onUser("queryAgentIncome", r -> s.call("getPopularizeMainData", r));
        s.on("extension", r -> Req.ok(Req.page(CourseApi.cards(st, CourseApi.sorted(st, c -> CourseApi.price(st, c) > 0, "BUY")), r.page())));
        s.on("queryChildAgentUserList", r -> {
            List<JsonObject> rows = income(st, r.i("agentId", -1)).stream().map(x -> {
                JsonObject u = st.byId("users", x.get("userId").getAsInt());
                JsonObject o = Req.obj("nickname", str(u, "nickname"),
                        "mobile", str(u, "mobile").replaceAll("(\\d{3})\\d{4}(\\d*)", "$1****$2"),
                        "createTime", str(x, "createTime"));
                return o;
            }).collect(Collectors.toList());
            return Req.ok(Req.page(rows, r.page()));
        });
        s.on("queryIncomeInfoList", r -> Req.ok(Req.page(incomeRows(st, income(st, r.i("agentUserId", -1))), r.page())));
        s.onUser("queryAgentUserAccount", r -> {
            JsonObject e = new JsonObject();
            for (JsonObject a : st.where("agentAccounts", "userId", r.i("userId", -1))) {
                e.add(String.valueOf(a.get("accountType").getAsInt()), a);
            }
            return Req.ok(e);
        });
        s.onUser("saveOrUpdateAccount", r -> {
            if (r.s("account").trim().isEmpty() || r.s("realName").trim().isEmpty()) {
                return Req.fail("请填写完整的账户信息");
            }
            List<JsonObject> old = st.where("agentAccounts", a -> a.get("userId").getAsInt() == r.i("userId", -1) && a.get("accountType").getAsInt() == r.i("accountType", 0));
            JsonObject a = old.isEmpty() ? st.insert("agentAccounts", new JsonObject()) : old.get(0);
            a.addProperty("userId", r.i("userId", -1));
            a.addProperty("accountType", r.i("accountType", 0));
            a.addProperty("account", r.s("account"));
            a.addProperty("realName", r.s("realName"));
            return Req.ok();
        });
        s.onUser("settlementIncomeInfo", r -> {
            JsonObject u = r.user();
            if (st.where("agentAccounts", "userId", u.get("id").getAsInt()).isEmpty()) {
                return Req.fail("请先绑定结算账户");
            }
            double total = income(st, u.get("id").getAsInt()).stream().mapToDouble(x -> Double.parseDouble(str(x, "money"))).sum();
            double settled = st.where("settlements", "userId", u.get("id").getAsInt()).stream().mapToDouble(x -> Double.parseDouble(str(x, "money"))).sum();
            if (total - settled <= 0) {
                return Req.fail("暂无可结算收益");
            }
            JsonObject x = Req.obj("userId", u.get("id").getAsInt(), "money", String.format("%.2f", total - settled),
                    "from", r.s("settlementFrom"), "createTime", Store.now());
            st.insert("settlements", x);
            return Req.ok();
        });
        s.onUser("countAvailableIncome", r -> {
            JsonObject u = r.user();
            double total = income(st, u.get("id").getAsInt()).stream().mapToDouble(x -> Double.parseDouble(str(x, "money"))).sum();
            double settled = st.where("settlements", "userId", u.get("id").getAsInt()).stream().mapToDouble(x -> Double.parseDouble(str(x, "money"))).sum();
            JsonObject e = Req.obj("balancePrice", String.format("%.2f", total - settled));
            return Req.ok(e);
        });
        s.on("querySettlementList", r -> {
            List<JsonObject> rows = st.where("settlements", "userId", r.i("agentId", -1));
            JsonObject e = Req.page(rows, r.page());
            e.add("settlementList", e.remove("list"));
            return Req.ok(e);
        });
        s.on("findSettlementById", r -> {
            JsonObject x = st.byId("settlements", r.i("settlementId", -1));
            if (x == null || x.get("userId").getAsInt() != r.i("userId", -2)) {
                return Req.fail("结算单不存在");
            }
            JsonObject e = Req.obj("balancePrice", x.get("money"), "spreadPrice", x.get("money"), "rewardPrice", "0.00",
                    "createTime", x.get("createTime"), "cycleNum", income(st, x.get("userId").getAsInt()).size());
            return Req.ok(e);
        });
        s.on("settlementInfoList", r -> {
            JsonObject x = st.byId("settlements", r.i("settlementId", -1));
            return x == null ? Req.fail("结算单不存在") : Req.ok(Req.page(incomeRows(st, income(st, x.get("userId").getAsInt())), r.page()));
        });
    }

    /** The signed-in user's record of a bought package (recordId) whose courses are not yet activated, or null. */
    private static JsonObject packageRecord(Store st, Req r) {
        JsonObject a = st.byId("packageRecords", r.i("recordId", -1));
        return a == null || a.get("userId").getAsInt() != r.user().get("id").getAsInt() || a.get("status").getAsInt() != 0 ? null : a;
    }

    /** The user's record of the bought package c (status 0 until its courses are activated), or null. */
    static JsonObject packageRecordFor(Store st, JsonObject c, JsonObject u) {
        List<JsonObject> l = u == null ? java.util.Collections.emptyList() : st.where("packageRecords",
                a -> a.get("userId").getAsInt() == u.get("id").getAsInt() && a.get("courseId").getAsInt() == c.get("id").getAsInt());
        return l.isEmpty() ? null : l.get(0);
    }

    static List<JsonObject> activitiesFor(Store st, int courseId) {
        return st.where("activities", a -> CourseApi.anyIn(a.getAsJsonArray("courseIds"), java.util.Collections.singleton(String.valueOf(courseId))))
                .stream().map(a -> {
                    return Req.obj("id", a.get("id"), "activityName", a.get("activityName"));
                }).collect(Collectors.toList());
    }

    /** The user's order in this state (INIT unpaid, SUCCESS paid) holding the course. */
    static JsonObject orderFor(Store st, int userId, int courseId, String status) {
        for (JsonObject o : st.where("orders", "userId", userId)) {
            if (status.equals(str(o, "orderStatus"))) {
                for (JsonElement i : o.getAsJsonArray("items")) {
                    if (i.getAsJsonObject().get("shopId").getAsInt() == courseId && "COURSE".equals(str(i.getAsJsonObject(), "shopType"))) {
                        return o;
                    }
                }
            }
        }
        return null;
    }

    private static JsonObject named(String name) {
        return Req.obj("name", name);
    }

    private static JsonObject row(int id, String couponName, String courseName) {
        return Req.obj("id", id, "couponName", couponName, "courseName", courseName);
    }

    private static boolean fits(JsonObject coupon, int courseId) {
        JsonArray ids = coupon.getAsJsonArray("courseIds");
        return ids.size() == 0 || CourseApi.anyIn(ids, java.util.Collections.singleton(String.valueOf(courseId)));
    }

    private static boolean has(Store st, JsonObject u, JsonObject c) {
        return !st.where("userCoupons", uc -> uc.get("userId").getAsInt() == u.get("id").getAsInt() && uc.get("couponId").getAsInt() == c.get("id").getAsInt()).isEmpty();
    }

    private static JsonArray couponRows(Store st, List<JsonObject> coupons) {
        JsonArray a = new JsonArray();
        for (JsonObject c : coupons) {
            List<String> names = new ArrayList<>();
            c.getAsJsonArray("courseIds").forEach(id -> names.add(str(st.byId("courses", id.getAsInt()), "courseName")));
            a.add(row(c.get("id").getAsInt(), str(c, "couponName"), names.isEmpty() ? "全部课程" : String.join("、", names)));
        }
        return a;
    }

    /** Parses shopData "id-TYPE-n[,...]" (a recharge is "0-ACCOUNT-amount") into lines {shopId, shopType, shopName, realPrice}. */
    private static List<JsonObject> items(Store st, String shopData) {
        List<JsonObject> list = new ArrayList<>();
        for (String part : packageData(st, shopData)) {
            String[] f = part.trim().split("-");
            if (f.length < 2) {
                continue;
            }
            int id;
            try {
                id = Integer.parseInt(f[0]);
            } catch (NumberFormatException e) {
                continue;
            }
            JsonObject o = Req.obj("shopId", id, "shopType", f[1]);
            JsonObject thing;
            switch (f[1]) {
                case "COURSE":
                    thing = st.byId("courses", id);
                    if (thing != null) {
                        o.addProperty("shopName", str(thing, "courseName"));
                        o.addProperty("realPrice", CourseApi.price(st, thing));
                    }
                    break;
                case "EXAM":
                    thing = st.byId("papers", id);
                    if (thing != null) {
                        o.addProperty("shopName", str(thing, "examName"));
                        o.addProperty("realPrice", thing.get("price").getAsDouble());
                    }
                    break;
                case "MEMBER":
                    thing = st.byId("memberPlans", id);
                    if (thing != null) {
                        o.addProperty("shopName", str(thing, "title"));
                        o.addProperty("realPrice", thing.get("price").getAsDouble());
                    }
                    break;
                case "ATTEND": // paying to view a question and its answer
                    thing = st.byId("qa", id);
                    if (thing != null) {
                        o.addProperty("shopName", str(thing, "context"));
                        o.addProperty("realPrice", thing.get("price").getAsDouble());
                    }
                    break;
                case "ACCOUNT":
                    double amount = f.length > 2 ? Double.parseDouble(f[2]) : 0;
                    thing = amount > 0 ? new JsonObject() : null;
                    o.addProperty("shopName", "账户充值");
                    o.addProperty("realPrice", amount);
                    break;
                default:
                    thing = null;
            }
            if (thing != null) {
                list.add(o);
            }
        }
        return list;
    }

    /**
     * The parts of shopData, with a package's "child@package-COURSE-1" parts turned into one part
     * for the package when every child of it is chosen, else into parts for the chosen children.
     */
    private static List<String> packageData(Store st, String shopData) {
        List<String> parts = new ArrayList<>();
        java.util.Map<String, java.util.Set<String>> chosen = new java.util.LinkedHashMap<>();
        for (String part : shopData.split(",")) {
            int at = part.indexOf('@');
            if (at < 0) {
                parts.add(part);
            } else {
                chosen.computeIfAbsent(part.substring(at + 1).split("-")[0].trim(), k -> new java.util.HashSet<>()).add(part.substring(0, at).trim());
            }
        }
        chosen.forEach((pkg, children) -> {
            JsonObject c = pkg.matches("\\d+") ? st.byId("courses", Integer.parseInt(pkg)) : null;
            java.util.Set<String> all = new java.util.HashSet<>();
            CourseApi.packageCourses(st, c == null ? new JsonObject() : c).forEach(x -> all.add(str(x, "id")));
            children.retainAll(all);
            if (!all.isEmpty() && children.equals(all)) {
                parts.add(pkg + "-COURSE-1");
            } else {
                children.forEach(id -> parts.add(id + "-COURSE-1"));
            }
        });
        return parts;
    }

    private static double sum(List<JsonObject> items) {
        return items.stream().mapToDouble(i -> i.get("realPrice").getAsDouble()).sum();
    }

    private static List<JsonObject> usable(Store st, JsonObject u, List<JsonObject> items) {
        return st.where("userCoupons", uc -> uc.get("userId").getAsInt() == u.get("id").getAsInt() && !uc.get("used").getAsBoolean()
                && couponFits(st, uc, items));
    }

    private static boolean couponFits(Store st, JsonObject uc, List<JsonObject> items) {
        JsonObject c = st.byId("coupons", uc.get("couponId").getAsInt());
        return str(c, "endTime").compareTo(Store.today()) >= 0 && sum(items) >= c.get("limitPrice").getAsDouble()
                && items.stream().anyMatch(i -> "COURSE".equals(str(i, "shopType")) && fits(c, i.get("shopId").getAsInt()));
    }

    /** {price to pay, discount, price before it}; null when the coupon code is not one of the user's usable coupons. */
    private static double[] price(Store st, JsonObject u, List<JsonObject> items, String activityId, String couponCode) {
        double total = sum(items);
        double off = 0;
        if (!activityId.isEmpty() && !"0".equals(activityId)) {
            JsonObject a = st.byId("activities", Integer.parseInt(activityId));
            if (a != null && items.stream().anyMatch(i -> CourseApi.anyIn(a.getAsJsonArray("courseIds"), java.util.Collections.singleton(str(i, "shopId"))))) {
                off += a.get("discount").getAsDouble();
            }
        }
        if (!couponCode.isEmpty()) {
            List<JsonObject> uc = usable(st, u, items).stream().filter(x -> couponCode.equals(str(x, "code"))).collect(Collectors.toList());
            if (uc.isEmpty()) {
                return null;
            }
            off += st.byId("coupons", uc.get(0).get("couponId").getAsInt()).get("amount").getAsDouble();
        }
        off = Math.min(off, total);
        // the lines carry the discount too (a single line's realPrice is what the app charges), first lines first
        double left = off;
        for (JsonObject i : items) {
            double take = Math.min(left, i.get("realPrice").getAsDouble());
            i.addProperty("realPrice", Math.round((i.get("realPrice").getAsDouble() - take) * 100) / 100.0);
            left -= take;
        }
        return new double[]{Math.round((total - off) * 100) / 100.0, off, total};
    }

    private static JsonObject order(Store st, JsonObject u, String type, String payType, List<JsonObject> items, double[] p) {
        JsonObject o = Req.obj("orderNo", "YL" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + String.format("%03d", st.table("orders").size() + 1),
                "userId", u.get("id").getAsInt(), "orderType", type.isEmpty() ? str(items.get(0), "shopType") : type,
                "orderStatus", "INIT", "payType", payType, "createTime", Store.now(), "sumPrice", p[2], "yhPrice", p[1],
                "realPrice", p[0], "items", Store.array(items));
        return st.insert("orders", o);
    }

    /** Hands over what a completed (free) order bought. */
    private static void deliver(Store st, JsonObject u, JsonObject o) {
        for (JsonElement ie : o.getAsJsonArray("items")) {
            JsonObject i = ie.getAsJsonObject();
            JsonObject p = Req.obj("userId", u.get("id").getAsInt(), "createTime", Store.now());
            if ("COURSE".equals(str(i, "shopType"))) {
                p.addProperty("courseId", i.get("shopId").getAsInt());
                st.insert("purchases", p);
            } else if ("EXAM".equals(str(i, "shopType"))) {
                p.addProperty("paperId", i.get("shopId").getAsInt());
                st.insert("paperPurchases", p);
            } else if ("MEMBER".equals(str(i, "shopType"))) {
                JsonObject plan = st.byId("memberPlans", i.get("shopId").getAsInt());
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, plan.get("days").getAsInt());
                p.addProperty("planId", plan.get("id").getAsInt());
                p.add("title", plan.get("title"));
                p.add("price", plan.get("price"));
                p.addProperty("endTime", String.format("%tF", c));
                st.insert("memberships", p);
            }
        }
    }

    private static JsonObject byNo(Store st, String no) {
        for (JsonObject o : st.table("orders")) {
            if (no.equals(str(o, "orderNo")) || no.equals(str(o, "id"))) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject account(JsonObject u) {
        return Req.obj("balance", u.has("balance") ? u.get("balance").getAsDouble() : 0);
    }

    private static List<JsonObject> income(Store st, int agentId) {
        return st.where("agentRecords", "agentId", agentId);
    }

    private static List<JsonObject> incomeRows(Store st, List<JsonObject> records) {
        return records.stream().map(x -> {
            return Req.obj("shopName", x.get("courseName"), "createTime", x.get("createTime"), "money", x.get("money"));
        }).collect(Collectors.toList());
    }
}
