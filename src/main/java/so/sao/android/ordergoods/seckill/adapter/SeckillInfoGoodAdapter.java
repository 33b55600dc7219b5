/*
 * Shows up to six items from a flash-sale detail, each as an image and a number text in a recycled
 * row. addData refills the constructor's list in place and redraws.
 */
package so.sao.android.ordergoods.seckill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.seckill.bean.SeckillInfoBean;
import so.sao.android.ordergoods.utils.ImageLoader;

/**
 * 限时购详情 倒数 继续购物 适配器
 */

public class SeckillInfoGoodAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so addData's clear and addAll change the caller's list too.
     */
    private List<SeckillInfoBean.Info> list;

    public SeckillInfoGoodAdapter(Context context, List<SeckillInfoBean.Info> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        // Shows at most six rows. list must be non-null here.
        return list.size()<6?list.size():6;
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list == null ? 0 : position;
    }

    //增加新数据
    public void addData(List<SeckillInfoBean.Info> list) {
        // Null becomes an empty list, which empties the adapter.
        if (list == null) {
            list = new ArrayList<>();
        }
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        HolderView holderView;
        // Inflates a row only when none is recycled, and caches its two views in the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_group_purchase_info_good, parent, false);
            holderView = new HolderView();
            holderView.imageView = (ImageView) view.findViewById(R.id.imageview);
            holderView.num = (TextView) view.findViewById(R.id.tv_num);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }

        SeckillInfoBean.Info bean = list.get(position);
        ImageLoader.displayImageByUrl(context,bean.getPic(),holderView.imageView);
        holderView.num.setText(bean.getNum());
        return view;
    }

    static class HolderView {
        private ImageView imageView;
        private TextView num;
    }
}
