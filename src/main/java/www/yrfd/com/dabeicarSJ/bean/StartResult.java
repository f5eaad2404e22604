/*
 * Holds a code string and a message string, both exposed through getters only.
 */
package www.yrfd.com.dabeicarSJ.bean;

/**
 * 乘客上车返回
 */
public class StartResult {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
