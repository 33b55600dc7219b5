/*
 * Shows promotion images in a list capped at three rows; each row loads its bean's picture and,
 * when tapped, opens CuXiaoWebViewActivity with the bean's link if it has one. addData replaces
 * the contents of the list given to the constructor and refreshes the view.
 */
package so.sao.android.ordergoods.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.home.CuXiaoWebViewActivity;
import so.sao.android.ordergoods.home.bean.WeiLunBoBean;
import so.sao.android.ordergoods.utils.ConstantUtils;
import so.sao.android.ordergoods.utils.ImageLoader;

/**
 * 促销的适配器
 *
 */
public class CuXiaoListAdapter extends BaseAdapter {
    private Context context;
    private List<WeiLunBoBean> list;

    public CuXiaoListAdapter(Context context, List<WeiLunBoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The row count is capped at three: a list of 5 beans yields 3 rows and the last two are
        // never shown, while a null list yields 0.
        int num = 0;
        if (list == null) {
            num = 0;
        } else {
            num = list.size();
            if (num > 3) {
                num = 3;
            }
        }
        return num;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addData(List<WeiLunBoBean> urls) {
        // A null argument is swapped for an empty list, so the adapter is cleared rather than
        // failing.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        list.clear();
        list.addAll(urls);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cuxiao_list, parent, false);
            viewHolder = new HolderView();
            viewHolder.iv_image_cuxiao = (ImageView) convertView.findViewById(R.id.iv_image_cuxiao);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HolderView) convertView.getTag();
        }
        final WeiLunBoBean weiLunBoBean = list.get(position);
        ImageLoader.displayImageByUrl(context, weiLunBoBean.getPic(), viewHolder.iv_image_cuxiao);
        // The click listener is set again on every bind so a recycled row opens its current bean's
        // link.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = weiLunBoBean.getUrl();
                // A null or empty link makes the tap do nothing.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(context, CuXiaoWebViewActivity.class);
                    intent.putExtra(ConstantUtils.CUXIAO_URL, url);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    class HolderView {
        private ImageView iv_image_cuxiao;
    }
}
