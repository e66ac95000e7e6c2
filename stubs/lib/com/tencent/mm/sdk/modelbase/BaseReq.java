// Plain stand-in of the WeChat SDK's BaseReq: a request WeChat hands to the app.
package com.tencent.mm.sdk.modelbase;

/**
 * Empty here; the SDK's BaseReq carries fields such as transaction and openId and declares
 * getType.
 */
public abstract class BaseReq {
}
