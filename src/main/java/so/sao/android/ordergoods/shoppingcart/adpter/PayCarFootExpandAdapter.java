/*
 * Shows cart stores and their goods in an expandable list, with each CartFootBean as a group row
 * and each entry of its goods_data as a child row. The adapter reads the list passed to its
 * constructor directly, and addData replaces that list's contents in place before asking the list
 * view to redraw. Row views are recycled through holder objects kept as view tags. Tapping a store
 * name opens MerchantDetailsActivity, while delete and buy-again taps are only passed on to an
 * optional DeleteGoodListener, so the adapter itself never changes data on those taps.
 */
package so.sao.android.ordergoods.shoppingcart.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.classify.MerchantDetailsActivity;
import so.sao.android.ordergoods.shoppingcart.bean.CartFootBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartFootGoodBean;
import so.sao.android.ordergoods.utils.ImageLoader;

public class PayCarFootExpandAdapter extends BaseExpandableListAdapter
{
	private Context context;
	/**
	 * Shared with the caller, not copied, and addData clears and refills it, so the list passed in
	 * must be modifiable.
	 */
	private List<CartFootBean> list;
	/**
	 * Null until setDeleteGoodListener is called; every click handler checks for null, so delete
	 * and buy-again taps do nothing without a listener.
	 */
	private DeleteGoodListener listener;
	/**
	 * The adapter only reports which row or store was tapped and leaves removal and reordering to
	 * the implementer.
	 */
	public interface DeleteGoodListener
	{
		/**
		 * Receives the adapter's own list, the tapped positions and the entry's id, so an
		 * implementer can remove the entry from that same list and then refresh the adapter.
		 */
		public void deleteGoddChild(List<CartFootBean> list, int groupPosition, int childPosition, String cartID);
		/**
		 * 一个门店
		 * @param bean
		 */
		public void onClickReBuy(CartFootBean bean);
		/**
		 * 一个商品
		 * @param goodID
		 * @param count
		 */
		public void onClickReBuy(String goodID, int count);
	}

	public PayCarFootExpandAdapter(Context context, List<CartFootBean> list)
	{
		this.context = context;
		this.list = list;
	}

	public void setDeleteGoodListener(DeleteGoodListener listener)
	{
		this.listener = listener;
	}

	@Override
	public int getGroupCount()
	{
		// A null list shows as zero groups.
		return list == null ? 0 : list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		List<CartFootGoodBean> listChild = list.get(groupPosition).getGoods_data();
		// A store whose goods_data is null shows no child rows.
		return listChild == null ? 0 : listChild.size();
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return list.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		List<CartFootGoodBean> listChild = list.get(groupPosition).getGoods_data();
		return listChild.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		// Ids are just positions, which matches hasStableIds returning false, so an id does not
		// follow an item when the list changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	public void addData(List<CartFootBean> list)
	{
		// Null input empties the groups instead of failing, and entries are copied into the
		// existing list so the reference the caller holds stays the one the adapter reads.
		List temp = list == null ? new ArrayList<CartFootBean>() : list;
		this.list.clear();
		this.list.addAll(temp);
		notifyDataSetChanged();
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		GroupHolder holder = null;
		// Views are inflated and looked up only for a fresh row; a recycled row already carries
		// its GroupHolder as its tag.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.item_foot_group, null);
			holder = new GroupHolder();
			holder.tv_business_name = (TextView) convertView.findViewById(R.id.tv_business_name);
			holder.tv_add_all = (TextView) convertView.findViewById(R.id.tv_add_all);
			convertView.setTag(holder);
		} else
		{
			holder = (GroupHolder) convertView.getTag();
		}

		final CartFootBean bean = list.get(groupPosition);
		holder.tv_business_name.setText(bean.getBusiness_name());
		// Listeners are set again on every bind, replacing the ones from the row's previous use,
		// so a recycled view never acts on an earlier store.
		holder.tv_business_name.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(context, MerchantDetailsActivity.class);
				// Passes the store's id and name as string extras under these two keys.
				intent.putExtra("business_id", bean.getBusiness_id());
				intent.putExtra("shopname", bean.getBusiness_name());
				context.startActivity(intent);
			}
		});
		holder.tv_add_all.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (listener != null)
				{
					// Buy-again for the whole store hands the group bean to the listener.
					listener.onClickReBuy(bean);
				}
			}
		});

		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		ChildHolder holder = null;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.item_foot_child, null);
			holder = new ChildHolder();
			holder.iv_good_pic = (ImageView) convertView.findViewById(R.id.iv_good_pic);
			holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
			holder.tv_goods_standard = (TextView) convertView.findViewById(R.id.tv_goods_standard);
			holder.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
			holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
			holder.tv_zaici_buy = (TextView) convertView.findViewById(R.id.tv_zaici_buy);
			convertView.setTag(holder);
		} else
		{
			holder = (ChildHolder) convertView.getTag();
		}
		// Looked up on each bind from the group's goods_data, so the positions must match the data
		// as it stood at the last redraw.
		final CartFootGoodBean bean = list.get(groupPosition).getGoods_data().get(childPosition);
		ImageLoader.displayImageByUrl(context, bean.getGood_pic(), holder.iv_good_pic);
		holder.tv_goods_name.setText(bean.getGood_name());
		holder.tv_goods_standard.setText(bean.getGood_standard());
		// The unit price is kept as a string and shown as is after a fixed sign character, without
		// number formatting.
		holder.tv_goods_price.setText("\uffe5" + bean.getGood_unit_price());
		holder.iv_delete.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (listener != null)
				{
					// The positions are the ones captured at this bind; because the listener is
					// replaced on every bind, they match the row as last drawn.
					listener.deleteGoddChild(list, groupPosition, childPosition, bean.getId());
				}
			}
		});
		holder.tv_zaici_buy.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (listener != null)
				{
					// Buy-again for one item sends its quantity as well; for example, a good_count
					// of 4 asks for 4 of that good_id.
					listener.onClickReBuy(bean.getGood_id(), bean.getGood_count());
				}
			}
		});
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}

	/**
	 * Caches a child row's views so findViewById runs once per inflated row, not on every bind.
	 */
	class ChildHolder
	{
		private ImageView iv_good_pic;
		private TextView tv_goods_name;
		private TextView tv_goods_standard;
		private TextView tv_goods_price;
		private ImageView iv_delete;
		private TextView tv_zaici_buy;
	}

	/**
	 * Group row counterpart of ChildHolder, holding the store name and the buy-all button.
	 */
	class GroupHolder
	{
		private TextView tv_business_name;
		private TextView tv_add_all;
	}
}
