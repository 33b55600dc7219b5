/*
 * Shows offer activities in the same rows as YouhuijiheAdapter, keeping its own reference to the
 * list so getCount can report every entry.
 */
package so.sao.android.ordergoods.home.adapter;

import android.content.Context;

import java.util.List;

import so.sao.android.ordergoods.home.bean.YouhuijiheBean;

/**
 * 优惠合集全部列表：与首页的 YouhuijiheAdapter 同样的行，但不限六条
 */
public class YouHuiHeJiAdapter extends YouhuijiheAdapter {
    private List<YouhuijiheBean> list;

    public YouHuiHeJiAdapter(Context context, List<YouhuijiheBean> list) {
        super(context, list);
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as no rows.
        return list == null ? 0 : list.size();
    }
}
