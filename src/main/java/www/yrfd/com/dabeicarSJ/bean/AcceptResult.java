/*
 * Accept-order reply: a string code and message, readable through getters only.
 */
package www.yrfd.com.dabeicarSJ.bean;

/**
 * 接单返回
 */
public class AcceptResult {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
