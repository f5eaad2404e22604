/*
 * Driving-licence recognition reply: getData gives the nested DataBean, whose start_time and
 * end_time stay unparsed strings.
 */
package www.yrfd.com.dabeicarSJ.bean;

/**
 * 驾驶证识别
 */
public class DrivingBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String start_time;
        private String end_time;

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
