/*
 * Holds only an int code, unlike the String codes of the other results.
 */
package www.yrfd.com.dabeicarSJ.bean;

/**
 * 设置密码返回
 */
public class SetPasswardResult {

    private int code;

    public int getCode() {
        return code;
    }
}
