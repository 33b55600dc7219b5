/*
 * Hosts two ProMealFragment instances in one container, switched by two radio buttons, and shows a
 * cart count badge. The starting tab comes from the intent extra "type", which defaults to 1; a
 * value other than 1 or 2 calls finish. showFragment hides whichever fragments exist, then adds
 * the requested one the first time or shows it afterwards, so each is created at most once and
 * keeps its state. onResume refreshes the badge, and onRestart asks the visible fragment to reload
 * its list.
 */
package so.sao.android.ordergoods.discountpromotion;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.discountpromotion.fragment.ProMealFragment;
import so.sao.android.ordergoods.home.HomeActivity;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.shoppingcart.bean.CartGoodNumBean;
import so.sao.android.ordergoods.utils.PreferenceUtils;

/**
 * 特价和套餐页面
 */
public class PromotionMealActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private FragmentManager fragmentManager;

    /**
     * Holds the tab number from the intent: 1 or 2 select a tab.
     */
    private int type;

    /**
     * Both are null until showFragment first creates them. After that they are only hidden and
     * shown, never replaced.
     */
    private ProMealFragment proFragment;
    private ProMealFragment mealFragment;

    private RadioGroup rg_promotion_meal;
    private RadioButton rb_promotion;
    private RadioButton rb_meal;
    private ImageView iv_icon_shopping;
    private ViewGroup layoutRoot;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_promotion_meal;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_disount_cuxiao);
    }

    @Override
    protected void initView() {

        fragmentManager = getSupportFragmentManager();
        // With no "type" extra the activity opens on tab 1.
        type = getIntent().getIntExtra("type", 1);

        rg_promotion_meal = (RadioGroup) findViewById(R.id.rg_promotion_meal);
        rb_promotion = (RadioButton) findViewById(R.id.rb_promotion);
        iv_icon_shopping = (ImageView) findViewById(R.id.iv_icon_shopping);
        rb_meal = (RadioButton) findViewById(R.id.rb_meal);
        layoutRoot = (ViewGroup) findViewById(R.id.layout_root);
        tvGoodNum = (TextView) findViewById(R.id.tv_goods_num);

        // 1: 特价, 2: 套餐
        if (type == 1) {
            rb_promotion.setChecked(true);
        } else if (type == 2) {
            rb_meal.setChecked(true);
        } else {
            finish();
        }
        // The fragment for the starting tab is shown directly with the extra's value.
        showFragment(type);
    }

    @Override
    protected void setListener() {
        rg_promotion_meal.setOnCheckedChangeListener(this);
        iv_icon_shopping.setOnClickListener(this);
    }

    /**
     * 单选 按钮监听事件
     * @param group
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Maps each radio id to its tab number; other ids do nothing.
        switch (checkedId){
            case R.id.rb_promotion:
                showFragment(1);
                break;

            case R.id.rb_meal:
                showFragment(2);
                break;

        }
    }

    private void showFragment(int type) {
        // Everything is hidden first, so after commit only the requested fragment is visible.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideFragment(ft);
        switch (type){
            case 1:
                if (proFragment == null) {
                    // The new fragment is created with the same tab number.
                    proFragment = ProMealFragment.getInstance(type);
                    ft.add(R.id.layout_container, proFragment);
                } else {
                    ft.show(proFragment);
                }

                break;

            case 2:
                if (mealFragment == null) {
                    mealFragment = ProMealFragment.getInstance(type);
                    ft.add(R.id.layout_container, mealFragment);
                } else {
                    ft.show(mealFragment);
                }

                break;
        }
        ft.commit();
    }

    private void hideFragment(FragmentTransaction ft) {
        if (proFragment != null) {
            ft.hide(proFragment);
        }
        if (mealFragment != null){
            ft.hide(mealFragment);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_icon_shopping:
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("main_index", 2);
                startActivity(intent);
                break;
        }
    }



    /**
     * 请求购物车商品数量
     */
    private void getCartNum(){
        // Failures are ignored, and the badge keeps its previous state.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge on every return to the foreground.
        getCartNum();

    }


    @Override
    protected void onRestart() {
        super.onRestart();

        // A hidden fragment reports isVisible false, so only the tab on screen reloads.
        if(proFragment!=null&&proFragment.isVisible()) {
            proFragment.getCuxiaoListData();
        }
        if(mealFragment!=null&&mealFragment.isVisible()) {
            mealFragment.getCuxiaoListData();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
       
    }

    private TextView tvGoodNum;
    /**
     * 设置购物车中商品的数量
     * @param num
     */
    public void setShopCartNum(int num) {
        // Zero or below hides the badge: 150 shows "99+", and 7 shows "7".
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
     * These getters give outside code the root layout and the cart icon view.
     */
    public ViewGroup getRootLayout() {
        return layoutRoot;
    }

    public View getCartView() {
        return iv_icon_shopping;
    }
}
