/*
 * Binds an editable row of goods name, quantity and price for at most six goods. Blank or "0"
 * values are shown as a single space. Text watchers write edits back into the bean, storing "0"
 * whenever the edited text is blank after trimming. Watchers are attached only when a row is first
 * inflated. They find their target bean through the view tag, which each bind resets, so a
 * recycled row writes into the bean it currently shows.
 */
package so.sao.android.ordergoods.mine.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.mine.bean.GoodsbarcodeSearchBean;

public class CommodityAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsbarcodeSearchBean> list;

    public CommodityAdapter(Context context, List<GoodsbarcodeSearchBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // At most six rows are shown: ten items give 6 and four give 4. list must be non-null
        // here.
        return list.size() < 6 ? list.size() : 6;
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed index, not the bean, or null when list is null.
        return list == null ? null : i;
    }

    @Override
    public long getItemId(int i) {
        return list == null ? 0 : i;
    }

    /**
     * Replaces the contents of the constructor's list in place. A null argument empties it.
     */
    public void addData(List<GoodsbarcodeSearchBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.list.clear();
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HolderView holderView;
        // Recorded before view is reassigned, so watchers are added only to freshly inflated rows.
        // Adding them on every bind would stack several watchers on one field.
        boolean newView = view == null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_commodity_warehousing, viewGroup, false);
            holderView = new HolderView();
            holderView.lin_out = (LinearLayout) view.findViewById(R.id.lin_out);
            holderView.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holderView.tv_num = (EditText) view.findViewById(R.id.tv_num);
            holderView.tv_price_panku = (EditText) view.findViewById(R.id.tv_price_panku);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }

        final GoodsbarcodeSearchBean bean = list.get(i);

        String name = bean.getGoods_name();
        // Setting the tag before setText matters on recycled rows: setText fires the existing
        // watcher, which must write to the new bean. For example, an empty name displays " ", the
        // watcher trims it to empty, and it stores "0" back into the bean.
        if (TextUtils.isEmpty(name) || TextUtils.equals("0", name)) {
            name = " ";
        }
        holderView.tv_name.setTag(bean);
        holderView.tv_name.setText(name);
        // On a new row the watcher is attached after setText, so the initial text does not pass
        // through it.
        if (newView) holderView.tv_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The bean is read from the tag at edit time, not captured, because the same view
                // is later bound to other positions.
                GoodsbarcodeSearchBean bean = (GoodsbarcodeSearchBean) holderView.tv_name.getTag();
                String editable_name = editable.toString();
                if (TextUtils.isEmpty(editable_name.trim())) {
                    bean.setGoods_name("0");
                } else {
                    bean.setGoods_name(editable_name);
                }
            }
        });

        // Quantity follows the same blank-to-space display and blank-to-"0" write-back as the
        // name.
        String num = bean.getNum();
        if (TextUtils.isEmpty(num) || TextUtils.equals("0", num)) {
            num = " ";
        }
        holderView.tv_num.setTag(bean);
        holderView.tv_num.setText(num);
        if (newView) holderView.tv_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                GoodsbarcodeSearchBean bean = (GoodsbarcodeSearchBean) holderView.tv_num.getTag();
                String editable_name = editable.toString();
                if (TextUtils.isEmpty(editable_name.trim())) {
                    bean.setNum("0");
                } else {
                    bean.setNum(editable_name);
                }
            }
        });

        // Price follows the same pattern. A price of "0" displays as a space and stays stored as
        // "0".
        String price = bean.getPrice();
        if (TextUtils.isEmpty(price) || TextUtils.equals("0", price)) {
            price = " ";
        }
        holderView.tv_price_panku.setTag(bean);
        holderView.tv_price_panku.setText(price);
        if (newView) holderView.tv_price_panku.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                GoodsbarcodeSearchBean bean = (GoodsbarcodeSearchBean) holderView.tv_price_panku.getTag();
                String editable_name = editable.toString();
                if (TextUtils.isEmpty(editable_name.trim())) {
                    bean.setPrice("0");
                } else {
                    bean.setPrice(editable_name);
                }
            }
        });
        return view;
    }

    static class HolderView {
        LinearLayout lin_out;
        TextView tv_name;
        EditText tv_num;
        EditText tv_price_panku;
    }
}
