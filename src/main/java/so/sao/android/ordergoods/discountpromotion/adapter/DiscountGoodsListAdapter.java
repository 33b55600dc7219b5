/*
 * Binds a list of discounted GoodsBean items to product rows for DiscountPrefectureActivity. Each
 * row shows picture, name, seller, specification, stock, current price and a struck-through
 * original price. Rows are recycled through a ViewHolder kept in the view tag, so getView rebinds
 * every field and click handler on each call. Count taps go to the
 * OnItemDiscountAddJianClickListener that the activity sets, and tapping the picture opens
 * ClassifyInfoActivity for that item. setData swaps in a new list and addData refills the current
 * one in place; both refresh the view.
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
import so.sao.android.ordergoods.classify.ClassifyInfoActivity;
import so.sao.android.ordergoods.discountpromotion.DiscountPrefectureActivity;
import so.sao.android.ordergoods.discountpromotion.bean.GoodsBean;
import so.sao.android.ordergoods.discountpromotion.listener.OnItemAddcartClickListener;
import so.sao.android.ordergoods.discountpromotion.listener.OnItemDiscountAddJianClickListener;
import so.sao.android.ordergoods.discountpromotion.listener.TaoCanCollectCallListener;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ImageLoader;

public class DiscountGoodsListAdapter extends BaseAdapter {

	private DiscountPrefectureActivity activity;
	/**
	 * getCount treats a null list as empty, but getItem, getView and addData dereference it, so it
	 * must be non-null once rows are shown or addData is called.
	 */
	private List<GoodsBean> list;
    private TaoCanCollectCallListener collectCallListener;

	private OnItemDiscountAddJianClickListener listener;
    private OnItemAddcartClickListener addListener;

	public DiscountGoodsListAdapter(DiscountPrefectureActivity activity, List<GoodsBean> list) {
		this.activity = activity;
		this.list = list;
	}

	/**
	 * The listener may stay null; the count handlers check for null and then do nothing.
	 */
	public void setOnItemDiscountAddJianClickListener(OnItemDiscountAddJianClickListener listener) {
		this.listener = listener;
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
		return 0;
	}

	/**
	 * Keeps the caller's own list reference, so later changes the caller makes to that list show
	 * up after the next refresh.
	 */
	public void setData(List<GoodsBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Replaces rather than appends: the current list is cleared and then filled with the given
	 * elements, so a null argument leaves it empty. The existing list object is kept, so it must
	 * not be null here.
	 */
	public void addData(List<GoodsBean> list) {
		list = list == null ? new ArrayList<GoodsBean>() : list;
		this.list.clear();
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		final ViewHolder holder;
		// On a row's first use, inflate against the parent without attaching, look up each child
		// once and cache them in the tag; recycled views go straight to the cached holder.
		if(view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(activity).inflate(R.layout.discount_goodslist_item,viewGroup,false);
			holder.iv_goods_pic = (ImageView) view.findViewById(R.id.iv_goods_pic);
			holder.tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
			holder.tv_goods_stroy = (TextView) view.findViewById(R.id.tv_goods_stroy);
			holder.tv_goods_stand = (TextView) view.findViewById(R.id.tv_goods_stand);
			holder.tv_goods_kucun = (TextView) view.findViewById(R.id.tv_goods_kucun);
			holder.tv_goods_now_price = (TextView) view.findViewById(R.id.tv_goods_now_price);
			holder.tv_goods_pre_price = (TextView) view.findViewById(R.id.tv_goods_pre_price);
			holder.tv_jian = (TextView) view.findViewById(R.id.tv_jian);
			holder.tv_num = (TextView) view.findViewById(R.id.tv_num);
			holder.tv_add = (TextView) view.findViewById(R.id.tv_add);
			holder.iv_jian = (ImageView) view.findViewById(R.id.iv_jian);
            holder.im_vw_shouxin = (ImageView) view.findViewById(R.id.im_vw_shouxin);
            holder.img_vw = (ImageView) view.findViewById(R.id.img_vw);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final GoodsBean bean = list.get(i);
		// ORs the strike-through bit into the existing paint flags so other flags survive;
		// repeating it on a recycled row has no further effect.
		holder.tv_goods_pre_price.getPaint().setFlags(holder.tv_goods_pre_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		ImageLoader.displayImageByUrl(activity, bean.getGood_pic(),R.drawable.classify_info_gw, holder.iv_goods_pic);
		holder.tv_goods_name.setText(bean.getGood_name());
		holder.tv_goods_stroy.setText(bean.getGood_bussiness_name());
		holder.tv_goods_stand.setText(bean.getGood_specifications());
		// The stock line is the resource prefix joined to the raw sell_num string, which is not
		// parsed here.
		holder.tv_goods_kucun.setText(activity.getResources().getString(R.string.txt_disount_kucun)+bean.getSell_num());
		holder.tv_goods_now_price.setText(CommonUtils.getCommonUtils().formatMoney(bean.getGood_price()));
		holder.tv_goods_pre_price.setText(CommonUtils.getCommonUtils().formatMoney(bean.getRaw_good_price()));
		holder.tv_num.setText(bean.getGood_count());


		// The full-reduction marker shows whenever a manjian activity object is present, whatever
		// it contains.
		if(bean.getManjian_activity() == null){
			holder.iv_jian.setVisibility(View.GONE);
		}else{
			holder.iv_jian.setVisibility(View.VISIBLE);
		}


        // 查看是否需要显示"即将售罄"

        //整数型
        int sell = Integer.parseInt(bean.getSell_num());
        // parseInt throws NumberFormatException out of getView when the stock or minimum-order
        // value is null or not numeric.
        int min_order = Integer.parseInt( bean.getMin_order_num()) ;


        // The badge shows when stock is "0" or below the minimum order. For example, sell 3 with
        // min 5 shows it and sell 8 with min 5 hides it. The "0" test only changes the result when
        // the minimum is zero or less.
        if(bean.getSell_num().equals("0") || sell<min_order)  //即将售罄
        {
            holder.im_vw_shouxin.setVisibility(View.VISIBLE);
        }
        else{
            holder.im_vw_shouxin.setVisibility(View.GONE);
        }

        // The coupon marker is hidden only for the exact string "1"; any other value shows it, and
        // a null value throws from equals.
        if(bean.getIs_use_coupon().equals("1"))
        {

            holder.img_vw.setVisibility(View.GONE);

        }
        else
        {
            holder.img_vw.setVisibility(View.VISIBLE);


        }



		// Both the minus and plus buttons call onClickAddCart with the same count view and bean;
		// only the clicked view differs between them. Handlers are reattached on every bind so a
		// recycled row never acts on an earlier bean.
		holder.tv_jian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(listener != null) {
					listener.onClickAddCart(view, holder.tv_num, bean);
				}
			}
		});

		holder.tv_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(listener != null) {
					listener.onClickAddCart(view, holder.tv_num, bean);
				}
			}
		});

		holder.tv_num.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(listener != null) {
					//点击数量时以 -2 作为加购标识
					listener.onClickAddClassifyFenleiCart(view, holder.tv_num, bean,-2);
				}
			}
		});
		// Opens ClassifyInfoActivity with the seller name under "shoppingname" and the goods id
		// under "id".
		holder.iv_goods_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                // 跳到别的界面
                Intent i = new Intent(activity, ClassifyInfoActivity.class);
                i.putExtra("shoppingname",bean.getGood_bussiness_name());
                i.putExtra("id",bean.getGood_id());
                activity.startActivity(i);
			}
		});
		return view;
	}


	/**
	 * Holds the child views looked up once per inflated row and reused through the view tag.
	 */
	class ViewHolder {
		private ImageView iv_goods_pic,iv_jian,im_vw_shouxin,img_vw; //底部是否有满减标识  是否显示即将售罄图片
		private TextView tv_goods_name,tv_goods_stroy,tv_goods_stand,tv_goods_kucun,tv_goods_now_price,
				tv_goods_pre_price,tv_jian,tv_num,tv_add;
	}
}
