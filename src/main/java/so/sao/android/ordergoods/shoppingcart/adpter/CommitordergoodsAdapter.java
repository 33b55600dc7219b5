/*
 * Shows a list of CommitordergoodsBean entries, one row inflated from adapter_commitorder_goods
 * per item, using a view holder kept in each row's tag.
 */
package so.sao.android.ordergoods.shoppingcart.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.shoppingcart.bean.CommitordergoodsBean;

public class CommitordergoodsAdapter extends BaseAdapter {
	private Context context;
	private List<CommitordergoodsBean> list;

	public CommitordergoodsAdapter(Context context, List<CommitordergoodsBean> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the bean, or null when the list is null.
		return list == null ? null : position;
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, or 0 when the list is null.
		return list == null ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		if (convertView == null) {
			// Passing the parent with false applies its layout params without attaching the row,
			// which the list does itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_commitorder_goods, parent, false);
			holderView = new HolderView();
			holderView.goods_imageView = (ImageView) convertView.findViewById(R.id.goods_image);
			holderView.name_textView = (TextView) convertView.findViewById(R.id.name_textview);
			holderView.number_textView = (TextView) convertView.findViewById(R.id.number_textview);
			holderView.price_textView = (TextView) convertView.findViewById(R.id.price_textview);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		CommitordergoodsBean commitordergoodsBean = list.get(position);
		return convertView;
	}

	/**
	 * Static, so the holder keeps no reference to the adapter.
	 */
	static class HolderView {
		private ImageView goods_imageView;
		private TextView name_textView, number_textView, price_textView;
		
	}

}
