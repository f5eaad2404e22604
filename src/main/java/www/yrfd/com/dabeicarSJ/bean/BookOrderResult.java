/*
 * Reply to starting a booked order: a string code and message, getters only.
 */
package www.yrfd.com.dabeicarSJ.bean;

/**
 * 预约单出发返回
 */
public class BookOrderResult {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
