/*
 * Stand-in backend, part 4 (MZ layer): the MZ servers at api.example. The IP area lookup, the user and role
 * reports (port 1201) and the order server (port 1202). Report and order bodies are JSON, zero-padded to 16
 * bytes and AES/ECB encrypted with the key the client shares (utils.AESAlgorithm); answers are plain JSON.
 * Reports are decrypted and acknowledged; an order gets a new id and is never paid here.
 * The H5 resource server (cn.sdk.example): checkUpdate answers a client below the version a test published with
 * hasnew "0" (the client's word for "a new one") and a download URL that carries the zip's MD5.
 */
package standin.backend;

import com.evletix.mzsdk.utils.MD5Util;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class MzRoutes {

    private static final byte[] KEY = "mzsdk#zmserver16".getBytes(StandardCharsets.UTF_8);
    private static final Map<String, String> APP_KEYS = Collections.singletonMap("1001", "YOUR_MZ_APPKEY");
    private static final AtomicLong orders = new AtomicLong();
    private static volatile String resVersion;
    private static volatile byte[] resZip;

    private MzRoutes() {
    }

    static void register() {
        Backend.route("api.example/ipserver/get", MzRoutes::area);
        Backend.route("api.example:1201/userserver/getUserInfo", MzRoutes::user);
        Backend.route("api.example:1201/userserver/getRoleInfo", MzRoutes::role);
        Backend.route("api.example:1202/ordercreate/getorderid", MzRoutes::order);
        Backend.route("cn.sdk.example/userserver/checkUpdate", MzRoutes::checkUpdate);
        Backend.route("cn.sdk.example/res/h5res.zip", MzRoutes::resources);
    }

    /** Test hook: publishes version VER of the H5 resources, a zip holding FILE with TEXT. */
    public static void publishRes(String ver, String file, String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry(file));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.close();
        resZip = bytes.toByteArray();
        resVersion = ver;
    }

    private static Backend.Answer checkUpdate(Backend.Request request) throws Exception {
        String current = new JSONObject(new String(request.body, StandardCharsets.UTF_8)).getString("currver");
        if (resVersion == null || resVersion.equals(current)) {
            return Backend.Answer.text(new JSONObject().put("hasnew", "1").toString());
        }
        return Backend.Answer.text(new JSONObject().put("hasnew", "0").put("ver", resVersion)
                .put("downurl", "http://cn.sdk.example/res/h5res.zip?md5=" + md5(resZip)).toString());
    }

    private static Backend.Answer resources(Backend.Request request) throws Exception {
        byte[] zip = resZip;
        return zip != null && md5(zip).equals(request.param("md5")) ? new Backend.Answer(200, "application/zip", zip)
                : new Backend.Answer(404, "text/plain", new byte[0]);
    }

    private static String md5(byte[] bytes) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }

    /** The stand-in listens on 127.0.0.1 only: every caller is on this machine. */
    private static Backend.Answer area(Backend.Request request) throws Exception {
        return Backend.Answer.text(new JSONObject().put("ip", "127.0.0.1").put("country", "本机").put("province", "")
                .put("city", "").toString());
    }

    private static Backend.Answer user(Backend.Request request) throws Exception {
        decrypt(request).getString("zmuid");
        return answer(0, "ok", new JSONObject());
    }

    private static Backend.Answer role(Backend.Request request) throws Exception {
        decrypt(request).getString("roleid");
        return answer(0, "ok", new JSONObject());
    }

    private static Backend.Answer order(Backend.Request request) throws Exception {
        JSONObject order = decrypt(request);
        String appKey = APP_KEYS.get(order.optString("appid"));
        if (appKey == null || !MD5Util.encrypt(appKey).equals(order.optString("sign"))) {
            return answer(2, "签名错误", new JSONObject());
        }
        if (!order.optString("fee").matches("[1-9]\\d*")) {
            return answer(3, "金额错误", new JSONObject());
        }
        String id = "MZ" + order.optString("appid") + "-" + orders.incrementAndGet();
        return answer(0, "ok", new JSONObject().put("orderid", id)
                .put("reserved", new JSONObject().put("channel", order.optString("channel"))).put("url", "")
                .put("paytype", 0));
    }

    private static JSONObject decrypt(Backend.Request request) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        String text = new String(cipher.doFinal(request.body), StandardCharsets.UTF_8);
        return new JSONObject(text.replaceAll("\u0000+$", ""));
    }

    private static Backend.Answer answer(int code, String msg, JSONObject out) throws Exception {
        return Backend.Answer.text(out.put("code", code).put("msg", msg).toString());
    }
}
