/*
 * Keeps a static reference to the running application and an in-memory last location, and
 * initialises XKToast and SPUtils when the process starts.
 */
package www.yrfd.com.dabeicarSJ.application;

import android.app.Application;

import com.amap.api.location.AMapLocation;
import com.xingkong.xinkong_library.util.XKToast;

import www.yrfd.com.dabeicarSJ.util.SPUtils;

/**
 * 应用入口：保存全局实例和最近一次定位结果，启动时初始化 XKToast 与 SPUtils。
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate, which runs before any activity starts, so activities can rely on it.
     */
    private static MyApplication instance;

    /**
     * 最近一次定位（MainActivity 每次定位回调时写入）
     */
    private AMapLocation location;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        XKToast.init(this);
        SPUtils.init(this);
    }

    public static MyApplication getInstense() {
        return instance;
    }

    public AMapLocation getLocation() {
        return location;
    }

    public void setLocation(AMapLocation location) {
        this.location = location;
    }
}
