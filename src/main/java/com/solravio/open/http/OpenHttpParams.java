package com.solravio.open.http;

public class OpenHttpParams {

    private boolean debug = false;
    private long timeOut = 60000L;
    private int retry = 3;

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public int getRetry() {
        return retry;
    }
}
