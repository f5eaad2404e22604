/*
 * Holds the output of vehicle-licence recognition in one data object: owner, brand, registration
 * date and vehicle, all plain strings, so the date must be parsed by the caller before any date
 * use.
 */
package www.yrfd.com.dabeicarSJ.bean;

/**
 * 行驶证识别
 */
public class VehicleBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String owner;
        private String brand;
        private String registration_date;
        private String vehicle;

        public String getOwner() {
            return owner;
        }

        public String getBrand() {
            return brand;
        }

        public String getRegistration_date() {
            return registration_date;
        }

        public String getVehicle() {
            return vehicle;
        }
    }
}
