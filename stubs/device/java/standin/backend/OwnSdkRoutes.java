/*
 * Stand-in backend, part 1 (own SDK): the user servers (sy/h5user.gamesdk.example) and the run log
 * (datalog.gamesdk.example). Accounts with their passwords and mobiles, visitors, access tokens,
 * gtoken tokens and SMS codes live in memory. A "sent" SMS is printed to stdout, as the phone would
 * show it; smsCode(..) hands it to tests. uinfo travels RC4-encrypted with the game's key, in the
 * SDK's own format (UrlSafeCipher). Sign and extra parameters are accepted unchecked.
 * Also the pay server (gamepay.gamesdk.example): orders are made from the game's pay info and stay
 * unpaid, as nothing here pays. The float window's items come with each login (float_icon), as set.
 */
package standin.backend;

import com.solravio.sdk.framework.crypto.UrlSafeCipher;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OwnSdkRoutes {

    /** The key issued to the demo game (gid 1001); MayaDemoActivity passes it to init. */
    static final String GAME_KEY = "YOUR_APP_KEY";

    static final class Account {
        String uid;
        String vname;
        String pwd;
        String mobile = "";
        boolean visitor;
    }

    private static final List<Account> accounts = new ArrayList<Account>();
    private static final Map<String, Account> tokens = new HashMap<String, Account>();
    private static final Map<String, String> smsCodes = new HashMap<String, String>();
    private static final Map<String, String> pageTokens = new HashMap<String, String>();
    private static final Map<String, JSONObject> orders = new HashMap<String, JSONObject>();
    private static final int[] floatItems = {1, 0, 1, 1, 0, 0};
    private static final SecureRandom random = new SecureRandom();

    private OwnSdkRoutes() {
    }

    static void register() {
        String sy = "sy.gamesdk.example";
        String h5user = "h5user.gamesdk.example";
        Backend.route(sy + "/sdk/User/login/", OwnSdkRoutes::login);
        Backend.route(sy + "/sdk/Reg/visitor/", OwnSdkRoutes::registerVisitor);
        Backend.route(sy + "/sdk/Reg/account/", OwnSdkRoutes::registerAccount);
        Backend.route(sy + "/sdk/Reg/mobile/", OwnSdkRoutes::registerMobile);
        Backend.route(sy + "/sdk/User/gUname/", OwnSdkRoutes::suggestName);
        Backend.route(sy + "/vcode/Mobile/send/", r -> sendCode(r, "reg"));
        Backend.route(h5user + "/vcode/Mobile/page/", r -> sendCode(r, r.param("type")));
        Backend.route(h5user + "/Token/gtoken", OwnSdkRoutes::pageToken);
        Backend.route(h5user + "/v1/User/getBindByUname/", OwnSdkRoutes::bindInfo);
        Backend.route(h5user + "/v1/Pwd/findPwd/", OwnSdkRoutes::findPassword);
        Backend.route(h5user + "/v1/User/mobile2Per/", OwnSdkRoutes::bindMobile);
        Backend.route(h5user + "/v1/User/visitor2Per", OwnSdkRoutes::bindName);
        Backend.route("datalog.gamesdk.example/SdkRun/log/", r -> reply(200, "ok", null, null));
        Backend.route("gamepay.gamesdk.example/MyGame/createOrder", OwnSdkRoutes::createOrder);
    }

    /** Registers an account (MOBILE may be ""), as a player would have done before; returns its uid. */
    public static synchronized String addAccount(String vname, String pwd, String mobile) {
        return create(vname, pwd, mobile).uid;
    }

    /** The SMS code last sent to MOBILE and not used yet, or null. */
    public static synchronized String smsCode(String mobile) {
        for (String key : smsCodes.keySet()) {
            if (key.endsWith("|" + mobile)) {
                return smsCodes.get(key);
            }
        }
        return null;
    }

    /** The float window items a login shows from now on (1 shown, 0 hidden): uc, lt, gf, kf, ext1, ext2. */
    public static synchronized void floatItems(int... shown) {
        System.arraycopy(shown, 0, floatItems, 0, floatItems.length);
    }

    /** The order MY_ORDER_NO as the pay server keeps it, or null. */
    public static synchronized JSONObject order(String myOrderNo) {
        return orders.get(myOrderNo);
    }

    private static synchronized Backend.Answer login(Backend.Request r) throws Exception {
        JSONObject user = uinfo(r);
        Account account = find(user.optString("vname"));
        if (account == null) {
            return error(1001, "帐号不存在");
        }
        if (!account.pwd.equals(user.optString("pwd"))) {
            return error(1002, "密码错误");
        }
        return loggedIn(account);
    }

    private static synchronized Backend.Answer registerVisitor(Backend.Request r) throws Exception {
        Account account = create("yk" + (100000 + random.nextInt(900000)), hex(4), "");
        account.visitor = true;
        return loggedIn(account);
    }

    private static synchronized Backend.Answer registerAccount(Backend.Request r) throws Exception {
        JSONObject user = uinfo(r);
        return register(user.optString("vname"), user.optString("pwd"), "");
    }

    private static synchronized Backend.Answer registerMobile(Backend.Request r) throws Exception {
        JSONObject user = uinfo(r);
        String mobile = user.optString("vname");
        if (!takeCode("reg", mobile, r.param("vcode"))) {
            return error(1005, "验证码错误");
        }
        return register(mobile, user.optString("pwd"), mobile);
    }

    private static Backend.Answer register(String vname, String pwd, String mobile) throws Exception {
        if (vname.length() < 6 || pwd.length() < 6) {
            return error(1003, "帐号或密码长度不足6位");
        }
        if (find(vname) != null) {
            return error(1004, "该帐号已被注册");
        }
        return loggedIn(create(vname, pwd, mobile));
    }

    private static synchronized Backend.Answer suggestName(Backend.Request r) throws Exception {
        String vname;
        do {
            vname = "sy" + (100000 + random.nextInt(900000));
        } while (find(vname) != null);
        return reply(200, "ok", "data", vname);
    }

    private static synchronized Backend.Answer sendCode(Backend.Request r, String type) throws Exception {
        String mobile = r.param("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return error(1006, "手机号格式不正确");
        }
        boolean bound = findMobile(mobile) != null;
        if (bound && !"findpwd".equals(type)) {
            return error(1007, "该手机号已被使用");
        }
        if (!bound && "findpwd".equals(type)) {
            return error(1008, "该手机号未绑定帐号");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(type + "|" + mobile, code);
        System.out.println("SMS to " + mobile + ": 验证码 " + code);
        return reply(200, "验证码已发送", null, null);
    }

    private static synchronized Backend.Answer pageToken(Backend.Request r) throws Exception {
        String token = hex(16);
        String tt = String.valueOf(System.currentTimeMillis() / 1000);
        pageTokens.put(token, tt);
        return Backend.Answer.text("{\"code\":200,\"msg\":\"ok\",\"tt\":" + tt + ",\"data\":{\"token\":\"" + token + "\"}}");
    }

    private static synchronized Backend.Answer bindInfo(Backend.Request r) throws Exception {
        Account account = find(r.param("vname"));
        if (account == null) {
            return error(1001, "帐号不存在");
        }
        return reply(200, "ok", "data", new JSONObject().put("mobile", account.mobile));
    }

    private static synchronized Backend.Answer findPassword(Backend.Request r) throws Exception {
        Account account = findMobile(r.param("vname"));
        if (account == null) {
            return error(1008, "该手机号未绑定帐号");
        }
        if (!takeCode("findpwd", account.mobile, r.param("vcode"))) {
            return error(1005, "验证码错误");
        }
        account.pwd = r.param("new_pwd");
        return reply(200, "密码修改成功", null, null);
    }

    private static synchronized Backend.Answer bindMobile(Backend.Request r) throws Exception {
        String mobile = r.param("mobile");
        Backend.Answer refused = bindRefused(r, mobile);
        if (refused != null) {
            return refused;
        }
        if (!takeCode("bind", mobile, r.param("vcode"))) {
            return error(1005, "验证码错误");
        }
        Account account = tokens.get(r.param("access_token"));
        account.mobile = mobile;
        return formalize(account, mobile, r.param("pwd"));
    }

    private static synchronized Backend.Answer bindName(Backend.Request r) throws Exception {
        String vname = r.param("new_name");
        Backend.Answer refused = bindRefused(r, vname);
        return refused != null ? refused : formalize(tokens.get(r.param("access_token")), vname, r.param("pwd"));
    }

    private static synchronized Backend.Answer createOrder(Backend.Request r) throws Exception {
        if (tokens.get(r.param("access_token")) == null) {
            return error(1009, "登录已失效，请重新登录");
        }
        if (!r.param("amt").matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(r.param("amt")) <= 0) {
            return error(1011, "订单金额不正确");
        }
        String no = "MY" + (System.currentTimeMillis() / 1000) + (orders.size() + 1000);
        JSONObject order = new JSONObject().put("my_order_no", no).put("m_ext", r.param("game_ext")).put("state", "unpaid");
        for (String name : new String[]{"amt", "goods_name", "game_order_no", "role_id", "role_name", "role_level", "server_id", "server_name"}) {
            order.put(name, r.param(name));
        }
        orders.put(no, order);
        return reply(200, "ok", "data", new JSONObject().put("my_order_no", no).put("m_ext", r.param("game_ext"))
                .put("paycenter_url", "http://h5.gamesdk.example/sySdk/pay/index.html"));
    }

    private static Backend.Answer bindRefused(Backend.Request r, String vname) throws Exception {
        Account account = tokens.get(r.param("access_token"));
        if (account == null || !account.visitor) {
            return error(1009, "登录已失效，请重新登录");
        }
        if (!r.param("tt").equals(pageTokens.get(r.param("token")))) {
            return error(1010, "页面已过期，请重试");
        }
        if (find(vname) != null) {
            return error(1004, "该帐号已被注册");
        }
        return r.param("pwd").length() < 6 ? error(1003, "帐号或密码长度不足6位") : null;
    }

    private static Backend.Answer formalize(Account account, String vname, String pwd) throws Exception {
        account.vname = vname;
        account.pwd = pwd;
        account.visitor = false;
        return loggedIn(account);
    }

    private static JSONObject uinfo(Backend.Request r) throws Exception {
        String plain = UrlSafeCipher.decryptUrlSafe(r.param("uinfo"), GAME_KEY);
        return plain.startsWith("{") ? new JSONObject(plain) : new JSONObject();
    }

    private static Account create(String vname, String pwd, String mobile) {
        Account account = new Account();
        account.uid = String.valueOf(10000 + accounts.size());
        account.vname = vname;
        account.pwd = pwd;
        account.mobile = mobile;
        accounts.add(account);
        return account;
    }

    private static Account find(String vname) {
        for (Account account : accounts) {
            if (account.vname.equals(vname)) {
                return account;
            }
        }
        return null;
    }

    private static Account findMobile(String mobile) {
        for (Account account : accounts) {
            if (!mobile.isEmpty() && account.mobile.equals(mobile)) {
                return account;
            }
        }
        return null;
    }

    private static boolean takeCode(String type, String mobile, String code) {
        boolean right = !code.isEmpty() && code.equals(smsCodes.get(type + "|" + mobile));
        if (right) {
            smsCodes.remove(type + "|" + mobile);
        }
        return right;
    }

    private static Backend.Answer loggedIn(Account account) throws Exception {
        String token = hex(16);
        tokens.put(token, account);
        JSONObject user = new JSONObject().put("uid", account.uid).put("uname", account.vname)
                .put("vname", account.vname).put("id_card", new JSONObject().put("id_confirm", 0).put("state", 0));
        if (account.visitor) {
            user.put("mpwd", account.pwd);
        }
        JSONObject data = new JSONObject().put("uinfo", UrlSafeCipher.encryptUrlSafe(user.toString(), GAME_KEY))
                .put("access_token", token).put("app_active", "1").put("float_icon", floatIcon());
        return reply(200, "登录成功", "data", data);
    }

    private static JSONObject floatIcon() throws Exception {
        JSONObject icon = new JSONObject().put("uc_display", floatItems[0]).put("lt_display", floatItems[1])
                .put("gf_display", floatItems[2]).put("kf_display", floatItems[3]);
        for (int i = 1; i <= 2; i++) {
            icon.put("ext" + i, new JSONObject().put("ext" + i + "_display", floatItems[3 + i]).put("ext" + i + "_icon", "")
                    .put("ext" + i + "_url", "http://h5.gamesdk.example/sySdk/ext" + i + ".html"));
        }
        return icon;
    }

    private static String hex(int bytes) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            text.append(String.format("%02x", random.nextInt(256)));
        }
        return text.toString();
    }

    private static Backend.Answer reply(int code, String msg, String name, Object value) throws Exception {
        JSONObject answer = new JSONObject().put("code", code).put("msg", msg);
        return Backend.Answer.text((name == null ? answer : answer.put(name, value)).toString());
    }

    private static Backend.Answer error(int code, String msg) throws Exception {
        return reply(code, msg, null, null);
    }
}
