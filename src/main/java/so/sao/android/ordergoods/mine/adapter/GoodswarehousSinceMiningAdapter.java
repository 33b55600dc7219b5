/*
 * Lets the user edit the stock-in fields of each GoodsbarcodeSearchBean in the list: barcode,
 * name, retail unit, price, quantity and purchase price. getView fills each field from its bean,
 * and each field writes edits back to that bean through a TextWatcher. The watchers find their
 * bean through the view's tag, not through a captured variable, so one watcher keeps serving a
 * view as it is recycled between rows. Blank input is always stored as "0", and addData resets
 * every bean's num to "0" when it loads new data.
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

public class GoodswarehousSinceMiningAdapter extends BaseAdapter {
    /**
     * All watchers share this field. Each one sets it from its view's tag just before writing, so
     * it only holds the bean edited most recently.
     */
    private GoodsbarcodeSearchBean currentBean;
    private Context context;
    private List<GoodsbarcodeSearchBean> list;

    public GoodswarehousSinceMiningAdapter(Context context, List<GoodsbarcodeSearchBean> list) {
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
     * Replaces the contents of the constructor's list in place, and a null argument empties it.
     * The loop below then rewrites num on the same bean objects the caller passed in.
     */
    public void addData(List<GoodsbarcodeSearchBean> list) {
        List<GoodsbarcodeSearchBean> data;
        if (list == null) {
            data = new ArrayList<>();
        } else {
            data = list;
        }
        this.list.clear();
        this.list.addAll(data);
        // num arrives as the latest stock; the stock-in quantity typed here starts at "0".
        for (GoodsbarcodeSearchBean bean : this.list) {
            bean.setNum("0");
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        // This is read before convertView is replaced, so watchers are attached once per inflated
        // view. A recycled view keeps the watchers it got then, and none are added again.
        boolean newView = convertView == null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_goodswarehous_warehousing, parent, false);
            holderView = new HolderView();
            holderView.lin_out = (LinearLayout) convertView.findViewById(R.id.lin_out);
            holderView.et_goods_name = (EditText) convertView.findViewById(R.id.et_goods_name);
            holderView.et_barcode = (TextView) convertView.findViewById(R.id.et_barcode);
            holderView.et_retail_unit = (EditText) convertView.findViewById(R.id.et_retail_unit);
            holderView.et_price = (EditText) convertView.findViewById(R.id.et_price);
            holderView.et_num = (EditText) convertView.findViewById(R.id.et_num);
            holderView.et_rukudanjia = (EditText) convertView.findViewById(R.id.et_rukudanjia);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        GoodsbarcodeSearchBean bean = list.get(position);
        String ss=bean.getBarcode();
        // An empty barcode or "0" is shown as "0".
        if(TextUtils.isEmpty(ss)||TextUtils.equals("0",ss)){
            ss="0";
        }
        // The tag is set before setText on purpose. On a recycled view, setText fires the watcher,
        // which reads this tag and writes the shown value into this row's bean. On a new view the
        // watcher is attached only after setText, so the first bind writes nothing back.
        holderView.et_barcode.setTag(bean);
        holderView.et_barcode.setText(ss);
        final  HolderView finalHolderView = holderView;
        if (newView) holderView.et_barcode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Looking up the bean at the moment of change lets the watcher write to whichever
                // row the view shows now. Empty text is stored as "0".
                currentBean = (GoodsbarcodeSearchBean) finalHolderView.et_barcode.getTag();
                String str = s.toString();
                if(TextUtils.isEmpty(str)){
                    currentBean.setBarcode("0");
                }else{
                    currentBean.setBarcode(str);
                }
            }
        });

        String s=bean.getGoods_name();
        // An empty name or "0" is shown blank. When the view is rebound, the watcher stores that
        // blank as "0" again. A first bind leaves the bean as it was.
        if(TextUtils.isEmpty(s)||TextUtils.equals("0",s)){
            s="";
        }
        holderView.et_goods_name.setTag(bean);
        holderView.et_goods_name.setText(s);
        if (newView) holderView.et_goods_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                currentBean = (GoodsbarcodeSearchBean) finalHolderView.et_goods_name.getTag();
                String str = s.toString();
                if(TextUtils.isEmpty(str)){
                    currentBean.setGoods_name("0");
                }else{
                    currentBean.setGoods_name(str);
                }
            }
        });
        String s1=bean.getRetail_unit();
        // A missing unit (empty or "0") is shown blank, and the field is enabled so it can be
        // typed in. A known unit is shown with the field disabled. For example, a unit of "" shows
        // empty and stays editable, and on a rebound view the watcher stores "0", which shows
        // blank again the next time.
        if(TextUtils.isEmpty(s1)||TextUtils.equals("0",s1)){
            s1="";
            holderView.et_retail_unit.setEnabled(true);
        }else{
            holderView.et_retail_unit.setEnabled(false);
        }
        holderView.et_retail_unit.setTag(bean);
        holderView.et_retail_unit.setText(s1);
        if (newView) holderView.et_retail_unit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                currentBean = (GoodsbarcodeSearchBean) finalHolderView.et_retail_unit.getTag();
                String str = s.toString();
                if(TextUtils.isEmpty(str)){
                    currentBean.setRetail_unit("0");
                }else{
                    currentBean.setRetail_unit(str);
                }
            }
        });

        String s2=bean.getPrice();
        // An empty price or "0" is shown as "0", and the watcher stores it back as "0" on a
        // rebound view.
        if(TextUtils.isEmpty(s2)||TextUtils.equals("0",s2)){
            s2="0";
        }
        holderView.et_price.setTag(bean);
        holderView.et_price.setText(s2);
        if (newView) holderView.et_price.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                currentBean = (GoodsbarcodeSearchBean) finalHolderView.et_price.getTag();
                String str = s.toString();
                if(TextUtils.isEmpty(str)){
                    currentBean.setPrice("0");
                }else{
                    currentBean.setPrice(str);
                }
            }
        });

        // Shows the quantity typed so far, so a rebound row keeps it.
        String s3=bean.getNum();
        // An emptied quantity field is stored as "0" by its watcher, so it reads back as "0" after
        // scrolling.
        if(TextUtils.isEmpty(s3)||TextUtils.equals("0",s3)){
            s3="0";
        }
        holderView.et_num.setTag(bean);
        holderView.et_num.setText(s3);
        if (newView) holderView.et_num.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                currentBean = (GoodsbarcodeSearchBean) finalHolderView.et_num.getTag();
                String str = s.toString();
                if(TextUtils.isEmpty(str)){
                    currentBean.setNum("0");
                }else{
                    currentBean.setNum(str);
                }
            }
        });

        String s4=bean.getPurchase_price();
        // A missing purchase price is written to the bean as "0" directly here. This happens
        // because a new view's watcher is not attached yet, and setText would otherwise leave the
        // bean without a value.
        if(TextUtils.isEmpty(s4)||TextUtils.equals("0",s4)){
            s4="0";
            bean.setPurchase_price(s4);
        }
        holderView.et_rukudanjia.setTag(bean);
        holderView.et_rukudanjia.setText(s4);
        if (newView) holderView.et_rukudanjia.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty purchase-price text is stored as "0", the same rule every other field
                // follows.
                currentBean = (GoodsbarcodeSearchBean) finalHolderView.et_rukudanjia.getTag();
                String str = s.toString();
                if(TextUtils.isEmpty(str)){
                    currentBean.setPurchase_price("0");
                }else{
                    currentBean.setPurchase_price(str);
                }
            }
        });

        return convertView;
    }

    /**
     * Cached once per inflated row in its tag. The watchers attached on inflation belong to these
     * view instances.
     */
    static class HolderView {
        LinearLayout lin_out;
        EditText et_goods_name;
        TextView et_barcode;
        EditText et_retail_unit;
        EditText et_price;
        EditText et_num;
        EditText et_rukudanjia;
    }
}
