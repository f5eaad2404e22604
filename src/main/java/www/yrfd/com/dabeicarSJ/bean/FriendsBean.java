/*
 * Invited-friend reply: getDatas lists entries, each with a type, a phone number and a creation
 * date, all plain strings.
 */
package www.yrfd.com.dabeicarSJ.bean;

import java.util.List;

/**
 * 邀请的好友
 */
public class FriendsBean {

    private List<FriendBean> datas;

    public List<FriendBean> getDatas() {
        return datas;
    }

    public static class FriendBean {
        /**
         * type is kept as a string; no values are interpreted here.
         */
        private String type;
        private String phone;
        private String createDate;

        public String getType() {
            return type;
        }

        public String getPhone() {
            return phone;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
