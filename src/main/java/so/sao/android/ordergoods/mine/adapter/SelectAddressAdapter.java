/*
 * Feeds a list of AddressBean rows into a list view, showing each row's province, city or district
 * according to selectAddress and colouring rows whose isSelect flag is set. A click on a row goes
 * to the CityDataListener given through setCityData. The same selectAddress value picks which
 * listener method is called, so a caller changing level sets selectAddress, swaps the rows with
 * addData and lets the listener load the next level.
 */
package so.sao.android.ordergoods.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.mine.bean.AddressBean;

public class SelectAddressAdapter extends BaseAdapter {

	/**
	 * Read both when a row is drawn and when it is clicked; 0, the default, or any value outside 1
	 * to 3 sets no text and makes clicks do nothing.
	 */
	public int selectAddress; // 1为省，2为市，3为区县

	private Context context;
	/**
	 * The very list passed to the constructor is kept, so addData clears and refills the caller's
	 * own list.
	 */
	private List<AddressBean> list;

	public SelectAddressAdapter(Context context, List<AddressBean> list) {
		this.context = context;
		this.list = list;
	}

	public void setSelectAddress(int selectAddress) {
		this.selectAddress = selectAddress;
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

	public void addData(List<AddressBean> list) {
		// Null input is treated as empty, so the view is cleared rather than left as it was.
		if (null == list) {
			list = new ArrayList<AddressBean>();
		}
		this.list.clear();
		this.list.addAll(list);
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		MyViewHolder mHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_address, null);
			mHolder = new MyViewHolder();
			mHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);

			convertView.setTag(mHolder);
		} else {
			mHolder = (MyViewHolder) convertView.getTag();
		}

		final AddressBean bean = list.get(position);
		if (selectAddress == 1) {
			mHolder.tv_address.setText(bean.getProvince());
		} else if (selectAddress == 2) {
			mHolder.tv_address.setText(bean.getCity());
		} else if (selectAddress == 3) {
			mHolder.tv_address.setText(bean.getDistrict());
		}
		if (bean.isSelect()) {
			mHolder.tv_address.setTextColor(context.getResources().getColor(R.color.orange_bg));
		} else {
			mHolder.tv_address.setTextColor(context.getResources().getColor(R.color.txt_shen));
		}

		// setCityData must be called before a row is clicked at levels 1 to 3, because
		// listener_City is used without a null check.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (selectAddress == 1) {
					listener_City.getCityDataListener(position, bean.getProvince_id(), bean.getProvince());
				} else if (selectAddress == 2) {
					listener_City.getDistrictDataListener(position, bean.getCity_id(), bean.getCity());
				} else if (selectAddress == 3) {
					listener_City.clickDistrictListener(position, bean);
				}
			}
		});

		return convertView;
	}

	class MyViewHolder {
		private TextView tv_address;
	}

	private CityDataListener listener_City;

	public void setCityData(CityDataListener listener) {
		this.listener_City = listener;
	}

	public interface CityDataListener {

		void getCityDataListener(int position, String province_id, String cityName);

		void getDistrictDataListener(int position, String city_id, String cityName);

		void clickDistrictListener(int position, AddressBean bean);
	}

}
