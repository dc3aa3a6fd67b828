/*
 * Stand-in for OkGo's cookie store: keeps each host's cookies for the life of the process.
 */
package com.solravio.open.http.okgo.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieJar {

    private final Map<String, List<Cookie>> cookies = new HashMap<String, List<Cookie>>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        List<Cookie> kept = new ArrayList<Cookie>();
        for (Cookie cookie : loadForRequest(url)) {
            boolean replaced = false;
            for (Cookie fresh : received) {
                replaced |= fresh.name().equals(cookie.name());
            }
            if (!replaced) {
                kept.add(cookie);
            }
        }
        kept.addAll(received);
        cookies.put(url.host(), kept);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> valid = new ArrayList<Cookie>();
        List<Cookie> stored = cookies.get(url.host());
        if (stored != null) {
            for (Cookie cookie : stored) {
                if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                    valid.add(cookie);
                }
            }
        }
        return valid;
    }
}
