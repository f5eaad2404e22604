/*
 * Certification profile reply: getData gives a DataBean of personal and vehicle details, all held
 * as strings with only getters, so callers must parse or format the values themselves.
 */
package www.yrfd.com.dabeicarSJ.bean;

/**
 * member/myInfo 返回的认证资料
 */
public class GetUserInfoResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Each of the fourteen fields is a String exposed through a matching getter; none is validated
     * or converted here.
     */
    public static class DataBean {
        private String city;
        private String color;
        private String realname;
        private String sex;
        private String idcard;
        /**
         * startTime, endTime and registrationDate are plain Strings, so ordering or comparing them
         * needs parsing first.
         */
        private String startTime;
        private String endTime;
        private String vehicle;
        private String owner;
        private String carBrand;
        private String registrationDate;
        private String cert1;
        private String cert2;
        private String cert4;

        public String getCity() {
            return city;
        }

        public String getColor() {
            return color;
        }

        public String getRealname() {
            return realname;
        }

        public String getSex() {
            return sex;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getVehicle() {
            return vehicle;
        }

        public String getOwner() {
            return owner;
        }

        public String getCarBrand() {
            return carBrand;
        }

        public String getRegistrationDate() {
            return registrationDate;
        }

        public String getCert1() {
            return cert1;
        }

        public String getCert2() {
            return cert2;
        }

        public String getCert4() {
            return cert4;
        }
    }
}
