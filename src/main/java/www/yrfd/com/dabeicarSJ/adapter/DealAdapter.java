/*
 * Fills order rows in a ListView from OrderBean items. setData replaces the contents, and getView
 * inflates or reuses an order_item view, then writes the fee, the distance or booking date, both
 * addresses, the mileage and a status label. What a row shows depends on the order's task type,
 * trip type and task state, and on the static MainActivity.type flag. getView reads the task fee
 * object and calls equals on the type and state strings, so those values must be present.
 */
package www.yrfd.com.dabeicarSJ.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.activity.MainActivity;
import www.yrfd.com.dabeicarSJ.bean.OrderBean;

public class DealAdapter extends ArrayAdapter<OrderBean> {
    Context mContext;
    private final LayoutInflater layoutInflater;
    public DealAdapter(Context context) {
        // Rows never use the two-line layout passed to ArrayAdapter here; getView always inflates
        // order_item itself.
        super(context, android.R.layout.simple_list_item_2);
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    /**
     * A null list just empties the adapter; otherwise each order is added and one refresh is
     * requested.
     */
    public void setData(ArrayList<OrderBean> orderList) {
        clear();
        if (orderList != null) {
            for (OrderBean orderBean : orderList) {
                add(orderBean);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating against the parent without attaching applies order_item's own layout params. A
        // non-null convertView is reused as is, and every field below is rewritten.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.order_item, parent,
                    false);

        }
        OrderBean ob = getItem(position);

        ImageView imageView01 = (ImageView) convertView
                .findViewById(R.id.iv_my_cf_icon);
        ImageView imageView02 = (ImageView) convertView
                .findViewById(R.id.iv_my_md_icon);
        ImageView imageView03 = (ImageView) convertView
                .findViewById(R.id.ImageView01_juli);
        ImageView imageView04 = (ImageView) convertView
                .findViewById(R.id.ImageView02_time);

        //距离或预约日期
        TextView tv_my_sj = (TextView) convertView
                .findViewById(R.id.tv_my_sj);
        //上车地点
        TextView tv_my_cfdata = (TextView) convertView
                .findViewById(R.id.tv_my_cf);
        //抵达地点
        TextView tv_my_mddata = (TextView) convertView
                .findViewById(R.id.tv_my_md);
        //时间信息
        TextView tv_main_time = (TextView) convertView
                .findViewById(R.id.tv_main_ygtotalfee);
        //里程信息
        TextView tv_juli_icon = (TextView) convertView
                .findViewById(R.id.tv_my_money_journey);
        //订单完成状态信息
        TextView tv_my_phone = (TextView) convertView
                .findViewById(R.id.tv_my_phone);
        //费用信息
        TextView tv_my_money = (TextView) convertView
                .findViewById(R.id.tv_my_money);
        // Reset to visible on every bind so a recycled row shows the fee, the icons, the mileage
        // and both addresses.
        tv_my_money.setVisibility(View.VISIBLE);
        imageView01.setVisibility(View.VISIBLE);
        imageView02.setVisibility(View.VISIBLE);
        tv_juli_icon.setVisibility(View.VISIBLE);
        tv_my_cfdata.setVisibility(View.VISIBLE);
        tv_my_mddata.setVisibility(View.VISIBLE);
        // Fee text: fast trips on book or custom tasks, and every bookForOther task, show a guide
        // price from the total fee, so a fee of 35 gives 指导价35元. Other book or custom trips say
        // the meter decides. Any other task type leaves whatever text the recycled row already
        // had.
        if (ob.getTaskType().equals("book")) {
            if (ob.getTripType().equals("fast")) {
                tv_my_money.setText("指导价" + ob.getTaskFee().getTotalFee() + "元");
            } else {
                tv_my_money.setText("行程总费用：计价器为准");

            }
        } else if (ob.getTaskType().equals("custom")) {
            if (ob.getTripType().equals("fast")) {
                tv_my_money.setText("指导价" + ob.getTaskFee().getTotalFee() + "元");
            } else {
                tv_my_money.setText("行程总费用：计价器为准");
            }
        } else if (ob.getTaskType().equals("bookForOther")) {
            tv_my_money.setText("指导价" + ob.getTaskFee().getTotalFee() + "元");
        }
        // Type "0" shows the distance on an orange badge, so a distance of 2.5 becomes 距您2.5km.
        // Any other value shows the booking date on the order colour.
        if (MainActivity.type.equals("0")){
            tv_my_sj.setText("距您" + ob.getDistance() + "km");
            tv_main_time.setText(ob.getFromTime());
            tv_my_sj.setBackgroundColor(mContext.getResources().getColor(R.color.orange));

        }else{
            tv_main_time.setText(ob.getFromTime());
            tv_my_sj.setText(ob.getBookDate());
            tv_my_sj.setBackgroundColor(mContext.getResources().getColor(R.color.order_color));
        }
        tv_my_mddata.setText(ob.getDestination());
        tv_my_cfdata.setText(ob.getOrigin());
        // Mileage comes from the task fee, so a mileage of 12 gives 总里程12千米.
        tv_juli_icon.setText("总里程"+ob.getTaskFee().getMileage()+"千米");

        // Status label: publish asks the driver to accept the order, whatever the task type.
        // Accept and confirm offer the contact phone, start means in progress, and complete and
        // cancel show the final state. Every state except publish also sets the mainmap_bg
        // background.
        if (ob.getTaskState().equals("publish")) {
            if (ob.getTaskType().equals("book")) {
                tv_my_phone.setText("确认接单");
            } else if (ob.getTaskType().equals("custom")) {
                tv_my_phone.setText("确认接单");
            } else {
                tv_my_phone.setText("确认接单");
            }

        } else if (ob.getTaskState().equals("accept")) {
            tv_my_phone.setText("联系电话");
            tv_my_phone.setBackgroundResource(R.drawable.mainmap_bg);
        } else if (ob.getTaskState().equals("confirm")) {
            tv_my_phone.setText("联系电话");
            tv_my_phone.setBackgroundResource(R.drawable.mainmap_bg);
        } else if (ob.getTaskState().equals("start")) {
            tv_my_phone.setText("正在进行");
            tv_my_phone.setBackgroundResource(R.drawable.mainmap_bg);
        } else if (ob.getTaskState().equals("complete")) {
            tv_my_phone.setText("订单完成");
            tv_my_phone.setBackgroundResource(R.drawable.mainmap_bg);
        } else if (ob.getTaskState().equals("cancel")) {
            tv_my_phone.setText("订单已取消");
            tv_my_phone.setBackgroundResource(R.drawable.mainmap_bg);
        }

        return convertView;
    }

}
