/*
 * Shows the user's collected goods in a list where each row's quantity can be stepped up or down
 * or typed into a dialog, and keeps a cart-count badge in step. initView builds the list and sends
 * the first load, pull-to-refresh sends the same request again, and onResume refreshes the badge.
 * Row taps arrive through onClickAddChangGouCart or onClickAddChanggouCart, which work out a
 * target quantity and hand it to addCartGood. A successful update writes that quantity into the
 * row's bean and TextView and sets the badge from the server's cart total. The cart icon opens
 * HomeActivity.
 */
package so.sao.android.ordergoods.mine.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseFragment;
import so.sao.android.ordergoods.classify.bean.ClassifyInfoBean;
import so.sao.android.ordergoods.classify.bean.GoodsInfoBean;
import so.sao.android.ordergoods.classify.bean.GoodslistGoodsBean;
import so.sao.android.ordergoods.classify.listener.OnItemAddJianClickListener;
import so.sao.android.ordergoods.home.HomeActivity;
import so.sao.android.ordergoods.home.adapter.AlwaysBuyListAdapter;
import so.sao.android.ordergoods.home.bean.CuXiaoInfoBean;
import so.sao.android.ordergoods.home.bean.CuxiaoBean;
import so.sao.android.ordergoods.home.bean.FrequenceListBean;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.shoppingcart.bean.CartGoodNumBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartNumBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;
import so.sao.android.ordergoods.view.EditNumChanggouDialog;

public class FragmentGoodsCollect extends BaseFragment implements OnItemAddJianClickListener, View.OnClickListener {

    private ListView lv_collect;
    private List<FrequenceListBean> list;
    /**
     * Its rows call back into this fragment through the add/subtract listener registered in
     * initView.
     */
    private AlwaysBuyListAdapter adapter;
    /**
     * Created on first use in onClickAddChanggouCart and reused afterwards; addCartGood dismisses
     * it after a successful update.
     */
    private EditNumChanggouDialog editNumChanggouDialog;
    /**
     * Holds max_order_num of the last item whose cart update succeeded, and stays 0 until one
     * does; addCartGood's failure path compares against it.
     */
    private int maxOrderNum;
    private ImageView iv_icon_shopping;
    private TextView tvGoodNum;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView iv_empty_view;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_collect;
    }

    @Override
    public void initView(View view) {
        lv_collect = (ListView) view.findViewById(R.id.lv_collect);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        iv_empty_view = (ImageView) view.findViewById(R.id.iv_empty_view);
        // The empty-state image replaces the list whenever the adapter holds no rows.
        lv_collect.setEmptyView(iv_empty_view);
        iv_icon_shopping = (ImageView) view.findViewById(R.id.iv_icon_shopping);
        list = new ArrayList<FrequenceListBean>();
        getCollectList();
        adapter = new AlwaysBuyListAdapter(activity, list);
        lv_collect.setAdapter(adapter);
        adapter.setOnItemAddJianChangGouClickListener(this);
        iv_icon_shopping.setOnClickListener(this);

        tvGoodNum = (TextView) view.findViewById(R.id.tv_goods_num);
        setSwipeLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        getCartNum();
    }

    /**
     * 获取购物车商品数量
     */
    private void getCartNum() {
        // On failure the badge is left as it was.
        HttpResultListener<CartGoodNumBean> l = new HttpResultListener<CartGoodNumBean>() {
            @Override
            public void onSuccess(CartGoodNumBean cartGoodNumBean) {
                setShopCartNum(cartGoodNumBean.getNum());
            }

            @Override
            public void onFail(Throwable e) {

            }
        };
        HttpUtils.getInstance().getCartGoodNum(new RequestSubsciber<CartGoodNumBean>(l), PreferenceUtils.getInstance().getAppToken());
    }

    /**
     * 设置购物车商品数量
     */
    public void setShopCartNum(int number) {
        // Worked cases: 0 or a negative count hides the badge, 42 shows "42", and 150 shows "99+".
        if (number <= 0) {
            tvGoodNum.setVisibility(View.GONE);
        } else {
            String carNum;
            if (number > 99) {
                carNum = "99+";
            } else {
                carNum = String.valueOf(number);
            }
            tvGoodNum.setVisibility(View.VISIBLE);
            tvGoodNum.setText(carNum);
        }
    }


    /**
     * Each pull-down reloads the collected list through getCollectList, and both of its callbacks
     * stop the spinner.
     */
    private void setSwipeLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.yellow, R.color.home_youhuijihe_textcolor, R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCollectList();
            }
        });
    }


    private void getCollectList() {
        showProgress(true);
        HttpResultListener<List<FrequenceListBean>> listener = new HttpResultListener<List<FrequenceListBean>>() {
            @Override
            public void onSuccess(List<FrequenceListBean> cuxiaoBeen) {
                adapter.addData(cuxiaoBeen);
                showProgress(false);
                // Both the success and the failure path stop the refresh spinner.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };

        HttpUtils.getInstance().getCollectList(new RequestSubsciber<List<FrequenceListBean>>(listener), PreferenceUtils.getInstance().getAppToken());
    }

    /**
     * Callbacks for the other bean types have empty bodies; only the FrequenceListBean ones act in
     * this fragment.
     */
    @Override
    public void onClickAddCart(View v, TextView numView, ClassifyInfoBean bean) {

    }

    /**
     * Steps a row's quantity by one button press and sends the result through addCartGood. The
     * bean's cart_count, min_order_num and sell_num strings are parsed as integers, and parseInt
     * throws NumberFormatException if any of them is not one.
     */
    @Override
    public void onClickAddChangGouCart(View v, TextView tvCount, final FrequenceListBean bean) {
        int count = Integer.parseInt(bean.getCart_count());
        int min = Integer.parseInt(bean.getMin_order_num());
        int sell = Integer.parseInt(bean.getSell_num());
        switch (v.getId()) {
            case R.id.tv_add:
                // Worked example with min 5: from 0, add jumps to 5 when sell is at least 5, but
                // shows a toast and returns when sell is 3; from 7 it goes to 8.
                if (count == 0) {
                    // add to cart
                    if (sell < min) {
                        CommonUtils.getCommonUtils().showCenterToast(activity.getResources().getString(R.string.txt_myClassify_qidingliang) + min + activity.getResources().getString(R.string.txt_myClassify_kucunbuzu));
                        return;
                    }
                    count = count + min;
                } else {
                    count++;
                }
                break;
            case R.id.tv_jian:
                // Subtracting from 0 shows a toast and sends nothing; with min 5, a count of 5
                // drops straight to 0 and a count of 7 drops to 6.
                if (count == 0) {
                    CommonUtils.getCommonUtils().showCenterToast(activity.getResources().getString(R.string.txt_myClassify_buweifu));
                    return;
                } else if (count == min) {
                    // delete this item from the cart
                    count = count - min;
                } else {
                    count--;
                }
                break;
        }

        // A view with neither id leaves count unchanged, so the current quantity is sent again.
        addCartGood(tvCount, count, bean);
    }

    @Override
    public void onClickAddCart1(View v, TextView numView, GoodslistGoodsBean bean) {

    }

    @Override
    public void onClickAddCuXiaoCart1(View v, TextView numView, CuxiaoBean bean) {

    }

    /**
     * When count is -2 the edit dialog opens for this bean, with its own add/subtract callbacks
     * routed back to this fragment; any other count is sent as the row's new quantity.
     */
    @Override
    public void onClickAddChanggouCart(View v, TextView numView, final FrequenceListBean bean, int count) {

        if (count == -2) {
            if (editNumChanggouDialog == null) {
                editNumChanggouDialog = new EditNumChanggouDialog(activity);
                editNumChanggouDialog.setOnItemAddJianClickListener(this);
            }
            editNumChanggouDialog.setData(bean);
            editNumChanggouDialog.show();
        } else {
            addCartGood(numView, count, bean);
        }
    }

    @Override
    public void onClickAddClassifyCart(View v, TextView numView, ClassifyInfoBean classifyInfoBean, int count) {

    }

    @Override
    public void onClickAddClassifyFenleiCart(View v, TextView numView, GoodslistGoodsBean goodslistGoodsBean, int count) {


    }

    @Override
    public void onClickAddClassifyCunxiaoCart(View v, TextView numView, CuxiaoBean cuxiaoBean, int count) {

    }

    @Override
    public void onClickAddCunxiaoInfoCart(View v, TextView numView, CuXiaoInfoBean cuXiaoInfoBean, int count) {

    }

    @Override
    public void onClickAddClassifyInfoCart(View v, TextView numView, GoodsInfoBean goodsInfoBean, int count) {

    }

    /**
     * Sends the target quantity for the bean's goods to the cart and updates the UI only on
     * success. The row text and bean change only after the server accepts, so a failed request
     * leaves the displayed quantity as it was.
     */
    public void addCartGood(final TextView view, final int count, final FrequenceListBean bean) {
        showProgress(true, "");
        HttpResultListener<CartNumBean> listener = new HttpResultListener<CartNumBean>() {
            @Override
            public void onSuccess(CartNumBean serviceRankingBean) {
                showProgress(false, "");
                // Recorded so a later failure can decide whether to show its message.
                maxOrderNum = Integer.parseInt(bean.getMax_order_num());
                if (editNumChanggouDialog != null && editNumChanggouDialog.isShowing()) {
                    editNumChanggouDialog.dismiss();
                }
                adapter.notifyDataSetChanged();
                // Storing the new count on the bean makes the next button press step from it.
                bean.setCart_count(String.valueOf(count));
                view.setText(String.valueOf(count));
                // The badge takes the cart total from the response rather than a local sum.
                setShopCartNum(serviceRankingBean.getNum());
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                // The server's message appears only when count exceeds maxOrderNum; with
                // maxOrderNum 20, a failed request for 25 shows it and one for 10 does not.
                if (maxOrderNum < count) {
                    CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
                }
            }
        };
        HttpUtils.getInstance().addCartGood(new RequestSubsciber<CartNumBean>(listener), PreferenceUtils.getInstance().getAppToken(), count, bean.getGoods_id(), 0, "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_icon_shopping:
                Intent intent = new Intent(activity, HomeActivity.class);
                // HomeActivity receives main_index 2 as an extra.
                intent.putExtra("main_index", 2);
                startActivity(intent);
                break;

        }

    }
}
