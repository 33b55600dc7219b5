/*
 * An AdapterView adapter that lists HomeShopergoodsBean shops like ShangjiaShouCangAdapter, but it
 * takes the picture from list_pic. It chooses the shipping display from the string is_free instead
 * of from free_line_money. setList swaps the list reference and refreshes, and getItem returns a
 * plain Object. Row views are recycled through a HolderView kept in each row's tag.
 */
package so.sao.android.ordergoods.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.home.bean.HomeShopergoodsBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ImageLoader;

public class ShangjiazhuanquAdapter extends BaseAdapter {
    private Context context;
    private List<HomeShopergoodsBean> list;

    /**
     * Replaces the reference. Null is allowed and gives zero rows.
     */
    public void setList(List<HomeShopergoodsBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public ShangjiazhuanquAdapter(Context context, List<HomeShopergoodsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns Object, so callers must cast it to HomeShopergoodsBean.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;

        // Inflates and caches the child views once per row view. Later binds reuse the cached
        // holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home_shangjiazhuanqu, parent, false);
            holderView = new HolderView();
            holderView.imageView = (ImageView) convertView.findViewById(R.id.imageview);
            holderView.textView = (TextView) convertView.findViewById(R.id.textview);
            holderView.tv_shop_xiaoshou = (TextView) convertView.findViewById(R.id.tv_shop_xiaoshou);
            holderView.tv_shop_qiding = (TextView) convertView.findViewById(R.id.tv_shop_qiding);
            holderView.tv_shop_miaoshu = (TextView) convertView.findViewById(R.id.tv_shop_miaoshu);
            holderView.tv_shop_baoyou = (TextView) convertView.findViewById(R.id.tv_shop_baoyou);
            holderView.tv_shop_yunfei = (TextView) convertView.findViewById(R.id.tv_shop_yunfei);
            holderView.tv_shop_mianyunfei = (TextView) convertView.findViewById(R.id.tv_shop_mianyunfei);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        HomeShopergoodsBean bean = list.get(position);
        holderView.textView.setText(bean.getName());
        // Uses list_pic, with classify_info_gw passed as the image loader's drawable argument.
        ImageLoader.displayImageByUrl(context, bean.getList_pic(), R.drawable.classify_info_gw, holderView.imageView);
        holderView.tv_shop_xiaoshou.setText(bean.getCid_jdoc());//销售
        holderView.tv_shop_qiding.setText(bean.getOrder_line_money());//起定
        holderView.tv_shop_miaoshu.setText(bean.getDescp());//描述

        // An is_free of "0" or "" goes to the free-shipping branch. Any other value enters this
        // block, but only "1" sets text and visibility.
        if (!bean.getIs_free().equals("0") && !bean.getIs_free().equals("")) {
            // A value such as "2" sets nothing, so the three views keep whatever state the reused
            // row already had.
            if (bean.getIs_free().equals("1")){
                String baoyou = CommonUtils.getCommonUtils().getResources(R.string.baoyou);
                String yunfei = CommonUtils.getCommonUtils().getResources(R.string.yunfei);
                // Threshold and fare follow the localized labels directly, for example the baoyou
                // label plus "50" and the yunfei label plus "8".
                holderView.tv_shop_baoyou.setText(baoyou + bean.getFree_line_money());
                holderView.tv_shop_yunfei.setText(yunfei + bean.getFare_money());
                holderView.tv_shop_mianyunfei.setVisibility(View.GONE);
                holderView.tv_shop_baoyou.setVisibility(View.VISIBLE);
                holderView.tv_shop_yunfei.setVisibility(View.VISIBLE);
            }

        }else {
            // This branch shows only the free-shipping view and hides the threshold and fare
            // views.
            holderView.tv_shop_mianyunfei.setVisibility(View.VISIBLE);
            holderView.tv_shop_baoyou.setVisibility(View.GONE);
            holderView.tv_shop_yunfei.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class HolderView{
        private ImageView imageView;
        private TextView textView;
        private TextView tv_shop_xiaoshou;
        private TextView tv_shop_qiding;
        private TextView tv_shop_miaoshu;
        private TextView tv_shop_baoyou;
        private TextView tv_shop_yunfei;
        private TextView tv_shop_mianyunfei;
    }
}
