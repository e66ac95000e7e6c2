// Working replacement of OkGo 2.x's CacheMode, written from the app's calls (DEFAULT = follow HTTP cache rules; no cache is kept).
package com.lzy.okgo.cache;

/**
 * Only DEFAULT is defined here; OkGo's enum also has modes such as NO_CACHE and
 * FIRST_CACHE_THEN_REQUEST.
 */
public enum CacheMode {
    DEFAULT
}
