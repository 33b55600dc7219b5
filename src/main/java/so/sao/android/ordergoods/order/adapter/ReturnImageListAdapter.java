/*
 * Shows a grid of images from URL strings. getView reuses a tagged holder and asks ImageLoader to
 * draw the URL at that position into its ImageView. addData refills the constructor's list in
 * place, so that list must be non-null, and it stays shared with the caller.
 */
package so.sao.android.ordergoods.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.utils.ImageLoader;

/**
 * The photos sent with a return, one image per grid cell, from their URLs.
 */
public class ReturnImageListAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public ReturnImageListAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the contents of the constructor's list in place; null clears it.
     */
    public void addData(List<String> list) {
        if (list == null) {
            // With null turned into an empty list, the lines below only clear the grid.
            list = new ArrayList<>();
        }
        // Changes the list in place rather than replacing the reference.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Guards a null constructor list, which addData never replaces.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with false gives the cell the grid's layout params without attaching
            // it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_return_image, parent, false);
            holder = new ViewHolder();
            holder.iv_return_image = (ImageView) convertView.findViewById(R.id.iv_return_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Called on every bind, reused cells included, so a recycled cell gets the new position's
        // URL, with the placeholder resource passed alongside.
        ImageLoader.displayImageByUrl(context, list.get(position), R.mipmap.home_goods_icon_placeholder, holder.iv_return_image);
        return convertView;
    }

    class ViewHolder {
        private ImageView iv_return_image;
    }
}
