/*
 * Turns the goods of one group-purchase deal into cells, each showing the item picture and its num
 * value. At most six goods are ever shown, whatever the list size. The adapter holds the list
 * given to its constructor and refills that same list object in addData, so the caller's list
 * changes as well.
 */
package so.sao.android.ordergoods.grouppurchase.adapter;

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
import so.sao.android.ordergoods.grouppurchase.bean.GroupPurchaseInfoBean;
import so.sao.android.ordergoods.utils.ImageLoader;

public class GroupPurchaseInfoGoodAdapter extends BaseAdapter {
    private Context context;
    private List<GroupPurchaseInfoBean.Goods_list> list;

    public GroupPurchaseInfoGoodAdapter(Context context, List<GroupPurchaseInfoBean.Goods_list> list) {

        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Caps the cell count at six: with 10 goods this returns 6 and only positions 0 to 5 are
        // built; with 4 goods it returns 4.
        return list.size() < 6 ? list.size() : 6;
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
     * The parameter shadows the field. A null argument becomes an empty list, so the call clears
     * the adapter instead of failing.
     */
    public void addData(List<GroupPurchaseInfoBean.Goods_list> list){
        if(list == null){
            list = new ArrayList<>();
        }
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        // Child views are inflated and looked up only for a new cell; a recycled cell reuses the
        // HolderView stored in its tag.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_purchase_info_good, parent, false);
            holderView = new HolderView();
            holderView.imageView = (ImageView) convertView.findViewById(R.id.imageview);
            holderView.num = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holderView);
        }else {
            holderView = (HolderView) convertView.getTag();
        }
        GroupPurchaseInfoBean.Goods_list bean = list.get(position);
        ImageLoader.displayImageByUrl(context, bean.getPic(), holderView.imageView);
        holderView.num.setText(bean.getNum());
        return convertView;
    }

    static class HolderView{
        private ImageView imageView;
        private TextView num;
    }
}
