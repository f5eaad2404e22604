// Stand-in for the WeChat SDK's BaseReq (type only).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
