/*
 * Shows at most six GoodsJdocBean entries in an AdapterView. Each entry has an image, a name, a
 * promotion price and a struck-through raw price, both prices prefixed with "￥". Views are
 * recycled through a HolderView kept in each row's tag. addData replaces the list's contents in
 * place rather than swapping the reference.
 */
package so.sao.android.ordergoods.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.home.bean.GoodsJdocBean;
import so.sao.android.ordergoods.utils.ImageLoader;

public class PackageCollectionAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsJdocBean> list;

    public PackageCollectionAdapter(Context context, List<GoodsJdocBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Caps the count at six. A list of 9 shows 6, a list of 4 shows 4, and a null list shows
        // 0.
        if (list == null)
            return 0;
        else if (list.size() < 6)
            return list.size();
        else
            return 6;
    }

    @Override
    public Object getItem(int position) {
        // Callers stay within getCount, so the position is below six and within the list.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list == null ? 0 : position;
    }

    /**
     * Clears and refills the list given to the constructor, so that list must be non-null and
     * modifiable. A null argument leaves it empty, which shows zero rows.
     */
    public void addData(List<GoodsJdocBean> list){
        List<GoodsJdocBean> temp = list == null ? new ArrayList<GoodsJdocBean>() : list;
        this.list.clear();
        this.list.addAll(temp);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;

        // Inflates the row and caches its child views in the tag only once. Recycled rows reuse
        // the cached holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home_cuxiao_taochan, parent, false);
            holderView = new HolderView();
            holderView.imageView = (ImageView) convertView.findViewById(R.id.imageview);
            holderView.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holderView.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
            holderView.tv_goods_old_price = (TextView) convertView.findViewById(R.id.tv_goods_old_price);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        GoodsJdocBean bean = list.get(position);
        ImageLoader.displayImageByUrl(context, bean.getSupply_pic(), holderView.imageView);
        holderView.tv_goods_name.setText(bean.getName());
        holderView.tv_goods_price.setText("￥" + bean.getCx_price());
        // ORs in the strike-through flag so the other paint flags survive. Repeating it on
        // recycled rows has no further effect.
        holderView.tv_goods_old_price.getPaint().setFlags(holderView.tv_goods_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //删除线
        holderView.tv_goods_old_price.setText("￥" + bean.getRaw_price());

        return convertView;
    }

    static class HolderView {
        private ImageView imageView;
        private TextView tv_goods_name;
        private TextView tv_goods_price;
        private TextView tv_goods_old_price; // 价格
    }
}
