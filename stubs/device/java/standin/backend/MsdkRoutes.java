/*
 * Stand-in backend, part 3 (channel layer): the channel servers at *.sdkhost.example. Init (sy), the device,
 * run-log, error and role reports (datalog), the channel login (partner), activation (sy) and the channel order
 * (gamepay). Answers are {"code":200,"msg":...,"data":...}; uinfo and device are encrypted with the game's key
 * (framework.crypto.UrlSafeCipher). A channel login is checked against the TY stand-in's sessions; channel
 * accounts and tokens are kept in memory. An order is paid through the TY stand-in, never here. Whether the
 * game needs an activation code is a setting, off unless a test turns it on; every code is refused.
 * Init also names the customer-service page and, when a test offers one, an update above the app's version code,
 * whose APK (dl) is made from the game and version asked for. Push messages (inform) are those a test queued, each
 * given once, with pictures drawn to the size their URL asks.
 */
package standin.backend;

import com.solravio.sdk.framework.crypto.UrlSafeCipher;
import com.solravio.sdk.framework.utils.CommonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class MsdkRoutes {

    private static final Map<String, String> GAME_KEYS = Collections.singletonMap("1001", "YOUR_APP_KEY");
    private static final Map<String, String> uids = new ConcurrentHashMap<String, String>();
    private static final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
    private static volatile boolean activation;
    private static volatile String initRefusal;
    private static volatile int updateCode;
    private static volatile boolean updateForced;
    private static final List<JSONObject> pushes = new ArrayList<JSONObject>();

    private MsdkRoutes() {
    }

    static void register() {
        Backend.route("sy.sdkhost.example/sdk/Init/begin", MsdkRoutes::init);
        Backend.route("datalog.sdkhost.example/Dev/collect", MsdkRoutes::report);
        Backend.route("datalog.sdkhost.example/SdkRun/log", MsdkRoutes::report);
        Backend.route("datalog.sdkhost.example/SdkRun/exceptions", MsdkRoutes::report);
        Backend.route("datalog.sdkhost.example/Game/roleActionCl", MsdkRoutes::role);
        Backend.route("partner.sdkhost.example/v1/User/login", MsdkRoutes::login);
        Backend.route("sy.sdkhost.example/sdk/User/checkActive/", MsdkRoutes::checkActive);
        Backend.route("sy.sdkhost.example/sdk/User/active/", MsdkRoutes::checkActive);
        Backend.route("gamepay.sdkhost.example/Partner/createOrder/", MsdkRoutes::createOrder);
        Backend.route("dl.sdkhost.example/game/update.apk", MsdkRoutes::apk);
        Backend.route("inform.sdkhost.example/v2/Push/getMsg/", MsdkRoutes::pushMessages);
        Backend.route("inform.sdkhost.example/v2/Push/picture.png", MsdkRoutes::picture);
    }

    /** Test hook: init offers an update to VERSION_CODE (0: none), FORCED or not, to apps below it. */
    public static void offerUpdate(int versionCode, boolean forced) {
        updateCode = versionCode;
        updateForced = forced;
    }

    /** Test hook: a push message for the game's players, with an icon and a picture. */
    public static synchronized void push(String title, String desc, String dstUrl) throws Exception {
        String picture = "http://inform.sdkhost.example/v2/Push/picture.png";
        pushes.add(new JSONObject().put("id", 700 + pushes.size()).put("push_title", title).put("push_desc", desc)
                .put("dst_url", dstUrl).put("icon_url", picture + "?w=64&h=64").put("img_url", picture + "?w=320&h=160")
                .put("package_name", "").put("push_type", "1"));
    }

    /** Test hook: after a channel login the game asks for an activation code. */
    public static void needActivation(boolean needed) {
        activation = needed;
    }

    /** Test hook: init is refused with MSG (null: answered again). */
    public static void refuseInit(String msg) {
        initRefusal = msg;
    }

    private static Backend.Answer init(Backend.Request request) throws Exception {
        if (initRefusal != null) {
            return answer(503, initRefusal, null);
        }
        if (!GAME_KEYS.containsKey(request.param("gid"))) {
            return answer(404, "游戏不存在", null);
        }
        String device = CommonUtil.Md5(request.param("mac") + request.param("imei")).substring(0, 16);
        JSONObject api = new JSONObject()
                .put("log", new JSONObject().put("login", "http://collect.sdkhost.example/v2/Login/cl"))
                .put("user", new JSONObject().put("push_msg", "http://inform.sdkhost.example/v2/Push/getMsg/")
                        .put("role_cre_time", "http://inform.sdkhost.example/Role/getCreatetime")
                        .put("service_time", "http://inform.sdkhost.example/Time/getServiceTime"));
        JSONObject data = new JSONObject().put("device", encrypt(request, new JSONObject().put("id", device)))
                .put("api", api).put("web_page", new JSONObject().put("kf_service", "http://h5.sdkhost.example/kf/index.html"));
        if (Integer.parseInt("0" + request.param("app_vercode")) < updateCode) {
            data.put("update", new JSONObject().put("state", updateForced ? "1" : "0").put("desc", "新版本" + updateCode
                    + "：修复已知问题").put("update_url", "http://dl.sdkhost.example/game/update.apk?gid="
                    + request.param("gid") + "&ver=" + updateCode));
        }
        return answer(200, "初始化成功", data);
    }

    /** The update's APK: 256 KB made from the game and version asked for. */
    private static Backend.Answer apk(Backend.Request request) {
        byte[] line = ("APK gid=" + request.param("gid") + " ver=" + request.param("ver") + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[256 * 1024];
        for (int i = 0; i < body.length; i++) {
            body[i] = line[i % line.length];
        }
        return new Backend.Answer(200, "application/vnd.android.package-archive", body);
    }

    private static synchronized Backend.Answer pushMessages(Backend.Request request) throws Exception {
        JSONArray data = new JSONArray(pushes);
        pushes.clear();
        return Backend.Answer.text(new JSONObject().put("code", 200).put("msg", "ok").put("data", data).toString());
    }

    private static Backend.Answer picture(Backend.Request request) throws Exception {
        BufferedImage image = new BufferedImage(Integer.parseInt(request.param("w")), Integer.parseInt(request.param("h")),
                BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) image.getRaster().getDataBuffer()).getData(), 0xFF9900);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Backend.Answer(200, "image/png", png.toByteArray());
    }

    private static Backend.Answer report(Backend.Request request) throws Exception {
        return answer(200, "已记录", null);
    }

    private static Backend.Answer role(Backend.Request request) throws Exception {
        if (!tokens.containsKey(request.param("access_token"))) {
            return answer(401, "access_token无效", null);
        }
        new JSONObject(request.param("role_info"));
        return answer(200, "已记录", null);
    }

    private static Backend.Answer login(Backend.Request request) throws Exception {
        JSONObject partner = new JSONObject(request.param("partner_login_data"));
        String memId = partner.optString("mem_id");
        if (!TyRoutes.loggedIn(partner.optString("user_token"))) {
            return answer(401, "渠道登录验证失败", null);
        }
        if (!uids.containsKey(memId)) {
            uids.put(memId, String.valueOf(50000 + uids.size() + 1));
        }
        String uid = uids.get(memId);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid);
        JSONObject uinfo = new JSONObject().put("uid", uid).put("uname", "ty_" + memId).put("vname", "ty_" + memId)
                .put("pwd", "");
        JSONObject data = new JSONObject().put("uinfo", encrypt(request, uinfo)).put("access_token", token)
                .put("device", encrypt(request, new JSONObject().put("id", uid))).put("cch_data", "");
        if (activation) {
            data.put("app_active", new JSONObject().put("state", "1").put("url", "http://sy.sdkhost.example/active.html")
                    .put("a_qq_group_key", "qq" + request.param("gid")).put("code_id", "code" + request.param("gid")));
        }
        return answer(200, "登录成功", data);
    }

    /** checkActive and active: an account is active only while the game needs no code; every code is refused. */
    private static Backend.Answer checkActive(Backend.Request request) throws Exception {
        if (!tokens.containsKey(request.param("access_token"))) {
            return answer(401, "access_token无效", null);
        }
        boolean asked = request.path.endsWith("/active/");
        return answer(200, asked ? "激活码无效" : "ok", new JSONObject().put("active", asked || activation ? 0 : 1));
    }

    private static Backend.Answer createOrder(Backend.Request request) throws Exception {
        String uid = tokens.get(request.param("access_token"));
        if (uid == null) {
            return answer(401, "access_token无效", null);
        }
        if (!request.param("amt").matches("\\d+(\\.\\d+)?") || Double.parseDouble(request.param("amt")) <= 0) {
            return answer(400, "金额错误", null);
        }
        String no = "CH" + System.nanoTime();
        return answer(200, "下单成功", new JSONObject().put("my_order_no", no)
                .put("partner_data", new JSONObject().put("attach", no).toString())
                .put("device", encrypt(request, new JSONObject().put("id", uid).put("pay_url", ""))));
    }

    private static String encrypt(Backend.Request request, JSONObject value) {
        return UrlSafeCipher.encryptUrlSafe(value.toString(), GAME_KEYS.get(request.param("gid")));
    }

    private static Backend.Answer answer(int code, String msg, JSONObject data) throws Exception {
        JSONObject out = new JSONObject().put("code", code).put("msg", msg);
        return Backend.Answer.text((data == null ? out : out.put("data", data)).toString());
    }
}
