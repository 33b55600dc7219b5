/*
 * Shows up to the first six YouhuijiheBean entries as rows, each with an image loaded through
 * ImageLoader from the bean's head_pic and a name label. Tapping a row starts YouHuiInfoActivity
 * and passes the bean's aid as the "aid" extra. Rows are reused through a holder stored in the
 * view tag. addData clears and refills the same list object the constructor received, and the
 * count cap means entries after the sixth are never bound.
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

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.home.YouHuiInfoActivity;
import so.sao.android.ordergoods.home.bean.YouhuijiheBean;
import so.sao.android.ordergoods.utils.ImageLoader;

public class YouhuijiheAdapter extends BaseAdapter {
    private Context context;
    private List<YouhuijiheBean> list;

    public YouhuijiheAdapter(Context context, List<YouhuijiheBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The count is capped at six. Ten entries give 6, four give 4, and a null list gives 0.
        int count = 0;
        if (list == null) {
            count = 0;
        } else if (list.size() >= 6) {
            count = 6;
        } else {
            count = list.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : position;
    }

    @Override
    public long getItemId(int position) {
        return list == null ? 0 : position;
    }

    /**
     * A null argument becomes an empty list, which clears every row. Otherwise the new entries
     * replace the old ones inside the constructor's list instance, and the widget is told to
     * redraw.
     */
    public void addData(List<YouhuijiheBean> list) {
        if (list == null) {
            list = new ArrayList<YouhuijiheBean>();
        }
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            // Passing the parent with false lets the row take its layout params from the parent,
            // and the widget attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_youhuiheji, parent, false);
            holderView = new HolderView();
            holderView.iv_image_heji = (ImageView) convertView.findViewById(R.id.iv_image_heji);
            holderView.tv_activitesName = (TextView) convertView.findViewById(R.id.tv_activitesName);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        final YouhuijiheBean bean = list.get(position);

        // The image is requested again on every bind, because a recycled row still holds the
        // previous entry's picture until the new one loads.
        ImageLoader.displayImageByUrl(context, bean.getHead_pic(), holderView.iv_image_heji);
        holderView.tv_activitesName.setText( bean.getName());

        // The handler is replaced on each bind, so a recycled row launches with the aid of its
        // current bean.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, YouHuiInfoActivity.class);
                intent.putExtra("aid", bean.getAid());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class HolderView {
        private ImageView iv_image_heji;
        private TextView tv_activitesName;
    }
}
