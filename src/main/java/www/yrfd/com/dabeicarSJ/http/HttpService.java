package www.yrfd.com.dabeicarSJ.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import www.yrfd.com.dabeicarSJ.R;

/**
 * 所有接口请求都走这一个 AsyncHttpClient；接口路径拼在服务器地址（R.string.server_url）后面。
 */
public class HttpService {

    /**
     * 登录后的用户令牌，MainActivity 从 "UserInfo" 读入
     */
    public static String accessToken;

    private static HttpService instance;

    private final AsyncHttpClient client = new AsyncHttpClient();
    private final String baseUrl;

    private HttpService(Context context) {
        baseUrl = context.getString(R.string.server_url);
    }

    public static synchronized HttpService getInstance(Context context) {
        if (instance == null) {
            instance = new HttpService(context.getApplicationContext());
        }
        return instance;
    }

    public void post(String path, RequestParams params, AsyncHttpResponseHandler handler) {
        client.post(url(path), params, handler);
    }

    public void get(String path, RequestParams params, AsyncHttpResponseHandler handler) {
        client.get(url(path), params, handler);
    }

    /**
     * 地址以 "/" 结尾，路径开头的 "/" 去掉，避免出现 "//"
     */
    private String url(String path) {
        return baseUrl + (path.startsWith("/") ? path.substring(1) : path);
    }
}
