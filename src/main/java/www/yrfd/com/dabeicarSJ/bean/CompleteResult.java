/*
 * Reply to completing an order: a string code and message, getters only.
 */
package www.yrfd.com.dabeicarSJ.bean;

/**
 * 完成订单返回
 */
public class CompleteResult {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
