/*
 * Shows one full-cut promotion, identified by the aid string passed in the starting intent. Its
 * header and goods list are loaded from the server, and each quantity change is sent as a cart
 * request that updates the row and the cart badge. The activity is also the listener for the goods
 * adapter, the quantity dialog and the drop-down category popup. The popup's single selection is
 * kept in threeClassDataBean and cleared when the popup closes. The cart count is refreshed on
 * each resume, and a local broadcast receiver is registered on resume and unregistered on pause.
 */
package so.sao.android.ordergoods.fullcut;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.classify.bean.ThreeClassDataBean;
import so.sao.android.ordergoods.fullcut.adapter.FullFirstAdapter;
import so.sao.android.ordergoods.fullcut.adapter.FullListAdapter;
import so.sao.android.ordergoods.fullcut.bean.FullInfoBean;
import so.sao.android.ordergoods.fullcut.bean.FullInfoListBean;
import so.sao.android.ordergoods.fullcut.listener.OnItemFullAddJianClickListener;
import so.sao.android.ordergoods.fullcut.listener.OnItemFullFirstClickListener;
import so.sao.android.ordergoods.home.HomeActivity;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.shoppingcart.bean.CartGoodNumBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartNumBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ConstantUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;
import so.sao.android.ordergoods.view.EditNumFullDialog;
import so.sao.android.ordergoods.view.FullInfoDialog;

/**
 * Implements all four listener interfaces so the adapters, the popup and the edit dialog report
 * back to this one instance.
 */
public class FullInfoActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener, OnItemFullFirstClickListener, OnItemFullAddJianClickListener {

    private TextView tv_geizhe;
    private TextView tv_name;
    private TextView tv_full_shangjia;
    private TextView tv_full_time;
    private TextView tv_full_fanewei;
    private TextView tv_quanbu;
    private ListView list_item;
    private PopupWindow window;
    private ListView list_view;
    private FullFirstAdapter firstadapter;
    private List<ThreeClassDataBean> mList;
    private ImageView iv_icon_shopping;
    private FullInfoDialog fullInfoDialog;
    private EditNumFullDialog editNumFullDialog;
    /**
     * Set only when an add-to-cart request succeeds. Before the first success it is 0, so any
     * failed request for a number of 1 or more shows its error.
     */
    private int maxOrderNum;
    private TextView tvGoodNum;

    /**
     * Read once in initView and passed to both the header request and the list request.
     */
    private String aid;
    private List<FullInfoListBean> beanList;
    private FullListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_info;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_fullCut_info_title);
    }

    @Override
    protected void initView() {
        aid = getIntent().getStringExtra(ConstantUtils.AID);
        tv_geizhe = findViewById(R.id.tv_geizhe);
        tv_name = findViewById(R.id.tv_name);
        tv_full_shangjia = findViewById(R.id.tv_full_shangjia);
        tv_full_time = findViewById(R.id.tv_full_time);
        tv_full_fanewei = findViewById(R.id.tv_full_fanewei);

        tv_quanbu = findViewById(R.id.tv_quanbu);
        tv_quanbu.setOnClickListener(this);
        list_item = findViewById(R.id.list_item);

        iv_icon_shopping = findViewById(R.id.iv_icon_shopping);

        // The list request's success callback calls adapter.addData, so adapter must exist by the
        // time that response arrives.
        getManjianInfo(aid);
        getManjianInfoList(aid);
        adapter = new FullListAdapter(this,new ArrayList<>());
        list_item.setAdapter(adapter);
        adapter.setOnItemFullAddJianClickListener(this);

        // Fills the popup's data with ten beans that share one name and the id "1". The same list
        // is reused each time the popup opens.
        mList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ThreeClassDataBean bean = new ThreeClassDataBean();
            bean.setThree_class_name("洗衣液");
            bean.setThree_class_id("1");
            mList.add(bean);
        }

        tvGoodNum = findViewById(R.id.tv_goods_num);
    }

    @Override
    protected void setListener() {
        iv_icon_shopping.setOnClickListener(this);
    }

    /**
     * Fetches the server's cart count and passes it to setShopCartNum. On failure nothing happens,
     * so the badge keeps its previous state.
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
        HttpUtils.getInstance().getCartGoodNum(new RequestSubsciber<CartGoodNumBean>(listener), PreferenceUtils.getInstance().getAppToken());
    }

    // 设置购物车右上角显示的数字
     public void setShopCartNum(int num) {
        // A count of zero or less hides the badge. For example, 7 shows "7" and 150 shows "99+".
        if (num <= 0) {
            tvGoodNum.setVisibility(View.GONE);
        } else {
            String carNum;
            if (num > 99) {
                carNum = "99+";
            } else {
                carNum = String.valueOf(num);
            }
            tvGoodNum.setVisibility(View.VISIBLE);
            tvGoodNum.setText(carNum);
        }
    }

    /**
     * The click listener on tv_geizhe is attached only after this request succeeds, so until then
     * tapping it does nothing.
     */
    private void getManjianInfo(String aid) {
        HttpResultListener<FullInfoBean> listener = new HttpResultListener<FullInfoBean>() {
            @Override
            public void onSuccess(FullInfoBean bean) {
                tv_name.setText(bean.getName());
                tv_full_shangjia.setText(bean.getB_name());
                // The start and end times are joined by a separator string taken from resources.
                tv_full_time.setText(bean.getStart_time() + getResources().getString(R.string.txt_fullCut_) + bean.getEnd_time());
                tv_geizhe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is built and filled only on the first tap, then reused for
                        // later taps.
                        if (fullInfoDialog == null) {
                            fullInfoDialog = new FullInfoDialog(FullInfoActivity.this);
                            fullInfoDialog.setData(bean);
                        }
                        fullInfoDialog.show();
                    }
                });
            }

            @Override
            public void onFail(Throwable e) {
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        HttpUtils.getInstance().getManjianInfo(new RequestSubsciber<FullInfoBean>(listener), PreferenceUtils.getInstance().getAppToken(), aid);
    }

    private void getManjianInfoList(String aid) {
        // The progress indicator is hidden in both the success and the failure callback, so it
        // cannot stay on after the response.
        showProgress(true, "");
        HttpResultListener<List<FullInfoListBean>> listener = new HttpResultListener<List<FullInfoListBean>>() {
            @Override
            public void onSuccess(List<FullInfoListBean> bean) {
                showProgress(false, "");
                // Appends the returned goods to the adapter that was created empty in initView.
                adapter.addData(bean);
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        HttpUtils.getInstance().getManjianInfoList(new RequestSubsciber<List<FullInfoListBean>>(listener), PreferenceUtils.getInstance().getAppToken(), aid);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_shopping:
                Intent intent = new Intent(this, HomeActivity.class);
                // Passes main_index 2 to HomeActivity.
                intent.putExtra("main_index", 2);
                startActivity(intent);
                break;
            case R.id.tv_quanbu:
                // Each tap builds a new PopupWindow and a new FullFirstAdapter over the same
                // mList. The popup is as wide as tv_quanbu and as tall as its parent.
                View inflate = LayoutInflater.from(this).inflate(R.layout.listiew_full, null);
                window = new PopupWindow(inflate, tv_quanbu.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
                window.setContentView(inflate);
                window.setOutsideTouchable(true);
                window.setAnimationStyle(android.R.style.Animation_Dialog);
                window.setBackgroundDrawable(new ColorDrawable());
                window.setOutsideTouchable(true);

                list_view = inflate.findViewById(R.id.list_view);
                firstadapter = new FullFirstAdapter(this, mList);
                list_view.setAdapter(firstadapter);

                firstadapter.setFirstClickListener(this);

                window.setFocusable(true);
                window.setOnDismissListener(this);
                // Consumes touches outside the popup and closes it. Any other touch event is
                // passed on to the popup as usual.
                window.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            window.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                window.showAsDropDown(tv_quanbu);
                //文字   图片
                if (window.isShowing()) {
                    Drawable right_on = getResources().getDrawable(R.drawable.xiangshang);
                    right_on.setBounds(0, 0, right_on.getMinimumWidth(), right_on.getMinimumHeight());
                    tv_quanbu.setCompoundDrawables(null, null, right_on, null);
                }
                break;

            default:
                break;
        }
    }

    //关闭时的监听事件
    @Override
    public void onDismiss() {
        //文字   图片
        Drawable right_on = getResources().getDrawable(R.drawable.xiangxia);
        // The drawable needs bounds because setCompoundDrawables, unlike the intrinsic-bounds
        // variant, does not set them itself.
        right_on.setBounds(0, 0, right_on.getMinimumWidth(), right_on.getMinimumHeight());
        tv_quanbu.setCompoundDrawables(null, null, right_on, null);
        // Clears the highlight on the last chosen item but keeps the reference. The next callBack
        // clears it again, which is harmless.
        if (threeClassDataBean != null){
            threeClassDataBean.setSelect(false);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        getCartNum();
        // One receiver instance is created and then reused. Registering on every resume and
        // unregistering on every pause keeps the two calls paired.
        if (receiver == null) {
            receiver = new FullReceiver();
        }
        // 注册广播
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("com.zz.vip.screen.Full"));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (receiver != null) {
            // 注销广播
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
    }

     /**
      * Null until the first onResume, which is why onPause checks it before unregistering.
      */
     private FullReceiver receiver;
    private class FullReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Shows the broadcast's name and id extras in a single toast, separated by spaces.
            if ("com.zz.vip.screen.Full".equals(action)) {
                String name = intent.getStringExtra("name");
                String propertyId = intent.getStringExtra("id");
                CommonUtils.getCommonUtils().showCenterToast(name + "    "+propertyId);
            }
        }
    }

    /**
     * Holds the popup item selected most recently, or null if nothing has been chosen yet.
     */
    private ThreeClassDataBean threeClassDataBean;
    @Override
    public void callBack(ThreeClassDataBean bean) {
        // Keeps the selection single: the old item is cleared before the new one is marked.
        // Choosing the same item twice clears it and then marks it again, so it stays selected.
        if (threeClassDataBean != null){
            threeClassDataBean.setSelect(false);
        }
        bean.setSelect(true);
        firstadapter.notifyDataSetChanged();

        threeClassDataBean = bean;
        CommonUtils.getCommonUtils().showCenterToast(bean.getThree_class_name());
    }

    @Override
    public void onClickAddClassifyFenleiCart(View v, TextView numView, FullInfoListBean bean, int number) {
        // A number of -2 asks for the quantity dialog instead of a request. The dialog is created
        // once with this activity as its listener, so its result returns through this interface.
        // Any other number is treated as the row's new count.
        if (number == -2){
            if (editNumFullDialog == null){
                editNumFullDialog = new EditNumFullDialog(this);
                editNumFullDialog.setOnItemFullAddJianClickListener(this);
            }
            editNumFullDialog.setData(bean);
            editNumFullDialog.show();
        }else {
            addCartGood(numView,number,bean);
        }

    }

    /**
     * Sends number as the count for the bean's good_id. On success, that number is stored on the
     * bean and written into numView.
     */
    public void addCartGood(TextView view, int number, FullInfoListBean bean) {
        showProgress(true, "");
        HttpResultListener<CartNumBean> listener = new HttpResultListener<CartNumBean>() {
            @Override
            public void onSuccess(CartNumBean cartNumBean) {
                showProgress(false, "");
                // parseInt throws a NumberFormatException if max_order_num is null or not numeric.
                maxOrderNum = Integer.parseInt(bean.getMax_order_num());
                // Closes the quantity dialog only after the server accepts the change. On failure
                // it stays open.
                if (editNumFullDialog != null && editNumFullDialog.isShowing()){
                    editNumFullDialog.dismiss();
                }
                adapter.notifyDataSetChanged();
                bean.setGood_count(String.valueOf(number));
                view.setText(String.valueOf(number));
                // The red cart marker is hidden only when the server reports zero goods in the
                // cart.
                if (cartNumBean.getNum() == 0) {
                    setCartRedVisible(false);
                } else {
                    setCartRedVisible(true);
                }
                //设置底部 购物车右上角显示的数字
                setShopCartNum(cartNumBean.getNum());
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                // The error is shown only when the requested number exceeds the last known
                // maximum. For example, with a maximum of 10, asking for 11 shows the message and
                // asking for 5 fails silently.
                if (maxOrderNum < number){
                    CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
                }
            }
        };
        HttpUtils.getInstance().addCartGood(new RequestSubsciber<CartNumBean>(listener), PreferenceUtils.getInstance().getAppToken(), number, bean.getGood_id(), 0, "");
    }


    @Override
    public void onClickAddCart(View v, TextView numView, FullInfoListBean bean) {
        // All three fields are strings that must parse as integers, otherwise parseInt throws
        // before any request is sent.
        int number = Integer.parseInt(bean.getGood_count());
        int minOrderNum = Integer.parseInt(bean.getMin_order_num());
        int sellNum = Integer.parseInt(bean.getSell_num());
        switch (v.getId()) {
            case R.id.tv_add:
                // 加
                if (number == 0) {
                    if (sellNum < minOrderNum) {
                        CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_myClassify_qidingliang)+minOrderNum+getResources().getString(R.string.txt_myClassify_kucunbuzu));
                        return;
                    } else {
                        number = number + minOrderNum;
                    }
                } else {
                    number = number + 1;
                }
                break;
            case R.id.tv_jian:
                // 减
                if (number == 0){
                    CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_myClassify_buweifu));
                    return;
                }else {
                    if (number == minOrderNum){
                        number = number - minOrderNum;
                    }else {
                        number = number - 1;
                    }
                }
                break;

            // Any other view id falls through and sends the current count unchanged.
            default:
                break;
        }
        addCartGood(numView,number,bean);
    }
}
