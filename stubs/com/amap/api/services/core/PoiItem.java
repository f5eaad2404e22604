// Stand-in for AMap's com.amap.api.services.core.PoiItem: a named place, Parcelable.
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

public class PoiItem implements Parcelable {
    private final String poiId;
    private final LatLonPoint point;
    private final String title;
    private final String snippet;

    public PoiItem(String poiId, LatLonPoint point, String title, String snippet) {
        this.poiId = poiId;
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the id, point, title and snippet are written and read back; AMap's PoiItem parcels many
     * more fields.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(poiId);
        out.writeDouble(point.getLatitude());
        out.writeDouble(point.getLongitude());
        out.writeString(title);
        out.writeString(snippet);
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            return new PoiItem(in.readString(), new LatLonPoint(in.readDouble(), in.readDouble()),
                    in.readString(), in.readString());
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
