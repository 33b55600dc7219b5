/*
 * Searches one business's goods by name and adjusts each result's cart quantity. A tap on
 * tipmessage_imageview replaces the list and adapter and issues the search, whose results are
 * added to the adapter. Row and dialog clicks return through OnItemSearchClickListener, compute a
 * new absolute count, and addCartGood sends it. The bean's good_count, the row's number view and
 * the cart badge change only on success, so a failed request leaves the old count shown.
 * business_id comes from the launching intent.
 */
package so.sao.android.ordergoods.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.search.Bean.SearchBean;
import so.sao.android.ordergoods.search.adapter.SearchListAdapter;
import so.sao.android.ordergoods.search.listener.OnItemSearchClickListener;
import so.sao.android.ordergoods.shoppingcart.bean.CartNumBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;
import so.sao.android.ordergoods.view.EditNumSearchDialog;

public class SearchActivity extends BaseActivity implements OnItemSearchClickListener {


    private ListView list_search;
    private TextView search_textview;
    private TextView tipmessage_imageview;
    private SearchListAdapter adapter;
    private List<SearchBean> list;
    private String business_id;
    /**
     * Max order number of the bean from the most recent successful add. It stays 0 until one
     * succeeds, and onFail only toasts when the requested count exceeds it.
     */
    private int q;
    private EditNumSearchDialog editNumSearchDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected String getTopTitle() {
        return null;
    }

    @Override
    protected void initView() {
        business_id = getIntent().getStringExtra("business_id");

        search_textview = ((TextView) findViewById(R.id.search_textview));
        tipmessage_imageview = ((TextView) findViewById(R.id.tipmessage_imageview));
        list_search = ((ListView) findViewById(R.id.list_search));

        tipmessage_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts from an empty list and a new adapter, so earlier results are
                // discarded.
                list = new ArrayList<>();
                searchgoods(search_textview.getText().toString(), business_id);
                adapter = new SearchListAdapter(SearchActivity.this, list);
                adapter.setOnItemSearchClickListener(SearchActivity.this);
                list_search.setAdapter(adapter);
            }
        });


    }

    @Override
    protected void setListener() {


    }


    /**
     * 搜索
     */
    private void searchgoods(String good_name, String business_id) {
        // Checks the text field itself rather than good_name; from the click handler both hold the
        // same text. Blank text only toasts and sends nothing, leaving the new adapter empty.
        if (TextUtils.isEmpty(search_textview.getText().toString())) {
            CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_searchactivity_sou));
        } else {

            showProgress(true);


            HttpResultListener<List<SearchBean>> listener = new HttpResultListener<List<SearchBean>>() {
                @Override
                public void onSuccess(List<SearchBean> cuxiaoBeen) {
                    adapter.addData(cuxiaoBeen);
                    showProgress(false);
                    if (cuxiaoBeen.size() == 0) {
                        CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_searchactivity_wu));
                    }
                }

                @Override
                public void onFail(Throwable e) {


                    showProgress(false);


                    CommonUtils.getCommonUtils().showTost(e.getMessage());
                }
            };
            HttpUtils.getInstance().searchgoods(new RequestSubsciber<List<SearchBean>>(listener), PreferenceUtils.getInstance().getAppToken(), good_name, business_id);
        }

    }


    /*向购物车添加商品*/
    public void addCartGood(final TextView view, final int count, final SearchBean bean) {


        showProgress(true, "");


        HttpResultListener<CartNumBean> listener = new HttpResultListener<CartNumBean>() {
            @Override
            public void onSuccess(CartNumBean serviceRankingBean) {


                showProgress(false, "");


                q = Integer.parseInt(bean.getMax_order_num());


                if (editNumSearchDialog != null && editNumSearchDialog.isShowing()) {
                    editNumSearchDialog.dismiss();
                }


                adapter.notifyDataSetChanged();
                bean.setGood_count(String.valueOf(count));


                view.setText(String.valueOf(count));


                // The badge follows the cart total returned by the server: 0 hides it and any
                // other value shows it.
                if (serviceRankingBean.getNum() == 0) {
                    setCartRedVisible(false);
                } else {
                    setCartRedVisible(true);
                }

            }



            @Override
            public void onFail(Throwable e) {


                showProgress(false, "");

                // Error text is shown only when count is above q. With q still 0 because nothing
                // has succeeded yet, any positive count shows it, and a count of 0 never does.
                if (q < count) {
                    CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
                }

            }
        };
        HttpUtils.getInstance().addCartGood(new RequestSubsciber<CartNumBean>(listener), PreferenceUtils.getInstance().getAppToken(), count, bean.getGood_id(), 0, "");

    }

    @Override
    public void onClickSearchGouCart(View v, TextView numView, SearchBean bean) {


        // All three fields are strings parsed here; a non-numeric value throws
        // NumberFormatException before any request.
        int count = Integer.parseInt(bean.getGood_count());


        int min = Integer.parseInt(bean.getMin_order_num());


        int sell = Integer.parseInt(bean.getSell_num());


        switch (v.getId()) {


            case R.id.tv_add:


                // From 0, the first add jumps to the minimum order, and it is refused if sell is
                // below that minimum. Example: with min 5 and sell 10, count 0 gives 5 and count 5
                // gives 6. With sell 3, only the toast appears.
                if (count == 0) {


                    if (sell < min) //最小起售量
                    {
                        CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_add_qi) + min + getResources().getString(R.string.txt_add_no));
                        return;


                    }


                    count += min;


                }


                else {


                    count++;


                }


                break;


            case R.id.tv_jian:


                if (count == 0) {


                    CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_searchactivity_num));


                    return;


                }


                // Stepping down from the minimum clears the item instead: with min 5, count 5
                // becomes 0 and count 7 becomes 6.
                if (count == min) {//最小订购数


                    count -= min;


                }


                else {


                    count--;


                }


                break;


            default:


                break;


        }


        // count is the new total, not a delta. Other view ids reach here with it unchanged and
        // still send a request.
        addCartGood(numView, count, bean);


    }

    @Override
    public void onClickSearchAddGouCart(View v, TextView numView, SearchBean bean, int addCount) {

        // -2 is a sentinel for opening the dialog; any other addCount is taken as the new total.
        // The dialog is created once, with this activity as its listener, and is reused with the
        // current bean.
        if (addCount == -2) {//弹出输入数量对话框
            if (editNumSearchDialog == null) {
                editNumSearchDialog = new EditNumSearchDialog(this);
                editNumSearchDialog.setOnItemSearchClickListener(this);
            }
            editNumSearchDialog.setData(bean);
            editNumSearchDialog.show();
        } else {
            addCartGood(numView, addCount, bean);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
