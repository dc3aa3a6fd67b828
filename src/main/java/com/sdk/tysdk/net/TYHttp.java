/*
 * Builds a form-style parameter string from a map and hands a PostRequest for it to the shared
 * HTTPServer.
 */
package com.sdk.tysdk.net;

import android.net.Uri;

import com.sdk.tysdk.interfaces.onNetListener;
import com.sdk.tysdk.net.request.HTTPServer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TYHttp {


	public static void Post(String pUrl, Map<String, Object> params, final onNetListener listener) {
		String paramss = handParam(params);

		HTTPServer.getInstance().doRequest(new PostRequest(pUrl,paramss, listener));
	}



	/**
	 * Joins key=value pairs with &, encoding each value through String.valueOf, so a null value
	 * becomes null. {a:1, b:x y} gives a=1&b=x%20y in the map's iteration order. A null or empty
	 * map gives an empty string, and a final pass turns any + into %2B.
	 */
	private static String handParam(Map<String, Object> params) {
		String paramss = "";
		if(params!=null&&params.size()>0){
			Iterator iterator = params.keySet().iterator();

			List<String> value = new ArrayList<String>();
			while(iterator.hasNext()){
				String next = (String) iterator.next();
				value.add(next+"="+Uri.encode(String.valueOf(params.get(next))));
			}

			int size = value.size();
			for (String s:value){
				paramss = value.indexOf(s)== size -1?paramss+s:paramss+s+"&";
			}
		}
		return paramss.replace("+", "%2B");
	}
}
