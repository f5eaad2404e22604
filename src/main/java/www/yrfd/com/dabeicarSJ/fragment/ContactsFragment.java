/*
 * Fetches the first page of nearby orders for the driver's location once the fragment's activity
 * is created, and lists each order's departure time, passenger phone and origin. onCreateView must
 * run first, because it builds the HttpUsage that GetDeal sends through. The reply comes back in
 * result, which copies the orders into lists, loads them into the DealAdapter and then attaches
 * that adapter to the ListView.
 */
package www.yrfd.com.dabeicarSJ.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.activity.MainActivity;
import www.yrfd.com.dabeicarSJ.bean.DriverPublicOrderResult;
import www.yrfd.com.dabeicarSJ.bean.OrderBean;
import www.yrfd.com.dabeicarSJ.http.HttpService;
import www.yrfd.com.dabeicarSJ.http.HttpUsage;

/**
 * Shows one page of up to ten orders near the driver (MainActivity.user_location); each page it
 * gets replaces lists.
 */
public class ContactsFragment extends Fragment implements HttpUsage.ForResult {

    private ScrollView sv;
    //获取订单信息的
    protected HttpUsage httpUsage;
    private Context mContext;
    private ListView mListView;
    private DealAdapter dealAdapter;
    /**
     * Holds the orders of the latest reply. The adapter copies them into its own storage in
     * setData, so later edits to this list only show after another setData.
     */
    private ArrayList<OrderBean> lists = new ArrayList<>();
    /**
     * Raw order list from the last reply. It may be null, which is why result checks it before
     * copying.
     */
    private ArrayList<OrderBean> lists1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        httpUsage = new HttpUsage(mContext);
        return inflater.inflate(R.layout.fragment_contacts, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        GetDeal();
        sv = (ScrollView) getView().findViewById(R.id.main_scro);
        // Starts the scroll view at the top so the list is shown from its first row.
        sv.smoothScrollTo(0, 0);
        mListView = (ListView) getView().findViewById(R.id.main_listView);
        // An alpha of 0 hides the lines between rows while the divider itself stays in place.
        mListView.getDivider().setAlpha(0);
        // Built here but attached to the list only when a reply arrives in result.
        dealAdapter = new DealAdapter(getActivity().getApplicationContext());

    }

    /**
     * 获取附近可接订单
     */
    private void GetDeal() {
        // Asks for page 1 only, with ten orders per page; no later page is requested from this
        // class.
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("accessToken", HttpService.accessToken);
        paramMap.put("locations", MainActivity.user_location);
        paramMap.put("pageNo","1");
        paramMap.put("pageSize","10");
        // Passing this fragment as the callback makes the reply arrive in result.
        httpUsage.getOrder(paramMap,this);
    }

    @Override
    public void result(Object object) {
        // A failed request gives null: the list stays as it is.
        if (object == null) {
            return;
        }
        lists1 = ((DriverPublicOrderResult)object).getDatas();
        // Each reply is page one again (as when the view is made anew), so it replaces the earlier
        // orders; a reply without orders, such as for an expired login, leaves the list empty.
        lists.clear();
        if (lists1 != null) {
            lists.addAll(lists1);
        }
        dealAdapter.setData(lists);
        dealAdapter.notifyDataSetChanged();
        //绑定数据
        mListView.setAdapter(dealAdapter);

    }

    /**
     * Keeps its own copy of the orders, filled by setData, and draws each row from deal_item_sm.
     * The simple_list_item_2 id given to the superclass plays no part in drawing, because getView
     * inflates its own layout.
     */
    public class DealAdapter extends ArrayAdapter<OrderBean> {
        private final LayoutInflater layoutInflater;
        public DealAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_2);
            layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Replaces the adapter's contents with data, and null leaves it empty. Each add notifies
         * the list by default.
         */
        public void setData(ArrayList<OrderBean> data) {
            clear();
            if (data != null) {
                for(OrderBean s : data) {
                    add(s);
                }
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // Reuses a recycled row when the list offers one, and inflates deal_item_sm only for
            // new rows.
            if (convertView == null) {
                view = layoutInflater.inflate(R.layout.deal_item_sm, parent, false);
            } else {
                view = convertView;
            }
            OrderBean item = getItem(position);
            TextView text1 = ((TextView) view.findViewById(R.id.tv_dea_name));
            text1.setText("出发时间："+item.getFromTime());
            TextView phone = ((TextView) view.findViewById(R.id.tv_deal_money));
            phone.setText("乘客电话："+item.getPassengerPhone());
            TextView start = ((TextView) view.findViewById(R.id.tv_dea_shuoming));
            start.setText("出发地："+item.getOrigin());
            return view;
        }
    }

}
