/*
 * Order-list reply: a string code and message, plus an ArrayList of OrderBean entries returned by
 * getDatas.
 */
package www.yrfd.com.dabeicarSJ.bean;

import java.util.ArrayList;

/**
 * 订单列表返回
 */
public class DriverPublicOrderResult {

    private String code;
    private String message;
    private ArrayList<OrderBean> datas;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<OrderBean> getDatas() {
        return datas;
    }
}
