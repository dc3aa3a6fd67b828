package com.solravio.sdk.core.response;

import android.os.Bundle;

import com.solravio.sdk.framework.http.HttpCallBack;
import com.solravio.sdk.framework.interfaces.SdkResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {

    static class Recorder implements HttpCallBack, SdkResultCallback {
        String result;

        public void onSuccess(String content) {
            result = "ok " + content;
        }

        public void onFail(int code, String msg) {
            result = code + " " + msg;
        }

        public void onSuccess(Bundle bundle) {
            result = "ok " + bundle.getString("token") + " " + bundle.getString("tt");
        }

        public void onFail(String msg) {
            result = msg;
        }

        public void onCancel(String reason) {
        }
    }

    private final ResponseParser parser = new ResponseParser(RuntimeEnvironment.getApplication());
    private final Recorder recorder = new Recorder();

    @Test
    public void errorAnswersReachTheCallerWithTheirMessage() {
        parser.checkResponse("{\"code\":200,\"msg\":\"ok\"}", recorder);
        assertEquals("ok {\"code\":200,\"msg\":\"ok\"}", recorder.result);
        parser.checkResponse("{\"code\":1002,\"msg\":\"密码错误\"}", recorder);
        assertEquals("1002 密码错误", recorder.result);
        parser.checkResponse("<html>502</html>", recorder);
        assertEquals("100100 数据解析错误", recorder.result);

        parser.handleLogin("{\"code\":200,\"msg\":\"ok\",\"data\":{\"uinfo\":\"abcdnotrc4\"}}", "pwd", false, recorder);
        assertEquals("登录时数据解析失败", recorder.result);
        parser.parseBoundMobile("{\"code\":200,\"msg\":\"ok\",\"data\":{\"mobile\":\"\"}}", recorder);
        assertEquals("该帐号没有绑定信息，请输入已绑定手机号的帐号", recorder.result);
    }

    @Test
    public void pageTokenAndTtAreReadFromTheRawAnswer() {
        parser.parseTouristToken("{\"code\":200,\"msg\":\"ok\",\"tt\":1700000000,\"data\":{\"token\":\"9f1c\"}}", recorder);
        assertEquals("ok 9f1c 1700000000", recorder.result);
        parser.parseTouristToken("{\"code\":200,\"tt\":\"q7\",\"msg\":\"ok\",\"data\":{\"token\":\"9f1d\"}}", recorder);
        assertEquals("ok 9f1d \"q7\"", recorder.result);
        parser.parseTouristToken("{\"code\":200,\"msg\":\"ok\",\"data\":{\"token\":\"9f1e\"}}", recorder);
        assertEquals("游客转正时，获取token和tt失败", recorder.result);
    }
}
