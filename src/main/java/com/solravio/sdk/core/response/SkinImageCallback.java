/*
 * Receives the result of parseSkin's background download. Success only prints a message, failure
 * does nothing, and the stored parser is not used here.
 */
package com.solravio.sdk.core.response;

import android.graphics.Bitmap;

import com.solravio.sdk.framework.utils.ImageUtil.ImageCallback;

class SkinImageCallback implements ImageCallback {

    final ResponseParser parser;

    SkinImageCallback(ResponseParser parser) {
        this.parser = parser;
    }

    @Override
    public void onSuccess(Bitmap bitmap, String imgPath) {
        System.out.println("图片预下载完成");
    }

    @Override
    public void onFail(String errorMsg) {
    }

}
