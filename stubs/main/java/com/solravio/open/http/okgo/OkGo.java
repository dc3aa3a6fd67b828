/*
 * Stand-in for OkGo (an HTTP library not served by any registry): the members the SDK calls,
 * handing the HTTP work to okhttp3 and the callbacks to the main thread.
 */
package com.solravio.open.http.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.solravio.open.http.okgo.cache.CacheMode;
import com.solravio.open.http.okgo.cookie.store.PersistentCookieStore;
import com.solravio.open.http.okgo.request.GetRequest;
import com.solravio.open.http.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class OkGo {

    private static OkGo instance;

    private final Handler delivery = new Handler(Looper.getMainLooper());
    private OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;
    private String debugTag;
    private int retryCount = 3;

    public static void init(Application app) {
        getInstance();
    }

    public static OkGo getInstance() {
        synchronized (OkGo.class) {
            if (instance == null) {
                instance = new OkGo();
            }
            return instance;
        }
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkGo debug(String tag, Level level, boolean isDebug) {
        this.debugTag = isDebug ? tag : null;
        return this;
    }

    public OkGo setConnectTimeout(long millis) {
        builder.connectTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkGo setReadTimeOut(long millis) {
        builder.readTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkGo setWriteTimeOut(long millis) {
        builder.writeTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        return this;
    }

    public OkGo setCacheTime(long cacheTime) {
        return this;
    }

    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public OkGo setCookieStore(PersistentCookieStore cookieStore) {
        builder.cookieJar(cookieStore);
        client = null;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void log(String message) {
        if (debugTag != null) {
            System.out.println(debugTag + "-->" + message);
        }
    }
}
