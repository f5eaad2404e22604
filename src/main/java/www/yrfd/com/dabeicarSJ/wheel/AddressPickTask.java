/*
 * doInBackground parses the asset into a list of provinces with Gson. onPostExecute then either
 * reports failure through the Callback or builds an AddressPicker from that list, applies
 * hideCounty and the preselected names, and passes the user's pick to the Callback. onPostExecute
 * reads both the callback and hideCounty, so setCallback and setHideCounty must be called before
 * execute.
 */
package www.yrfd.com.dabeicarSJ.wheel;

import android.app.Activity;
import android.os.AsyncTask;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Reads the province/city/county list from assets/address.json off the main thread, then shows
 * an address picker with the given names preselected (province, city, county in that order).
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {
    private Activity activity;
    private Callback callback;
    private boolean hideCounty;
    private String province = "", city = "", county = "";

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // Missing arguments leave the fields at "", so execute with a single name preselects only
        // the province.
        if (params.length > 0) province = params[0];
        if (params.length > 1) city = params[1];
        if (params.length > 2) county = params[2];
        try {
            Reader reader = new InputStreamReader(activity.getAssets().open("address.json"), "UTF-8");
            try {
                return new Gson().fromJson(reader, new TypeToken<ArrayList<Province>>() {}.getType());
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            // Any exception while opening, reading or parsing becomes a null result instead of an
            // error on the worker thread.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        // Both a null result and an empty list end in onAddressInitFailed, and no picker is shown.
        if (result == null || result.isEmpty()) {
            callback.onAddressInitFailed();
            return;
        }
        AddressPicker picker = new AddressPicker(activity, result);
        picker.setHideCounty(hideCounty);
        // The names are passed as given; empty city or county strings come from missing execute
        // arguments.
        picker.setSelectedItem(province, city, county);
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                callback.onAddressPicked(province, city, county);
            }
        });
        picker.show();
    }

    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }
}
