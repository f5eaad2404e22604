/*
 * Holds the reply to an SMS verification-code request: a code string and a list of messages, each
 * pairing a username with its content, all exposed only through getters.
 */
package www.yrfd.com.dabeicarSJ.bean;

import java.util.ArrayList;

/**
 * 短信验证码返回
 */
public class MessageResult {

    private String code;
    private ArrayList<Message> data;

    public String getCode() {
        return code;
    }

    public ArrayList<Message> getData() {
        return data;
    }

    public static class Message {
        private String username;
        private String content;

        public String getUsername() {
            return username;
        }

        public String getContent() {
            return content;
        }
    }
}
