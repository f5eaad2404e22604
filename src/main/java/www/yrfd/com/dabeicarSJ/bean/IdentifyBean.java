/*
 * ID-card recognition reply: getData gives the nested DataBean with name, sex and idCard, each a
 * plain String.
 */
package www.yrfd.com.dabeicarSJ.bean;

/**
 * 身份证识别
 */
public class IdentifyBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String sex;
        private String idCard;

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getIdCard() {
            return idCard;
        }
    }
}
