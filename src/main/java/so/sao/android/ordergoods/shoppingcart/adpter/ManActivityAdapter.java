/*
 * Binds each activity in the held list to one row that shows its name. getCount reports 0 for a
 * null list, so the list widget asks getView and getItem for no rows in that case. Each row's view
 * is inflated once, then reused through the HolderView kept in its tag.
 */
package so.sao.android.ordergoods.shoppingcart.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.shoppingcart.bean.ManActivityBean;

/**
 * The full-cut activities applied to the order being confirmed, by name; a null list shows none.
 */
public class ManActivityAdapter extends BaseAdapter {
	private Context context;
	private List<ManActivityBean> list;

	public ManActivityAdapter(Context context, List<ManActivityBean> list) {
		super();
		this.context = context;
		// The caller's list is kept as it is, not copied, so the caller's later changes show once
		// notifyDataSetChanged is called.
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		// A null convertView means no recycled row is available; otherwise the holder saved in the
		// tag avoids another findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_commitorder_manjian, parent, false);
			holderView = new HolderView();
			holderView.tv_man_activity_name = (TextView) convertView.findViewById(R.id.tv_man_activity_name);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		// The public name field is read directly, and a null name shows as empty text.
		holderView.tv_man_activity_name.setText(list.get(position).name);
		return convertView;
	}

	static class HolderView {
		private TextView tv_man_activity_name;
	}

}
