/*
 * Shows a list of BankcardBean rows, each with bank name, card type and card number. The adapter
 * keeps the list by reference: addData refills that same list and asks the widget to redraw, and
 * getData returns it for callers to read or change. Row views are reused through a holder kept in
 * each view's tag.
 */
package so.sao.android.ordergoods.bank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.bank.bean.BankcardBean;

public class BankcardAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null when the constructor gets null; getCount, getItem and getItemId then act as if
     * the list were empty.
     */
    private List<BankcardBean> list;


    public BankcardAdapter(Context context, List<BankcardBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public BankcardBean getItem(int i) {
        return list == null ? null : list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return list == null ? 0 : i;
    }

    /**
     * Copies into the existing list instead of replacing it, so the constructor's list or one got
     * from getData sees the change. A null argument empties it: three rows shown, then
     * addData(null), gives a count of 0.
     */
    public void addData(List<BankcardBean> list) {
        List<BankcardBean> list_new;
        if (list == null) {
            list_new = new ArrayList<BankcardBean>();
        } else {
            list_new = list;
        }
        if (this.list == null) {
            this.list = new ArrayList<BankcardBean>();
        }
        this.list.clear();
        this.list.addAll(list_new);
        this.notifyDataSetChanged();
    }

    public List<BankcardBean> getData() {
        return list;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HolderView holderView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_bank_card, viewGroup, false);
            holderView = new HolderView();
            holderView.tv_bank_name = (TextView) view.findViewById(R.id.tv_bank_name);
            holderView.tv_card_type = (TextView) view.findViewById(R.id.tv_card_type);
            holderView.tv_card_number = (TextView) view.findViewById(R.id.tv_card_number);

            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }
        BankcardBean bean = list.get(i);
        holderView.tv_bank_name.setText(bean.getBankName());
        holderView.tv_card_type.setText(bean.getBankStyle());
        holderView.tv_card_number.setText(bean.getCardNo());
        return view;
    }

    /**
     * Holds the three text views of one row.
     */
    static class HolderView {
        private TextView tv_bank_name, tv_card_type, tv_card_number;
    }
}
