/*
 * Unread-message reply nested three levels deep: a list of entries, each wrapping one message
 * whose title, content and creation date are strings.
 */
package www.yrfd.com.dabeicarSJ.bean;

import java.util.List;

/**
 * 未读消息
 */
public class FindUnreadMessagesResult {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private MsgBean msg;

        public MsgBean getMsg() {
            return msg;
        }

        public static class MsgBean {
            private String title;
            private String content;
            private String createDate;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            /**
             * createDate comes back as a raw string; no date parsing happens here.
             */
            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
