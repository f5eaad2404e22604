/*
 * Lists unread messages in a RecyclerView, relying on BaseRecyclerAdapter for the data list, click
 * listeners and refreshes. onCreateViewHolder inflates item_msg and builds a ButterKnife-bound
 * holder. bindData puts the message's title, content and creation date into that holder.
 */
package www.yrfd.com.dabeicarSJ.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.bean.FindUnreadMessagesResult;

public class MsgAdapter extends BaseRecyclerAdapter<FindUnreadMessagesResult.ListBean.MsgBean> {

    public MsgAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_msg, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because this adapter creates only this ViewHolder type; each field reads
        // the same item from mData at the given position.
        ViewHolder nHolder = (ViewHolder) holder;
        nHolder.mTvName.setText(mData.get(position).getTitle());
        nHolder.contentTV.setText(mData.get(position).getContent());
        nHolder.timeTv.setText(mData.get(position).getCreateDate());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_content)
        TextView contentTV;
        @BindView(R.id.tv_time)
        TextView timeTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
