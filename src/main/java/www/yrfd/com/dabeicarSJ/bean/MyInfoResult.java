/*
 * Carries a driver's profile reply: a code string plus one DataBean of identity, contact, state
 * and certification fields. Every field has a getter and none has a setter, so code here never
 * changes a profile once it is filled. All values are strings except the order count, so any
 * numeric use of age or the state fields needs parsing by the caller.
 */
package www.yrfd.com.dabeicarSJ.bean;

/**
 * member/myInfo 返回的司机资料
 */
public class MyInfoResult {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String phone;
        private String headimageurl;
        private String nickname;
        private String sex;
        private String age;
        private String state;
        private String driverType;
        private String certificationState;
        /**
         * Named with an underscore, unlike the camelCase fields around it, so its getter is
         * getRecharge_status.
         */
        private String recharge_status;
        private String pushalias;
        /**
         * The only numeric field; as an int it reads 0 when never set, where the String fields
         * read null.
         */
        private int orderNum;

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadimageurl() {
            return headimageurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getState() {
            return state;
        }

        public String getDriverType() {
            return driverType;
        }

        public String getCertificationState() {
            return certificationState;
        }

        public String getRecharge_status() {
            return recharge_status;
        }

        public String getPushalias() {
            return pushalias;
        }

        public int getOrderNum() {
            return orderNum;
        }
    }
}
