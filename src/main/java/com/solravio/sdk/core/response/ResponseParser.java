/*
 * Converts JSON responses from the SDK server into stored settings, static configuration and
 * callback results. checkResponse checks the server's status code, and the other public methods
 * then read specific fields from a response body. handleInit stores the logout dialog, updates the
 * URL bases in UrlConfig, hands the skin section to parseSkin and stores the top scrolling notice.
 * handleLogin decrypts the user object and saves the identity to GameDataStore and SdkSettings,
 * the float-window options to static FloatWindowConfig fields and the account to UserInfoStore. It
 * may open web dialogs, then reports a Bundle and shows a login-success dialog. The remaining
 * parsers copy a few fields into a Bundle for an SdkResultCallback.
 */
package com.solravio.sdk.core.response;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.solravio.sdk.app.login.LoginSuccessDialog;
import com.solravio.sdk.core.settings.SdkSettings;
import com.solravio.sdk.framework.crypto.UrlSafeCipher;
import com.solravio.sdk.framework.http.HttpCallBack;
import com.solravio.sdk.framework.interfaces.SdkResultCallback;
import com.solravio.sdk.framework.model.game.GameDataStore;
import com.solravio.sdk.framework.userstore.UserInfo;
import com.solravio.sdk.framework.userstore.UserInfoStore;
import com.solravio.sdk.framework.utils.ImageUtil;
import com.solravio.sdk.framework.utils.JsonUtil;
import com.solravio.sdk.main.app.floatwindow.FloatWindowConfig;
import com.solravio.sdk.s.core.bean.GameBean;
import com.solravio.sdk.s.core.util.SdkLogger;
import com.solravio.sdk.s.core.util.WebLauncher;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every storage, image and dialog call in this class uses the Context given to the constructor, so
 * one instance is bound to that Context.
 */
public class ResponseParser {

    private Context context;
    //数据解析错误码
    private final int codeParseError = 100100;
    /**
     * Reported by handleInit when any step of initialisation throws.
     */
    private final int codeInitParseError = 100101;
    /**
     * Reported by parseSkin, which catches its own errors, so handleInit still runs the steps
     * after the skin step.
     */
    private final int codeSkinParseError = 100102;
    //数据解析错误信息
    private final String msgParseError = "数据解析错误";
    private final String msgInitParseError = "平台初始化数据解析失败";
    private final String msgSkinParseError = "更新换肤资源数据解析失败";
    private final String msgLoginParseError = "登录时数据解析失败";

    public ResponseParser(Context context) {
        this.context = context;
    }

    /**
     * The name is set after show() and read from GameDataStore, so it is the vname handleLogin has
     * just saved.
     */
    private void showLoginDialog(Context context) {
        LoginSuccessDialog dialog = new LoginSuccessDialog(context);
        dialog.show();
        dialog.setName(GameDataStore.getUserVname(context));
    }

    //解析推荐应用列表
    private void parseAppEntry(List<GameBean> list, String appKey, JSONObject root) throws JSONException {
        // The value under appKey is read as a string and parsed again. If it is not valid JSON, a
        // JSONException reaches parseGameList, which then returns null and no partial list.
        GameBean bean = new GameBean();
        JSONObject app = new JSONObject(JsonUtil.getString(root, appKey));
        //解析应用名称
        String appName = JsonUtil.getString(app, "app_name");
        bean.setAppName(appName);
        //解析分类名称
        String categoryName = JsonUtil.getString(app, "category_name");
        bean.setCategoryName(categoryName);
        //解析图标
        String appIcon = JsonUtil.getString(app, "app_icon");
        bean.setIconUrl(appIcon);
        //解析下载地址
        String downUrl = JsonUtil.getString(app, "dow_url");
        bean.setDownloadUrl(downUrl);
        // Entries are appended in call order, so the list follows app_game_1, app_game_2,
        // app_game_3, skipping any that are absent.
        list.add(bean);
    }

    //解析换肤资源
    private void parseSkin(JSONObject root, HttpCallBack callback) {
        // If there is no "skin" object, nothing is written and the stored skin settings stay as
        // they were. If "skin" is present, each missing sub-object resets its settings to
        // defaults, so a skin from an earlier response does not linger.
        try {
            ImageUtil imageUtil = new ImageUtil(context);
            SkinImageCallback skinImageCallback = new SkinImageCallback(this);
            JSONObject skin = JsonUtil.getJsonObject(root, "skin");
            if (skin != null) {
                //解析登录界面背景图片
                JSONObject bg = JsonUtil.getJsonObject(skin, "bg_img");
                JSONObject login_logo = JsonUtil.getJsonObject(skin, "login_logo");
                JSONObject float_logo = JsonUtil.getJsonObject(skin, "float_logo");
                // With no bg_img object, both the background URL and the start time are cleared
                // together.
                if (bg != null) {
                    //解析日期
                    String dateTime = JsonUtil.getString(bg, "start_datetime");
                    //解析图片链接
                    String bg_img = JsonUtil.getString(bg, "bg_img");
                    // An empty start time is stored as "" rather than left unchanged, so it never
                    // pairs with a stale value.
                    if (!TextUtils.isEmpty(dateTime)) {
                        //将配置日期存到本地
                        SdkSettings.setSkinStartTime(context, dateTime);
                    } else {
                        SdkSettings.setSkinStartTime(context, "");
                    }
                    // The URL is saved before the download starts; SkinImageCallback only prints a
                    // line when the download succeeds, and stores nothing.
                    if (!TextUtils.isEmpty(bg_img)) {
                        //存储图片地址引用
                        SdkSettings.setLoginBgUrl(context, bg_img);
                        //将图片下载到本地
                        imageUtil.loadImage(bg_img, skinImageCallback);
                    } else {
                        SdkSettings.setLoginBgUrl(context, "");
                    }
                } else {
                    SdkSettings.setLoginBgUrl(context, "");
                    SdkSettings.setSkinStartTime(context, "");
                }
                if (login_logo != null) {
                    //解析是否显示  为空或1显示, 其他不显示
                    String display = JsonUtil.getString(login_logo, "display");
                    //解析图片链接
                    String logo = JsonUtil.getString(login_logo, "logo");
                    // Visibility rule: an empty display or "1" shows the logo, and any other value
                    // hides it. For example "0" or "2" gives false.
                    if (TextUtils.isEmpty(display)) {
                        SdkSettings.setLoginLogoVisible(context, true);
                    } else {
                        if ("1".equals(display)) {
                            SdkSettings.setLoginLogoVisible(context, true);
                        } else {
                            SdkSettings.setLoginLogoVisible(context, false);
                        }
                    }

                    if (!TextUtils.isEmpty(logo)) {
                        //存储图片地址引用
                        SdkSettings.setLoginLogoUrl(context, logo);
                    } else {
                        SdkSettings.setLoginLogoUrl(context, "");
                    }
                } else {
                    // With no login_logo object, the logo is shown and its URL is cleared.
                    SdkSettings.setLoginLogoVisible(context, true);
                    SdkSettings.setLoginLogoUrl(context, "");
                }

                if (float_logo != null) {
                    //解析浮标图片链接
                    String full_icon = JsonUtil.getString(float_logo, "full_icon");
                    //解析是否显示  0不显示, 其他显示
                    String display = JsonUtil.getString(float_logo, "display");
                    //左侧浮标图片链接
                    String left_icon = JsonUtil.getString(float_logo, "left_icon");
                    //右侧浮标图片链接
                    String right_icon = JsonUtil.getString(float_logo, "right_icon");

                    // Unlike the login logo, only "0" hides the float icon. An empty value, "1" or
                    // "2" all give true.
                    if ("0".equals(display)) {
                        SdkSettings.setFloatIconVisible(context, false);
                    } else {
                        SdkSettings.setFloatIconVisible(context, true);
                    }

                    if (!TextUtils.isEmpty(full_icon)) {
                        //存储图片地址引用
                        SdkSettings.setFloatIconUrl(context, full_icon);
                    } else {
                        SdkSettings.setFloatIconUrl(context, "");
                    }

                    if (!TextUtils.isEmpty(left_icon)) {
                        //存储图片地址引用
                        SdkSettings.setFloatIconLeftUrl(context, left_icon);
                    } else {
                        SdkSettings.setFloatIconLeftUrl(context, "");
                    }

                    if (!TextUtils.isEmpty(right_icon)) {
                        //存储图片地址引用
                        SdkSettings.setFloatIconRightUrl(context, right_icon);
                    } else {
                        SdkSettings.setFloatIconRightUrl(context, "");
                    }

                } else {
                    // With no float_logo object, the icon is visible and all three icon URLs are
                    // cleared.
                    SdkSettings.setFloatIconVisible(context, true);
                    SdkSettings.setFloatIconUrl(context, "");
                    SdkSettings.setFloatIconLeftUrl(context, "");
                    SdkSettings.setFloatIconRightUrl(context, "");
                }
                // Reads the values back from SdkSettings, so the printout shows what was stored
                // and not the raw JSON.
                System.out.println("----------------------");
                System.out.println("1.       Login_bg:" + SdkSettings.getSkinLoginBgUrl(context));
                System.out.println("2.     Login_logo:" + SdkSettings.getSkinLoginLogoUrl(context));
                System.out.println("3.     Float_icon:" + SdkSettings.getSkinFloatLogoIconFull(context));
                System.out.println("4.Float_icon_left:" + SdkSettings.getSkinFloatLogoIconLeft(context));
                System.out.println("5.Float_icon_right:" + SdkSettings.getSkinFloatLogoIconRight(context));
                System.out.println("----------------------");
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFail(codeSkinParseError, msgSkinParseError);
        }
    }

    //判断是否需要弹出实名注册页面
    private boolean isRealNameRequired(JSONObject uJsonObject) {
        // Starts as true, so a missing id_card object or a JSON error both require the real-name
        // page. With id_card present, id_confirm=0 and state=1 give true, id_confirm=1 gives
        // false, and state=0 gives false.
        boolean required = true;
        try {
            //解析身份证对象, 不存在时需要弹出
            JSONObject idCard = JsonUtil.getJsonObject(uJsonObject, "id_card");
            if (idCard != null) {
                //是否已实名  1已实名
                int id_confirm = JsonUtil.getInt(idCard, "id_confirm");
                //实名是否已开启  1已开启
                int state = JsonUtil.getInt(idCard, "state");
                //如果实名已开启,且之前没有进行过实名,则需要弹出实名注册页面
                if (id_confirm != 1 && state == 1) {
                    required = true;
                } else {
                    required = false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            required = true;
        }
        return required;
    }

    //解析游戏列表
    public List<GameBean> parseGameList(String content) {
        // Returns a list only when display_type is 2; that list may hold zero to three entries.
        // Empty content, type 1, any other type or a parse error all return null. Type 1 writes
        // the exit-ad image and link into static UrlConfig fields instead.
        List<GameBean> list = null;
        try {
            if (!TextUtils.isEmpty(content)) {
                JSONObject root = new JSONObject(content);
                // 显示类型, 2→推荐游戏，1→广告图
                int display_type = JsonUtil.getInt(root, "display_type");
                if (display_type == 1) {
                    //显示广告
                    UrlConfig.exitAdImageUrl = JsonUtil.getString(root, "img");
                    UrlConfig.exitAdLinkUrl = JsonUtil.getString(root, "url");

                } else if (display_type == 2) {
                    List<GameBean> games = new ArrayList<>();
                    // Each slot is checked with has(), so a missing slot is skipped rather than
                    // causing an error.
                    if (root.has("app_game_1")) {
                        parseAppEntry(games, "app_game_1", root);
                    }
                    if (root.has("app_game_2")) {
                        parseAppEntry(games, "app_game_2", root);
                    }
                    if (root.has("app_game_3")) {
                        parseAppEntry(games, "app_game_3", root);
                    }
                    list = games;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    //解析参数是否正确
    public void checkResponse(String content, HttpCallBack httpCallBack) {
        try {
            // On code 200 the raw content is passed to onSuccess unchanged, so later parsers read
            // the same string. Any other code forwards the server's own code and msg. A body that
            // is not JSON, or that lacks "code", or a non-200 body without "msg", throws and
            // reports 100100.
            JSONObject root = new JSONObject(content);
            int code = root.getInt("code");
            if (code == 200) {
                httpCallBack.onSuccess(content);
            } else {
                String msg = root.getString("msg");
                httpCallBack.onFail(code, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            httpCallBack.onFail(codeParseError, msgParseError);
        }
    }

    //解析用户名
    public void parseVname(String content, final SdkResultCallback callback) {
        try {
            JSONObject root = new JSONObject(content);
            // The "data" field holds the display name itself as a string, not an object.
            String vname = JsonUtil.getString(root, "data");
            if (callback != null) {
                Bundle bundle = new Bundle();
                bundle.putString("vname", vname);
                callback.onSuccess(bundle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFail("获取用户名时发生错误");
        }
    }

    //登录完成后的处理
    public void handleLogin(String content, String inputPwd, Boolean isTourLogin, final SdkResultCallback callBack) {
        try {
            JSONObject root = new JSONObject(content);
            JSONObject dataobj = JsonUtil.getJsonObject(root, "data");
            String uinfo = JsonUtil.getString(dataobj, "uinfo");
            // The uinfo value is an encrypted string. It is decrypted with the game key before it
            // is parsed, and output that is not valid JSON raises JSONException, which ends in
            // onFail.
            String decodeUinfo = UrlSafeCipher.decryptWithGameKey(context, uinfo);

            //解析用户对象
            JSONObject uinfoJson = new JSONObject(decodeUinfo);
            // An "mpwd" field marks a one-click registration. The stored user name is the vname,
            // the password comes from mpwd, and the visitor flag is set to true whatever
            // isTourLogin says.
            if (uinfoJson.has("mpwd")) {
                //一键注册, 账号密码都从用户对象获取
                GameDataStore.setUserId(context, JsonUtil.getString(uinfoJson, "uid"));
                GameDataStore.setUserName(context, JsonUtil.getString(uinfoJson, "vname"));
                GameDataStore.setUserVname(context, JsonUtil.getString(uinfoJson, "vname"));
                String mpwd = JsonUtil.getString(uinfoJson, "mpwd");
                GameDataStore.setUserPassword(context, mpwd);
                SdkSettings.setVisitorAccount(context, true);
            } else {
                //普通登录
                GameDataStore.setUserId(context, JsonUtil.getString(uinfoJson, "uid"));
                GameDataStore.setUserName(context, JsonUtil.getString(uinfoJson, "uname"));
                GameDataStore.setUserVname(context, JsonUtil.getString(uinfoJson, "vname"));
                //优先使用输入的密码, 否则取用户对象里的'pwd'字段
                if (!TextUtils.isEmpty(inputPwd)) {
                    GameDataStore.setUserPassword(context, inputPwd);
                } else {
                    GameDataStore.setUserPassword(context, JsonUtil.getString(uinfoJson, "pwd"));
                }

                //游客登录时标记为游客
                if (isTourLogin) {
                    SdkSettings.setVisitorAccount(context, true);
                } else {
                    SdkSettings.setVisitorAccount(context, false);
                }
            }
            // The token is read from "data", not from the decrypted uinfo, in both branches.
            GameDataStore.setUserToken(context, JsonUtil.getString(dataobj, "access_token"));

            {
                //保存浮标信息
                if (dataobj.has("float_icon")) {
                    // uc_display 用户中心, lt_display 论坛, gf_display 兑换, kf_display 客服
                    // ext1/ext2 扩展按钮: 是否显示, 图标, 跳转链接

                    //解析浮标信息
                    JSONObject jsonFloat = JsonUtil.getJsonObject(dataobj, "float_icon");
                    // These values go into static FloatWindowConfig fields shared with the float
                    // window. If float_icon is absent they are not touched, so values from an
                    // earlier login remain.
                    JSONObject ext1Json = JsonUtil.getJsonObject(jsonFloat, "ext1");
                    JSONObject ext2Json = JsonUtil.getJsonObject(jsonFloat, "ext2");

                    // Only the user-centre flag has an explicit default: 1 when the key is absent.
                    // The other flags are read directly from the response.
                    if (!jsonFloat.has("uc_display")) {
                        //未下发时默认显示用户中心
                        FloatWindowConfig.userCenterDisplay = 1;
                    } else {
                        FloatWindowConfig.userCenterDisplay = JsonUtil.getInt(jsonFloat, "uc_display");
                    }

                    FloatWindowConfig.forumDisplay = JsonUtil.getInt(jsonFloat, "lt_display");
                    FloatWindowConfig.giftDisplay = JsonUtil.getInt(jsonFloat, "gf_display");
                    FloatWindowConfig.serviceDisplay = JsonUtil.getInt(jsonFloat, "kf_display");

                    FloatWindowConfig.ext1Display = JsonUtil.getInt(ext1Json, "ext1_display");
                    FloatWindowConfig.ext1Icon = JsonUtil.getString(ext1Json, "ext1_icon");
                    FloatWindowConfig.ext1Url = JsonUtil.getString(ext1Json, "ext1_url");

                    FloatWindowConfig.ext2Display = JsonUtil.getInt(ext2Json, "ext2_display");
                    FloatWindowConfig.ext2Icon = JsonUtil.getString(ext2Json, "ext2_icon");
                    FloatWindowConfig.ext2Url = JsonUtil.getString(ext2Json, "ext2_url");

                }

            }

            //1. 保存账号信息
            UserInfo userInfo = new UserInfo();
            // Built from the GameDataStore values written above, so it reflects whichever branch
            // ran, one-click or normal.
            userInfo.setUname(GameDataStore.getUserName(context));
            userInfo.setVname(GameDataStore.getUserVname(context));
            userInfo.setPassword(GameDataStore.getUserPassword(context));

            //2. 按登录模式保存用户信息
            if (isTourLogin) {
                userInfo.setVisitor(true);
                UserInfoStore userInfoStore = new UserInfoStore(context);
                userInfoStore.saveVisitor(context, userInfo);
            } else {
                userInfo.setVisitor(false);
                UserInfoStore userInfoStore = new UserInfoStore(context);
                userInfoStore.saveUser(context, userInfo);
            }
            SdkLogger.debug("[保存帐号]" + userInfo.toString());

            //3. 弹出公告框
            if (dataobj.has("dialog")) {
                JSONObject dialogJson = JsonUtil.getJsonObject(dataobj, "dialog");
                if (dialogJson != null) {
                    String domain = JsonUtil.getString(dialogJson, "url");
                    String state = JsonUtil.getString(dialogJson, "state");
                    // A state of "2" sets isKeepScreen to false; any other value, including empty,
                    // sets it to true.
                    boolean isKeepScreen = "2".equals(state) ? false : true;
                    WebLauncher.showWebDialog(context, domain, isKeepScreen, true, null);
                }
            }

            // Stays "" when the key is absent, so the Bundle always has an app_active entry.
            String app_active = "";
            if (dataobj.has("app_active")) {
                app_active = JsonUtil.getString(dataobj, "app_active");
            }
            // The real-name check, the Bundle, onSuccess and the success dialog all run only when
            // callBack is non-null. The storage above happens either way.
            if (callBack != null) {
                //4. 判断是否弹出实名注册页面
                if (uinfoJson != null && isRealNameRequired(uinfoJson)) {
                    SdkLogger.info("弹出实名注册页面");
                    if (TextUtils.isEmpty(UrlConfig.certificationCenterUrl)) {
                        SdkLogger.info("实名注册页面打开失败,地址不存在");
                    } else {
                        WebLauncher.showWebDialog(context, UrlConfig.certificationCenterUrl, false, true, null);
                    }
                }

                Bundle bundle = new Bundle();
                bundle.putString("uid", GameDataStore.getUserId(context));
                bundle.putString("uname", GameDataStore.getUserName(context));
                bundle.putString("vname", GameDataStore.getUserVname(context));
                bundle.putString("token", GameDataStore.getUserToken(context));
                bundle.putString("app_active", app_active);
                // is_reg is read from the top level of the response, so the content is parsed
                // again. The key is added only when true, so callers see it missing rather than
                // false.
                boolean is_reg = JsonUtil.getBoolean(new JSONObject(content), "is_reg");
                if (is_reg) {
                    bundle.putBoolean("is_reg", is_reg);
                }
                // The success dialog is shown after the callback has been told, using the vname
                // saved earlier.
                callBack.onSuccess(bundle);

                //登录成功, 弹出登录成功对话框
                showLoginDialog(context);
            }

        } catch (JSONException e) {
            // Only JSON errors are caught here; other exceptions reach the caller.
            e.printStackTrace();
            callBack.onFail("登录时数据解析失败");
        }
    }

    //处理初始化
    public void handleInit(String content, HttpCallBack httpCallBack) {
        try {
            JSONObject root = new JSONObject(content);
            //1. 保存退出弹框信息
            JSONObject dialogObj = JsonUtil.getJsonObject(root, "dialog");
            if (dialogObj != null) {
                JSONObject loginoutObj = JsonUtil.getJsonObject(dialogObj, "logout");
                if (loginoutObj != null) {
                    String contextObj = loginoutObj.toString();
                    SdkSettings.setLogoutDialog(context, contextObj);
                }
            }

            //2. 更新平台域名
            String domain = JsonUtil.getString(root, "web_page");
            // Only null is skipped here; an empty string would still be passed to
            // updateCenterUrls.
            if (domain != null) {
                UrlConfig.updateCenterUrls(domain);
            }

            //3. 更新API域名
            String apiurl = JsonUtil.getString(root, "api");
            if (apiurl != null) {
                UrlConfig.updateUrls(apiurl);
            }

            //4. 更新换肤资源
            parseSkin(root, httpCallBack);


            //5. 解析顶部滚动通知
            {
                // Title and URL are each stored only when non-empty, so an empty value keeps the
                // previously stored one.
                JSONObject scrollInfo = JsonUtil.getJsonObject(root, "top_scroll");
                if (scrollInfo != null) {
                    String title = JsonUtil.getString(scrollInfo, "title");
                    String url = JsonUtil.getString(scrollInfo, "url");
                    if (!TextUtils.isEmpty(title)) {
                        SdkSettings.setTopScrollTitle(context, title);
                    }
                    if (!TextUtils.isEmpty(url)) {
                        SdkSettings.setTopScrollUrl(context, url);
                    }
                }
            }

            // Reports a fixed message, not the content. It is reached even when parseSkin has
            // already called onFail, because parseSkin catches its own errors.
            httpCallBack.onSuccess("初始化完成");

        } catch (Exception e) {
            e.printStackTrace();
            httpCallBack.onFail(codeInitParseError, msgInitParseError);
        }
    }

    //支付完成后的处理
    public void parsePayResult(String content, final SdkResultCallback callBack) {
        try {
            // Each field defaults to "", so the Bundle always has the keys no, url and ext even
            // when the server leaves some out.
            String my_order_no = "";
            String paycenter_url = "";
            String m_ext = "";
            JSONObject root = new JSONObject(content);
            JSONObject dataObject = JsonUtil.getJsonObject(root, "data");
            if (dataObject.has("my_order_no")) {
                my_order_no = JsonUtil.getString(dataObject, "my_order_no");
            }
            if (dataObject.has("paycenter_url")) {
                paycenter_url = JsonUtil.getString(dataObject, "paycenter_url");
            }
            if (dataObject.has("m_ext")) {
                m_ext = JsonUtil.getString(dataObject, "m_ext");
            }
            if (callBack != null) {
                Bundle bundle = new Bundle();
                bundle.putString("no", my_order_no);
                bundle.putString("url", paycenter_url);
                bundle.putString("ext", m_ext);
                callBack.onSuccess(bundle);
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onFail("支付时发生错误");
        }
    }

    //解析动态token
    public void parseTouristToken(String content, final SdkResultCallback callBack) {
        try {
            JSONObject root = new JSONObject(content);
            JSONObject dataObject = JsonUtil.getJsonObject(root, "data");
            String token = JsonUtil.getString(dataObject, "token");
            // tt is taken from the raw text, not the parsed JSON. The lazy match runs from "tt":
            // to the next comma, and the text is kept as written: "tt":123, gives 123 and
            // "tt":"abc", gives "abc" with its quotes. If nothing matches, group(1) throws
            // IllegalStateException, which the catch reports through onFail.
            Matcher matcher = Pattern.compile("\"tt\":(.*?),").matcher(content);
            matcher.find();
            String tt = matcher.group(1);
            System.out.println("tt=" + tt);
            if (callBack != null) {
                Bundle bundle = new Bundle();
                bundle.putString("token", token);
                bundle.putString("tt", tt);
                callBack.onSuccess(bundle);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFail("游客转正时，获取token和tt失败");
        }
    }

    //解析获取绑定信息接口返回的结果
    public void parseBoundMobile(String content, final SdkResultCallback callBack) {
        try {
            JSONObject root = new JSONObject(content);
            JSONObject dataObject = JsonUtil.getJsonObject(root, "data");
            String mobile = JsonUtil.getString(dataObject, "mobile");
            // An empty or missing mobile number is reported through onFail, and only a non-empty
            // number reaches onSuccess.
            if (TextUtils.isEmpty(mobile)) {
                callBack.onFail("该帐号没有绑定信息，请输入已绑定手机号的帐号");
            } else {
                if (callBack != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mobile", mobile);
                    callBack.onSuccess(bundle);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onFail("获取绑定信息时，数据解析失败");
        }
    }
}
