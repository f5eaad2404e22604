/*
 * Sends every request through one shared AsyncHttpClient, building the full URL from the server
 * address and a path. post and get pass the returned request handle and the caller's handler to
 * keep, which holds the handler in a set, polls on the main thread every 50 ms until the request
 * finishes, and then drops the handler one main-loop message later. Callers only supply a path,
 * parameters and a handler.
 */
package www.yrfd.com.dabeicarSJ.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.util.HashSet;
import java.util.Set;

import www.yrfd.com.dabeicarSJ.R;

/**
 * 所有接口请求都走这一个 AsyncHttpClient；接口路径拼在服务器地址（R.string.server_url）后面。
 */
public class HttpService {

    /**
     * 登录后的用户令牌，MainActivity 从 "UserInfo" 读入
     */
    public static String accessToken;

    /**
     * Built lazily by getInstance and then reused for the life of the process.
     */
    private static HttpService instance;

    private final AsyncHttpClient client = new AsyncHttpClient();
    private final String baseUrl;
    /**
     * loopj 只弱引用回调，回复在主线程排队时回调可能已被回收、回复丢失；请求结束并处理完回复前在这里持有
     */
    private final Set<AsyncHttpResponseHandler> pending = new HashSet<>();
    /**
     * Bound to the main looper, so both the polling and the removal from pending run on the main
     * thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    private HttpService(Context context) {
        baseUrl = context.getString(R.string.server_url);
    }

    /**
     * Synchronized so two first callers cannot each build an instance; only the application
     * context is passed on, so no activity is held by the singleton.
     */
    public static synchronized HttpService getInstance(Context context) {
        if (instance == null) {
            instance = new HttpService(context.getApplicationContext());
        }
        return instance;
    }

    public void post(String path, RequestParams params, AsyncHttpResponseHandler handler) {
        // The returned handle is what keep polls to learn when the request has finished.
        keep(client.post(url(path), params, handler), handler);
    }

    public void get(String path, RequestParams params, AsyncHttpResponseHandler handler) {
        keep(client.get(url(path), params, handler), handler);
    }

    private void keep(final RequestHandle request, final AsyncHttpResponseHandler handler) {
        // Added on the calling thread; removed later on the main thread.
        pending.add(handler);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!request.isFinished()) {
                    // Re-posts this same Runnable, so one request costs a single polling task
                    // until it finishes.
                    main.postDelayed(this, 50);
                } else {
                    // 排在该请求的全部回复消息之后，执行时回复已处理完
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            pending.remove(handler);
                        }
                    });
                }
            }
        });
    }

    /**
     * 地址以 "/" 结尾，路径开头的 "/" 去掉，避免出现 "//"
     */
    private String url(String path) {
        // path must not be null. For a base of "S/", both "/member/myInfo" and "member/myInfo"
        // give "S/member/myInfo"; only one leading slash is removed.
        return baseUrl + (path.startsWith("/") ? path.substring(1) : path);
    }
}
