// Stand-in for the WeChat SDK's BaseResp (type only).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
}
