package com.sdk.tysdk.net.request;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class PostTask implements Runnable {
    private final String url;
    private final byte[] data;
    private final HTTPRequestHandler handler;

    PostTask(String url, byte[] data, HTTPRequestHandler handler) {
        this.url = url;
        this.data = data;
        this.handler = handler;
    }

    @Override
    public void run() {
        int status = 0;
        String content;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(data == null ? new byte[0] : data);
            } finally {
                out.close();
            }
            status = connection.getResponseCode();
            InputStream in = status < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            if (in != null) {
                try {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
            content = new String(body.toByteArray(), "UTF-8");
        } catch (Exception e) {
            if (connection != null) {
                connection.disconnect();
            }
            handler.onFailure(status, String.valueOf(e));
            return;
        }
        if (status == HttpURLConnection.HTTP_OK) {
            handler.onSuccess(status, content);
        } else {
            handler.onFailure(status, content);
        }
    }
}
