/*
 * Shows the driver's orders as a list and switches between two kinds of order with the type field
 * (0 or 1), which is sent with each request. onResume and the two tab clicks call getDeal. getDeal
 * opens a progress dialog and asks HttpUsage for the first page of up to 30 orders. The reply
 * comes back through result, which cancels that dialog, copies the orders into lists and reloads
 * DealAdapter. Tapping a row saves the task id and state to the "UserInfo" preferences and opens
 * CaculateRoadActivity with that order's coordinates, fee, phone and time. lists and the adapter
 * must hold orders in the same order, because clicks index into lists by row position.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.base.BaseActivity;
import www.yrfd.com.dabeicarSJ.bean.DriverPublicOrderResult;
import www.yrfd.com.dabeicarSJ.bean.OrderBean;
import www.yrfd.com.dabeicarSJ.http.HttpService;
import www.yrfd.com.dabeicarSJ.http.HttpUsage;

/**
 * 我的订单页面
 */
public class MyJourneyActivity extends BaseActivity implements HttpUsage.ForResult {
    private ListView mListView;
    private ImageButton actionbar_left;
    private ScrollView sv;
    private HttpUsage httpUsage;

    private DealAdapter dealAdapter;
    /**
     * Set by getDeal and cancelled in result, so result expects getDeal to have run first; the
     * field is null until then.
     */
    private ProgressDialog proDialog;
    /**
     * Read by the row click handler through lists.get(position), so it is only valid while it
     * holds exactly what was last handed to the adapter.
     */
    private ArrayList<OrderBean> lists = new ArrayList<OrderBean>();
    private ArrayList<OrderBean> lists1;
    private ImageLoader imageLoader;
    /**
     * Read by getDeal for the request, by getView for which time and label colour to show, and
     * passed on to the next screen. Changing it without calling getDeal leaves rows of the other
     * kind on screen.
     */
    private int type = 0;//0 实时行程, 1 订单
    @BindView(R.id.real_time_ll)
    LinearLayout realTimeLl;
    @BindView(R.id.order_ll)
    LinearLayout orderLl;
    @BindView(R.id.real_time_tv)
    TextView realTimeTv;
    @BindView(R.id.order_tv)
    TextView orderTv;
    @BindView(R.id.real_time_view)
    View realTimeView;
    @BindView(R.id.order_view)
    View orderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.real_time_ll, R.id.order_ll})
    public void onViewClick(View view) {
        // Highlights the tapped tab, greys the other, sets type and then reloads. The order
        // matters because getDeal reads type when it builds the request.
        switch (view.getId()) {
            case R.id.real_time_ll:    //实时行程
                realTimeTv.setTextColor(getResources().getColor(R.color.orange));
                realTimeView.setBackgroundColor(getResources().getColor(R.color.orange));
                orderTv.setTextColor(getResources().getColor(R.color.gray));
                orderView.setBackgroundColor(getResources().getColor(R.color.white));
                type = 0;
                getDeal();
                break;
            case R.id.order_ll:   //订单
                realTimeTv.setTextColor(getResources().getColor(R.color.gray));
                realTimeView.setBackgroundColor(getResources().getColor(R.color.white));
                orderTv.setTextColor(getResources().getColor(R.color.order_color));
                orderView.setBackgroundColor(getResources().getColor(R.color.order_color));
                type = 1;
                getDeal();
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_myjourney;
    }

    @Override
    public void initParms(Bundle parms) {
        // Sets the title, creates the HTTP helper that getDeal uses, and wires up the list in
        // init.
        setTopTitle("我的订单", R.color.black);
        httpUsage = new HttpUsage(this);
        imageLoader = ImageLoader.getInstance();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the front, using the current type, so the tab
        // chosen last stays in effect.
        getDeal();
    }

    public void init() {
        actionbar_left = (ImageButton) findViewById(R.id.actionbar_left);
        actionbar_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        sv = (ScrollView) findViewById(R.id.main_scro);
        // Starts the outer ScrollView at the top.
        sv.smoothScrollTo(0, 0);
        mListView = (ListView) findViewById(R.id.main_listView);
        // Hides the divider by making its drawable fully transparent rather than removing it, so
        // the divider height still applies between rows.
        mListView.getDivider().setAlpha(0);
        dealAdapter = new DealAdapter(this);
        mListView.setAdapter(dealAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Stores the tapped order's state and id under "task_state" and "taskid" in the
                // private UserInfo preferences. apply updates the in-memory values at once and
                // writes to disk in the background.
                SharedPreferences sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("task_state", lists.get(position).getTaskState());
                editor.putString("taskid", lists.get(position).getId());
                editor.apply();
                Intent intent = new Intent(MyJourneyActivity.this, CaculateRoadActivity.class);
                intent.putExtra("lat", lists.get(position).getLat());
                intent.putExtra("lng", lists.get(position).getLng());
                intent.putExtra("destLat", lists.get(position).getDestLat());
                intent.putExtra("destLng", lists.get(position).getDestLng());
                // Only the total fee is passed, which needs getTaskFee to be non-null for the
                // tapped order.
                intent.putExtra("money", lists.get(position).getTaskFee().getTotalFee());
                intent.putExtra("task_state", lists.get(position).getTaskState());
                intent.putExtra("cancel_state", lists.get(position).getCancelState());

                intent.putExtra("phone", lists.get(position).getPassengerPhone());
                intent.putExtra("taskId", lists.get(position).getId());
                intent.putExtra("type", type);
                // The time sent to the next screen follows the active tab: the from time for type
                // 0 and the booking date for type 1. This matches what getView shows in the row.
                if (type == 0)
                    intent.putExtra("time", lists.get(position).getFromTime());
                else
                    intent.putExtra("time", lists.get(position).getBookDate());
                intent.putExtra("start", lists.get(position).getOrigin());
                intent.putExtra("end", lists.get(position).getDestination());
                startActivity(intent);
            }
        });

    }

    private void getDeal() {
        // The last argument makes the dialog cancelable, so the driver can dismiss it while the
        // request is still running. One still open from an unanswered request is closed first.
        if (proDialog != null) proDialog.cancel();
        proDialog = ProgressDialog.show(MyJourneyActivity.this,
                "正在请求数据...", "请稍后...", true, true);
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", HttpService.accessToken);
        // Always asks for page 1 with a page size of 30, so at most 30 orders are shown and no
        // further pages are requested.
        map.put("pageNo", "1");
        map.put("pageSize", "30");
        map.put("type", String.valueOf(type));//0 实时行程 1 订单
        // Runs asynchronously; the reply arrives in result because this activity passes itself as
        // the ForResult callback.
        httpUsage.getMyOrder(map, this);
    }

    @Override
    public void result(Object result) {
        // Cancels the dialog for any reply. A reply that is not a DriverPublicOrderResult
        // therefore clears the spinner but leaves the old rows in place.
        proDialog.cancel();
        if (result instanceof DriverPublicOrderResult) {
            DriverPublicOrderResult myJourneyResult = (DriverPublicOrderResult) result;
            // Clears lists and then refills it from the new page, replacing the earlier orders
            // rather than appending to them, so after a tab switch only the new kind is listed.
            lists.clear();
            lists1 = myJourneyResult.getDatas();
            lists.addAll(lists1);
            // setData clears the adapter and re-adds every order, keeping its contents in the same
            // order as lists.
            dealAdapter.setData(lists);
            dealAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter over OrderBean rows inflated from order_item. It reads the outer type field, so rows
     * draw differently once the tab changes and the list reloads.
     */
    public class DealAdapter extends ArrayAdapter<OrderBean> {
        private final LayoutInflater layoutInflater;

        public DealAdapter(Context context) {
            // The built-in layout passed here is never used for rows, because getView always
            // inflates order_item itself.
            super(context, android.R.layout.simple_list_item_2);
            layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Null data leaves the adapter empty. Both clear and each add notify observers while
         * ArrayAdapter's notify-on-change setting is on, which is its default.
         */
        public void setData(ArrayList<OrderBean> data) {
            clear();
            if (data != null) {
                for (OrderBean appEntry : data) {
                    add(appEntry);
                }
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is offered, so every field below must be set on every
            // call or values from another order would stay on screen.
            if (convertView == null) {
                convertView = layoutInflater.inflate(
                        R.layout.order_item, parent, false);
            }
            OrderBean journeyBean = getItem(position);
            TextView tv_my_sj = (TextView) convertView.findViewById(R.id.tv_my_sj);
            ((TextView) convertView.findViewById(R.id.tv_my_cf)).setText(journeyBean.getOrigin());
            ((TextView) convertView.findViewById(R.id.tv_my_md)).setText(journeyBean.getDestination());
            ((TextView) convertView.findViewById(R.id.tv_my_money_journey))
                    .setText("总里程" + journeyBean.getTaskFee().getMileage() + "千米");
            TextView tv_my_money = (TextView) convertView
                    .findViewById(R.id.tv_my_money);
            TextView tv_my_phone = (TextView) convertView
                    .findViewById(R.id.tv_my_phone);
            // Needs a TaskFee on every order: the row labels its mileage in kilometres and its
            // total fee in yuan.
            tv_my_money.setText("指导价" + journeyBean.getTaskFee().getTotalFee() + "元");
            TextView tv_yg_start = (TextView) convertView
                    .findViewById(R.id.tv_main_ygtotalfee);
            // The time and label colour follow the active tab. The label text set here is then
            // replaced below whenever the task state matches a known value.
            if (type == 0) {
                tv_yg_start.setText(journeyBean.getFromTime());
                tv_my_sj.setText("订单已完成");
                tv_my_sj.setBackgroundColor(getResources().getColor(R.color.orange));
            } else {
                tv_yg_start.setText(journeyBean.getBookDate());
                tv_my_sj.setText("订单已完成");
                tv_my_sj.setBackgroundColor(getResources().getColor(R.color.order_color));
            }

            // The task state decides the label, whatever the tab; for example, an order in state
            // "accept" shows the accepted text on both tabs. The cancel-state check is tried only
            // when no state matches, and if that also fails the tab's default label stays.
            // getTaskState must be non-null.
            if (journeyBean.getTaskState().equals("publish")) {
                tv_my_phone.setText("师傅尚未接单");
                tv_my_sj.setText("师傅尚未接单");
                tv_my_phone.setBackgroundResource(R.drawable.icon_lssj_h);
            } else if (journeyBean.getTaskState().equals("accept")) {
                tv_my_phone.setText("已接单");
                tv_my_sj.setText("已接单");
                tv_my_phone.setBackgroundResource(R.drawable.icon_lssj_h);
            } else if (journeyBean.getTaskState().equals("confirm")) {
                tv_my_phone.setText("等待上车");
                tv_my_sj.setText("等待上车");
                tv_my_phone.setBackgroundResource(R.drawable.icon_lssj_h);
            } else if (journeyBean.getTaskState().equals("start")) {
                journeyBean.getTaskFee();
                tv_my_phone.setText("正在进行");
                tv_my_sj.setText("正在进行");
                tv_my_phone.setBackgroundResource(R.drawable.icon_lssj_h);
            } else if (journeyBean.getTaskState().equals("complete")) {
                tv_my_phone.setText("订单完成");
                tv_my_sj.setText("订单已完成");
                tv_my_phone.setBackgroundResource(R.drawable.icon_lssj_h);

            } else if (journeyBean.getTaskState().equals("cancel")) {
                tv_my_phone.setText("订单已取消");
                tv_my_sj.setText("订单已取消");
                tv_my_phone.setBackgroundResource(R.drawable.icon_lssj_h);
            } else if (journeyBean.getCancelState().equals("on")) {
                tv_my_phone.setText("订单取消");
                tv_my_sj.setText("审核中");
            }
            // tv_my_phone is hidden at the end of every call, so only tv_my_sj's text is visible
            // in the row.
            tv_my_phone.setVisibility(View.GONE);
            return convertView;
        }
    }

    /**
     * A general confirm dialog: the positive button runs the caller's listener and the negative
     * button only dismisses it.
     */
    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton("确认", listener);
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

}
