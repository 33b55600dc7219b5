/*
 * Shows a list of discounted goods loaded from the server, two header bars that open dropdown
 * grids, and a cart count badge, and lets the user change each item's cart quantity. initView
 * binds the views, attaches an empty goods adapter and starts the goods request, and onResume
 * refreshes the badge. A tap on a header bar sets a highlight flag and opens a PopupWindow below
 * tv_top_line. Picking a grid item or dismissing the popup resets both headers. Quantity taps from
 * the adapter or the input dialog end in addCartGood, whose response updates the item, its count
 * view and the badge.
 */
package so.sao.android.ordergoods.discountpromotion;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.discountpromotion.adapter.DiscountGoodsListAdapter;
import so.sao.android.ordergoods.discountpromotion.adapter.PinPaiAdapter;
import so.sao.android.ordergoods.discountpromotion.adapter.ZheKouAdapter;
import so.sao.android.ordergoods.discountpromotion.bean.GoodsBean;
import so.sao.android.ordergoods.discountpromotion.bean.PinpaiTagBean;
import so.sao.android.ordergoods.discountpromotion.bean.ZhekouBean;
import so.sao.android.ordergoods.discountpromotion.listener.OnItemDiscountAddJianClickListener;
import so.sao.android.ordergoods.discountpromotion.listener.TaoCanCollectCallListener;
import so.sao.android.ordergoods.discountpromotion.presenter.DiscountPrefecturePresenter;
import so.sao.android.ordergoods.discountpromotion.view.IdiscountPrefectureView;
import so.sao.android.ordergoods.home.HomeActivity;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.shoppingcart.bean.CartGoodNumBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartNumBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;
import so.sao.android.ordergoods.view.EditNumDislDialog;

/**
 * The activity is its own presenter view and the listener for the goods adapter, both grid
 * adapters and the quantity dialog, so every callback lands on this one instance.
 */
public class DiscountPrefectureActivity extends BaseActivity
        implements IdiscountPrefectureView<List<GoodsBean>> , TaoCanCollectCallListener ,
        View.OnClickListener, PinPaiAdapter.PinpaiClickListener, ZheKouAdapter.ZheKouClickListener, OnItemDiscountAddJianClickListener {

    /**
     * Built in initView with this activity as its view; no other method here calls it.
     */
    private DiscountPrefecturePresenter presenter;
    private TextView tv_top_line;
    private RelativeLayout rl_pinpai;
    private TextView tv_pinpai;
    private TextView tv_pinpai_line;
    private RelativeLayout rl_zhekou;
    private TextView tv_zhekou;
    private TextView tv_zhekou_line;
    private ListView lv_goods_list;
    private ImageView iv_icon_shopping;
    private ImageView iv_alpha;

    private PopupWindow popupWindow_pinpai;
    private PopupWindow popupWindow_zhekou;
    /**
     * Set true by setTextColorAndDrawables and cleared, together with the other flag, by
     * clearTextColorAndDrawable. onClick reads it to decide whether a tap opens the panel or only
     * resets the headers.
     */
    private boolean isClick_pinpai; // 品牌框 点击状态
    private boolean isClick_zhekou; // 折扣框 点击状态
    /**
     * Starts empty and receives the server list in getPromotionMealData's success callback;
     * quantity changes call notifyDataSetChanged on it.
     */
    private DiscountGoodsListAdapter adapter;
    private List<GoodsBean> goodsList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount_prefecture;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_disount_zhuanqu);
    }

    @Override
    protected void initView() {
        presenter = new DiscountPrefecturePresenter(DiscountPrefectureActivity.this);

        tv_top_line = (TextView) findViewById(R.id.tv_top_line);
        rl_pinpai = (RelativeLayout) findViewById(R.id.rl_pinpai);
        tv_pinpai = (TextView) findViewById(R.id.tv_pinpai);
        tv_pinpai_line = (TextView) findViewById(R.id.tv_pinpai_line);
        rl_zhekou = (RelativeLayout) findViewById(R.id.rl_zhekou);
        tv_zhekou = (TextView) findViewById(R.id.tv_zhekou);
        tv_zhekou_line = (TextView) findViewById(R.id.tv_zhekou_line);
        lv_goods_list = (ListView) findViewById(R.id.lv_goods_list);
        ImageView emptyView = (ImageView) findViewById(R.id.iv_empty_view);
        // The ListView shows this image whenever the adapter has no rows, which includes the time
        // before the goods request returns.
        lv_goods_list.setEmptyView(emptyView);
        iv_icon_shopping = (ImageView) findViewById(R.id.iv_icon_shopping);
        iv_alpha = (ImageView) findViewById(R.id.iv_alpha);

        // The list starts empty so the ListView can be wired before data arrives. Registering this
        // activity as the listener routes plus, minus and typed-quantity taps to onClickAddCart
        // and onClickAddClassifyFenleiCart.
        adapter = new DiscountGoodsListAdapter(this,new ArrayList<GoodsBean>());
        lv_goods_list.setAdapter(adapter);
        adapter.setOnItemDiscountAddJianClickListener(this);

        getPromotionMealData();
        tvGoodNum = (TextView) findViewById(R.id.tv_goods_num);
    }

    @Override
    protected void setListener() {
        rl_pinpai.setOnClickListener(this);
        rl_zhekou.setOnClickListener(this);
        iv_icon_shopping.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so cart changes made on other screens appear in
        // the badge.
        getCartNum();
    }


    /**
     * 请求购物车商品数量
     */
    private void getCartNum(){
        // Failures are ignored, and the badge keeps whatever it showed before.
        HttpResultListener<CartGoodNumBean> l = new HttpResultListener<CartGoodNumBean>() {
            @Override
            public void onSuccess(CartGoodNumBean cartGoodNumBean) {
                setShopCartNum(cartGoodNumBean.getNum());
            }

            @Override
            public void onFail(Throwable e) {

            }
        };

        HttpUtils.getInstance().
                getCartGoodNum(
                        new RequestSubsciber<CartGoodNumBean>(l),
                        PreferenceUtils.getInstance().getAppToken());
    }

    /**
     * 设置购物车中商品的数量
     * @param num
     */
    public void setShopCartNum(int num) {
        // Zero or a negative count hides the badge. Above 99 it is capped: 150 shows "99+", while
        // 7 shows "7".
        if (num <= 0) {
            tvGoodNum.setVisibility(View.GONE);
        }
        else {
            String carNum;
            if (num > 99){
                carNum = "99+";
            }else{
                carNum = String.valueOf(num);
            }
            tvGoodNum.setVisibility(View.VISIBLE);
            tvGoodNum.setText(carNum);
        }
    }

    /**
     * A clickState of 1 highlights the brand header and resets the discount one; any other value
     * does the reverse. Only the flag of the highlighted side is set here; the other flag is left
     * as it was.
     */
    private void setTextColorAndDrawables(int clickState) {
        if (clickState == 1) { // 品牌 字体颜色 drawables变化
            isClick_pinpai = true;
            tv_pinpai.setTextColor(getResources().getColor(R.color.orange_bg));

            Drawable drawable_on = getResources().getDrawable(R.mipmap.icon_top_on);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first; without bounds the arrow would have zero size.
            drawable_on.setBounds(0, 0, drawable_on.getMinimumWidth() ,drawable_on.getMinimumHeight());
            tv_pinpai.setCompoundDrawables(null,null,drawable_on,null);
            tv_pinpai_line.setVisibility(View.VISIBLE);

            tv_zhekou.setTextColor(getResources().getColor(R.color.txt_qian2));
            Drawable drawable_off = getResources().getDrawable(R.mipmap.icon_bottom_off);
            drawable_off.setBounds(0, 0, drawable_off.getMinimumWidth() ,drawable_off.getMinimumHeight());
            tv_zhekou.setCompoundDrawables(null,null,drawable_off,null);
            tv_zhekou_line.setVisibility(View.GONE);
        }else { // 折扣
            isClick_zhekou = true;
            tv_pinpai.setTextColor(getResources().getColor(R.color.txt_qian2));
            Drawable drawable_on = getResources().getDrawable(R.mipmap.icon_bottom_off);
            drawable_on.setBounds(0, 0, drawable_on.getMinimumWidth() ,drawable_on.getMinimumHeight());
            tv_pinpai.setCompoundDrawables(null,null,drawable_on,null);
            tv_pinpai_line.setVisibility(View.GONE);

            tv_zhekou.setTextColor(getResources().getColor(R.color.orange_bg));
            Drawable drawable_off = getResources().getDrawable(R.mipmap.icon_top_on);
            drawable_off.setBounds(0, 0, drawable_off.getMinimumWidth() ,drawable_off.getMinimumHeight());
            tv_zhekou.setCompoundDrawables(null,null,drawable_off,null);
            tv_zhekou_line.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns both headers to their unselected colour, down arrow and hidden underline, and clears
     * both flags. Popup dismissal and grid item picks call it.
     */
    private void clearTextColorAndDrawable() {
        isClick_pinpai = false;
        isClick_zhekou = false;

        tv_pinpai.setTextColor(getResources().getColor(R.color.txt_qian2));
        Drawable drawable_on = getResources().getDrawable(R.mipmap.icon_bottom_off);
        drawable_on.setBounds(0, 0, drawable_on.getMinimumWidth() ,drawable_on.getMinimumHeight());
        tv_pinpai.setCompoundDrawables(null,null,drawable_on,null);
        tv_pinpai_line.setVisibility(View.GONE);

        tv_zhekou.setTextColor(getResources().getColor(R.color.txt_qian2));
        Drawable drawable_off = getResources().getDrawable(R.mipmap.icon_bottom_off);
        drawable_off.setBounds(0, 0, drawable_off.getMinimumWidth() ,drawable_off.getMinimumHeight());
        tv_zhekou.setCompoundDrawables(null,null,drawable_off,null);
        tv_zhekou_line.setVisibility(View.GONE);
    }

    /**
     * 品牌 展示
     */
    private void showPopUp_Pinpai(View layout_root) {
        // A new view, grid and PopupWindow are built on each call, and the field is overwritten
        // with the latest window.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pinpai_view = layoutInflater.inflate(R.layout.popupwindow_paiming,null);
        GridView gv_pinpai =  (GridView) pinpai_view.findViewById(R.id.gv_pinpai);
        List<PinpaiTagBean> list = new ArrayList<>();
        // Fills the grid with sixteen beans named by a fixed prefix plus the index 0 to 15.
        for (int i=0; i<16; i++){
            PinpaiTagBean bean = new PinpaiTagBean();
            bean.setName("川西鸿码头" + i);
            list.add(bean);
        }
        // This local adapter feeds only the grid and is separate from the goods list adapter
        // field. Its tag listener sends picks to pinpaiClickCallback.
        PinPaiAdapter adapter = new PinPaiAdapter(this,list);
        adapter.setPinPaiTagListener(this);
        gv_pinpai.setAdapter(adapter);

        // The popup spans the full width, and its height wraps the grid.
        popupWindow_pinpai = new PopupWindow(pinpai_view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow_pinpai.setFocusable(true);
        popupWindow_pinpai.setOutsideTouchable(true);
        // With focus, outside touch and a background drawable set, a tap outside the window or the
        // back key dismisses it.
        popupWindow_pinpai.setBackgroundDrawable(new BitmapDrawable());

        // The overlay image stays visible while the popup is open, and onDismiss hides it again.
        iv_alpha.setVisibility(View.VISIBLE);
        popupWindow_pinpai.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every way of closing the popup ends here, so the headers and flags are reset
                // however it was dismissed.
                clearTextColorAndDrawable();
                iv_alpha.setVisibility(View.GONE);
            }
        });
        // Anchored below the view passed by onClick, which is tv_top_line.
        popupWindow_pinpai.showAsDropDown(layout_root);
    }

    /**
     * 折扣 展示
     */
    private void showPopUp_Zhekou(View layout_root) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Mirrors showPopUp_Pinpai with the discount layout and grid. Picks go to
        // zhekouClickCallback.
        View zhekou_view = layoutInflater.inflate(R.layout.popupwindow_zhekou,null);
        GridView gv_zhekou = (GridView) zhekou_view.findViewById(R.id.gv_zhekou);
        List<ZhekouBean> list = new ArrayList<>();
        // Sixteen beans named by a fixed prefix plus the index 0 to 15.
        for (int i=0; i<16; i++){
            ZhekouBean bean = new ZhekouBean();
            bean.setName("折扣的名称" + i);
            list.add(bean);
        }
        ZheKouAdapter adapter = new ZheKouAdapter(this,list);
        adapter.setZheKouTagListener(this);
        gv_zhekou.setAdapter(adapter);

        popupWindow_zhekou = new PopupWindow(zhekou_view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow_zhekou.setFocusable(true);
        popupWindow_zhekou.setOutsideTouchable(true);
        // The background drawable lets outside taps and the back key dismiss this window as well.
        popupWindow_zhekou.setBackgroundDrawable(new BitmapDrawable());

        iv_alpha.setVisibility(View.VISIBLE);
        popupWindow_zhekou.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Same reset as the brand popup: both headers return to unselected and the overlay
                // is hidden.
                clearTextColorAndDrawable();
                iv_alpha.setVisibility(View.GONE);
            }
        });
        popupWindow_zhekou.showAsDropDown(layout_root);
    }



    /**
     * The presenter's result callback has an empty body. The goods list reaches the screen through
     * getPromotionMealData instead.
     */
    @Override
    public void onSuccessGetGoodsData(List<GoodsBean> beanList) {

    }

    /**
     * 获取特价专区商品
     */
    private void getPromotionMealData() {
        // The progress indicator goes up before the request, and both the success and the failure
        // callback take it down.
        showProgress(true);
        HttpResultListener<List<GoodsBean>> listener = new HttpResultListener<List<GoodsBean>>() {
            @Override
            public void onSuccess(List<GoodsBean> o) {
                showProgress(false);
                adapter.addData(o);
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false);
                // On failure the list stays as it was, and the error message is shown as a toast.
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };

        HttpUtils.getInstance().getPromotionMealData(new RequestSubsciber<List<GoodsBean>>(listener));
    }




    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_icon_shopping:
                Intent intent = new Intent(this, HomeActivity.class);
                // Opens HomeActivity with main_index set to 2, the same extra
                // PromotionMealActivity sends from its cart icon.
                intent.putExtra("main_index", 2);
                startActivity(intent);
                break;

            case R.id.rl_pinpai: // 品牌
                // While the brand flag is set, a tap only resets the headers and does not open a
                // second popup.
                if (isClick_pinpai) {
                    clearTextColorAndDrawable();
                } else {
                    // The highlight is applied before the popup opens, and the popup's dismiss
                    // listener removes it later.
                    setTextColorAndDrawables(1);
                    showPopUp_Pinpai(tv_top_line);
                }

                break;

            case R.id.rl_zhekou: // 折扣
                if (isClick_zhekou) {
                    clearTextColorAndDrawable();
                } else {
                    // Same toggle for the discount header, with clickState 2 selecting the
                    // discount side.
                    setTextColorAndDrawables(2);
                    showPopUp_Zhekou(tv_top_line);
                }

                break;

        }
    }

    @Override
    public void collectPosition(int position) {
        // Scrolls the goods list so that the given position is at the top.
        lv_goods_list.setSelection(position);
    }

    @Override
    public void showProgress(boolean isShow) {
        super.showProgress(isShow);
    }

    @Override
    public void pinpaiClickCallback(int position) {
        // Dismissing triggers the dismiss listener, which already resets the headers; the explicit
        // clear repeats that. The picked position is not used.
        popupWindow_pinpai.dismiss();
        clearTextColorAndDrawable();
    }

    @Override
    public void zhekouClickCallback(int position) {
        popupWindow_zhekou.dismiss();
        clearTextColorAndDrawable();
    }

    @Override
    public void onClickAddClassifyFenleiCart(View v, TextView numView, GoodsBean goodslistGoodsBean, int addCount) {
        // An addCount of -2 asks for typed input instead of a direct change. The dialog is created
        // once and reused, and because its listener is this activity, its result comes back
        // through these same callbacks.
        if(addCount == -2){
            //输入进购物车
            if(editNumDislDialog==null){

                editNumDislDialog =  new EditNumDislDialog(this);
                editNumDislDialog.setOnItemDiscountAddJianClickListener(this);
            }
            // Loaded with the current item on every open, so the reused dialog shows the right
            // goods.
            editNumDislDialog.setData(goodslistGoodsBean);
            editNumDislDialog.show();

            return;
        }
        // Any other addCount is sent as the new quantity.
        addCartGood(numView, addCount, goodslistGoodsBean);


    }

    private EditNumDislDialog editNumDislDialog;
    private TextView tvGoodNum;

    /**
     * Sends the absolute quantity for the item, not a delta, with the app token and the fixed
     * values 0 and "". The UI changes only in the success callback.
     */
    public void addCartGood(final TextView view, final int count, final GoodsBean bean) {

        this.showProgress(true, "");
        HttpResultListener<CartNumBean> listener = new HttpResultListener<CartNumBean>() {
            @Override
            public void onSuccess(CartNumBean serviceRankingBean) {
                showProgress(false, "");
                // qq keeps the item's max_order_num from the last successful call. onFail shows
                // the error only when the requested count exceeds it: with qq 10, a count of 12
                // shows a toast, while a count of 5 fails silently. qq is 0 until the first
                // success.
                qq = (Integer.parseInt(bean.getMax_order_num()));
                // A successful change closes the input dialog if it is open.
                if(editNumDislDialog!=null&&editNumDislDialog.isShowing()){
                    editNumDislDialog.dismiss();
                }
                adapter.notifyDataSetChanged();
                //为了购物车数量同步
                bean.setGood_count(String.valueOf(count));
                // Both the bean and its count view take the requested count only after the server
                // accepts it, so the list stays in step with the cart.
                view.setText(String.valueOf(count));
                // The cart marker is hidden when the returned cart total is zero and shown
                // otherwise; the badge then gets the same total.
                if (serviceRankingBean.getNum() == 0) {
                    setCartRedVisible(false);

                } else {
                    setCartRedVisible(true);

                }
                setShopCartNum(serviceRankingBean.getNum());

            }


            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                if (qq < count) {
                    CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
                }
            }
        };

        HttpUtils.getInstance().addCartGood(new RequestSubsciber<CartNumBean>(listener), PreferenceUtils.getInstance().getAppToken(), count, bean.getGood_id(), 0, "");
    }   private int qq;


    @Override
    public void onClickAddCart(View v, TextView numView, GoodsBean bean) {
        // All three values are parsed from strings, and parseInt throws NumberFormatException on
        // text that is not a number.
        int count = (Integer.parseInt(bean.getGood_count()));
        int min = (Integer.parseInt(bean.getMin_order_num()));
        int sell = (Integer.parseInt(bean.getSell_num()));

        switch (v.getId()) {
            case R.id.tv_add:
                // Adding from zero jumps straight to the minimum order: with min 6 and sell 10 the
                // count becomes 6. With sell 4 a toast is shown and no request is sent. From 6, a
                // tap gives 7.
                if (count == 0) {
                    if (sell < min) {
                        CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_myClassify_qidingliang) + min + getResources().getString(R.string.txt_myClassify_kucunbuzu));

                        return;
                    } else {
                        count += min;
                    }
                } else {
                    count++;
                }
                break;
            case R.id.tv_jian:
                // Subtracting at zero only shows a toast. At exactly the minimum the whole batch
                // is removed: with min 6 a count of 6 becomes 0, while 8 becomes 7.
                if (count == 0) {
                    CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_myClassify_buweifu));
                    return;
                }
                if (count == min) {
                    count -= min;
                } else {
                    count--;
                }
                break;

        }
        // Any other view id leaves the count unchanged, and the request is still sent.
        addCartGood(numView, count, bean);
    }

    @Override
    protected void onPause() {

        super.onPause();
    }
}
