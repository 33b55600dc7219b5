/*
 * ListView adapter that shows one picture per row from the pic URL of each GoodsInfoImageListBean.
 * addData replaces all rows at once. getView hands each row's URL, the classify_info_gw drawable
 * and the row's ImageView to ImageLoader, and reuses rows through a view holder stored in each
 * row's tag.
 */
package so.sao.android.ordergoods.classify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.classify.bean.GoodsInfoImageListBean;
import so.sao.android.ordergoods.utils.ImageLoader;

/**
 * 商品详情图片，一行一张
 */
public class GoodsInfoImageListAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsInfoImageListBean> list;

    /**
     * The list is kept by reference, and addData clears and refills it in place.
     */
    public GoodsInfoImageListAdapter(Context context, List<GoodsInfoImageListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The new pictures replace the old ones, and a null argument clears them.
     */
    public void addData(List<GoodsInfoImageListBean> _list) {
        if (null == _list) {
            _list = new ArrayList<>();
        }
        // _list must be a different object from the held list: clearing first would otherwise
        // leave nothing to copy back.
        list.clear();
        list.addAll(_list);
        // Makes the list view rebind its visible rows against the new contents.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list passed to the constructor gives zero rows.
        return null == list ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_info_image, parent, false);
            holderView = new HolderView();
            holderView.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // The image is requested on every bind, so a recycled row gets the URL of the position it
        // now shows.
        ImageLoader.displayImageByUrl(context, list.get(position).getPic(), R.drawable.classify_info_gw, holderView.iv_image);
        return convertView;
    }

    class HolderView {
        private ImageView iv_image;
    }
}
