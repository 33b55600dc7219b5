/*
 * Shows up to six goods search results, each with an image, name, business name, specification,
 * price, cart count and stock. A marker image is visible only when the stock string is exactly
 * "0". The minus and plus buttons both forward the clicked view, the count TextView and the bean
 * to OnItemMineAddJianClickListener. The listener tells the two buttons apart by the view it
 * receives.
 */
package so.sao.android.ordergoods.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.mine.bean.GoodsSearchBean;
import so.sao.android.ordergoods.mine.listener.OnItemMineAddJianClickListener;
import so.sao.android.ordergoods.utils.ImageLoader;

public class CommodityAddAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsSearchBean> list;
    private OnItemMineAddJianClickListener listener;


    public CommodityAddAdapter(Context context, List<GoodsSearchBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemMineAddJianClickListener(OnItemMineAddJianClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Capped at six rows like CommodityAdapter, and list must be non-null.
        return list.size() < 6 ? list.size() : 6;
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed index rather than the bean.
        return list == null ? null : i;
    }

    @Override
    public long getItemId(int i) {
        return list == null ? 0 : i;
    }

    /**
     * Refills the constructor's list in place. A null argument empties it.
     */
    public void addData(List<GoodsSearchBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.list.clear();
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final HolderView holderView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_commodity_add_warehousing, viewGroup, false);
            holderView = new HolderView();
            holderView.lin_out = (LinearLayout) view.findViewById(R.id.lin_out);
            holderView.image_vw = (ImageView) view.findViewById(R.id.image_vw);
            holderView.tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
            holderView.tv_shop_name = (TextView) view.findViewById(R.id.tv_shop_name);
            holderView.tv_price = (TextView) view.findViewById(R.id.tv_price);
            holderView.tv_num = (TextView) view.findViewById(R.id.tv_num);
            holderView.lin_out = (LinearLayout) view.findViewById(R.id.lin_out);
            holderView.tv_jian = (TextView) view.findViewById(R.id.tv_jian);
            holderView.tv_number = (TextView) view.findViewById(R.id.tv_number);
            holderView.tv_add = (TextView) view.findViewById(R.id.tv_add);
            holderView.tv_shop_kucun = (TextView) view.findViewById(R.id.tv_shop_kucun);
            holderView.image_vw1 = (ImageView) view.findViewById(R.id.image_vw1);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }
        final GoodsSearchBean bean = list.get(i);
        ImageLoader.displayImageByUrl(context, bean.getGoods_pic(), R.drawable.classify_info_gw, holderView.image_vw);
        holderView.tv_goods_name.setText(bean.getGoods_name());
        holderView.tv_shop_name.setText(bean.getGood_bussiness_name());
        holderView.tv_num.setText(bean.getGoods_specifications());
        // The price is prefixed with a full-width yen sign, for example "12.5" becomes "￥12.5".
        holderView.tv_price.setText("￥" + bean.getGoods_price());
        holderView.tv_number.setText(bean.getCart_count());
        holderView.tv_shop_kucun.setText(context.getResources().getString(R.string.txt_commodity_kucun) + bean.getSell_num());
        // Only the exact string "0" counts here, so "00" keeps the marker hidden. getSell_num must
        // be non-null. Visibility is set in both branches because rows are recycled.
        if (bean.getSell_num().equals("0")) {
            holderView.image_vw1.setVisibility(View.VISIBLE);
        } else {
            holderView.image_vw1.setVisibility(View.GONE);
        }
        // Click listeners are replaced on every bind so they capture the current bean and count
        // view. listener is read at click time, so it can be set after binding.
        holderView.tv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickAddCart(view, holderView.tv_number, bean);
                }
            }
        });
        holderView.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickAddCart(view, holderView.tv_number, bean);
                }
            }
        });
        return view;
    }

    /**
     * Cached row views, kept in the row's tag so recycled rows skip the lookups.
     */
    static class HolderView {
        LinearLayout lin_out;
        ImageView image_vw;
        private TextView tv_add;
        private TextView tv_jian;
        private ImageView image_vw1;
        private TextView tv_goods_name;
        private TextView tv_shop_name;
        private TextView tv_price;
        private TextView tv_num;
        private TextView tv_shop_kucun;
        private TextView tv_number;
    }
}
