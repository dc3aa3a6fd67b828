/*
 * Sends the SDK's encrypted POST requests and relays their results, loads images through a memory,
 * local and network chain, and checks connectivity. Both request overloads stamp the caller's map
 * with device and client fields and let addPara fill in agent, device and app identifiers from
 * TYAppService. The map is then serialized with Gson and AES-encrypted into one data field. Plain
 * agentgame fields (and the upload file) are added beside it, and the whole map goes to
 * TYHttp.Post. Every TYHttp callback is re-posted through a Handler created on the calling thread,
 * so the caller's listener runs back on that thread.
 */
package com.sdk.tysdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.sdk.tysdk.TYSDKManager;
import com.sdk.tysdk.bean.OnetBean;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.interfaces.OnGetBitmapCallBack;
import com.sdk.tysdk.interfaces.onNetListener;
import com.sdk.tysdk.net.TYHttp;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.utils.wxaes.AES;
import com.sdk.tysdk.utils.wxaes.AesException;

import java.util.HashMap;
import java.util.Map;

/**
 * 处理网络请求的一些工具方法
 */
public final class HttpUtils {
    private static final String TAG = HttpUtils.class.getSimpleName();
    /**
     * 发起网络请求  不带文件
     * @param url 请求的地址
     * @param map 请求的参数
     * @param listener onNetListener回调监听
     */
    public static void onNetAcition(final String url, Map<String, Object> map, final onNetListener listener) {
        LG.e_("请求 " + "url " + url + "\n\n");
        // The channel is read from the META-INF/gamechannel entry through ChannelUtil only while
        // TYSDKManager.sActivity is set; otherwise it stays empty, which also rules it out as a
        // fallback agent in addPara.
        String chennel = "";
        if (TYSDKManager.sActivity != null) {
            chennel = ChannelUtil.getChannel(TYSDKManager.sActivity, "META-INF/gamechannel");
        } else if (TYSDKManager.sActivity != null) {
            chennel = ChannelUtil.getChannel(TYSDKManager.sActivity, "META-INF/gamechannel");
        }
        LG.e_("请求 ---> channel " + chennel);
        // The second channel is always empty here, so it goes out as an empty agentgame2 and is
        // never picked by the agent fallback in addPara.
        String chennel2 = "";
        LG.e_("请求 ---> channel2 " + chennel2);
        // These keys are written unconditionally, replacing any same-named entries the caller
        // supplied; the caller's map itself is modified, since addPara also works in place and
        // returns the same instance.
        map.put("client", (Build.MODEL + ",sys ver" + Build.VERSION.SDK_INT
                + ",sys api" + Build.VERSION.RELEASE + ",sdk ver v3.0.3"));
        map.put("devicecode", "android");
        map.put("targetSdkVersion", TYAppService.targetSdkVersion + "");
        map = addPara(map, chennel, chennel2);
        Gson gson = new Gson();
        // Serialization comes after addPara so the encrypted payload carries every injected field;
        // the agentgame fields added below travel in plain form beside it.
        String json = gson.toJson(map);
        LG.e_("请求 未加密---> " + json);
        Map<String, Object> paraMap = new HashMap<>();
        try {
            paraMap.put("data", AES.encrypt(json));
            paraMap.put("agentgame", TYAppService.agentid + "");
            paraMap.put("agentgame1", chennel + "");
            paraMap.put("agentgame2", chennel2 + "");
            // new Handler() binds to the Looper of the thread calling this method, so that thread
            // needs a Looper, and each callback below is delivered back on it rather than on
            // whatever thread TYHttp reports from.
            final Handler handler = new Handler();
            TYHttp.Post(url, paraMap, new onNetListener() {
                @Override
                public void getSuccess(final String msg) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.getSuccess(msg);
                        }
                    });
                }

                @Override
                public void getError(final OnetError e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.getError(e);
                        }
                    });
                }

                @Override
                public void parseError() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.parseError();
                        }
                    });
                }

                @Override
                public void getNull() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.getNull();
                        }
                    });
                }

                @Override
                public void afterParse(final OnetBean e) {
                   handler.post(new Runnable() {
                       @Override
                       public void run() {
                           listener.afterParse(e);
                       }
                   });
                }

                @Override
                public void needLoginOverdue(final OnetError e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // When a logout callback is registered, the SDK-wide expired-login
                            // exit runs first, then the caller's own needLoginOverdue, both on the
                            // handler's thread.
                            if (TYSDKManager.sNeedLogoutCallBack != null) {
                                TYSDKManager.showLoginExpiredExit();
                            }
                            listener.needLoginOverdue(e);
                        }
                    });
                }

                @Override
                public void interfaceOverdue(final OnetError e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.interfaceOverdue(e);
                        }
                    });

                }

                @Override
                public void needBindPhone(final OnetError e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.needBindPhone(e);
                        }
                    });

                }
            });
        } catch (AesException e) {
            e.printStackTrace();
            // On an encryption failure no request is sent and getError is called directly on the
            // current thread, not through a handler, with only a message set.
            OnetError error = new OnetError();
            error.setMsg("请求加密出错");
            listener.getError(error);
        }
    }

    /**
     * 发起网络请求  带文件
     */
    public static void onNetAcition(String url, Map<String, Object> map, String imageData, final onNetListener listener) {
        LG.e_("请求 " + "url " + url + "\n\n");
        String chennel = "";
        if (TYSDKManager.sActivity != null) {
            chennel = ChannelUtil.getChannel(TYSDKManager.sActivity, "META-INF/gamechannel");
        } else if (TYSDKManager.sActivity != null) {
            chennel = ChannelUtil.getChannel(TYSDKManager.sActivity, "META-INF/gamechannel");
        }
        LG.e_("请求 ---> channel " + chennel);
        String chennel2 = "";
        LG.e_("请求 ---> channel2 " + chennel2);
        // Unlike the overload without a file, this one sends no targetSdkVersion; the other
        // stamped fields are the same.
        map.put("client", (Build.MODEL + ",sys ver" + Build.VERSION.SDK_INT
                + ",sys api" + Build.VERSION.RELEASE + ",sdk ver v3.0.3"));
        map.put("devicecode", "android");
        map = addPara(map, chennel, chennel2);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        LG.e_("请求 未加密---> " + json);
        Map<String, Object> paraMap = new HashMap<>();
        try {
            try {
                paraMap.put("data", AES.encrypt(json));
                // The file content is a plain form field outside the encrypted data, so it is not
                // passed through AES.
                paraMap.put("uploadfile", imageData);
                paraMap.put("agentgame", TYAppService.agentid + "");
                paraMap.put("agentgame1", chennel + "");
                paraMap.put("agentgame2", chennel2 + "");
                final Handler handler = new Handler();
                TYHttp.Post(url, paraMap, new onNetListener() {
                    @Override
                    public void getSuccess(final String msg) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.getSuccess(msg);
                            }
                        });
                    }

                    @Override
                    public void getError(final OnetError e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.getError(e);
                            }
                        });
                    }

                    @Override
                    public void parseError() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.parseError();
                            }
                        });
                    }

                    @Override
                    public void getNull() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.getNull();
                            }
                        });
                    }

                    @Override
                    public void afterParse(final OnetBean e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.afterParse(e);
                            }
                        });
                    }

                    @Override
                    public void needLoginOverdue(final OnetError e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                              // This overload hands an expired login straight to the listener and
                              // does not trigger TYSDKManager.showLoginExpiredExit.
                              listener.needLoginOverdue(e);
                            }
                        });

                    }

                    @Override
                    public void interfaceOverdue(final OnetError e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.interfaceOverdue(e);
                            }
                        });

                    }

                    @Override
                    public void needBindPhone(final OnetError e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.needBindPhone(e);
                            }
                        });

                    }
                });
            } catch (AesException e) {
                e.printStackTrace();
                OnetError error = new OnetError();
                error.setMsg("请求加密出错");
                listener.getError(error);
            }
        } finally {

        }
    }

    /**
     * @param para   参数集合
     * @param agent1 渠道的广告位
     * @param agent2 用户用的广告位
     * @return 添加完参数的集合
     */
    private static Map<String, Object> addPara(Map<String, Object> para,
                                               String agent1, String agent2) {
        String aid;

        // Agent resolution order is the service's agentid when non-empty, else agent1, else
        // agent2, else the empty value unchanged; for example, an empty agentid with agent1 "" and
        // agent2 "x" gives "x".
        aid = TYAppService.agentid + "";

        if (TextUtils.isEmpty(aid)) {
            LG.e_("请求--->添加参数 从服务中获得的agent为空" + aid);

            if (TextUtils.isEmpty(agent1)) {
                LG.e_("请求--->添加参数 agent1为空" + aid);
                if (!TextUtils.isEmpty(agent2)) {
                    aid = agent2;
                } else {
                    LG.e_("请求--->添加参数 agent2为空" + aid);
                    aid = aid;
                }
            } else {
                aid = agent1;
            }
        }
        LG.e_("请求--->添加参数" + aid);
        // Identifier keys the caller already supplied are kept and only missing ones are filled,
        // so a caller can override agent_id, agentgame, imei, game_id, client_id or clientKey for
        // a single request.
        if (!para.containsKey("agent_id")) {
            para.put("agent_id", aid);
        }
        if (!para.containsKey("agentgame")) {
            para.put("agentgame", aid);
        }
        if (!para.containsKey("imei")) {
            // Without device info the literal string null is sent instead of leaving the key out.
            if (TYAppService.dm != null) {
                para.put("imei", TYAppService.dm.imeil + "");
            } else {
                para.put("imei", "null");
            }

        }
        if (!para.containsKey("game_id")) {
            para.put("game_id", TYAppService.appid + "");
        }
        if (!para.containsKey("client_id")) {
            para.put("client_id", TYAppService.clientId + "");
        }
        if (!para.containsKey("clientKey")) {
            para.put("clientKey", TYAppService.clientKey + "");
        }
        // Unlike the keys above, android_id and sdkver are always overwritten, even when the
        // caller set them.
        if (TYAppService.dm != null) {
            para.put("android_id", TYAppService.dm.android_id + "");
        } else {
            para.put("android_id", "null");
        }
        para.put("sdkver", "v3.0.3");
        return para;
    }

    /**
     * 加载图片：先从内存取，再从本地取，最后从网络取
     */
	public static void onNetAcition(final ImageView imageview, final String url) {
		// A null view leaves context null, and it is passed that way to the local and network
		// loaders.
		Context context = null;
		if (imageview != null) {
			context = imageview.getContext();
		}
		// A memory hit ends the lookup: the view is set and no local or network fetch starts.
		Bitmap bp = LruCacheUtils.getInstance().getBitmapFromMemCache(url);
		if (bp != null) {//从内存中取
			if (imageview != null) {
				imageview.setImageBitmap(bp);
			}
		} else {
			BitmapCache bitmapCache = new BitmapCache();
			// On a memory miss a local copy, if found, is shown at once, yet the network fetch
			// below still always runs and replaces it; the local bitmap is not put into the memory
			// cache.
			Bitmap bitmap = bitmapCache.getBitmapFromLocal(url, context);
			if (bitmap != null && imageview != null) {//从本地取
				imageview.setImageBitmap(bitmap);
			}
			final Context finalContext = context;
			AppUtils.getBitmap4UrlCon(url, new OnGetBitmapCallBack() {
				@Override
				public void getBitmap(final Bitmap bitmap) {//从网络取
					// The view update and cache insert are posted to the main Looper because the
					// callback thread is not fixed; only a non-null network bitmap is cached, so
					// after a failed download the next call tries again.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							if (bitmap != null) {
								if(imageview!=null) {
									imageview.setImageBitmap(bitmap);
								}
								LruCacheUtils.getInstance().addBitmapToMemoryCache(url, bitmap);
							}
						}
					});


				}
			}, finalContext);
		}
	}

    /**
     * 判断网络是否可用
     */
    public static boolean isNetWorkConneted(Context context) {
        try {
            // Returns isAvailable only when an active network is connected or connecting; a null
            // context or any exception lands in the catch and returns false without showing a
            // message.
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && info.isConnectedOrConnecting()) {
                    return info.isAvailable();
                }
            }
        } catch (Exception e) {
            LG.e(TAG, "网络错误200");
            return false;
        }
        // The user-facing error message appears only on this no-network path, not when an
        // exception was caught.
        AppUtils.show(context, "网络错误");//网络错误
        LG.e(TAG, "网络错误201");
        return false;
    }


}
