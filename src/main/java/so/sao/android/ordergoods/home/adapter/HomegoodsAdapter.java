/*
 * Fills a grid with ad pictures from WeiLunBoBean, one image per cell, with a placeholder passed
 * for each. The adapter sets no click handling itself; the grid's own item listener gets the
 * position and can read the bean back through getItem. setList swaps in the caller's list and
 * redraws.
 */
package so.sao.android.ordergoods.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.home.bean.WeiLunBoBean;
import so.sao.android.ordergoods.utils.ImageLoader;

/**
 * 精品分类宫格：每格一张广告图片，点击由宫格的 OnItemClickListener 处理
 */
public class HomegoodsAdapter extends BaseAdapter {
    private Context context;
    private List<WeiLunBoBean> list;

    public HomegoodsAdapter(Context context, List<WeiLunBoBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Takes the given list itself (not a copy) and redraws; null shows no cells.
     */
    public void setList(List<WeiLunBoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean at that position, which the grid's item listener can use to reach the
        // tapped ad's url.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_goods, parent, false);
            holderView = new HolderView();
            holderView.iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);
            convertView.setTag(holderView);
        } else {
            // A recycled cell reuses its holder, so each cell runs findViewById only once.
            holderView = (HolderView) convertView.getTag();
        }
        // Only the picture is bound here; the ad's url is not read by this adapter.
        ImageLoader.displayImageByUrl(context, list.get(position).getPic(), R.mipmap.home_goods_icon_placeholder, holderView.iv_goods);
        return convertView;
    }

    class HolderView {
        private ImageView iv_goods;
    }
}
