/*
 * Searches places by keyword with the AMap POI search and returns the tapped result to the caller.
 * search validates the keyword and starts an asynchronous query. onPoiSearched refills the shared
 * list and hands it to the adapter. A row tap finishes the screen with RESULT_OK and the PoiItem
 * at that position. mList is the one list both this screen and the adapter index, so tap positions
 * match it.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.adapter.AddressAdapter;
import www.yrfd.com.dabeicarSJ.base.BaseActivity;
import www.yrfd.com.dabeicarSJ.listenner.OnItemClickListener;

/**
 * Looks places up by keyword; the tapped one goes back to the caller as the Parcelable extra
 * "searchInfo" (SetRoadWayActivity, request 1001).
 */
public class SearchAddressActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    private EditText keywordEt;
    /**
     * Shared with AddressAdapter by reference; cleared and refilled in place on every search.
     */
    private List<PoiItem> mList = new ArrayList<>();
    private AddressAdapter mAddressAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_search_address;
    }

    @Override
    public void initParms(Bundle parms) {
        setTopTitle("搜索地址", R.color.black);
    }

    @Override
    public void doBusiness(Context mContext) {
        keywordEt = (EditText) findViewById(R.id.keyword_et);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.lv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAddressAdapter = new AddressAdapter(this, mList);
        recyclerView.setAdapter(mAddressAdapter);
        mAddressAdapter.setOnItemClickLisenter(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // PoiItem is Parcelable, so it travels whole in the result intent.
                setResult(RESULT_OK, new Intent().putExtra("searchInfo", mList.get(pos)));
                finish();
            }
        });
        findViewById(R.id.search_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        String keyword = keywordEt.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入地址");
            return;
        }
        // The city of the driver's last fix narrows the search; without a fix it is left open.
        String city = MainActivity.userLocation == null ? "" : MainActivity.userLocation.getCity();
        // The empty second argument sets no category filter.
        PoiSearch poiSearch = new PoiSearch(this, new PoiSearch.Query(keyword, "", city));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Cleared first so that a failed or empty search leaves no stale rows behind.
        mList.clear();
        // 1000 is the success code; any other code, a null result or a null POI list ends as an
        // empty list.
        if (rcode == 1000 && result != null && result.getPois() != null) {
            mList.addAll(result.getPois());
        }
        if (mList.isEmpty()) {
            showToast("没有找到相关地址");
        }
        // Passes the same list object back, so the call mainly triggers notifyDataSetChanged.
        mAddressAdapter.setList(mList);
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rcode) {

    }
}
