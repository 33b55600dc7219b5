/*
 * Binds a list of PayMethodBean to rows that show an icon, a name and a tip image, greying the
 * name and hiding the tip for methods that cannot be used. The list passed to the constructor is
 * kept by reference, and addData empties and refills that same list before notifying the view, so
 * the caller's list changes as well.
 */
package so.sao.android.ordergoods.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.pay.bean.PayMethodBean;

/**
 * 功能：支付方式列表适配器
 */

public class PaylistAdapter extends BaseAdapter {

    private Context context;
    private List<PayMethodBean> list;


    public PaylistAdapter(Context context,List<PayMethodBean> list){
        this.context = context;
        this.list = list  ;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView draws nothing.
        return list == null? 0:list.size();
    }

    @Override
    public PayMethodBean getItem(int position) {
        // There is no null or range check here; position must be less than getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, or 0 when the list is null.
        return list == null? 0:position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        // A new row is inflated only when there is none to recycle; its views are found once and
        // kept in the tag.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_paylist,parent,false);
            holderView = new HolderView();
            holderView.payicon_imageView  = (ImageView) convertView.findViewById(R.id.paylist_icon_imageview);
            holderView.paytypetext = (TextView) convertView.findViewById(R.id.paylist_type_textview);
            holderView.tipimageView  = (ImageView) convertView.findViewById(R.id.paylist_tip_imageview);
            holderView.layout_layout = (LinearLayout)convertView.findViewById(R.id.layout_layout);
            convertView.setTag(holderView);
        }else{
            holderView = (HolderView) convertView.getTag();
        }
        PayMethodBean data = list.get(position);
        holderView.payicon_imageView.setImageResource(data.getPayMethodIcon());
        holderView.paytypetext.setText(data.getPayMethodName());
        // Both branches set visibility and colour because a recycled row keeps the state of the
        // method it last showed.
        if (!data.isCanUse()) {
            holderView.tipimageView.setVisibility(View.INVISIBLE);
            holderView.paytypetext.setTextColor(context.getResources().getColor(R.color.txt_qian));
        } else {
            holderView.tipimageView.setVisibility(View.VISIBLE);
            holderView.paytypetext.setTextColor(context.getResources().getColor(R.color.txt_shen));
        }
        return convertView;
    }

    static class HolderView{
        private ImageView payicon_imageView;
        private TextView paytypetext;
        private ImageView tipimageView;
        private LinearLayout layout_layout;
    }

    public void addData(List<PayMethodBean> list){
        // Clearing only when the list is non-empty skips a needless clear; an empty argument
        // leaves the list empty, and the view is still notified.
        if(this.list !=null && this.list.size() != 0){
            this.list.clear();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

}
