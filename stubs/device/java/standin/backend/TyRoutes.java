/*
 * Stand-in backend, part 2 (TY SDK): the Tianyu server at sdk.tianyu.gamesdk.example/index.php?action=...
 * Requests carry data=AES(JSON); answers are {"result":{"stringData":AES(JSON)}} or {"error":{code,msg}},
 * with the client's own AES key and layout. Accounts, tokens, SMS codes, balances, orders, roles and uploaded
 * images are kept in memory; a "sent" SMS is printed to stdout, as the phone would show it. Orders by Alipay
 * and WeChat stay unpaid; only 宇币 and 余额 payments are taken.
 * The pay password of an account is its login password.
 */
package standin.backend;

import com.sdk.tysdk.utils.wxaes.AES;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TyRoutes {

    static final String HOST = "sdk.tianyu.gamesdk.example";
    static final String PAGES = "http://" + HOST + "/h5/";
    static final String SMS_REGISTER = "SMS_10985435";
    static final float RATE = 0.9f;

    public static final class User {
        public final String memId;
        public final String name;
        public String password;
        public String mobile = "";
        public String nickname;
        public String avatar = "";
        public BigDecimal yubi = BigDecimal.ZERO;
        public BigDecimal balance = BigDecimal.ZERO;
        public JSONObject role;

        User(String memId, String name, String password) {
            this.memId = memId;
            this.name = name;
            this.password = password;
            this.nickname = name;
        }
    }

    private static final Map<String, User> users = new ConcurrentHashMap<String, User>();
    private static final Map<String, User> tokens = new ConcurrentHashMap<String, User>();
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
    private static final List<JSONObject> orders = new CopyOnWriteArrayList<JSONObject>();
    private static final Random random = new Random();
    private static volatile boolean update;

    private TyRoutes() {
    }

    static void register() {
        Backend.route(HOST + "/index.php", TyRoutes::answer);
    }

    /** Test hook: an account with its 宇币 and 余额. */
    public static User account(String name, String password, double yubi, double balance) {
        User user = new User(String.valueOf(10000 + users.size() + 1), name, password);
        user.yubi = BigDecimal.valueOf(yubi);
        user.balance = BigDecimal.valueOf(balance);
        users.put(name, user);
        return user;
    }

    public static User user(String name) {
        return users.get(name);
    }

    /** Test hook: the last code sent to MOBILE, as the user reads it on the phone. */
    public static String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Test hook: the next sdk.init answers that the game must be updated. */
    public static void needUpdate(boolean needed) {
        update = needed;
    }

    /** Test hook: the session of TOKEN runs out (the server then answers 99999). */
    public static void expire(String token) {
        tokens.remove(token);
    }

    public static boolean loggedIn(String token) {
        return tokens.containsKey(token);
    }

    public static List<JSONObject> orders() {
        return new ArrayList<JSONObject>(orders);
    }

    static Backend.Answer answer(Backend.Request request) throws Exception {
        JSONObject in = new JSONObject(AES.decrypt(request.param("data")));
        String action = request.param("action");
        try {
            JSONObject out = serve(action, in, request);
            return Backend.Answer.text(new JSONObject().put("result",
                    new JSONObject().put("stringData", AES.encrypt(out.toString()))).toString());
        } catch (Refusal refusal) {
            return Backend.Answer.text(new JSONObject().put("error",
                    new JSONObject().put("code", refusal.code).put("msg", refusal.getMessage())).toString());
        }
    }

    private static JSONObject serve(String action, JSONObject in, Backend.Request request) throws Exception {
        JSONObject out = new JSONObject();
        switch (action) {
            case "sdk.init":
                if (in.optString("game_id").isEmpty() || in.optString("client_id").isEmpty()) {
                    throw new Refusal(1, "游戏参数错误");
                }
                JSONArray index = new JSONArray().put(page("账号安全", "account")).put(page("礼包中心", "gift"))
                        .put(page("客服中心", "service"));
                return out.put("gameinfo", new JSONObject()).put("update", update ? 1 : 0).put("hasidcard", 0)
                        .put("paywebview", 0).put("packageurl", PAGES + "package?game_id=" + in.getString("game_id"))
                        .put("tyyappdownloadurl", PAGES + "app").put("payurl", PAGES + "wxpay")
                        .put("paygame", PAGES + "paygame").put("paytianyubi", PAGES + "paytyb")
                        .put("getpassword", PAGES + "getpassword").put("getpaypassword", PAGES + "getpaypassword")
                        .put("realname", PAGES + "realname").put("reginfo", PAGES + "reginfo")
                        .put("jifenjieshao", "每消费10元得1积分").put("vipjieshao", "每消费1元得1点VIP经验")
                        .put("indexconfig", index)
                        .put("backconfig", new JSONArray().put(page("礼包", "gift")).put(page("社区", "bbs")))
                        .put("adlist", new JSONArray());
            case "user.login":
                User user = users.get(in.optString("username"));
                if (user == null) {
                    user = byMobile(in.optString("username"));
                }
                if (user == null) {
                    throw new Refusal(1, "账号不存在");
                }
                if (!user.password.equals(in.optString("password"))) {
                    throw new Refusal(1, "密码错误");
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, user);
                return out.put("token", token);
            case "publics.smssend":
                String mobile = in.optString("mobile");
                boolean register = SMS_REGISTER.equals(in.optString("smsmbcode"));
                if (!mobile.matches("1\\d{10}")) {
                    throw new Refusal(1, "手机号码格式错误");
                }
                if (register == (byMobile(mobile) != null)) {
                    throw new Refusal(1, register ? "手机号已注册" : "手机号未注册");
                }
                String code = String.valueOf(100000 + random.nextInt(900000));
                smsCodes.put(mobile, code);
                System.out.println("SMS to " + mobile + ": 验证码 " + code);
                return out;
            case "user.userreg":
                String name = in.has("mobile") ? in.getString("mobile") : in.optString("username");
                if (in.has("mobile")) {
                    checkCode(name, in);
                }
                if (name.isEmpty() || in.optString("password").isEmpty()) {
                    throw new Refusal(1, "账号或密码为空");
                }
                if (users.containsKey(name) || byMobile(name) != null) {
                    throw new Refusal(1, "账号已存在");
                }
                User created = account(name, in.getString("password"), 0, 0);
                created.mobile = in.has("mobile") ? name : "";
                return out.put("mem_id", created.memId);
            case "user.changepassword":
                User owner = byMobile(in.optString("mobile"));
                if (owner == null) {
                    throw new Refusal(1, "手机号未注册");
                }
                checkCode(owner.mobile, in);
                owner.password = in.getString("password");
                return out;
        }
        User user = tokens.get(in.optString("token"));
        if (action.equals("usercenter.loginout")) {
            tokens.remove(in.optString("token"));
            return out;
        }
        if (user == null) {
            throw new Refusal(99999, "登录已过期,请重新登录");
        }
        switch (action) {
            case "user.getuserinfo":
                return out.put("mem_id", user.memId).put("username", user.name).put("nickname", user.nickname)
                        .put("avatar", user.avatar).put("name", "").put("identity", "");
            case "sdk.getpayaccount":
                return out.put("mem_id", user.memId).put("nickname", user.nickname).put("avatar", user.avatar)
                        .put("balance", user.balance.toPlainString()).put("tyb_num", user.yubi.toPlainString())
                        .put("game_icon", "").put("game_name", "").put("redindex", 0).put("hasnewnotice", 0);
            case "usercenter.getgamerate":
                return out.put("rate", RATE).put("payway",
                        new JSONArray().put("alipay").put("officialweixin").put("weixin").put("gamepay"));
            case "usercenter.paygame":
            case "usercenter.paytianyugame":
                return pay(action, user, in);
            case "usercenter.editprofile":
                if (!in.optString("nickname").isEmpty()) {
                    user.nickname = in.getString("nickname");
                }
                if (!in.optString("avatar").isEmpty()) {
                    user.avatar = in.getString("avatar");
                }
                return out;
            case "publics.uploadfile":
                final byte[] image = Base64.getDecoder().decode(request.param("uploadfile"));
                String path = "/upload/" + user.memId + "_" + UUID.randomUUID() + ".jpg";
                Backend.route(HOST + path, r -> new Backend.Answer(200, "image/jpeg", image));
                return out.put("fileurl", "http://" + HOST + path);
            case "sdk.uploadmemberinfo":
                user.role = in;
                return out;
            default:
                throw new Refusal(1, "未知接口 " + action);
        }
    }

    private static JSONObject pay(String action, User user, JSONObject in) throws Exception {
        String way = in.getString("payway");
        BigDecimal amount = new BigDecimal(in.getString("amount"));
        if (amount.signum() <= 0) {
            throw new Refusal(1, "支付金额错误");
        }
        JSONObject order = new JSONObject().put("order_no", "TY" + System.nanoTime()).put("mem_id", user.memId)
                .put("payway", way).put("amount", amount.toPlainString()).put("paid", false)
                .put("role", in.optString("role")).put("attach", in.optString("attach"));
        if (way.equals("gamepay") || way.equals("ptb")) {
            boolean yubi = way.equals("gamepay");
            if (!yubi && !user.password.equals(in.optString("paypwd"))) {
                throw new Refusal(1, "支付密码错误");
            }
            if ((yubi ? user.yubi : user.balance).compareTo(amount) < 0) {
                throw new Refusal(1, yubi ? "宇币余额不足" : "余额不足");
            }
            if (yubi) {
                user.yubi = user.yubi.subtract(amount);
            } else {
                user.balance = user.balance.subtract(amount);
                user.yubi = user.yubi.add(amount.divide(new BigDecimal(in.getString("rate")), 0, BigDecimal.ROUND_DOWN));
            }
            order.put("paid", true);
        }
        orders.add(order);
        String no = order.getString("order_no");
        JSONObject out = new JSONObject().put("order_no", no).put("payamount", amount.toPlainString());
        if (way.equals("alipay")) {
            out.put("alipayconfig", "out_trade_no=\"" + no + "\"&amp;total_fee=\"" + amount.toPlainString() + "\"");
        } else if (way.equals("weixin")) {
            out.put("spayconfig", new JSONObject().put("token_id", "wft" + no));
        } else if (way.equals("officialweixin")) {
            out.put("payamount", amount.doubleValue()).put("officialweixinconfig", "{\"order_no\":\"" + no + "\"}");
        }
        return out;
    }

    private static JSONObject page(String title, String page) throws Exception {
        return new JSONObject().put("title", title).put("imgurl", "").put("httpurl", PAGES + page);
    }

    private static User byMobile(String mobile) {
        for (User user : users.values()) {
            if (!mobile.isEmpty() && mobile.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    private static void checkCode(String mobile, JSONObject in) {
        String code = smsCodes.get(mobile);
        if (code == null || !code.equals(in.optString("code"))) {
            throw new Refusal(1, "验证码错误");
        }
        smsCodes.remove(mobile);
    }

    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
