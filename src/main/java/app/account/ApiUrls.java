/*
 * Builds the server endpoint URLs for account, SMS, payment, upload and SDK calls by appending an
 * action name and the configured app id to the configured base URL. Each public accessor is a
 * one-line call into the shared builder.
 */
package app.account;

import com.sdk.tysdk.utils.Config;

class ApiUrls {

    private static String buildUrl(String action) {
        // For example, buildUrl("user.login") yields base + "/index.php?action=user.login&appid="
        // + app id. The action is concatenated without URL encoding, so it must be a literal such
        // as those passed below.
        return Config.TYY_BASE_URL + "/index.php?action=" + action + "&appid=" + Config.TYY_BASE_APPID;
    }

    static String loginUrl() {
        return buildUrl("user.login");
    }

    static String userInfoUrl() {
        return buildUrl("user.getuserinfo");
    }

    static String smsSendUrl() {
        return buildUrl("publics.smssend");
    }

    static String userRegUrl() {
        return buildUrl("user.userreg");
    }

    /**
     * Produces exactly the same URL as userRegUrl; this one is public while the rest are
     * package-private.
     */
    public static String registerUrl() {
        return buildUrl("user.userreg");
    }

    static String payTianyuUrl() {
        return buildUrl("usercenter.paytianyugame");
    }

    static String gameRateUrl() {
        return buildUrl("usercenter.getgamerate");
    }

    static String payGameUrl() {
        return buildUrl("usercenter.paygame");
    }

    static String editProfileUrl() {
        return buildUrl("usercenter.editprofile");
    }

    static String changePasswordUrl() {
        return buildUrl("user.changepassword");
    }

    static String uploadFileUrl() {
        return buildUrl("publics.uploadfile");
    }

    static String logoutUrl() {
        return buildUrl("usercenter.loginout");
    }

    static String initUrl() {
        return buildUrl("sdk.init");
    }

    static String payAccountUrl() {
        return buildUrl("sdk.getpayaccount");
    }

    static String uploadMemberInfoUrl() {
        return buildUrl("sdk.uploadmemberinfo");
    }
}
