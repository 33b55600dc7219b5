/*
 * Supplies three identical rows of the package-list layout to DiscountPrefectureActivity, with no
 * data source behind them. getView only inflates or recycles a row and strikes through its
 * original-price text. The other cached child views are left as the layout defines them.
 */
package so.sao.android.ordergoods.discountpromotion.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.discountpromotion.DiscountPrefectureActivity;

public class DiscountTaoCanGoodsListAdapter extends BaseAdapter {
	private DiscountPrefectureActivity activity;

	public DiscountTaoCanGoodsListAdapter(DiscountPrefectureActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The row count is fixed at three regardless of any data.
		return 3;
	}

	@Override
	public Object getItem(int i) {
		// No backing items exist, so every position gives a null item and id 0.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		// Each row is inflated once and its child lookups are cached in the tag; only
		// tv_goods_pre_price is touched after that.
		if(view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(activity).inflate(R.layout.discount_goods_taocan_list_item,viewGroup,false);
			holder.iv_goods_pic = (ImageView) view.findViewById(R.id.iv_goods_pic);
			holder.tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
			holder.tv_goods_stroy = (TextView) view.findViewById(R.id.tv_goods_stroy);
			holder.tv_goods_stand = (TextView) view.findViewById(R.id.tv_goods_stand);
			holder.tv_goods_kucun = (TextView) view.findViewById(R.id.tv_goods_kucun);
			holder.tv_goods_now_price = (TextView) view.findViewById(R.id.tv_goods_now_price);
			holder.tv_goods_pre_price = (TextView) view.findViewById(R.id.tv_goods_pre_price);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// ORs in the strike-through flag and keeps the paint's other flags; repeating it on a
		// recycled row changes nothing.
		holder.tv_goods_pre_price.getPaint().setFlags(holder.tv_goods_pre_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		return view;
	}


	class ViewHolder {
		ImageView iv_goods_pic;
		TextView tv_goods_name,tv_goods_stroy,tv_goods_stand,tv_goods_kucun,tv_goods_now_price,tv_goods_pre_price;
	}
}
