/*
 * Renders a ranking list of ArtisanCountBean rows, with a rank number, a name, and total, service,
 * card and goods order and money columns. Rank is position + 1. The first three rows get their own
 * badge images and every later row shares one badge. addData replaces the list contents in place
 * and refreshes the view.
 */
package so.sao.android.ordergoods.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.mine.bean.ArtisanCountBean;

public class BaoBiaoAdapter extends BaseAdapter{

    private Context context;
    private List<ArtisanCountBean> list;

    public BaoBiaoAdapter(Context context, List<ArtisanCountBean> list) {
        this.context = context;
        this.list=list;
    }

    @Override
    public int getCount() {
        // Count is null-safe, but getItem, addData and getView all dereference list directly.
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Clears and refills the list that was passed to the constructor, so the caller's list object
     * changes too. A null argument leaves the adapter empty.
     */
    public void addData(List<ArtisanCountBean> list){
        if(list==null){
            list=new ArrayList<>();
        }
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder myViewHolder = null;
        if (convertView == null) {
            // A new holder is built only when there is no recycled row. A recycled row already
            // carries its holder in the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_m_baobiao, null);
            myViewHolder = new MyViewHolder();
            myViewHolder.tv_paihang_num= (TextView) convertView.findViewById(R.id.tv_paihang_num);
            myViewHolder.tv_name= (TextView) convertView.findViewById(R.id.tv_name);
            myViewHolder.tv_total_money= (TextView) convertView.findViewById(R.id.tv_total_money);
            myViewHolder.tv_service_order= (TextView) convertView.findViewById(R.id.tv_service_order);
            myViewHolder.tv_service_money= (TextView) convertView.findViewById(R.id.tv_service_money);
            myViewHolder.tv_card_order= (TextView) convertView.findViewById(R.id.tv_card_order);
            myViewHolder.tv_card_money= (TextView) convertView.findViewById(R.id.tv_card_money);
            myViewHolder.tv_goods_order= (TextView) convertView.findViewById(R.id.tv_goods_order);
            myViewHolder.tv_goods_money= (TextView) convertView.findViewById(R.id.tv_goods_money);

            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }
        ArtisanCountBean bean=list.get(position);

        // Every branch sets both text and background because rows are recycled. A row last used
        // for position 0 would otherwise keep icon_bei_01. For example, position 4 shows "5" with
        // icon_bei_04.
        if(position == 0){
            myViewHolder.tv_paihang_num.setText("1");
            myViewHolder.tv_paihang_num.setBackgroundResource(R.mipmap.icon_bei_01);
        }else if(position == 1){
            myViewHolder.tv_paihang_num.setText("2");
            myViewHolder.tv_paihang_num.setBackgroundResource(R.mipmap.icon_bei_02);
        }else if(position == 2){
            myViewHolder.tv_paihang_num.setText("3");
            myViewHolder.tv_paihang_num.setBackgroundResource(R.mipmap.icon_bei_03);
        }else{
            myViewHolder.tv_paihang_num.setText(String.valueOf(position+1));
            myViewHolder.tv_paihang_num.setBackgroundResource(R.mipmap.icon_bei_04);
        }
        myViewHolder.tv_name.setText(bean.getName());
        myViewHolder.tv_total_money.setText(bean.getTotal_money());
        myViewHolder.tv_service_order.setText(bean.getService_order());
        myViewHolder.tv_service_money.setText(bean.getService_money());
        myViewHolder.tv_card_order.setText(bean.getCard_order());
        myViewHolder.tv_card_money.setText(bean.getCard_money());
        myViewHolder.tv_goods_order.setText(bean.getGoods_order());
        myViewHolder.tv_goods_money.setText(bean.getGoods_money());

        return convertView;
    }

    /**
     * Caches the row's view lookups and is kept in the row's tag.
     */
    class MyViewHolder {
        private TextView tv_paihang_num;
        private TextView tv_name;
        private TextView tv_total_money;
        private TextView tv_service_order;
        private TextView tv_service_money;
        private TextView tv_card_order;
        private TextView tv_card_money;
        private TextView tv_goods_order;
        private TextView tv_goods_money;

    }
}
