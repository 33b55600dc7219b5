/*
 * Builds the shopping cart list with one row per business bean, filling each row's container with
 * child views created on every bind. getView sets the business-level totals, threshold flags and
 * commit button. It then adds each entry of the manjian list as a header from getManjian followed
 * by that entry's goods from getGoodView, and then the business's plain goods. getGoodView appends
 * child rows from getCuxiaoView for expanded goods of type 1. Most taps are forwarded to the
 * listener. Store-name and good-body taps start activities directly, and the expand toggle flips
 * the bean's flag and calls notifyDataSetChanged so every row rebinds.
 */
package so.sao.android.ordergoods.shoppingcart.adpter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.classify.ClassifyInfoActivity;
import so.sao.android.ordergoods.classify.MerchantDetailsActivity;
import so.sao.android.ordergoods.home.CuXiaoInfoActivity;
import so.sao.android.ordergoods.shoppingcart.bean.CartBussinessBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartGoodBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartGoodCuxBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartManJIanBean;
import so.sao.android.ordergoods.shoppingcart.bean.FullManjianBean;
import so.sao.android.ordergoods.shoppingcart.bean.NextManjianBean;
import so.sao.android.ordergoods.shoppingcart.listener.OnClickCartAdaptetListener;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ConstantUtils;
import so.sao.android.ordergoods.utils.ImageLoader;

public class CartGoodsAdapter extends BaseAdapter {

	/**
	 * Used to inflate every row and child view, to read string resources and to start activities
	 * from click handlers.
	 */
	private Context context;
	/**
	 * May be null, in which case getCount reports 0. addData can replace it or append into it.
	 */
	private List<CartBussinessBean> data;
	/**
	 * May be null; every callback checks it before calling, so taps are then ignored.
	 */
	private OnClickCartAdaptetListener listener;

	/**
	 * Stores the caller's list reference as is, so an appending addData call adds items to that
	 * same list object.
	 */
	public CartGoodsAdapter(Context context, List<CartBussinessBean> data, OnClickCartAdaptetListener listener) {
		this.context = context;
		this.data = data;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public CartBussinessBean getItem(int position) {
		// Returns null only when the list is null; an out-of-range position still throws from
		// List.get.
		return data == null ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids move when addData replaces or appends items.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder; 
		// View holder pattern: the first bind caches the findViewById lookups in the tag, and
		// later binds of a recycled row read them back.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_list, null);
			holder = new ViewHolder();
			holder.iv_top_select = (ImageView) convertView.findViewById(R.id.iv_top_select);
			holder.tv_storeName = (TextView) convertView.findViewById(R.id.tv_storeName);
			holder.ll_storeName = (LinearLayout) convertView.findViewById(R.id.ll_storeName);

			holder.tv_mian_yes_no = (TextView) convertView.findViewById(R.id.tv_mian_yes_no);
			holder.tv_mianyunfei = (TextView) convertView.findViewById(R.id.tv_mianyunfei);
			holder.layout_goods = (LinearLayout) convertView.findViewById(R.id.layout_goods);
			holder.tv_price_all = (TextView) convertView.findViewById(R.id.tv_price_all);
			holder.tv_qiding_yes_no = (TextView) convertView.findViewById(R.id.tv_qiding_yes_no);
			holder.tv_qiding_num = (TextView) convertView.findViewById(R.id.tv_qiding_num);
			holder.tv_douhao = (TextView) convertView.findViewById(R.id.tv_douhao);
			holder.tv_add_dan = (TextView) convertView.findViewById(R.id.tv_add_dan);
			holder.tv_commit = (TextView) convertView.findViewById(R.id.tv_commit);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reads data directly; getView is only reached for positions below getCount, so data is
		// non-null here.
		final CartBussinessBean bean = data.get(position);
		holder.tv_storeName.setText(bean.getBusiness_name());

		holder.iv_top_select.setSelected(bean.isSelect());

		double fromPrice = bean.getBusiness_from_pricing();
		double packagePrice = bean.getBusiness_package_price();
		double fare = bean.getBusiness_fare();
		int num = bean.getMin_sku_num();
		// The summary text is built by getString from the four threshold values read above.
		holder.tv_mianyunfei.setText(getString(fromPrice, num, fare, packagePrice));
		double totalPrice = bean.getBusiness_good_totalprice();
		// With packagePrice 100, a total of 120 shows the resource text and 80 shows nothing. The
		// else branch must clear the text because a recycled row may still hold the previous
		// business's text.
		if (totalPrice >= packagePrice) {
			holder.tv_mian_yes_no.setText(context.getResources().getString(R.string.txt_cartgoodsadapter_yi));
		} else {
			holder.tv_mian_yes_no.setText("");
		}

		// Both branches set visibility, so a recycled row never keeps the state of the business it
		// showed before.
		if (totalPrice >= fromPrice) {
			holder.tv_qiding_yes_no.setVisibility(View.GONE);
		} else {
			holder.tv_qiding_yes_no.setVisibility(View.VISIBLE);
		}

		// Shown only when both thresholds are unmet. For example, a total of 30 below a fromPrice
		// of 50, with 1 selected sku below a minimum of 2, shows it.
		if (totalPrice < fromPrice && bean.getCart_selected_sku_num() < bean.getMin_sku_num()) {
			holder.tv_douhao.setVisibility(View.VISIBLE);
		} else {
			holder.tv_douhao.setVisibility(View.GONE);
		}

		if (bean.getCart_selected_sku_num() >= bean.getMin_sku_num()) {
			holder.tv_qiding_num.setVisibility(View.GONE);
		} else {
			holder.tv_qiding_num.setVisibility(View.VISIBLE);
		}

		// Commit is enabled only when the selected sku count reaches the minimum and the total
		// reaches from pricing. Failing either check disables it with the same background.
		if (bean.getCart_selected_sku_num() < bean.getMin_sku_num()) {
			holder.tv_commit.setEnabled(false);
			holder.tv_commit.setBackgroundResource(R.drawable.btn_bg_cart_uncommit);
		} else if (bean.getBusiness_good_totalprice() < bean.getBusiness_from_pricing()) {
			holder.tv_commit.setEnabled(false);
			holder.tv_commit.setBackgroundResource(R.drawable.btn_bg_cart_uncommit);
		} else {
			holder.tv_commit.setEnabled(true);
			holder.tv_commit.setBackgroundResource(R.drawable.btn_bg_cart_commit);
		}

		// Listeners are reattached on every bind so each closure captures the current bean, not
		// the one a recycled row first displayed.
		holder.tv_add_dan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onGotoAdd(bean);
				}
			}
		});

		holder.tv_commit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClickSubmit(bean.getBusiness_id());
				}
			}
		});
		// This row total is the bean's precomputed value; the adapter does not sum the goods.
		holder.tv_price_all.setText(CommonUtils.getCommonUtils().formatMoney(totalPrice));

		// The container of a recycled row still holds the previous row's children. Its good views
		// are never recycled and are re-inflated on every bind.
		holder.layout_goods.removeAllViews();
		List<CartManJIanBean> man = bean.getManjian_list();
		// A null or empty manjian list skips the grouped section entirely.
		if (man != null && man.size() != 0) {
			int size = man.size();
			for (int i = 0; i < size; i++) {
				final CartManJIanBean manJIanBean = man.get(i);
				View view = getManjian(manJIanBean);
				// Each header and all of its goods share one background: the highlight drawable
				// when the entry is selected, white otherwise.
				if (manJIanBean.isSelect()) {
					view.setBackgroundResource(R.drawable.bg_cart_man_color);
				} else {
					view.setBackgroundColor(Color.WHITE);
				}
				holder.layout_goods.addView(view);

				List<CartGoodBean> tem = manJIanBean.getGood_data();
				int size1 = tem.size();
				for (int j = 0; j < size1; j++) {
					final CartGoodBean goodBean = tem.get(j);
					View v = getGoodView(goodBean, position);
					if (manJIanBean.isSelect()) {
						v.setBackgroundResource(R.drawable.bg_cart_man_color);
					} else {
						v.setBackgroundColor(Color.WHITE);
					}
					holder.layout_goods.addView(v);
				}
			}

		}

		// Plain goods always come after all manjian groups in the container.
		List<CartGoodBean> goods = bean.getGoods_data();
		int size = goods.size();
		for (int i = 0; i < size; i++) {
			final CartGoodBean goodBean = goods.get(i);
			holder.layout_goods.addView(getGoodView(goodBean, position));
		}

		// Opens the merchant screen directly, passing business_id and shopname extras; the
		// listener is not involved.
		holder.ll_storeName.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MerchantDetailsActivity.class);
				intent.putExtra("business_id", bean.getBusiness_id());
				intent.putExtra("shopname", bean.getBusiness_name());
				context.startActivity(intent);
			}
		});

		// Business selection is delegated to the listener with the whole bean, so changes to it
		// must come back through the data and a notify call.
		holder.iv_top_select.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (listener != null) {
					listener.onSelectBusiness(bean);
				}
			}
		});
		return convertView;
	}

	/**
	 * 商品信息
	 * 
	 * @param position
	 * @return
	 */
	private View getGoodView(final CartGoodBean bean, final int position) {
		// Inflates a fresh view on every call. The holder is set as the tag but is never read
		// back, because these views are not recycled.
		View convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_good, null);
		final GoodViewHolder holder = new GoodViewHolder();
		holder.iv_select_group = (ImageView) convertView.findViewById(R.id.iv_select_group);
		holder.iv_image_group = (ImageView) convertView.findViewById(R.id.iv_image_group);
		holder.tv_goodsName_group = (TextView) convertView.findViewById(R.id.tv_goodsName_group);
		holder.tv_provisions_group = (TextView) convertView.findViewById(R.id.tv_provisions_group);
		holder.tv_price_group = (TextView) convertView.findViewById(R.id.tv_price_group);
		holder.tv_jian = (TextView) convertView.findViewById(R.id.tv_jian);
		holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
		holder.tv_add = (TextView) convertView.findViewById(R.id.tv_add);

		holder.ll_zhankai_layout = (LinearLayout) convertView.findViewById(R.id.ll_zhankai_layout);
		holder.tv_zhankai_c = (TextView) convertView.findViewById(R.id.tv_zhankai_c);
		holder.iv_arrow_c = (ImageView) convertView.findViewById(R.id.iv_arrow_c);
		holder.iv_image_cuxiao = (ImageView) convertView.findViewById(R.id.iv_image_cuxiao);
		holder.iv_quan_no = (ImageView) convertView.findViewById(R.id.iv_quan_no);

		holder.ll_group_all = (LinearLayout) convertView.findViewById(R.id.ll_group_all);
		holder.layout_cuxiao_data = (LinearLayout) convertView.findViewById(R.id.layout_cuxiao_data);

		holder.tv_zhekou = (TextView) convertView.findViewById(R.id.tv_zhekou);
		holder.iv_image_zhe = (ImageView) convertView.findViewById(R.id.iv_image_zhe);
		holder.iv_image_man = (ImageView) convertView.findViewById(R.id.iv_image_jian);
		holder.tv_price_raw = (TextView) convertView.findViewById(R.id.tv_price_raw);
		convertView.setTag(holder);

		holder.tv_goodsName_group.setText(bean.getGood_name());
		holder.tv_provisions_group.setText(bean.getGood_standard());
		holder.tv_price_group.setText(CommonUtils.getCommonUtils().formatMoney(bean.getGood_unit_price()));
		// Selected only when the status equals the CART_GOOD_SELECTED constant; any other status
		// shows as unselected.
		holder.iv_select_group.setSelected((bean.getSelectStatus() == ConstantUtils.CART_GOOD_SELECTED));
		
		// ORs in the strike-through flag, keeping whatever paint flags the view already has.
		holder.tv_price_raw.getPaint().setFlags(holder.tv_price_raw.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		
		// The crossed-out raw price is hidden only when there is no discount object and the type
		// is not 1. A type 1 good always shows it, prefixed with "￥" instead of going through
		// formatMoney.
		if(bean.getbDiscount() == null && bean.getGood_type() != 1){
			holder.tv_price_raw.setVisibility(View.GONE);
		}else{
			holder.tv_price_raw.setVisibility(View.VISIBLE);
			holder.tv_price_raw.setText("￥" + bean.getRaw_good_unit_price());
		}
		
		if (bean.getbDiscount() == null) {
			holder.iv_image_zhe.setVisibility(View.GONE);
		} else {
			holder.iv_image_zhe.setVisibility(View.VISIBLE);
		}

		if (bean.getManjian() == null) {
			holder.iv_image_man.setVisibility(View.GONE);
		} else {
			holder.iv_image_man.setVisibility(View.VISIBLE);
		}
		
		
		// The business bean is captured when the view is built. The selection handler below calls
		// getItem(position) again at click time instead.
		final CartBussinessBean bussinessBean = getItem(position);
		final int goodsNum = bean.getGood_count();
		holder.tv_num.setText(String.valueOf(goodsNum));

		
		ImageLoader.displayImageByUrl(context, bean.getGood_pic(), R.mipmap.home_cuxiao_icon_placeholder, holder.iv_image_group);
		
		holder.iv_select_group.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onSelectGoods(getItem(position), bean);
				}
			}
		});

		final List<CartGoodCuxBean> child = bean.getListChild();

		// The whole handler does nothing when the listener is null. Collapsing clears the flag and
		// the child rows and rebinds. Expanding with a non-empty child list sets the flag and
		// rebinds, and the rebind draws the children. With a null or empty list it only calls
		// onClickExpandable(null, bean, 0) and leaves the flag unset.
		holder.ll_zhankai_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					if (bean.isExpand()) {
						bean.setExpand(false);
						holder.layout_cuxiao_data.removeAllViews();
						notifyDataSetChanged();
					} else {
						if (child != null) {

							int size = child.size();
							if (size != 0) {
								bean.setExpand(true);
								notifyDataSetChanged();
								return;
							}
						}
						listener.onClickExpandable(null, bean, 0);
					}
				}
			}
		});

		// Type 1 shows the cuxiao icon and the expand control and can list child rows. Every other
		// type hides both and instead uses the coupon flag.
		if (bean.getGood_type() == 1) {
			boolean isExpanded = bean.isExpand();
			holder.iv_image_cuxiao.setVisibility(View.VISIBLE);
			holder.iv_image_cuxiao.setImageResource(R.mipmap.ic_cart_cu);
			holder.layout_cuxiao_data.removeAllViews();

			// When expanded, the label and arrow switch to their collapse form, and one
			// getCuxiaoView row is appended per child entry.
			if (isExpanded) {
				holder.tv_zhankai_c.setText(context.getResources().getString(R.string.txt_orderinfoadapter_shou));
				holder.iv_arrow_c.setImageResource(R.mipmap.icon_arrow_top);

				if (child != null) {
					int size = child.size();
					for (int i = 0; i < size; i++) {
						final CartGoodCuxBean cuxBean = child.get(i);
						holder.layout_cuxiao_data.addView(getCuxiaoView(bean, cuxBean));

					}
				}
			} else {
				holder.tv_zhankai_c.setText(context.getResources().getString(R.string.txt_orderinfoadapter_zhan));
				holder.iv_arrow_c.setImageResource(R.mipmap.icon_arrow_bottom);
			}

		} else {
			int is_use_coupon = bean.getIs_use_coupon();
			// A value of 1 hides the icon and 0 shows it. Any other value leaves the layout's
			// default visibility.
			if (is_use_coupon == 1) {
				holder.iv_quan_no.setVisibility(View.GONE);
			} else if (is_use_coupon == 0) {
				holder.iv_quan_no.setVisibility(View.VISIBLE);
			}
			
			holder.iv_image_cuxiao.setVisibility(View.GONE);
			holder.ll_zhankai_layout.setVisibility(View.GONE);
		}

		// Type 1 opens CuXiaoInfoActivity with bpid and the good name. Other types open
		// ClassifyInfoActivity with id and, as shoppingname, the business name rather than the
		// good name.
		holder.ll_group_all.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				
				if(bean.getGood_type()==1){
					Intent intent = new Intent(context,CuXiaoInfoActivity.class);
					intent.putExtra("bpid", bean.getGood_id());
					intent.putExtra("shoppingname", bean.getGood_name());
					context.startActivity(intent);
				}else{
					Intent intent = new Intent(context,ClassifyInfoActivity.class);
					intent.putExtra("id",bean.getGood_id());
					intent.putExtra("shoppingname", bussinessBean.getBusiness_name());
					context.startActivity(intent);
				}
			}
		});

		// The count view, the minus view and the plus view all call onClickAddCart, passing -3, -2
		// and -1 respectively. The listener tells the actions apart by that code.
		holder.tv_num.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClickAddCart(bussinessBean, bean, -3);
				}
			}
		});

		holder.tv_jian.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClickAddCart(bussinessBean, bean, -2);
				}

			}
		});

		holder.tv_add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClickAddCart(bussinessBean, bean, -1);
				}
			}
		});

		return convertView;
	}

	/**
	 * Builds one child row for an expanded good, filling name, image, subname and price from the
	 * child bean via formatMoney.
	 */
	private View getCuxiaoView(CartGoodBean goodBean, final CartGoodCuxBean bean) {
		CuxiaoViewHolder holder = new CuxiaoViewHolder();
		View convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_cuxiao, null);
		holder.iv_image_child = (ImageView) convertView.findViewById(R.id.iv_image_child);
		holder.tv_goodsName_child = (TextView) convertView.findViewById(R.id.tv_goodsName_child);
		holder.tv_shopName_child = (TextView) convertView.findViewById(R.id.tv_shopName_child);
		holder.tv_provisions_child = (TextView) convertView.findViewById(R.id.tv_provisions_child);
		holder.tv_price_child = (TextView) convertView.findViewById(R.id.tv_price_child);
		convertView.setTag(holder);
		holder.tv_goodsName_child.setText(bean.getName());
		ImageLoader.displayImageByUrl(context, bean.getPic(), R.mipmap.home_goods_icon_placeholder, holder.iv_image_child);
		holder.tv_provisions_child.setText(bean.getSubname());
		holder.tv_price_child.setText(CommonUtils.getCommonUtils().formatMoney(bean.getPrice()));
		return convertView;
	}

	/**
	 * Builds a manjian header. Its checkbox and the enabled state of the tv_coudan action both
	 * follow the bean's select flag.
	 */
	private View getManjian(final CartManJIanBean bean) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_cart_manjian, null);
		TextView textView = (TextView) view.findViewById(R.id.tv_manjian_info);
		TextView tv_coudan = (TextView) view.findViewById(R.id.tv_coudan);

		ImageView iv_select_group1 = (ImageView) view.findViewById(R.id.iv_select_group1);
		iv_select_group1.setSelected(bean.isSelect());

		if (bean.isSelect()) {
			tv_coudan.setEnabled(true);
		} else {
			tv_coudan.setEnabled(false);
		}

		FullManjianBean fullBean = bean.getFull_jieti();
		NextManjianBean nextBean = bean.getNext_jieti();
		String s = "";
		// The format string depends on which tiers exist. With both tiers, manjian3 takes four
		// arguments. With only the full tier, manjian1 takes two and tv_coudan is hidden. With
		// only the next tier, manjian2 takes three. With neither, the text stays empty.
		if (fullBean != null && nextBean != null) {
			s = context.getResources().getString(R.string.text_shoppingcart_manjian3);
			s = String.format(s, fullBean.getMan_money(), fullBean.getLijian_money(), nextBean.getHaicha_money(), nextBean.getLijian_money());

		} else if (fullBean != null) {
			s = context.getResources().getString(R.string.text_shoppingcart_manjian1);
			s = String.format(s, fullBean.getMan_money(), fullBean.getLijian_money());
			tv_coudan.setVisibility(View.GONE);
		} else if (nextBean != null) {
			s = context.getResources().getString(R.string.text_shoppingcart_manjian2);
			s = String.format(s, nextBean.getMan_money(), nextBean.getLijian_money(), nextBean.getHaicha_money());
		}
		textView.setText(s);

		// Forwards the activity id. The view is disabled when the entry is unselected.
		tv_coudan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClickActivity(bean.getAid());
				}
			}
		});

		// Selection of the whole manjian entry is delegated to the listener with the bean.
		iv_select_group1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (listener != null) {
					listener.onSelectActivity(bean);
				}
			}
		});

		return view;
	}

	/**
	 * With isAddAll false, the reference is replaced and a null list yields 0 rows. With true,
	 * items are appended into the current list, so data must already be non-null; for example, 3
	 * items plus 2 gives 5 rows. Both paths end in a full notify.
	 */
	public void addData(List<CartBussinessBean> list, boolean isAddAll) {
		if (!isAddAll) {
			data = list;
		} else {
			data.addAll(list);
		}
		notifyDataSetChanged();
	}

	/**
	 * Concatenates, in order: "(", fromPrice formatted, a resource string, num, another resource
	 * string, fare formatted, a full-width comma, packagePrice formatted, a resource string and
	 * ")".
	 */
	private String getString(double fromPrice, int num, double fare, double packagePrice) {
		StringBuffer sb = new StringBuffer();
		sb.append("(");
		sb.append(CommonUtils.getCommonUtils().formatMoney(fromPrice));
		sb.append(context.getResources().getString(R.string.txt_cartgoodsadapter_qi));
		sb.append(num);
		sb.append(context.getResources().getString(R.string.txt_zhonglei_num));
		sb.append(CommonUtils.getCommonUtils().formatMoney(fare));
		sb.append("，");
		sb.append(CommonUtils.getCommonUtils().formatMoney(packagePrice));
		sb.append(context.getResources().getString(R.string.txt_cartgoodsadapter_yuan) + ")");
		return sb.toString();
	}

	/**
	 * Caches the business row's views so a recycled convertView skips the findViewById lookups.
	 */
	class ViewHolder // 自定义控件集合
	{
		private ImageView iv_top_select;
		private TextView tv_storeName;
		private LinearLayout ll_storeName;
		private TextView tv_mian_yes_no;
		private TextView tv_mianyunfei;
		private LinearLayout layout_goods;
		private TextView tv_price_all;
		private TextView tv_qiding_yes_no;
		private TextView tv_qiding_num;
		private TextView tv_douhao;
		private TextView tv_add_dan;
		private TextView tv_commit;
	}

	/**
	 * Holds one good row's views. It is final in getGoodView so the expand handler can clear
	 * layout_cuxiao_data.
	 */
	class GoodViewHolder {
		private ImageView iv_select_group;
		private ImageView iv_image_group;
		private TextView tv_goodsName_group;
		private TextView tv_provisions_group;
		private TextView tv_price_group;
		private TextView tv_jian;
		private TextView tv_num;
		private TextView tv_add;

		private LinearLayout ll_zhankai_layout;
		private TextView tv_zhankai_c;
		private ImageView iv_arrow_c;
		private ImageView iv_image_cuxiao;
		private ImageView iv_quan_no;

		private LinearLayout ll_group_all;
		private LinearLayout layout_cuxiao_data;
		private TextView tv_zhekou;
		private ImageView iv_image_zhe;
		private ImageView iv_image_man;
		private TextView tv_price_raw;
	}

	/**
	 * Holds one child row's views; it is tagged on the view but never read back.
	 */
	class CuxiaoViewHolder {
		private ImageView iv_image_child;
		private TextView tv_goodsName_child;
		private TextView tv_shopName_child;
		private TextView tv_provisions_child;
		private TextView tv_price_child;
	}

}
