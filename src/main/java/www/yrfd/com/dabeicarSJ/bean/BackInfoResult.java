/*
 * Reply with a string code, message and access token; NickNameActivity treats code "0" as success.
 */
package www.yrfd.com.dabeicarSJ.bean;

/**
 * 登录、更新等接口的通用返回
 */
public class BackInfoResult {

    private String code;
    private String message;
    private String accessToken;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
