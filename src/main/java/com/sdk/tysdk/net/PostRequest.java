/*
 * Turns a URL and an already encoded parameter string into a request by storing the string's UTF-8
 * bytes in the inherited data field. It then forwards each HttpRequest outcome hook to the
 * matching onNetListener method. Each forward is skipped when the listener is null, so a null
 * listener leaves outcomes unreported.
 */
package com.sdk.tysdk.net;

import com.sdk.tysdk.bean.OnetBean;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.interfaces.onNetListener;
import com.sdk.tysdk.net.request.HttpRequest;
import com.sdk.tysdk.net.utils.NetTextUtils;

public class PostRequest extends HttpRequest {

	private onNetListener listener;

	public PostRequest(String purl,String params, onNetListener listener) {
		super(purl);
		// Params are stored unchanged as bytes, so callers such as TYHttp.Post must URL-encode
		// them first.
		this.data = NetTextUtils.getBytesUTF8(params);
		this.listener = listener;
	}

	@Override
	protected void afterParseJson(OnetBean bean) {
		if(listener!=null){
			listener.afterParse(bean);
		}
	}

	@Override
	protected void dataNull() {
		if(listener!=null){
			listener.getNull();
		}
	}

	@Override
	protected void parseError() {
		if(listener!=null){
			listener.parseError();
		}
	}

	@Override
	protected void getTokenError(OnetError onetError) {
		if(listener!=null)
			listener.getError(onetError);
	}

	@Override
	protected void getTokenSuccess(String token) {
		if(listener!=null){
			listener.getSuccess(token);
		}
	}

	@Override
    protected void needLoginOverdue(OnetError onetError) {
        if (listener != null) {
            listener.needLoginOverdue(onetError);
        }
    }

	@Override
    protected void interfaceOverdue(OnetError onetError) {
        if (listener != null) {
            listener.interfaceOverdue(onetError);
        }
    }

	@Override
	protected void needBindPhone(OnetError onetError) {
		if (listener != null) {
			listener.needBindPhone(onetError);
		}
	}
}
