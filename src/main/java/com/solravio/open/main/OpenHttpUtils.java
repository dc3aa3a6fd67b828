/*
 * Provides a lazily created singleton for GET and POST requests through OkGo that return a string.
 * It copies a map into request parameters and reduces the library's callback to either success
 * with the body or failure with a code and message. init must run with the Application before any
 * request. It sets 60-second timeouts, no caching, three retries and a persistent cookie store.
 * reset can later change debug logging, connect timeout and retry count from an OpenHttpParams.
 */
package com.solravio.open.main;

import android.app.Application;
import android.util.Log;

import com.solravio.open.http.OpenHttpParams;
import com.solravio.open.http.okgo.OkGo;
import com.solravio.open.http.okgo.cache.CacheMode;
import com.solravio.open.http.okgo.callback.StringCallback;
import com.solravio.open.http.okgo.cookie.store.PersistentCookieStore;
import com.solravio.open.http.okgo.model.HttpParams;
import okhttp3.Call;
import okhttp3.Response;

import java.io.File;
import java.util.Map;
import java.util.logging.Level;

public class OpenHttpUtils {

    /**
     * Code given to onFail when the error has no HTTP response, such as a connection failure.
     */
    public final int CODE_ERROR_DEFAULT = 0;
    public final String STRING_ERROR_DEFAULT = "Request Fail:Not HttpException!";
    public final String STRING_ERROR_HTTP = "Http Error!";

    private static OpenHttpUtils instance;

    private OpenHttpUtils() {
        printLog("初始化");
    }

    public static OpenHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OpenHttpUtils.class) {
                if (instance == null) {
                    instance = new OpenHttpUtils();
                }
            }
        }
        return instance;
    }

    public interface OpenCallBack {

        void onSuccess(String result);

        void onFail(int code, String error);
    }

    public interface OpenDownLoadCallBack {
        void onstart();

        void onLoading(long currentSize, long totalSize, boolean done);

        void onSuccess(File downloadFile);

        void onFail(String msg);

        void onFinished();
    }

    public void get(String url, Map<String, String> map, final OpenCallBack callback) {
        printLog("调用get方法");
        HttpParams params = new HttpParams();
        // A null or empty map sends the request with no parameters.
        if (null != map && !map.isEmpty()) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        OkGo.get(url)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A response means the server answered with an error status; e.g. a 404
                        // gives code 404 and the error prefix joined directly, with no separator,
                        // to the response's status message.
                        if (null != response) {
                            //自己定义异常处理
                            callback.onFail(response.code(), STRING_ERROR_HTTP + response.message());
                        } else//自己的异常
                            callback.onFail(CODE_ERROR_DEFAULT, STRING_ERROR_DEFAULT);

                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        callback.onSuccess(s);
                    }
                });
    }

    /**
     * Copies parameters and maps errors the same way as get, but sends a POST.
     */
    public void post(String url, Map<String, String> map, final OpenCallBack callback) {
        printLog("调用post方法");
        HttpParams params = new HttpParams();
        if (null != map && !map.isEmpty()) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        OkGo.post(url)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (null != response) {
                            //自己定义异常处理
                            callback.onFail(response.code(), STRING_ERROR_HTTP + response.message());
                        } else//自己的异常
                            callback.onFail(CODE_ERROR_DEFAULT, STRING_ERROR_DEFAULT);

                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        callback.onSuccess(s);
                    }

                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        // Upload progress is only logged here and is not passed to the caller's
                        // callback.
                        printLog("upload:" + progress);
                    }
                });
    }

    /**
     * Changes only debug logging, connect timeout and retry count; read and write timeouts keep
     * their init values.
     */
    public void reset(OpenHttpParams params) {
        if (null != params) {
            OkGo.getInstance()
                    .debug("OpenHttpUtils", Level.INFO, params.isDebug())
                    .setConnectTimeout(params.getTimeOut())//连接超时时间
                    .setRetryCount(params.getRetry());//超时重连次数
        } else {
            // With null params nothing is changed; only a warning is logged.
            Log.w("OpenHttpUtils", "OpenHttp 重设属性失败");
        }
    }

    public void init(Application app) {
        // OkGo must be initialized with the Application before getInstance is configured below.
        OkGo.init(app);
        try {
            OkGo.getInstance()
                    .debug("OpenHttpUtils", Level.INFO, false)
                    .setConnectTimeout(60000L)
                    .setReadTimeOut(60000L)
                    .setWriteTimeOut(60000L)
                    .setCacheMode(CacheMode.NO_CACHE)
                    .setCacheTime(-1L)
                    .setRetryCount(3).setCookieStore(new PersistentCookieStore());
        } catch (Exception e) {
            // A failure while configuring is printed and swallowed, so init returns normally even
            // if some settings were not applied.
            e.printStackTrace();
        }
    }

    public void printLog(String msg) {
        System.out.println("openHttp-->" + msg);
    }
}
