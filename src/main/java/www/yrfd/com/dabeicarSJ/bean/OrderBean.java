/*
 * Describes one order: a coordinate pair (lat, lng) and a destination pair (destLat, destLng) as
 * doubles, and addresses, times, states, passenger phone and distance as strings. A nested
 * TaskFeeBean carries the total fee and mileage. Only the task state has a setter, so it is the
 * one field that code holding an order can change in place; everything else stays as filled.
 */
package www.yrfd.com.dabeicarSJ.bean;

/**
 * 订单
 */
public class OrderBean {

    private String id;
    private double lat;
    private double lng;
    private double destLat;
    private double destLng;
    /**
     * A reference field that stays null unless set, so check it before calling getTotalFee or
     * getMileage.
     */
    private TaskFeeBean taskFee;
    private String fromTime;
    private String bookDate;
    private String origin;
    private String destination;
    private String name;
    private String taskState;
    private String cancelState;
    private String passengerPhone;
    private String taskType;
    private String tripType;
    /**
     * Kept as a string, like totalFee and mileage, so it must be parsed before any arithmetic.
     */
    private String distance;

    public String getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public double getDestLat() {
        return destLat;
    }

    public double getDestLng() {
        return destLng;
    }

    public TaskFeeBean getTaskFee() {
        return taskFee;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getBookDate() {
        return bookDate;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    public String getName() {
        return name;
    }

    public String getTaskState() {
        return taskState;
    }

    /**
     * Lets a caller record a new state on the same object instead of building a new order.
     */
    public void setTaskState(String taskState) {
        this.taskState = taskState;
    }

    public String getCancelState() {
        return cancelState;
    }

    public String getPassengerPhone() {
        return passengerPhone;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getTripType() {
        return tripType;
    }

    public String getDistance() {
        return distance;
    }

    public static class TaskFeeBean {
        private String totalFee;
        private String mileage;

        public String getTotalFee() {
            return totalFee;
        }

        public String getMileage() {
            return mileage;
        }
    }
}
