/*
 * Shows at most six promotion goods, each with a picture, a name and a price prefixed by the yuan
 * sign. Tapping an item opens CuXiaoInfoActivity with that item's goods id and business name.
 * Unlike the zone adapter, addData replaces the whole list before it refreshes.
 */
package so.sao.android.ordergoods.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.home.CuXiaoInfoActivity;
import so.sao.android.ordergoods.home.bean.CuxiaoBean;
import so.sao.android.ordergoods.utils.ImageLoader;

public class CuxiaoAdapter extends BaseAdapter {
    private Context context;
    private List<CuxiaoBean> list;

    public CuxiaoAdapter(Context context, List<CuxiaoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Caps the grid at six rows: ten items show positions 0 to 5, and four items show all
        // four.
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

    /**
     * 添加数据
     *
     * @param list
     */
    public void addData(List<CuxiaoBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // Clears first, so each call replaces the contents. A null argument therefore empties the
        // display.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        HolderView holderView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home_cuxiao, viewGroup, false);
            holderView = new HolderView();
            holderView.imageView = (ImageView) convertView.findViewById(R.id.imageview);
            holderView.image_tag_cuxiao = (ImageView) convertView.findViewById(R.id.image_tag_cuxiao);
            holderView.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holderView.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
            // Scales the newly inflated view's dimensions to the screen. This runs only on
            // inflation, so a recycled view is not scaled twice.
            AutoUtils.autoSize(convertView);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        final CuxiaoBean bean = list.get(i);
        ImageLoader.displayImageByUrl(context, bean.getGood_pic(), holderView.imageView);
        holderView.tv_goods_name.setText(bean.getGood_name());
        holderView.tv_goods_price.setText("￥" + bean.getGood_price());

        // Replaced on each bind so the tap opens the bean now shown at this position, not the one
        // the recycled view held before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CuXiaoInfoActivity.class);
                intent.putExtra("bpid", bean.getGood_id());
                intent.putExtra("shoppingname", bean.getGood_bussiness_name());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holder kept as the view tag so recycled rows skip the view lookups.
     */
    static class HolderView {
        private ImageView imageView;
        private ImageView image_tag_cuxiao;
        private TextView tv_goods_name;
        private TextView tv_goods_price;
    }
}
