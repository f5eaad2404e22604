/*
 * Road-condition reply: an int code, unlike BackInfoResult's string code, and a list of reports;
 * FindRoadWayActivity marks reports only when the code is 0.
 */
package www.yrfd.com.dabeicarSJ.bean;

import java.util.List;

/**
 * 路况列表：location 为 [经度, 纬度]
 */
public class GetRouteBean {

    private int code;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private List<Double> location;
        private String roadname;

        public List<Double> getLocation() {
            return location;
        }

        public String getRoadname() {
            return roadname;
        }
    }
}
