// Stand-in for AndroidPicker's AddressPicker: province, city (and county) wheels; 确定 reports the chosen areas.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

public class AddressPicker extends WheelPicker {
    private final ArrayList<Province> provinces;
    private boolean hideCounty;
    private int provinceIndex, cityIndex, countyIndex;
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /** Selects the first area of each level whose name starts with the given text (e.g. "贵州" for 贵州省). */
    public void setSelectedItem(String province, String city, String county) {
        provinceIndex = find(provinces, province);
        cityIndex = find(cities(), city);
        countyIndex = find(counties(), county);
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void fill(AlertDialog.Builder builder) {
        LinearLayout row = wheelRow(builder);
        NumberPicker provinceWheel = addWheel(row);
        NumberPicker cityWheel = addWheel(row);
        NumberPicker countyWheel = hideCounty ? null : addWheel(row);
        setItems(provinceWheel, names(provinces), provinceIndex);
        setItems(cityWheel, names(cities()), cityIndex);
        if (countyWheel != null) {
            setItems(countyWheel, names(counties()), countyIndex);
            countyWheel.setOnValueChangedListener((p, old, v) -> countyIndex = v);
        }
        provinceWheel.setOnValueChangedListener((p, old, v) -> {
            provinceIndex = v;
            cityIndex = 0;
            setItems(cityWheel, names(cities()), 0);
            countyIndex = 0;
            if (countyWheel != null) {
                setItems(countyWheel, names(counties()), 0);
            }
        });
        cityWheel.setOnValueChangedListener((p, old, v) -> {
            cityIndex = v;
            countyIndex = 0;
            if (countyWheel != null) {
                setItems(countyWheel, names(counties()), 0);
            }
        });
    }

    @Override
    protected void onSubmit() {
        List<City> cities = cities();
        List<County> counties = counties();
        if (listener != null) {
            listener.onAddressPicked(provinces.get(provinceIndex),
                    cities.isEmpty() ? null : cities.get(cityIndex),
                    hideCounty || counties.isEmpty() ? null : counties.get(countyIndex));
        }
    }

    private List<City> cities() {
        List<City> cities = provinces.get(provinceIndex).getCities();
        return cities == null ? new ArrayList<City>() : cities;
    }

    private List<County> counties() {
        List<City> cities = cities();
        List<County> counties = cities.isEmpty() ? null : cities.get(cityIndex).getCounties();
        return counties == null ? new ArrayList<County>() : counties;
    }

    private static int find(List<? extends Area> areas, String name) {
        for (int i = 0; name != null && !name.isEmpty() && i < areas.size(); i++) {
            if (areas.get(i).getAreaName().startsWith(name)) {
                return i;
            }
        }
        return 0;
    }

    private static String[] names(List<? extends Area> areas) {
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).getAreaName();
        }
        return names;
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
