/*
 * Lists goods added for stock-in, one row per GoodsbarcodeSearchBean. Each row shows a 1-based
 * index, the goods name, quantity, purchase price and a line total worked out from the quantity
 * and price. addData appends to the existing rows. A row's delete button removes an entry from
 * GoodswarehousingActivity.goodsAddList and refreshes this adapter.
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
import so.sao.android.ordergoods.mine.GoodswarehousingActivity;
import so.sao.android.ordergoods.mine.bean.GoodsbarcodeSearchBean;
import so.sao.android.ordergoods.utils.CommonUtils;

public class GoodswarehousingAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsbarcodeSearchBean> list;

    private int str;

    public GoodswarehousingAdapter(Context context, List<GoodsbarcodeSearchBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list == null ? 0 : position;
    }

    /**
     * Appends rather than replaces, and a null argument adds nothing. It writes into the list
     * given to the constructor, so that list must be non-null and modifiable.
     */
    public void addData(List<GoodsbarcodeSearchBean> list) {
        List<GoodsbarcodeSearchBean> data;
        if (list == null) {
            data = new ArrayList<GoodsbarcodeSearchBean>();
        } else {
            data = list;
        }
        this.list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_goods_warehousing, parent, false);
            holderView = new HolderView();
            holderView.number_textview = (TextView) convertView.findViewById(R.id.number_textview);
            holderView.tv_barcode = (TextView) convertView.findViewById(R.id.tv_barcode);
            holderView.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holderView.tv_purchase_price = (TextView) convertView.findViewById(R.id.tv_purchase_price);
            holderView.tv_all_price = (TextView) convertView.findViewById(R.id.tv_all_price);
            holderView.tv_delect = (TextView) convertView.findViewById(R.id.tv_delect);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        final GoodsbarcodeSearchBean bean = list.get(position);
        // Adding 1 turns the 0-based position into the row number shown to the user.
        holderView.number_textview.setText(position + 1 + "");
        holderView.tv_barcode.setText(bean.getGoods_name());
        holderView.tv_num.setText(bean.getNum());
        holderView.tv_purchase_price.setText(bean.getPurchase_price());

        int t; //商品数量
        double y; //商品单价
        double sum; //总价

        // num must be integer text and purchase_price must be decimal text when they are present,
        // and null counts as 0. For example, num "3" and price "2.5" give t=3 and y=2.5, which go
        // to multiply, and its double is shown through String.valueOf.
        if (bean.getNum() == null){
            t = 0;
        }else {
            t = Integer.parseInt(bean.getNum());
        }

        if (bean.getPurchase_price() == null){
            y = 0;
        }else {
            y = Double.parseDouble(bean.getPurchase_price());
        }

        sum = CommonUtils.getCommonUtils().multiply(t, y);
        holderView.tv_all_price.setText(String.valueOf(sum));

        // The listener is replaced on every bind, so position is this row's index at its most
        // recent bind. That index is removed from the activity's static goodsAddList.
        holderView.tv_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodswarehousingActivity.goodsAddList.remove(position);
                GoodswarehousingAdapter.this.notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Cached in each inflated row's tag so rebinding skips findViewById.
     */
    static class HolderView {
        TextView number_textview;
        TextView tv_purchase_price;
        TextView tv_barcode;
        TextView tv_num;
        TextView tv_all_price;
        TextView tv_delect;
    }
}
