/*
 * Adapts a list of AMap POIs to RecyclerView rows showing each place's title and snippet text. The
 * list is held by reference, so a caller that changes it must call setList for the view to catch
 * up; setList can also swap in a new list. Taps go to the single listener set through
 * setOnItemClickLisenter, if one is set.
 */
package www.yrfd.com.dabeicarSJ.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;

import java.util.List;

import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.listenner.OnItemClickListener;

/**
 * Rows of places (title and address) for the road-condition screen; a tap reports the row's position.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
    private Context context;
    private List<PoiItem> list;
    private OnItemClickListener listener;

    public AddressAdapter(Context context, List<PoiItem> list) {
        this.context = context;
        // Not copied, and it must be non-null, because getItemCount calls size() on it.
        this.list = list;
    }

    public void setList(List<PoiItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickLisenter(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        PoiItem item = list.get(position);
        holder.title.setText(item.getTitle());
        holder.snippet.setText(item.getSnippet());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition is read at tap time, so the reported index matches the
                    // list even after rows shift; it is -1 (NO_POSITION) while the row is being
                    // removed.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView snippet;

        ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_address_title);
            snippet = (TextView) view.findViewById(R.id.tv_address_snippet);
        }
    }
}
