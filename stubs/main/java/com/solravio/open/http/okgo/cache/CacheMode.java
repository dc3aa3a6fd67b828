/*
 * Stand-in for OkGo's cache modes: only NO_CACHE is used (requests always go to the network).
 */
package com.solravio.open.http.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
