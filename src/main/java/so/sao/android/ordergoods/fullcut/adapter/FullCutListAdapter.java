/*
 * Shows a list of full-reduction activities, one picture per row, and opens FullInfoActivity with
 * the tapped row's aid as the ConstantUtils.AID extra. The adapter keeps the list object passed to
 * its constructor, and addData empties and refills that same object in place, so whoever built the
 * list sees its contents change too. Rows are recycled through a HolderView stored as the row
 * view's tag.
 */
package so.sao.android.ordergoods.fullcut.adapter;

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
import so.sao.android.ordergoods.fullcut.FullInfoActivity;
import so.sao.android.ordergoods.fullcut.bean.FullCutBean;
import so.sao.android.ordergoods.utils.ConstantUtils;
import so.sao.android.ordergoods.utils.ImageLoader;

/**
 * 满减活动列表：每行一张活动图片，点击进入满减详情
 */
public class FullCutListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor's list object, changed in place by addData rather than replaced.
     */
    private List<FullCutBean> list;

    public FullCutListAdapter(Context context, List<FullCutBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the whole contents rather than appending. A null argument clears the list.
     */
    public void addData(List<FullCutBean> list) {
        List<FullCutBean> mList = list;
        if (list == null) {
            mList = new ArrayList<>();
        }
        // Clearing before addAll makes each call show only the new batch: with 5 rows shown, a
        // call with 3 items leaves 3 rows, not 8.
        this.list.clear();
        this.list.addAll(mList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        HolderView holderView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_full_cut_list, parent, false);
            holderView = new HolderView();
            holderView.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            convertView.setTag(holderView);
        } else {
            // A recycled row already carries its holder, so findViewById runs only once per
            // inflated row.
            holderView = (HolderView) convertView.getTag();
        }
        final FullCutBean bean = list.get(position);
        ImageLoader.displayImageByUrl(context, bean.getHead_pic(), R.mipmap.home_youhuijihe_icon_placeholder, holderView.iv_pic);
        // The listener is set again on every bind because a recycled row may last have shown
        // another activity; the final bean pins this row's aid.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FullInfoActivity.class);
                intent.putExtra(ConstantUtils.AID, bean.getAid());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class HolderView {
        private ImageView iv_pic;
    }
}
