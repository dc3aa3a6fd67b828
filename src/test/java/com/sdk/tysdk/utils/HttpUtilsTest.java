package com.sdk.tysdk.utils;

import com.sdk.tysdk.TYSDKManager;
import com.sdk.tysdk.bean.OnetBean;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.interfaces.onNetListener;
import com.sdk.tysdk.net.PostRequest;
import com.sdk.tysdk.net.request.HTTPServer;
import com.sdk.tysdk.utils.wxaes.AES;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.backend.Backend;
import standin.device.Device;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    private final List<String> heard = new ArrayList<String>();

    private final onNetListener listener = new onNetListener() {
        @Override
        public void getSuccess(String data) {
            try {
                JSONObject sent = new JSONObject(data);
                heard.add("success " + sent.getString("token") + " " + sent.getString("sdkver"));
            } catch (Exception e) {
                heard.add("unreadable " + data);
            }
        }

        @Override
        public void getError(OnetError error) {
            heard.add("error " + error.getCode() + " " + error.getMsg());
        }

        @Override
        public void parseError() {
            heard.add("parseError");
        }

        @Override
        public void getNull() {
            heard.add("null");
        }

        @Override
        public void afterParse(OnetBean bean) {
            heard.add("after");
        }

        @Override
        public void needLoginOverdue(OnetError error) {
            heard.add("needLoginOverdue " + error.getCode());
        }

        @Override
        public void interfaceOverdue(OnetError error) {
            heard.add("interfaceOverdue " + error.getCode());
        }

        @Override
        public void needBindPhone(OnetError error) {
            heard.add("needBindPhone " + error.getCode());
        }
    };

    @Test
    public void answersReachTheListenerOfTheirKindAndSpecialCodes() {
        Backend.start();
        Backend.route("codes.tianyu.gamesdk.example/index.php", request -> {
            String code = request.param("code");
            String result = code.equals("ok") ? AES.encrypt(AES.decrypt(request.param("data"))) : "garbled";
            return Backend.Answer.text(code.isEmpty() ? "{}" : code.matches("\\d+")
                    ? "{\"error\":{\"code\":" + code + ",\"msg\":\"m" + code + "\"}}"
                    : "{\"result\":{\"stringData\":\"" + result + "\"}}");
        });
        TYSDKManager.sNeedLogoutCallBack = null;
        for (String code : new String[]{"88888", "99999", "99998", "5", "ok", "bad", ""}) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("token", "t-" + code);
            HttpUtils.onNetAcition("http://codes.tianyu.gamesdk.example/index.php?code=" + code, params, listener);
        }
        Device.settle(1);

        Collections.sort(heard);
        assertEquals(Arrays.asList("after", "after", "after", "after", "after", "after", "after", "error 5 m5",
                "interfaceOverdue 88888", "needBindPhone 99998", "needLoginOverdue 99999", "null", "parseError",
                "success t-ok v3.0.3"), heard);

        heard.clear();
        HttpUtils.onNetAcition("http://codes.tianyu.gamesdk.example/missing.php", new HashMap<String, Object>(), listener);
        Device.settle(1);
        PostRequest first = new PostRequest("http://codes.tianyu.gamesdk.example/index.php?code=5", "", listener);
        new PostRequest("http://codes.tianyu.gamesdk.example/index.php?code=99998", "", listener);
        HTTPServer.getInstance().doRequest(first);
        Device.settle(1);
        assertEquals(Arrays.asList("error 404 网络错误", "error 5 m5", "after"), heard);
    }
}
