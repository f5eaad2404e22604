/*
 * Supplies the shared plumbing for list adapters. It owns the item list, the inflater and a
 * two-decimal currency formatter. It wraps each bind so that click and long-click listeners are
 * attached before the subclass's bindData fills the row. Subclasses only create their holders and
 * bind a row, while callers feed rows through clearData and addData, and each of those requests a
 * full refresh.
 */
package www.yrfd.com.dabeicarSJ.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import www.yrfd.com.dabeicarSJ.listenner.OnItemClickListener;
import www.yrfd.com.dabeicarSJ.listenner.OnItemLongClickListener;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    protected LayoutInflater mInflater;
    protected List<T> mData;
    protected Context mContext;
    /**
     * Currency formatter capped at two decimals, so 3.14159 prints as 3.14 with the locale's
     * currency symbol; it is there for subclasses to format price text.
     */
    protected NumberFormat nf;//价格格式化

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
        nf = NumberFormat.getCurrencyInstance();
        nf.setMaximumFractionDigits(2);//将价格数据设置为两位小数点后位数
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Listeners are set again on every bind, so a reused row reports the position it was last
        // bound to. The listener field is checked at click time, so a listener set after rows
        // appear still works.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mOnLongClickListener != null) {
                    mOnLongClickListener.onItemLongClick(holder.itemView, position);
                    // Returning true only when a listener exists consumes the long press;
                    // otherwise false lets the view handle it normally.
                    return true;
                }
                return false;
            }
        });
        bindData(holder, position);
    }

    public abstract void bindData(RecyclerView.ViewHolder holder, int position);

    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mOnLongClickListener;

    /**
     * 清空数据
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     */
    public void addData(List<T> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setOnLongClickListenerr(OnItemLongClickListener itemClickListener) {
        mOnLongClickListener = itemClickListener;
    }

    public T getItemData(int position) {
        return mData.get(position);
    }

    public int getItemCount() {
        return mData == null ? 0 : mData.size();//如果mData == null 则直接返回0
    }

    @Override
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
}
