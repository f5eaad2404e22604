// Stand-in for AndroidPicker's area entity base: an id and a name, filled by Gson.
package cn.qqtheme.framework.entity;

public abstract class Area {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
