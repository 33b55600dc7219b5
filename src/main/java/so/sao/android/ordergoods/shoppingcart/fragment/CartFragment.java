/*
 * Shows the shopping cart as a pull-to-refresh list of per-shop cart groups. The list has a header
 * holding an empty-state image and a footer holding a second, grouped list whose groups are kept
 * expanded. User actions such as select, add, delete and submit are forwarded to CartPresenter
 * together with the current cartInfoBean snapshot. The presenter answers through the ICartView
 * callbacks, and most of those trigger a reload that ends in initCartData. The footer list is
 * fetched directly through HttpUtils in getCartFootList and is edited in place when one of its
 * items is deleted. initView must run before any callback, because it creates the presenter, the
 * adapters and every view those callbacks touch.
 */
package so.sao.android.ordergoods.shoppingcart.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseFragment;
import so.sao.android.ordergoods.classify.MerchantDetailsActivity;
import so.sao.android.ordergoods.fullcut.FullInfoActivity;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.http.Result;
import so.sao.android.ordergoods.shoppingcart.CommitorderActivity;
import so.sao.android.ordergoods.shoppingcart.adpter.CartGoodsAdapter;
import so.sao.android.ordergoods.shoppingcart.adpter.PayCarFootExpandAdapter;
import so.sao.android.ordergoods.shoppingcart.bean.CartBussinessBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartFootBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartFootGoodBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartGoodBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartManJIanBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartOrderPayBean;
import so.sao.android.ordergoods.shoppingcart.bean.ShopCartInfoBean;
import so.sao.android.ordergoods.shoppingcart.listener.OnClickCartAdaptetListener;
import so.sao.android.ordergoods.shoppingcart.presenter.CartPresenter;
import so.sao.android.ordergoods.shoppingcart.view.ICartView;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ConstantUtils;
import so.sao.android.ordergoods.utils.MtaUtil;
import so.sao.android.ordergoods.utils.PreferenceUtils;
import so.sao.android.ordergoods.view.EditNumDialog;

public class CartFragment extends BaseFragment implements ICartView,
        OnClickCartAdaptetListener, PayCarFootExpandAdapter.DeleteGoodListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created in initView; every cart request goes through it, and its results return via the
     * ICartView methods of this fragment.
     */
    private CartPresenter presenter;
    private TextView tv_price_all_payCar;
    private TextView tv_select_all_payCar;
    private TextView tv_submit_order;
    private TextView tv_edit_payCar;
    /**
     * Latest cart snapshot, set only by initCartData; it stays null until the first cart response
     * and is passed as-is to the presenter for select-all, delete, selection and add calls.
     */
    private ShopCartInfoBean cartInfoBean;
    private ListView ls_view_data;//显示店铺购物车列表
    private CartGoodsAdapter adapter;
    /**
     * True while in edit mode, where the bottom submit button is visible and deletes the selected
     * goods; initCartData and a successful delete both reset it to false.
     */
    private boolean edit;
    /**
     * Mirrors the last onHiddenChanged value so that onResume skips reloading and tracking while
     * the fragment is hidden.
     */
    private boolean hidden;
    /**
     * Created lazily on the first quantity-edit request and then reused for later ones.
     */
    private EditNumDialog editNumDialog;
    private View vw_ew;
    private ImageView iv_empty_view;
    private LinearLayout layout_bottom;
    private LinearLayout ll_food_title;
    private ExpandableListView ex_foot_data;// 底部商品列表
    /**
     * Holds the footer groups; deleteGoodData edits its backing list in place and then redraws.
     */
    private PayCarFootExpandAdapter footExpandAdapter;
    private SwipeRefreshLayout refresh_layout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    public void initView(View view) {
        // The presenter is created first because setLisenter and getData both call it.
        presenter = new CartPresenter(this);
        tv_price_all_payCar = ((TextView) view.findViewById(R.id.tv_price_all_payCar));
        layout_bottom = ((LinearLayout) view.findViewById(R.id.layout_bottom));
        vw_ew = view.findViewById(R.id.vw_ew);
        tv_select_all_payCar = ((TextView) view.findViewById(R.id.tv_select_all_payCar));
        tv_submit_order = ((TextView) view.findViewById(R.id.tv_submit_order));
        tv_edit_payCar = ((TextView) view.findViewById(R.id.tv_edit_payCar));
        ls_view_data = (ListView) view.findViewById(R.id.ls_view_data);
        refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setColorSchemeResources(
                R.color.yellow,
                R.color.home_youhuijihe_textcolor,
                R.color.colorAccent
        );
        // Header and footer are attached before setAdapter, which older platform versions of
        // ListView require.
        ls_view_data.addHeaderView(getHeadView());
        ls_view_data.addFooterView(getFootView());
        // Starts with an empty list; initCartData fills it once the first cart response arrives.
        adapter = new CartGoodsAdapter(activity, new ArrayList<CartBussinessBean>(), this);
        ls_view_data.setAdapter(adapter);
        setLisenter();
        // Starts both requests: the cart data through the presenter and the footer list directly.
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads and tracks only when visible; when a hidden fragment is shown again,
        // onHiddenChanged does the same work.
        if (!hidden) {
            MtaUtil.trackShoppingCart(getContext());
            presenter.getCartData();
        }
    }

    private void setLisenter() {
        tv_select_all_payCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectAll(cartInfoBean);
            }
        });
        tv_submit_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside edit mode this button is GONE, so a click here can only happen while
                // editing.
                if (edit) {
                    presenter.deleteCartGoods(cartInfoBean);
                }
            }
        });
        tv_edit_payCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips edit mode; the label switches between the edit and finish strings, and the
                // submit button is shown only while editing.
                if (edit) {
                    edit = false;
                    tv_edit_payCar.setText(activity.getResources().getString(R.string.txt_cartfragment_bian));
                } else {
                    edit = true;
                    tv_edit_payCar.setText(activity.getResources().getString(R.string.txt_cartfragment_fin));
                }
                tv_submit_order.setVisibility(edit ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public String getAppToken() {
        return PreferenceUtils.getInstance().getAppToken();
    }

    @Override
    public void onError(String msg) {
        // The spinner is stopped whether or not the failing request came from pull-to-refresh; the
        // null check covers errors that arrive before initView has run.
        if (refresh_layout != null && refresh_layout.isRefreshing()) {
            refresh_layout.setRefreshing(false);
        }
        CommonUtils.getCommonUtils().showCenterToast(msg);
    }

    @Override
    public void showProgress(boolean isShow) {
        showProgress(isShow, "");
    }

    @Override
    public void initCartData(ShopCartInfoBean bean) {
        // Each fresh cart result replaces the snapshot, leaves edit mode and redraws the price,
        // the select-all state, the list and the empty state.
        if (refresh_layout.isRefreshing()) {
            refresh_layout.setRefreshing(false);
        }
        cartInfoBean = bean;
        edit = false;
        tv_submit_order.setVisibility(edit ? View.VISIBLE : View.GONE);
        // Only the edit-label update is guarded by isAdded; the lines after it use activity
        // without a guard.
        if (isAdded())
            tv_edit_payCar.setText(activity.getResources().getString(R.string.txt_cartfragment_bian));
        tv_select_all_payCar.setSelected(bean.isAllSelect());
        if (bean.isAllSelect()) {
            tv_select_all_payCar.setTextColor(activity.getResources().getColor(R.color.orange_bg));
        } else {
            tv_select_all_payCar.setTextColor(activity.getResources().getColor(R.color.color_text_dark));
        }
        tv_price_all_payCar.setText(CommonUtils.getCommonUtils().formatMoney(bean.getTotal_price()));
        List<CartBussinessBean> data = bean.getBusiness_data();
        // The shop list is replaced before the empty check, and data may be null at this point.
        adapter.addData(data, false);
        // With null or zero shops the empty image shows; the bottom bar and divider are hidden,
        // the edit button goes INVISIBLE so it keeps its space, and the activity's red cart marker
        // is cleared.
        if (data == null || data.size() == 0) {
            iv_empty_view.setVisibility(View.VISIBLE);
            layout_bottom.setVisibility(View.GONE);
            vw_ew.setVisibility(View.GONE);
            tv_edit_payCar.setVisibility(View.INVISIBLE);
            activity.setCartRedVisible(false);
        } else {
            iv_empty_view.setVisibility(View.GONE);
            layout_bottom.setVisibility(View.VISIBLE);
            vw_ew.setVisibility(View.VISIBLE);
            tv_edit_payCar.setVisibility(View.VISIBLE);
            activity.setCartRedVisible(true);
        }
    }

    @Override
    public void onAddPromotion(ExpandableListView listView, int postion) {
        // Only redraws the shop list; no new data is requested.
        adapter.notifyDataSetChanged();
    }

    /**
     * 选择店铺购物车
     *
     * @param bean
     */
    @Override
    public void onSelectResult(ShopCartInfoBean bean) {
        // The returned bean is ignored; both the cart and the footer list are reloaded instead.
        getData();
    }

    private void flashData(ShopCartInfoBean bean) {
        // Redraws from an existing bean without replacing cartInfoBean; in edit mode only the
        // price, the selection flag and the button visibility change before the adapter redraw,
        // and the divider vw_ew is never touched here.
        tv_price_all_payCar.setText(CommonUtils.getCommonUtils().formatMoney(bean.getTotal_price()));
        tv_select_all_payCar.setSelected(bean.isAllSelect());
        tv_submit_order.setVisibility(edit ? View.VISIBLE : View.GONE);
        if (!edit) {
            if (bean.isAllSelect()) {
                tv_select_all_payCar.setTextColor(getResources().getColor(R.color.orange_bg));
            } else {
                tv_select_all_payCar.setTextColor(getResources().getColor(R.color.color_text_dark));
            }
            List<CartBussinessBean> data = bean.getBusiness_data();
            if (data == null || data.size() == 0) {
                iv_empty_view.setVisibility(View.VISIBLE);
                layout_bottom.setVisibility(View.GONE);
                tv_edit_payCar.setVisibility(View.INVISIBLE);
                activity.setCartRedVisible(false);
            } else {
                iv_empty_view.setVisibility(View.GONE);
                layout_bottom.setVisibility(View.VISIBLE);
                tv_edit_payCar.setVisibility(View.VISIBLE);
                activity.setCartRedVisible(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessAddCart() {
        // The dialog is closed only on success, so a failed add leaves it open.
        if (editNumDialog != null && editNumDialog.isShowing()) {
            editNumDialog.dismiss();
        }
        getData();
    }

    /**
     * 提交购物车成功
     *
     * @param bean
     */
    @Override
    public void onSuccessSubmit(CartOrderPayBean bean) {
        Intent intent = new Intent(activity, CommitorderActivity.class);
        // The pay bean travels under the "order" key to CommitorderActivity.
        intent.putExtra("order", bean);
        startActivity(intent);
    }

    /**
     * 重新购买成功
     */
    @Override
    public void onSuccessRebuy() {
        // A rebuy changes both lists, so the cart and the footer are both reloaded.
        presenter.getCartData();
        getCartFootList();
    }

    /**
     * 删除商品成功
     *
     */
    @Override
    public void onSuccessDeleteCartGoods() {
        // Edit mode is cleared right away; initCartData clears it again when the reload arrives.
        edit = false;
        presenter.getCartData();
    }

    /**
     * 刷新数据
     */
    @Override
    public void onSuccessRefreshData() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored so that onResume knows whether the fragment is currently shown.
        this.hidden = hidden;
        if (!hidden) {
            presenter.getCartData();
            MtaUtil.trackShoppingCart(getContext());
        }
    }

    @Override
    public void onClickExpandable(ExpandableListView listView, CartGoodBean bean, int groupPosition) {
        presenter.getCartPromotionDetail(listView, bean, groupPosition);
    }

    @Override
    public void onSelectBusiness(CartBussinessBean bussinessBean) {
        presenter.selectBusiness(cartInfoBean, bussinessBean);
    }

    @Override
    public void onSelectGoods(CartBussinessBean bussinessBean, CartGoodBean goodBean) {
        presenter.selectGood(cartInfoBean, bussinessBean, goodBean);
    }

    @Override
    public void onClickAddCart(CartBussinessBean bussinessBean, CartGoodBean goodBean, int addCount) {
        // An addCount of -3 opens the quantity dialog instead of adding directly. The dialog
        // reports back to this fragment as its listener. Any other value goes straight to the
        // presenter; for example, addCount 1 becomes addCartGoods(cartInfoBean, shop, good, 0,
        // "cart", 1).
        if (addCount == -3) {
            if (editNumDialog == null) {
                editNumDialog = new EditNumDialog(activity);
                editNumDialog.setOnClickCartAdaptetListener(this);
            }
            editNumDialog.setData(bussinessBean, goodBean);
            editNumDialog.show();
        } else {
            presenter.addCartGoods(cartInfoBean, bussinessBean, goodBean, 0, "cart", addCount);
        }
    }

    /**
     * 去店铺添加商品
     */
    @Override
    public void onGotoAdd(CartBussinessBean bussinessBean) {
        MtaUtil.trackAddGood(getContext());
        Intent intent = new Intent(activity, MerchantDetailsActivity.class);
        // MerchantDetailsActivity reads the shop id and name under these two keys.
        intent.putExtra("business_id", bussinessBean.getBusiness_id());
        intent.putExtra("shopname", bussinessBean.getBusiness_name());
        activity.startActivity(intent);
    }

    @Override
    public void onClickSubmit(String bid) {
        // Tracks the submit; the order screen opens later, from onSuccessSubmit.
        MtaUtil.trackSubmitOrder(getContext());
        presenter.submitCartGoods(bid);
    }

    /**
     * 点击活动
     *
     * @param aid
     */
    @Override
    public void onClickActivity(String aid) {
        Intent intent = new Intent(activity, FullInfoActivity.class);
        intent.putExtra(ConstantUtils.AID, aid);
        activity.startActivity(intent);
    }

    /**
     * 选择满减
     *
     * @param bean
     */
    @Override
    public void onSelectActivity(CartManJIanBean bean) {
        presenter.selectManJian(bean);
    }

    @Override
    public void deleteGoddChild(List<CartFootBean> list, int groupPosition, int childPosition, String id) {
        deleteGoodData(list, groupPosition, childPosition, id);
    }

    private void deleteGoodData(final List<CartFootBean> list, final int groupPosition, final int childPosition, String id) {
        // Deletes one footer item on the server and, on success, mirrors the removal in the local
        // list. The positions captured here must still match the list when the response arrives.
        showProgress(true);
        HttpResultListener<Result> listener = new HttpResultListener<Result>() {

            @Override
            public void onSuccess(Result bean) {
                showProgress(false);
                // Only status 0 counts as success; for any other status the message is shown and
                // the list stays unchanged.
                if (bean.getStatus() == 0) {
                    List<CartFootGoodBean> listC  =list.get(groupPosition).getGoods_data();
                    listC.remove(childPosition);
                    // If a group loses its last item, the whole group is dropped; for example,
                    // removing the only child of group 2 also removes group 2.
                    if (listC.size() == 0) {
                        list.remove(groupPosition);
                    }
                    footExpandAdapter.notifyDataSetChanged();
                    // The footer title is hidden once no groups remain.
                    if (list.size() == 0) {
                        ll_food_title.setVisibility(View.GONE);
                    } else {
                        ll_food_title.setVisibility(View.VISIBLE);
                    }
                } else {
                    CommonUtils.getCommonUtils().showTost(bean.getMsg());
                }
            }

            @Override
            public void onFail(Throwable e) {
                // A failure only hides the progress indicator; no message is shown and the list is
                // kept.
                showProgress(false);
            }
        };

        // The token is read from PreferenceUtils, the same source getAppToken uses.
        HttpUtils.getInstance().deleteGoodData(new RequestSubsciber<Result>(listener), PreferenceUtils.getInstance().getAppToken(), id);
    }

    /**
     * 重新购买
     *
     * @param goodID
     */
    @Override
    public void onClickReBuy(String goodID, int num) {
        presenter.reBuyGood(goodID, num);
    }

    @Override
    public void onClickReBuy(CartFootBean bean) {
        presenter.reBuyGood(bean);
    }

    private View getFootView() {

        // Inflated without a parent, because ListView attaches the view itself as a footer.
        View view = LayoutInflater.from(activity).inflate(R.layout.cart_foot_view, null);
        ex_foot_data = (ExpandableListView) view.findViewById(R.id.ex_foot_data);
        ll_food_title = (LinearLayout) view.findViewById(R.id.ll_food_title);
        footExpandAdapter = new PayCarFootExpandAdapter(activity, new ArrayList<CartFootBean>());
        ex_foot_data.setAdapter(footExpandAdapter);
        footExpandAdapter.setDeleteGoodListener(this);

        // 分组始终展开，屏蔽点击折叠
        ex_foot_data.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        return view;
    }

    private View getHeadView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.cart_head_view, null);
        // iv_empty_view is assigned only here, and initCartData and flashData rely on getHeadView
        // having run first.
        iv_empty_view = ((ImageView) view.findViewById(R.id.iv_empty_view));
        return view;
    }

    private void getCartFootList() {

        HttpResultListener<List<CartFootBean>> listener = new HttpResultListener<List<CartFootBean>>() {

            @Override
            public void onSuccess(List<CartFootBean> cartFootBeen) {
                // The footer data is replaced first, then the title visibility follows the group
                // count.
                footExpandAdapter.addData(cartFootBeen);
                if (cartFootBeen.size() != 0) {
                    ll_food_title.setVisibility(View.VISIBLE);
                } else {

                    ll_food_title.setVisibility(View.GONE);
                }
                // Every group is expanded explicitly after each load, since new groups start
                // collapsed and clicking cannot open them.
                for (int i = 0; i < footExpandAdapter.getGroupCount(); i++) {
                    ex_foot_data.expandGroup(i);
                }
            }

            @Override
            public void onFail(Throwable e) {
                // A footer load failure shows the error text, but it does not stop the refresh
                // spinner.
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };

        HttpUtils.getInstance().getCartFootList(new RequestSubsciber<List<CartFootBean>>(listener),
                PreferenceUtils.getInstance().getAppToken());
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * Public entry point for a full reload; the cart request and the footer request run
     * independently of each other.
     */
    public void getData() {
        presenter.getCartData();
        getCartFootList();
    }
}
