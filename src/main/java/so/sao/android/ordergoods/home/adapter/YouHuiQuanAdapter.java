/*
 * Binds a list of YouHuiQuanBean coupon records to rows of a list widget, with one row per entry.
 * getView reuses rows through a holder kept as the row's tag, fills the row's labels from the
 * bean, and sets a click handler that passes the row's subtype and coupon id to the detail
 * listener. Each time row 0 is bound, that entry's status is sent to the status listener, so both
 * listeners are dereferenced during binding and need to be set before the widget first draws.
 * addData replaces the contents of the list the constructor received.
 */
package so.sao.android.ordergoods.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.home.bean.YouHuiQuanBean;

/**
 * 优惠券
 */
public class YouHuiQuanAdapter extends BaseAdapter {
    private Context context;
    /**
     * This is the caller's own list object, not a copy, so the clear and refill in addData are
     * visible to whoever passed it in.
     */
    private List<YouHuiQuanBean> list;

    public YouHuiQuanAdapter(Context context,List<YouHuiQuanBean> list) {
        this.context=context;
        this.list=list;
    }

    /**
     * Receives every row tap; the adapter calls it with the tapped bean's subtype and coupon id.
     */
    public void setYhqDetailListener(YouhuiquanDetailListener yhq_info_listener){
        this.yhq_info_listener=yhq_info_listener;
    }

    private YouhuiquanDetailListener yhq_info_listener;
    public interface  YouhuiquanDetailListener{//优惠券详情
        void YHQDetailDialog(int subtype,String coupon_id);
    }

    /**
     * Receives the status of the entry at position 0 whenever that row is bound.
     */
    public void setStatusListener (YHQStatusListener listener){
        this.listener=listener;
    }
    private YHQStatusListener listener;
    public interface  YHQStatusListener{//回传第一张优惠券的状态
        void youhuiquanStatus(int status);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the widget asks for no views.
        return  list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids move with the data when it is replaced and do not
        // follow a coupon.
        return position;
    }

    /**
     * A null argument is swapped for an empty list, so addData(null) leaves zero rows. For
     * example, 3 shown coupons followed by addData(null) gives a count of 0.
     */
    public void addData(List<YouHuiQuanBean> list){//替换数据
        if (list==null){
            list=new ArrayList<YouHuiQuanBean>();
        }
        this.list.clear();
        this.list.addAll(list);
        // The refresh rebinds visible rows, so the status listener fires again if row 0 is on
        // screen.
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder myViewHolder;
        // Child views are looked up once at inflation and cached in the holder; recycled rows skip
        // findViewById and read the holder back from the tag.
        if(convertView==null){
          convertView= LayoutInflater.from(context).inflate(R.layout.item_youhuiquan,null);

            myViewHolder=new MyViewHolder();

            myViewHolder.ll_youhuiquan_bg = (LinearLayout) convertView.findViewById(R.id.ll_youhuiquan_bg);
            myViewHolder.tv_quan_type = (TextView) convertView.findViewById(R.id.tv_quan_type);
            myViewHolder.tv_condition_name = (TextView) convertView.findViewById(R.id.tv_condition_name);
            myViewHolder.tv_tiaojian = (TextView) convertView.findViewById(R.id.tv_tiaojian);
            myViewHolder.tv_limit_business= (TextView) convertView.findViewById(R.id.tv_limit_business);
            myViewHolder.tv_use_time= (TextView) convertView.findViewById(R.id.tv_use_time);
            myViewHolder.tv_limit_goods= (TextView) convertView.findViewById(R.id.tv_limit_goods);
            myViewHolder.tv_limit_apply_goods= (TextView) convertView.findViewById(R.id.tv_limit_apply_goods);
            myViewHolder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);

            convertView.setTag(myViewHolder);
        }else {
            myViewHolder= (MyViewHolder) convertView.getTag();
        }

        final YouHuiQuanBean bean=list.get(position);

        // Binding can repeat for the first row on scroll or refresh, so the listener may get the
        // same status several times.
        if(position==0){
            int  status= bean.getStatus();
            listener.youhuiquanStatus(status);
        }

        // Declared final so the click handler below can capture it.
        final int  subtype= bean.getSubtype();
        // Subtypes 1 to 4 each choose their own string resource. Any other value leaves
        // tv_quan_type unchanged, so a recycled row keeps the label of the coupon it showed
        // before.
        switch (subtype) {
            case 1:
                myViewHolder.tv_quan_type.setText(context.getResources().getString (R.string.txt_xianjin));
                break;
            case 2:
                myViewHolder.tv_quan_type.setText(context.getResources().getString (R.string.txt_zhekou));
                break;
            case 3:
                myViewHolder.tv_quan_type.setText(context.getResources().getString (R.string.txt_shiwu));
                break;
            case 4:
                myViewHolder.tv_quan_type.setText(context.getResources().getString (R.string.txt_jifen));
                break;
            default:
                break;

        }

        myViewHolder.tv_condition_name.setText(bean.getValue());
        // The condition is wrapped in spaced parentheses: a condition "abc" shows as "( abc )".
        myViewHolder.tv_tiaojian.setText("( "+bean.getCondition()+" )");
        myViewHolder.tv_limit_business.setText(bean.getLimit_business());
        myViewHolder.tv_use_time.setText(bean.getTime());
        myViewHolder.tv_limit_goods.setText(bean.getLimit_goods());
        myViewHolder.tv_limit_apply_goods.setText(bean.getLimit_apply_goods());

            // A count of 3 shows "×3". A count of 1 or less hides the label with INVISIBLE, which
            // keeps its space in the layout. Both branches set visibility because a recycled row
            // may still have the other state.
            if (bean.getNum() > 1) {
                myViewHolder.tv_num.setVisibility(View.VISIBLE);
                myViewHolder.tv_num.setText("×" + bean.getNum());

            } else {
                myViewHolder.tv_num.setVisibility(View.INVISIBLE);
            }

        // A new handler is set on every bind and replaces the one from the row's previous
        // position, so a recycled row opens the detail for the bean it shows now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yhq_info_listener.YHQDetailDialog(subtype,bean.getCoupon_id());
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views so they are found only once per inflated row.
     */
    class MyViewHolder{
        private LinearLayout ll_youhuiquan_bg;
        private TextView tv_quan_type,tv_condition_name,tv_tiaojian,tv_limit_business,tv_use_time,tv_limit_goods,tv_limit_apply_goods,tv_num;

    }



}
