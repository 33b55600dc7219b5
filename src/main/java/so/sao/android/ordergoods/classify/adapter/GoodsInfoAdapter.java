/*
 * ListView adapter over a list of PropertyBean, with one row per property showing its name and
 * value. The list is kept by reference, so changes to it appear only after notifyDataSetChanged,
 * which this class never calls. A null list gives zero rows. Rows are recycled through a view
 * holder stored in each row's tag.
 */
package so.sao.android.ordergoods.classify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.classify.bean.PropertyBean;

/**
 * 商品详情的属性：每格显示属性名和属性值
 */
public class GoodsInfoAdapter extends BaseAdapter {
    private Context context;
    private List<PropertyBean> list;

    public GoodsInfoAdapter(Context context, List<PropertyBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view never asks getItem or getView for a
        // position.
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
        // A new row is inflated and its two text views are looked up once; a recycled row reuses
        // the holder from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_info_property, parent, false);
            holderView = new HolderView();
            holderView.tv_property_name = (TextView) convertView.findViewById(R.id.tv_property_name);
            holderView.tv_value_name = (TextView) convertView.findViewById(R.id.tv_value_name);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // Both texts are set on every bind, because a recycled row still shows the values of its
        // previous position.
        PropertyBean bean = list.get(position);
        holderView.tv_property_name.setText(bean.getProperty_name());
        holderView.tv_value_name.setText(bean.getValue_name());
        return convertView;
    }

    class HolderView {
        private TextView tv_property_name;
        private TextView tv_value_name;
    }
}
