/*
 * Downloads and installs a resource zip when a server reports a newer version, and reports the
 * outcome through callbacks. checkRes posts the stored version to the update endpoint on a
 * background thread. On a "hasnew" reply it sizes the file with getObjectsize, fetches it with
 * download, verifies its MD5 and unzips it into the app's files directory. Only after a successful
 * unzip is the new version saved under TAG_CURRVER, so a failed run is retried from the old
 * version next time.
 */
package com.zm.h5rt.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.evletix.mzsdk.utils.MZHttpUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUtil {
    private static final String TAG = "GB" + UpdateUtil.class.getSimpleName();

    private static final String URL_CHECKUPDATE = "http://cn.sdk.example/userserver/checkUpdate";
    public static final String TAG_CURRVER = "ZMLIBCURRVER";
    public static final String RESFILENAME = "res.zip";

    public static final String FONTSDIRURL = "http://sdk.example/res/gameini/Res_0cff5bbd921163e8ddf940212210d3b9.zip";

    /**
     * Result codes passed as the first argument of CallBack.deal by checkRes; download progress
     * reuses the same callback type with a percentage instead.
     */
    public static final int UT_NONETWORK = -1;
    public static final int UT_NOUPDATE = 0;
    public static final int UT_UPDATEERR = 1;
    public static final int UT_UPDATE = 2;
    public static final int UT_RESLOADFAIL = 3;

    /**
     * Starts a check only when the asset fonts/entypo.ttf exists; without it nothing runs and no
     * callback fires. The check is tagged with from "0".
     */
    public static void checkRes(Context mContext, CallBack mProgressCallBack, CallBack mCallBack) {
        if (isHasAssetsRes(mContext, "fonts/entypo.ttf")) {
            checkRes(mContext, mProgressCallBack, mCallBack, "0");
        }
    }

    public static void checkRes(final Context mContext, final CallBack mProgressCallBack,
                                final CallBack mCallBack, final String from) {
        // With no network the result is delivered at once on the caller's thread; every other
        // result arrives on the worker thread started below.
        boolean _nw_conf = ToolUtils.isNetworkConnected(mContext);
        if (!_nw_conf) {
            if (mCallBack != null) {
                mCallBack.deal(UT_NONETWORK, null);
            }
            return;
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The stored version defaults to "0" before any update has succeeded.
                String _currver = ToolUtils.getStringForKey(mContext, TAG_CURRVER, "0");

                JSONObject _reqstjson = new JSONObject();
                try {
                    _reqstjson.put("currver", _currver);
                    _reqstjson.put("from", from);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                String ret_ = MZHttpUtils.httpPost(URL_CHECKUPDATE, _reqstjson.toString());
                Log.d(TAG, "ret_:" + ret_);

                // An empty or failed POST reports UT_UPDATE with "0" and does no download.
                if (TextUtils.isEmpty(ret_)) {
                    if (mCallBack != null) {
                        mCallBack.deal(UT_UPDATE, "0");
                    }
                    return;
                }

                JSONObject retjson = null;
                try {
                    retjson = new JSONObject(ret_);
                    // Only a "hasnew" value of exactly "0" starts the download; any other value, a
                    // missing key or a parse error falls through to UT_NOUPDATE.
                    if (retjson.has("hasnew") && !retjson.isNull("hasnew") && "0".equals(retjson.getString("hasnew"))) {

                        if (retjson.has("downurl") && !retjson.isNull("downurl")) {

                            String _downpath = mContext.getFilesDir().getAbsolutePath() + "/";
                            Log.d(TAG, "downpath_:" + _downpath);

                            long _objectsize = 0;
                            try {
                                _objectsize = UpdateUtil.getObjectsize(retjson.getString("downurl"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The size is used only to scale progress, so an unknown size falls
                            // back to 7 * 1024 * 1024 = 7340032 bytes; with it, 3670016 bytes read
                            // reports 50.
                            if (_objectsize <= 0) {
                                _objectsize = 7 * 1024 * 1024;
                            }

                            boolean _rst = false;
                            // The assignment inside the condition records each attempt's result; i
                            // runs 2, 1, 0, giving at most three attempts and stopping at the
                            // first success.
                            for (int i = 2; i >= 0 && !(_rst = UpdateUtil.download(retjson
                                    .getString("downurl"), _downpath, RESFILENAME, _objectsize, mProgressCallBack)); i--) {
                            }
                            if (_rst) {
                                // 下载成功，校验MD5后解压
                                String _chck = MD5.calculateMD5(new File(_downpath + RESFILENAME));
                                // The check passes when the computed digest appears anywhere in
                                // the download URL string, so the URL itself carries the expected
                                // hash.
                                String _md5org = retjson.getString("downurl");
                                if (_md5org.contains(_chck)) {
                                    _rst = false;
                                    // Up to three unzip attempts; an IOException counts as a
                                    // failed attempt and leaves _rst false.
                                    for (int i = 2; i >= 0 && !_rst; i--) {
                                        try {
                                            _rst = ToolUtils.unZipFile(_downpath + RESFILENAME, _downpath);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (_rst) {
                                        // If the reply lacks "ver", getString throws here, the
                                        // JSONException handler runs, and the result reported is
                                        // UT_NOUPDATE instead of UT_UPDATE.
                                        ToolUtils.setStringForKey(mContext, TAG_CURRVER, retjson.getString("ver"));
                                        if (mCallBack != null) {
                                            mCallBack.deal(UT_UPDATE, "2");
                                        }
                                        Log.e(TAG, "update succ");
                                    } else {
                                        Log.e(TAG, "unzip fail");
                                        if (mCallBack != null) {
                                            mCallBack.deal(UT_RESLOADFAIL, "2");
                                        }
                                    }
                                    // deleteOnExit only registers the zip for deletion when the VM
                                    // exits; it stays on disk until then.
                                    new File(_downpath + RESFILENAME).deleteOnExit();
                                    return;
                                } else {
                                    Log.w(TAG, "checkmd5 err");

                                    if (mCallBack != null) {
                                        mCallBack.deal(UT_RESLOADFAIL, "2");
                                    }
                                    return;
                                }
                            } else {
                                Log.w(TAG, "down fail");
                                if (mCallBack != null) {
                                    mCallBack.deal(UT_RESLOADFAIL, "2");
                                }
                                return;
                            }
                        } else {
                            Log.w(TAG, "downurl err");
                            if (mCallBack != null) {
                                mCallBack.deal(UT_RESLOADFAIL, "2");
                            }
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (mCallBack != null) {
                    mCallBack.deal(UT_NOUPDATE, "0");
                }
            }
        }).start();
    }

    /**
     * Downloads with no progress callback; the zero length is never divided by because progress is
     * only computed when a callback is given.
     */
    public static boolean download(String httpUrl, String savePath, String fileName) {
        return download(httpUrl, savePath, fileName, 0, null);
    }

    /**
     * 根据url下载文件
     *
     * @param httpUrl 下载地址
     */
    public static boolean download(String httpUrl, String savePath, String fileName, long length,
                                   CallBack _progressCallback) {
        URL url = null;
        InputStream inputStream = null;
        RandomAccessFile threadfile = null;

        boolean _rslt = false;

        // 下载地址
        try {
            // Any exception below is caught and yields false, so callers see one boolean whatever
            // failed.
            url = new URL(httpUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Connecting may take up to 3 seconds, and each read may wait up to 10 seconds before
            // failing the attempt.
            conn.setConnectTimeout(3 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Accept-Language", "zh-CN");
            conn.setRequestProperty("Referer", httpUrl);
            conn.setRequestProperty("Charset", "UTF-8");

            inputStream = conn.getInputStream();

            byte[] buffer = new byte[1024 * 20];
            int offset = 0;

            File savePath_ = new File(savePath);
            if (!savePath_.exists()) {
                savePath_.mkdirs();
            }

            // Data goes to a ".tmp" file and is renamed only after the stream ends, so the final
            // name exists only for a fully read download.
            String savePath_file = savePath + fileName + ".tmp";
            String savePath_final = savePath + fileName;

            // Mode "rwd" makes every write reach the storage device synchronously.
            threadfile = new RandomAccessFile(savePath_file, "rwd");
            long _readlength = 0;
            Log.d(TAG, "downtask_:" + httpUrl + "->" + savePath + fileName);
            while ((offset = inputStream.read(buffer)) > 0) {
                threadfile.write(buffer, 0, offset);
                _readlength += offset;
                if (_progressCallback != null) {
                    // The percentage is computed in long arithmetic before the cast; it goes past
                    // 100 if more bytes arrive than length states.
                    _progressCallback.deal((int) (100 * _readlength / length), "");
                }
            }

            threadfile.close();
            inputStream.close();

            Log.d(TAG, "down succ");

            File fileDown = new File(savePath_file);
            if (fileDown.exists() && fileDown.isFile()) {
                // The result is the rename outcome, so a failed rename reports a failed download
                // even though all bytes were written.
                _rslt = fileDown.renameTo(new File(savePath_final));
                return _rslt;
            } else {
                return false;
            }
        } catch (FileNotFoundException fe) {
            fe.printStackTrace();
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including after the explicit closes above on success.
            try {
                if (threadfile != null) {
                    threadfile.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "down fail");
        return _rslt;
    }

    /**
     * 获取文件大小
     */
    private static long getObjectsize(String smallurl) throws Exception {
        URL url = null;
        long length = 0;
        String loadurl = "";
        // Up to three attempts; each failed attempt except a 302 pauses 600 ms first.
        for (int i = 0; i < 3; i++) {
            try {
                url = new URL(smallurl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Asking for identity encoding keeps the reported Content-Length equal to the
                // bytes actually sent rather than a compressed size.
                conn.setRequestProperty("Accept-Encoding", "identity");
                conn.setConnectTimeout(20000);
                conn.setRequestProperty("Charset", "UTF-8");// 设置字符编码
                conn.setRequestProperty("User-Agent",
                        "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)"); // 此处设置浏览器名字
                // On API levels above HONEYCOMB_MR2 the connection is not kept alive for reuse.
                if (Build.VERSION.SDK != null
                        && Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
                    conn.setRequestProperty("Connection", "close");
                }
                try {
                    conn.connect();

                    int res = conn.getResponseCode();
                    Log.e("downloadfile", "responseCode:" + res);
                    if (res == HttpURLConnection.HTTP_OK) {
                        String contentType = conn.getHeaderField("Content-Type");
                        // A 200 without Content-Type is treated as not ready and retried.
                        if (contentType == null || "".equals(contentType)) {
                            Thread.sleep(600);
                            continue;
                        }

                        // getContentLength gives -1 when the header is absent; that value can be
                        // returned after the last attempt, and callers treat any value of zero or
                        // below as unknown.
                        length = conn.getContentLength();

                        if (length > 0) {
                            return length;
                        }
                        Thread.sleep(600);

                    } else if (res == HttpURLConnection.HTTP_MOVED_TEMP) {
                        Log.e("downloadfile", "302 " + smallurl);
                        // The Location value is stored only for logging; the next attempt requests
                        // smallurl again.
                        loadurl = conn.getHeaderField("Location");
                        Log.e("downloadfile", "302 new " + (i + 1) + "次  " + loadurl);
                        continue;
                    } else if (res == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                        Log.e("downloadfile", "500 " + i + "次  " + loadurl);
                        Thread.sleep(600);
                        continue;
                    } else {
                        Log.e("downloadfile", "!=200  !=500 " + i + "次  " + loadurl);
                        Thread.sleep(600);
                        continue;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Thread.sleep(600);

                    continue;
                } finally {
                    conn.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return length;
    }

    /**
     * An asset counts as present when it can be opened; any IOException, including a missing path,
     * yields false.
     */
    public static boolean isHasAssetsRes(Context context, String resPath) {
        boolean _rslt = false;
        try {
            context.getResources().getAssets().open(resPath);
            _rslt = true;
        } catch (IOException e) {
            Log.d(TAG, resPath + "is not exists.");
        }
        return _rslt;
    }
}
