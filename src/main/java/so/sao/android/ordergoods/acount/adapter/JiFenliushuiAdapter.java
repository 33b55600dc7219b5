/*
 * Shows point-flow entries as list rows. Each row shows the entry's reason, its date, and its
 * number with a sign in front. The sign comes from comparing the entry's direction with the
 * txt_zengjia string resource. addData swaps the whole backing list in place and then refreshes
 * the view.
 */
package so.sao.android.ordergoods.acount.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.home.bean.JifenliushuiBean;

public class JiFenliushuiAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list object is used by reference. addData clears and refills this same object,
     * so it must be non-null and mutable.
     */
    private List<JifenliushuiBean> list;

    public JiFenliushuiAdapter(Context context, List<JifenliushuiBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
     * Replaces the contents instead of appending. A null argument empties the list and leaves a
     * blank view.
     */
    public void addData(List<JifenliushuiBean> data) {
        List<JifenliushuiBean> _list;
        if (data == null) {
            _list = new ArrayList<>();
        } else {
            _list = data;
        }
        list.clear();
        list.addAll(_list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        // A new row is inflated and its TextViews are looked up once. Recycled rows reuse the
        // holder stored in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_accountrecharge_yueliushui, parent, false);
            holderView = new HolderView();
            holderView.title_textView = (TextView) convertView.findViewById(R.id.title_textview);
            holderView.date_textView = (TextView) convertView.findViewById(R.id.date_textview);
            holderView.money_textview = (TextView) convertView.findViewById(R.id.money_textview);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        JifenliushuiBean bean = list.get(position);
        holderView.title_textView.setText(bean.getReason_str());
        holderView.date_textView.setText(bean.getDate());
        String directionc=bean.getDirection();
        // Only an exact, case-sensitive match with the txt_zengjia text gives a plus. Every other
        // direction gets a minus, so a direction equal to that text with num 5 shows "+5" and
        // anything else shows "-5".
        if(directionc.equals(context.getResources().getString(R.string.txt_zengjia))){
            holderView.money_textview.setText("+" + bean.getNum());

        }else {
            holderView.money_textview.setText("-" + bean.getNum());

        }


        return convertView;
    }

    /**
     * Keeps the three TextViews of a row so findViewById runs only when a row is inflated.
     */
    static class HolderView {
        private TextView title_textView;
        private TextView date_textView;
        private TextView money_textview;

    }

}
