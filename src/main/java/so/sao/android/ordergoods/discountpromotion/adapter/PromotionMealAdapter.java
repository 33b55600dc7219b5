/*
 * Binds CuxiaoBean promotion items to rows for PromotionMealActivity. Each row shows picture,
 * name, seller, stock, current price, struck-through original price, cart count and a
 * full-reduction marker. Rows reuse a ViewHolder cached in the view tag, and every bind reattaches
 * the handlers so they refer to the current bean. Count buttons and taps on the count go to the
 * OnItemAddcartClickListener given to setCallListener, and tapping the picture opens
 * CuXiaoInfoActivity for that item. setData keeps the caller's list, while addData refills the
 * existing one.
 */
package so.sao.android.ordergoods.discountpromotion.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.discountpromotion.PromotionMealActivity;
import so.sao.android.ordergoods.discountpromotion.listener.OnItemAddcartClickListener;
import so.sao.android.ordergoods.discountpromotion.listener.TaoCanCollectCallListener;
import so.sao.android.ordergoods.home.CuXiaoInfoActivity;
import so.sao.android.ordergoods.home.bean.CuxiaoBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ImageLoader;

public class PromotionMealAdapter extends BaseAdapter {

	private PromotionMealActivity activity;
	/**
	 * getCount tolerates null, while getItem, getView and addData need a non-null list.
	 */
	private List<CuxiaoBean> list;
    private TaoCanCollectCallListener collectCallListener;

	private OnItemAddcartClickListener listener;

	public PromotionMealAdapter(PromotionMealActivity activity, List<CuxiaoBean> list) {
		this.activity = activity;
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
	public long getItemId(int i) {
		// The id is the row position.
		return i;
	}

	public void setData(List<CuxiaoBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

    /**
     * Stores both callbacks in one call; passing null as the second argument turns count clicks
     * into no-ops, because each count handler checks for null.
     */
    public void setCallListener(TaoCanCollectCallListener collectCallListener, OnItemAddcartClickListener listener) {
        this.collectCallListener = collectCallListener;
        this.listener = listener;
    }
    /**
     * Clears the current list and copies in the given elements, so it replaces rather than appends
     * and a null argument empties the list; the existing list object must not be null.
     */
    public void addData(List<CuxiaoBean> list){
        list = list == null ? new ArrayList<CuxiaoBean>() : list;
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		final ViewHolder holder;
		// On first use the row is inflated against the parent without attaching, and each child
		// lookup is cached in the tag.
		if(view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(activity).inflate(R.layout.promotion_goodslist_item,viewGroup,false);
			holder.iv_goods_pic = (ImageView) view.findViewById(R.id.iv_goods_pic);
			holder.tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
			holder.tv_goods_stroy = (TextView) view.findViewById(R.id.tv_goods_stroy);
			holder.tv_goods_kucun = (TextView) view.findViewById(R.id.tv_goods_kucun);
			holder.tv_goods_now_price = (TextView) view.findViewById(R.id.tv_goods_now_price);
			holder.tv_goods_pre_price = (TextView) view.findViewById(R.id.tv_goods_pre_price);
			holder.tv_jian = (TextView) view.findViewById(R.id.tv_jian);
            holder.tv_num = (TextView) view.findViewById(R.id.tv_num);
            holder.tv_add = (TextView) view.findViewById(R.id.tv_add);
            holder.iv_jian = (ImageView) view.findViewById(R.id.iv_jian);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final CuxiaoBean bean = list.get(i);
		// ORs the strike-through bit into the current flags, so reapplying it on a recycled row
		// changes nothing else.
		holder.tv_goods_pre_price.getPaint().setFlags(holder.tv_goods_pre_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// Uses the loader call without a placeholder drawable, unlike the discount list.
		ImageLoader.displayImageByUrl(activity, bean.getGood_pic(), holder.iv_goods_pic);


		holder.tv_goods_name.setText(bean.getGood_name());
		holder.tv_goods_stroy.setText(bean.getGood_bussiness_name());
		// The stock line is the resource prefix followed by the raw sell_num string, unparsed.
		holder.tv_goods_kucun.setText(activity.getResources().getString(R.string.txt_disount_kucun)+bean.getSell_num());
		holder.tv_goods_now_price.setText(CommonUtils.getCommonUtils().formatMoney(bean.getGood_price()));
		holder.tv_goods_pre_price.setText(CommonUtils.getCommonUtils().formatMoney(bean.getGood_raw_price()));
        // String.valueOf makes setText receive text; an int passed directly would be treated as a
        // string resource id.
        holder.tv_num.setText(String.valueOf(bean.getGood_count()));

        // The marker shows whenever a manjian activity object exists.
        if(bean.getManjian_activity() == null){
            holder.iv_jian.setVisibility(View.GONE);
        }else{
            holder.iv_jian.setVisibility(View.VISIBLE);
        }

        // Plus and minus both call onClickAddCart with the count view and bean; only the clicked
        // view tells them apart.
        holder.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onClickAddCart(view, holder.tv_num, bean);
                }
            }
        });

        holder.tv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onClickAddCart(view, holder.tv_num, bean);
                }
            }
        });

        // Tapping the count passes -2 as the last argument to onClickAddDisFenleiCart, the same
        // value the discount list passes on its count taps.
        holder.tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onClickAddDisFenleiCart(view, holder.tv_num, bean,-2);
                }
            }
        });
        holder.iv_goods_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// The goods id goes under "bpid" and the seller name under "shoppingname".
					Intent intent = new Intent(activity, CuXiaoInfoActivity.class);
					intent.putExtra("bpid", bean.getGood_id());
					intent.putExtra("shoppingname", bean.getGood_bussiness_name());
					activity.startActivity(intent);

			}
		});
		return view;
	}


	class ViewHolder {
		private ImageView iv_goods_pic,iv_jian;
		private TextView tv_goods_name,tv_goods_stroy,tv_goods_kucun,tv_goods_now_price,tv_goods_pre_price,tv_jian,tv_num,tv_add;
	}
}
