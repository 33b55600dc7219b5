/*
 * Shows balance-flow entries as list rows, using the same row layout as the points list. Each row
 * shows the entry's type, its date, and its amount with a sign in front. The sign comes from
 * comparing the entry's direction with the txt_jianshao string resource. addData replaces the
 * backing list's contents in place and then refreshes the view.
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
import so.sao.android.ordergoods.home.bean.YueliushuiBean;

public class YueliushuiAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list object is shared. addData clears and refills it, so it has to be a
     * non-null, mutable list.
     */
    private List<YueliushuiBean> list;

    public YueliushuiAdapter(Context context, List<YueliushuiBean> list) {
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
     * Overwrites rather than appends. Passing null clears every row.
     */
    public void addData(List<YueliushuiBean> data) {
        List<YueliushuiBean> _list;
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
        // Inflates and caches the views only for a fresh row. A recycled row gets its holder back
        // from the tag.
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
        YueliushuiBean bean = list.get(position);
        holderView.title_textView.setText(bean.getType());
        holderView.date_textView.setText(bean.getDate());
        String directionc=bean.getDirection();
        // Here the minus is the matched case: only a direction equal to the txt_jianshao text gets
        // "-". Any other value, unknown ones included, shows "+", so amount 10.00 becomes "-10.00"
        // or "+10.00".
        if(directionc.equals(context.getResources().getString(R.string.txt_jianshao))){
            holderView.money_textview.setText("-" + bean.getAmount());

        }else {
            holderView.money_textview.setText("+" + bean.getAmount());

        }


        return convertView;
    }

    /**
     * Caches a row's three TextViews for reuse when rows are recycled.
     */
    static class HolderView {
        private TextView title_textView;
        private TextView date_textView;
        private TextView money_textview;

    }

}
