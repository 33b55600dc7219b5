/*
 * Shows the user's frequently bought goods, fetched from the server with the stored app token, in
 * a pull-to-refresh list. Users change cart quantities with plus and minus taps or a quantity
 * dialog. Every change computes a new count and sends it through addCartGood. A successful add
 * updates the row's bean, its text view and the cart badge. The badge is also re-read from the
 * server on every resume. The shopping icon opens HomeActivity with main_index 2.
 */
package so.sao.android.ordergoods.home;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.classify.bean.ClassifyInfoBean;
import so.sao.android.ordergoods.classify.bean.GoodsInfoBean;
import so.sao.android.ordergoods.classify.bean.GoodslistGoodsBean;
import so.sao.android.ordergoods.classify.listener.OnItemAddJianClickListener;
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

/**
 * 常购列表
 */
public class AlwaysBuyListActivity extends BaseActivity implements OnItemAddJianClickListener, View.OnClickListener {
    private ListView lv_cuxiao;
    private AlwaysBuyListAdapter adapter;
    private List<FrequenceListBean> list;
    private SwipeRefreshLayout swipeRefreshLayout;//列表下拉刷新
    private ImageView iv_icon_shopping;
    /**
     * Set from the bean's max order number after each successful add; it starts at 0 and only
     * decides whether a failed add shows its message.
     */
    private int maxOrderNum;
    /**
     * Created on the first edit request and reused for later ones.
     */
    private EditNumChanggouDialog editNumChanggouDialog;//编辑数量
    private TextView tvGoodNum;//购物车数量

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuxiao;
    }

    @Override
    protected String getTopTitle() {
        String from_center = getIntent().getStringExtra("center");
        String title;
        // A non-empty "center" extra selects the center title; a missing or empty extra selects
        // the list title.
        if (!TextUtils.isEmpty(from_center)) {
            title = CommonUtils.getCommonUtils().getResources(R.string.home_alwaysBuyList_TopTitle_center);
        } else {
            title = CommonUtils.getCommonUtils().getResources(R.string.home_alwaysBuyList_TopTitle_list);
        }
        return title;
    }

    @Override
    protected void initView() {
        lv_cuxiao = (ListView) findViewById(R.id.lv_cuxiao);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        iv_icon_shopping = (ImageView) findViewById(R.id.iv_icon_shopping);
        list = new ArrayList<>();
        // The list handed to the adapter starts empty; fetched rows reach the adapter only through
        // addData in the request callback.
        getFrequenceList();
        adapter = new AlwaysBuyListAdapter(this, list);
        lv_cuxiao.setAdapter(adapter);
        adapter.setOnItemAddJianChangGouClickListener(this);
        setSwipeLayout();
        tvGoodNum = (TextView) findViewById(R.id.tv_goods_num);
    }

    @Override
    protected void setListener() {
        iv_icon_shopping.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge count is fetched again each time the screen returns to the foreground, not
        // only when it is first created.
        getCartNum();
    }

    /**
     * 获取购物车数量
     */
    private void getCartNum() {
        HttpResultListener<CartGoodNumBean> listener = new HttpResultListener<CartGoodNumBean>() {
            @Override
            public void onSuccess(CartGoodNumBean cartGoodNumBean) {
                setShopCartNum(cartGoodNumBean.getNum());
            }

            @Override
            public void onFail(Throwable e) {

            }
        };
        HttpUtils.getInstance().getCartGoodNum(new RequestSubsciber<>(listener),
                PreferenceUtils.getInstance().getAppToken());
    }

    /**
     * Badge text is capped, so 5 shows "5" and 150 shows "99+".
     */
    public void setShopCartNum(int num) {
        String cartNum = "0";
        // At zero or below the badge is hidden and its old text is left unchanged.
        if (num <= 0) {
            tvGoodNum.setVisibility(View.GONE);
        } else {
            if (num > 99) {
                cartNum = "99+";
            } else {
                cartNum = String.valueOf(num);
            }
            tvGoodNum.setVisibility(View.VISIBLE);
            tvGoodNum.setText(cartNum);
        }
    }

    private void setSwipeLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.yellow, R.color.home_youhuijihe_textcolor,
                R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh runs the same fetch, and its results are again passed to
                // addData.
                getFrequenceList();
            }
        });
    }

    private void getFrequenceList() {
        showProgress(true);
        HttpResultListener<List<FrequenceListBean>> resultListener = new HttpResultListener<List<FrequenceListBean>>() {
            @Override
            public void onSuccess(List<FrequenceListBean> frequenceListBeans) {
                adapter.addData(frequenceListBeans);
                showProgress(false);
                // Success and failure both stop the progress dialog and the refresh spinner. A
                // failure also shows the error message as a toast.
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
        HttpUtils.getInstance().frequenceList(new RequestSubsciber<>(resultListener),
                PreferenceUtils.getInstance().getAppToken());
    }

    /**
     * 点击增减添加购物车
     */
    @Override
    public void onClickAddChangGouCart(View v, final TextView tv, final FrequenceListBean bean) {
        // Cart count, minimum order number and sell number arrive as strings and must be decimal
        // integers, or parseInt throws NumberFormatException.
        int count = Integer.parseInt(bean.getCart_count());
        int min_order_num = Integer.parseInt(bean.getMin_order_num());
        int sell_num = Integer.parseInt(bean.getSell_num());

        switch (v.getId()) {
            case R.id.tv_add: {
                // A first plus tap adds a whole minimum order at once. For example, min 5 and sell
                // 10 take count from 0 to 5; later taps add 1.
                if (count == 0) {
                    // When the sell number is below the minimum order, no amount can be added, so
                    // a toast naming the minimum is shown and no request is sent.
                    if (sell_num < min_order_num) {
                        String toast_one = CommonUtils.getCommonUtils().getResources(R.string
                                .home_alwaysBuyList_toast_two_one);
                        String toast_two = CommonUtils.getCommonUtils().getResources(R.string
                                .home_alwaysBuyList_toast_two_two);
                        CommonUtils.getCommonUtils().showCenterToast(toast_one + min_order_num + toast_two);
                        return;
                    } else {
                        count += min_order_num;//未添加的时候点击+
                        break;
                    }
                }
                count++;
                break;
            }

            case R.id.tv_jian:
                // Minus at zero only shows a toast and sends nothing.
                if (count == 0) {
                    String toast = CommonUtils.getCommonUtils().getResources(R.string
                            .home_alwaysBuyList_toast_one);
                    CommonUtils.getCommonUtils().showCenterToast(toast);
                    return;
                } else if (count == min_order_num) {
                    count -= min_order_num;//如果只添加了一个起订量，再点击减就减去整个起订量
                } else {
                    count--;
                }
                break;
        }
        // Reached only by branches that did not return. The new count, not the change, is what
        // gets sent.
        addCartGood(tv, count, bean);
    }

    /**
     * 常购
     */
    @Override
    public void onClickAddChanggouCart(View v, TextView tv, final FrequenceListBean frequenceListBean, int count) {
        // A count of -2 means "edit" and opens the quantity dialog. Any other count is sent as
        // given.
        if (count == -2) {
            //编辑
            if (editNumChanggouDialog == null) {
                editNumChanggouDialog = new EditNumChanggouDialog(this);
                // The listener is set only when the dialog is created, so its callbacks return to
                // this activity.
                editNumChanggouDialog.setOnItemAddJianClickListener(this);
            }
            editNumChanggouDialog.setData(frequenceListBean);
            editNumChanggouDialog.show();
        } else {
            addCartGood(tv, count, frequenceListBean);
        }
    }


    /**
     * 添加到购物车
     */
    public void addCartGood(final TextView tv, final int count, final FrequenceListBean bean) {
        // The row's bean and text view change only after the server succeeds, so a failed add
        // leaves the shown count unchanged.
        showProgress(true, "");
        HttpResultListener<CartNumBean> resultListener = new HttpResultListener<CartNumBean>() {
            @Override
            public void onSuccess(CartNumBean cartNumBean) {
                showProgress(false, "");
                maxOrderNum = Integer.parseInt(bean.getMax_order_num());
                // A successful add closes the quantity dialog if it was open.
                if (editNumChanggouDialog != null && editNumChanggouDialog.isShowing()) {
                    editNumChanggouDialog.dismiss();//加入购物车成功后隐藏编辑数量对话框
                }
                adapter.notifyDataSetChanged();
                bean.setCart_count(String.valueOf(count));
                tv.setText(String.valueOf(count));
                // The red marker is hidden when the server's cart count is 0 and shown otherwise;
                // the badge number follows.
                if (cartNumBean.getNum() == 0) {
                    setCartRedVisible(false);
                } else {
                    setCartRedVisible(true);
                }
                setShopCartNum(cartNumBean.getNum());
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                // The failure message is shown only when the requested count exceeds maxOrderNum
                // from the last successful add. Because maxOrderNum starts at 0, any positive
                // count shows it before the first success.
                if (maxOrderNum < count) {
                    CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
                }
            }
        };
        String mAppToken = PreferenceUtils.getInstance().getAppToken();
        int amount = count;
        String goodId = bean.getGoods_id();
        // This screen always sends cart type 0 and an empty special channel id.
        int cartType = 0;
        String special_channel_id = "";
        HttpUtils.getInstance().addCartGood(new RequestSubsciber<>(resultListener), mAppToken, amount, goodId,
                cartType, special_channel_id);
    }

    /**
     * The listener's other callbacks have empty bodies here, so only the two FrequenceListBean
     * callbacks above act.
     */
    @Override
    public void onClickAddCart(View v, TextView tv, ClassifyInfoBean bean) {

    }

    @Override
    public void onClickAddCart1(View v, TextView tv, GoodslistGoodsBean bean) {

    }

    @Override
    public void onClickAddClassifyFenleiCart(View v, TextView tv, GoodslistGoodsBean goodslistGoodsBean, int count) {

    }

    @Override
    public void onClickAddClassifyCunxiaoCart(View v, TextView tv, CuxiaoBean cuxiaoBean, int count) {

    }

    @Override
    public void onClickAddCunxiaoInfoCart(View v, TextView tv, CuXiaoInfoBean bean, int count) {

    }

    @Override
    public void onClickAddClassifyInfoCart(View v, TextView tv, GoodsInfoBean goodsInfoBean, int count) {

    }

    @Override
    public void onClickAddClassifyCart(View v, TextView tv, ClassifyInfoBean bean, int count) {

    }

    @Override
    public void onClickAddCuXiaoCart1(View v, TextView tv, CuxiaoBean bean) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_icon_shopping:
                Intent intent = new Intent(this, HomeActivity.class);
                // main_index 2 is read by HomeActivity to choose what it shows when opened.
                intent.putExtra("main_index", 2);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}
