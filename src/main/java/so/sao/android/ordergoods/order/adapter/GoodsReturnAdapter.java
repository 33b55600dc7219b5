/*
 * Binds a list of GoodsReturnBean items to rows that show a select toggle, an image, name, spec
 * and price, plus a count between tv_jian and tv_add. The adapter never changes selection or
 * counts itself. Each click is forwarded with the row position to the GoodsReturnAdapterI
 * callback, which can update the beans and pass a list to setList to redraw. While binding,
 * getView also raises each bean's max number to at least its current count.
 */
package so.sao.android.ordergoods.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.order.bean.GoodsReturnBean;
import so.sao.android.ordergoods.utils.ImageLoader;

public class GoodsReturnAdapter extends BaseAdapter {

    private List<GoodsReturnBean> list;
    private Context context;
    /**
     * Receives the row clicks; it may be null, and then clicks do nothing.
     */
    private GoodsReturnAdapterI goodsReturnAdapterI;

    public GoodsReturnAdapter(Context context, List<GoodsReturnBean> list, GoodsReturnAdapterI goodsReturnAdapterI) {
        this.context = context;
        this.list = list;
        this.goodsReturnAdapterI = goodsReturnAdapterI;
    }
    /**
     * Swaps in the given list reference without copying it, then asks the attached list view to
     * rebind every row.
     */
    public void setList(List<GoodsReturnBean> list){
        this.list=list;
        notifyDataSetChanged();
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
        // Ids are plain positions, so they shift whenever the list changes.
        return list == null ? 0 : position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated against the parent without being attached to it. Its views are
        // cached in a ViewHolder tag so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_goodsreturn, parent, false);
            holder.iv_select_group = (ImageView) convertView.findViewById(R.id.rg_select_group);
            holder.iv_image_group = (ImageView) convertView.findViewById(R.id.rg_image_group);
            holder.tv_goodsName_group = (TextView) convertView.findViewById(R.id.rg_goodsName_group);
            holder.tv_provisions_group = (TextView) convertView.findViewById(R.id.rg_provisions_group);
            holder.tv_price_group = (TextView) convertView.findViewById(R.id.rg_price_group);
            holder.tv_jian = (TextView) convertView.findViewById(R.id.rg_jian);
            holder.tv_num = (EditText) convertView.findViewById(R.id.rg_num);
            holder.tv_add = (TextView) convertView.findViewById(R.id.rg_add);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GoodsReturnBean bean = list.get(position);
        int max;
        // Keeps max number at least equal to num and writes the result back into the bean: max 3
        // with num 5 stores 5, while max 8 with num 5 keeps 8.
        if (bean.getMaxnumber()>bean.getNum()){
            max = bean.getMaxnumber();
        }else {
            max = bean.getNum();
        }
        bean.setMaxnumber(max);
        // The count is only displayed here; no text watcher is attached, so typing in tv_num does
        // not reach the bean through this adapter.
        holder.tv_num.setText(bean.getNum()+"");
        holder.tv_goodsName_group.setText(bean.getName());
        holder.tv_price_group.setText(bean.getPrice());
        holder.tv_provisions_group.setText(bean.getSubname());
        holder.iv_select_group.setImageResource(bean.isSelect() ? R.mipmap.cart_select_on : R.mipmap.cart_select_off);
        ImageLoader.displayImageByUrl(context,bean.getPic(),holder.iv_image_group);
        // Listeners are set again on every bind so a recycled row reports its current position,
        // not the one it was created for.
        holder.iv_select_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsReturnAdapterI!=null){
                    goodsReturnAdapterI.groupOnClick(position);
                }
            }
        });
        holder.tv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsReturnAdapterI!=null){
                    // tv_jian reports false and tv_add reports true through the same callback.
                    goodsReturnAdapterI.onClickAddGoods(position,false);
                }
            }
        });
        holder.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsReturnAdapterI!=null){
                    goodsReturnAdapterI.onClickAddGoods(position,true);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        private ImageView iv_select_group;    //选择框
        private ImageView iv_image_group;
        private TextView tv_goodsName_group;  //商品名
        private TextView tv_provisions_group; //商品规格
        private TextView tv_price_group;      //商品价格
        private TextView tv_jian;
        private EditText tv_num;
        private TextView tv_add;
    }



    /**
     * Callbacks for row actions, each given the adapter position of the clicked row.
     */
    public  interface  GoodsReturnAdapterI{
        void groupOnClick(int position);
        void onClickAddGoods(int position,Boolean isadd);
    }
}
