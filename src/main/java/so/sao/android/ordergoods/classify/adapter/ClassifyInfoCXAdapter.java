/*
 * Shows at most six promotion package images from the list given at construction. Each bind loads
 * the image by URL through ImageLoader and sets a click handler on the image that opens
 * CuXiaoInfoActivity with the package's bpid and name. addData swaps in new packages and redraws.
 */
package so.sao.android.ordergoods.classify.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.classify.bean.packageBean;
import so.sao.android.ordergoods.home.CuXiaoInfoActivity;
import so.sao.android.ordergoods.utils.ImageLoader;

/**
 * <p>
 * 分类界面的促销
 */
public class ClassifyInfoCXAdapter extends BaseAdapter {
    private List<packageBean> list;
    private Context context;

    public ClassifyInfoCXAdapter(Context context, List<packageBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Caps the count at six: with 9 packages this gives 6, with 4 it gives 4. Unlike getItem,
        // this reads list without a null check, so list must be non-null.
        return list.size() < 6 ? list.size() : 6;
    }

    /**
     * This returns the package at that position. getView reads the list directly.
     */
    @Override
    public Object getItem(int position) {
        return null == list ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return null == list ? 0 : position;
    }
    /**
     * Clears and refills the constructor's list in place and redraws; a null argument empties it.
     * The cap of six in getCount still applies to the new data.
     */
    public void addData(List<packageBean> _list) {
        if (null == _list) {
            _list = new ArrayList<>();
        }

        list.clear();
        list.addAll(_list);
        notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home_cuxiao_taochan, parent, false);
            holderView = new HolderView();
            holderView.imageView = (ImageView) convertView.findViewById(R.id.imageview);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        final packageBean bean = list.get(position);
        // Loaded on every bind so a recycled view shows the image for this position.
        ImageLoader.displayImageByUrl(context,bean.getPic(), holderView.imageView);


        // The handler is set on the image rather than the row and is replaced on every bind, so it
        // always opens the package now at this position.
        holderView.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CuXiaoInfoActivity.class);
                     intent.putExtra("bpid", bean.getBpid());
                    intent.putExtra("shoppingname", bean.getBname());
                    context.startActivity(intent);
            }
        });

        return convertView;
    }

    static class HolderView {
        private ImageView imageView;
    }
}
