/*
 * Shows friend records in a RecyclerView on top of BaseRecyclerAdapter, which supplies the data
 * list, click handling and refresh calls. Each row is inflated from item_friend, and its holder
 * binds three TextViews through ButterKnife. bindData then shows the friend's type, phone and
 * creation date.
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
import www.yrfd.com.dabeicarSJ.bean.FriendsBean;

public class FriendAdapter extends BaseRecyclerAdapter<FriendsBean.FriendBean> {

    public FriendAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_friend, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder; the
        // position must lie inside mData.
        ViewHolder nHolder = (ViewHolder) holder;
        nHolder.textType.setText(mData.get(position).getType());
        nHolder.textID.setText(mData.get(position).getPhone());
        nHolder.textTime.setText(mData.get(position).getCreateDate());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_type)
        TextView textType;
        @BindView(R.id.text_ID)
        TextView textID;
        @BindView(R.id.text_time)
        TextView textTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
