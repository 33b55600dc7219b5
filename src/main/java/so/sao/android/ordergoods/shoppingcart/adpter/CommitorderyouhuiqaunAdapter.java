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
import so.sao.android.ordergoods.shoppingcart.bean.CouponBean;

/**
 * The coupons usable on the order being confirmed, each with a check mark when it is in use. Taps
 * are handled by the list's OnItemClickListener; the selection is changed on the beans themselves
 * (from the server's answer), after which the screen calls notifyDataSetChanged.
 */
public class CommitorderyouhuiqaunAdapter extends BaseAdapter {
	private Context context;
	private List<CouponBean> list;

	public CommitorderyouhuiqaunAdapter(Context context, List<CouponBean> list) {
		super();
		this.context = context;
		this.list = list;
	}

	/**
	 * The list shown, the same object the adapter was built with.
	 */
	public List<CouponBean> getData() {
		return list;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_commitorder_youhuiquan, parent, false);
			holderView = new HolderView();
			holderView.iv_coupon_select = (ImageView) convertView.findViewById(R.id.iv_coupon_select);
			holderView.tv_coupon_name = (TextView) convertView.findViewById(R.id.tv_coupon_name);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		CouponBean bean = list.get(position);
		holderView.iv_coupon_select.setImageResource(bean.isSelect() ? R.mipmap.cart_select_on : R.mipmap.cart_select_off);
		holderView.tv_coupon_name.setText(bean.getCoupon_name());
		return convertView;
	}

	static class HolderView {
		private ImageView iv_coupon_select;
		private TextView tv_coupon_name;
	}

}
