/*
 * Shows a list of messages in an AdapterView using the holder pattern. The first getView for a row
 * inflates item_message and stores its TextViews in the view's tag, and later calls reuse them.
 * Each row shows the message's username and content. The list passed to the constructor or to
 * setMessages is held by reference, not copied.
 */
package www.yrfd.com.dabeicarSJ.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.bean.MessageResult;

public class MessageAdapter extends BaseAdapter {
	private Context context;// 运行上下文
	private ArrayList<MessageResult.Message> messages;
	private LayoutInflater inflater = null;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	public MessageAdapter(Context context, ArrayList<MessageResult.Message> messages) {
		this.context=context;
		this.messages=messages;
		inflater = LayoutInflater.from(context);
	}
    
	public ArrayList<MessageResult.Message> getMessages() {
		return messages;
	}

	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged for the list view to
	 * redraw.
	 */
	public void setMessages(ArrayList<MessageResult.Message> messages) {
		this.messages = messages;
	}
	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id, so ids do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			// Inflated with no parent, so the root layout params in item_message are not applied.
			view = inflater.inflate(R.layout.item_message, null);
			holder.name = (TextView) view.findViewById(R.id.name);
			holder.number = (TextView) view.findViewById(R.id.number);
			holder.data = (TextView) view.findViewById(R.id.data);
			holder.message_detail = (TextView) view.findViewById(R.id.message_detail);
			view.setTag(holder);
		}else {
			holder = (ViewHolder) view.getTag();
		}
		holder.name.setText(messages.get(position).getUsername());
		holder.message_detail.setText(messages.get(position).getContent());
		return view;
	}

	final class ViewHolder{
		TextView name;
		TextView number;
		TextView data;
		TextView message_detail;
	}
}
