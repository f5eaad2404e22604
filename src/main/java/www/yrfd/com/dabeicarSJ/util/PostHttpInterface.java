/*
 * Sends POST requests to a fixed service base address with a path suffix appended, and returns the
 * response body or a canned fallback string. Both postHttp overloads get a fresh client from
 * getHttpClient, set the same three headers, execute the request, and map non-200 statuses and
 * exceptions to fixed messages. The JSON fallbacks all carry code "8" and a resultMsg.
 * getStreamFromURL is separate: it opens a plain connection to a full address and hands back its
 * input stream.
 */
package www.yrfd.com.dabeicarSJ.util;

import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class PostHttpInterface {
	/**
	 * Returns the body on status 200, otherwise a JSON string with code "8", so callers can parse
	 * every outcome the same way. For example, method "login" is appended to the base path, and
	 * jsonData becomes the request body.
	 */
	public static String postHttp(String method,String jsonData){  
    	String result = ""; 
        try {
        	HttpParams params = new BasicHttpParams();  
            params.setParameter("charset", "UTF-8");  
        	HttpClient httpClient = getHttpClient();
      		String url = "http://service.example/impl/service/" + method;
      		Log.i("请求地址url======", url);
              
      		HttpPost httpPost= new HttpPost(url); 
      		// 添加http头信息 
      		httpPost.addHeader("Authorization", "DangJianIMS"); 
      		httpPost.addHeader("Content-Type", "application/json");  
      		httpPost.addHeader("User-Agent", "imgfornote"); 
              
      		// Null or empty input still issues a POST, only with a zero-length entity.
      		if(jsonData != null && !jsonData.equals("")){
      			Log.i("请求参数======", jsonData.toString());
      			// The body is encoded as UTF-8 explicitly, matching the charset used when decoding
      			// the response.
      			StringEntity se = new StringEntity(jsonData.toString(), "UTF-8");  
      			httpPost.setEntity(se);  
      			//返回数据 
                  HttpResponse response ;
                  response = httpClient.execute(httpPost); 
                  int code = response.getStatusLine().getStatusCode();
                  Log.i("code======", code+"");
                  // Only 200 counts as success, so a 302 or a 500 both end in the "try later"
                  // JSON.
                  if(code == 200){
                  	result = EntityUtils.toString(response.getEntity(),"UTF-8");
                  	// A 200 page that contains the Struts error report text is treated as a server
                  	// failure and replaced with the "contact support" JSON.
                  	if(result.indexOf("Struts Problem Report")!=-1){
                  		result = "{\"resultMsg\":\"服务器异常，请联系客服\",\"code\":\"8\"}";
                  	}
                  	Log.i("带参请求返回数据========", result);
                  }else{
                  	result = "{\"resultMsg\":\"服务器异常，请稍后再试\",\"code\":\"8\"}";
                  }
              } else {
              	StringEntity se = new StringEntity("", "UTF-8");  
                   httpPost.setEntity(se);  
                   
                   HttpResponse response;
                   response = httpClient.execute(httpPost); 
                   int code = response.getStatusLine().getStatusCode();
                   Log.i("resp", "code = " + code);
                   if (code == 200) {  
                       result = EntityUtils.toString(response.getEntity(), "UTF-8");
                       if(result.indexOf("Struts Problem Report")!=-1){
                       	result = "{\"resultMsg\":\"服务器异常，请联系客服\",\"code\":\"8\"}";
                       }
                       Log.i("请求返回数据========", result);
                   } else {  
                   	result = "{\"resultMsg\":\"服务器异常，请稍后再试\",\"code\":\"8\"}";
                   }  
              }  
          } catch (ConnectTimeoutException e) {  
              // A connect timeout, which getHttpClient sets at 5 s, gets its own message. This
              // catch must stay above the general Exception catch, or the code will not compile.
              e.printStackTrace();  
              result= "{\"resultMsg\":\"连接超时，请稍后再试\",\"code\":\"8\"}";
          } catch (Exception e) {  
              // Every other failure ends here, including read timeouts, unknown hosts and I/O
              // errors, and yields the network-error JSON.
              Log.i("resp", "e = " + e.toString());
              result = "{\"resultMsg\":\"网络异常，请检查后再试\",\"code\":\"8\"}";
          }  
          return result;
  }  
    
    /**
     * The argument is appended to the base path and, when non-empty, also sent as the body.
     * Non-200 statuses return plain text while exceptions return JSON, so callers must handle both
     * shapes.
     */
    public static String postHttp(String url){
    	String result = "";
      	try {  
            HttpParams params = new BasicHttpParams();
            params.setParameter("charset", "UTF-8");  
        	HttpClient httpClient = getHttpClient();
      		
        	String urls = "http://service.example/impl/service/"+url;
      		
        	HttpPost httpPost= new HttpPost(urls); 
      		// 添加http头信息 
        	httpPost.addHeader("Authorization", "DangJianIMS"); 
        	httpPost.addHeader("Content-Type", "application/json");  
        	httpPost.addHeader("User-Agent", "imgfornote"); 
              
            if(url != null && !url.equals("")){  
               	StringEntity se = new StringEntity(url.toString(), "UTF-8");  
              	httpPost.setEntity(se);  
              	//返回数据  
                HttpResponse response;
                response = httpClient.execute(httpPost);
                int code = response.getStatusLine().getStatusCode();
                if (code == 200) {  
                    result = EntityUtils.toString(response.getEntity(), "UTF-8");  
                } else {  
                	// Plain non-JSON text here, unlike the other overload.
                	result = "请求失败";
                }  
            } else {
            	StringEntity se = new StringEntity("", "UTF-8");  
                httpPost.setEntity(se);  
                //返回数据
                HttpResponse response;
                response = httpClient.execute(httpPost); 
                int code = response.getStatusLine().getStatusCode();
                Log.i("resp", "code = " + code);
                if (code == 200) {  
                    result = EntityUtils.toString(response.getEntity(), "UTF-8");
                } else {
                	result = "请求失败";
                }
            }
        } catch (Exception e) {
            Log.i("resp", "e = " + e.toString());
            // There is no separate timeout case here, so every exception gets this one message.
            result = "{\"resultMsg\":\"服务器异常，请稍后再试\",\"code\":\"8\"}";
        }  
        return result;
    }
    
    
    /**
	 *
	 * @return HttpClient client
	 */
	public static HttpClient getHttpClient() {

		// Each call builds a new client, with connect and socket read timeouts both at 5000 ms.
		BasicHttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 5 * 1000);
		HttpConnectionParams.setSoTimeout(httpParams, 5 * 1000);
		@SuppressWarnings("deprecation")
        HttpClient client = new DefaultHttpClient(httpParams);
		return client;

	}
	
	/**
	 * The caller must read and close the returned stream. Any failure, such as a malformed address
	 * or an I/O error, including the error HttpURLConnection raises for 4xx and 5xx responses, is
	 * printed and yields null.
	 */
	public static InputStream getStreamFromURL(String imageURL) {
		InputStream in = null;
		try {
			URL url = new URL(imageURL);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			in = connection.getInputStream();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return in;
	}
}
