/*
 * Gives the app's screens a shared lifecycle and shared chrome. onCreate registers the activity
 * with ActivityManager and fixes portrait with no title. It then inflates the subclass layout and
 * looks up the optional title bar, bottom tabs and cart dot, and calls initView and then
 * setListener. onResume sends logged-out users to LoginActivity, or else refreshes the cart dot
 * from the server. onCreateView swaps plain layout tags for auto-scaling ones, and the bottom-tab
 * handlers clear the tab state, let the subclass reselect a tab and route to HomeActivity with a
 * tab index.
 */
package so.sao.android.ordergoods.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Locale;

import so.sao.android.load.utils.ActivityManager;
import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.application.OrderApplication;
import so.sao.android.ordergoods.home.HomeActivity;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.login.LoginActivity;
import so.sao.android.ordergoods.shoppingcart.bean.CartGoodNumBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.MtaUtil;
import so.sao.android.ordergoods.utils.PreferenceUtils;
import so.sao.android.ordergoods.view.AutoRadioGroup;
import so.sao.android.ordergoods.view.LoadingAnimation;

public abstract class BaseActivity extends AppCompatActivity{

    private LinearLayout mBack;
    private LinearLayout mHome;
    private TextView mTitle;
    private LoadingAnimation dialog;
    /**
     * Bottom tabs found by id in onCreate; setDefaultState touches all four, so the onMain
     * handlers expect a layout containing every one.
     */
    protected ImageView btn_main_home,btn_main_class,btn_main_cart,btn_main_mine;
    /**
     * When the layout lacks this dot, getCartGoodNum sends no request and setCartRedVisible does
     * nothing.
     */
    private ImageView iv_cart_red;

    /**
     * Read in onResume; calling setVerlogin(false) from initView, which runs before the first
     * onResume, skips both the login redirect and the cart refresh.
     */
    private boolean isVerLogin=true;//默认 要验证用户登陆

    public void setVerlogin(boolean verlogin) {
        isVerLogin = verlogin;
    }

    /**
     * Matched exactly against the tag name in onCreateView; a fully qualified tag such as
     * android.widget.LinearLayout does not match.
     */
    private static final String LAYOUT_FRAMELAYOUT = "FrameLayout";

    private static final String LAYOUT_LINEARLAYOUT = "LinearLayout";

    private static final String LAYOUT_RELATIVELAYOUT = "RelativeLayout";

    private static final String RADIO_GROUP = "RadioGroup";



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityManager.getInstance().pushActivity(this);

        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initWindows();

        // The lookups below need the inflated content, so they must follow this; any id absent
        // from the subclass layout yields null.
        setContentView(getLayoutId());

        mBack = (LinearLayout) findViewById(R.id.layout_base_back);
        mHome = (LinearLayout) findViewById(R.id.layout_base_home);
        mTitle = (TextView) findViewById(R.id.tv_top_title);
        btn_main_home = (ImageView) findViewById(R.id.btn_main_home);
        btn_main_class = (ImageView) findViewById(R.id.btn_main_class);
        btn_main_cart = (ImageView) findViewById(R.id.btn_main_cart);
        btn_main_mine = (ImageView) findViewById(R.id.btn_main_mine);
        iv_cart_red = (ImageView) findViewById(R.id.iv_cart_red);

        // Applied before initView, so a subclass can still replace the title there with setTitle.
        if(mTitle != null){
            mTitle.setText(getTopTitle());
        }

        initView();
        setListener();
        Log.e("BaseActivity", this.getClass().getSimpleName());
    }

    public void setTitle(String title){
        if(mTitle != null) mTitle.setText(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MtaUtil.trackActivityOnResume(this);
        // ProtocolActivity and LoginActivity are exempt by simple class name, so renaming either
        // puts it back under the check.
        if(!getClass().getSimpleName().equals("ProtocolActivity")
                &&!getClass().getSimpleName().equals("LoginActivity")){
            //过滤 不需要判断登陆的“界面”
            // 参数isVerLogin false 则不做登陆验证
            if (isVerLogin){
                // A logged-out user gets LoginActivity with FLAG_ACTIVITY_CLEAR_TOP, and this
                // screen finishes so it is gone from the back stack.
                if(!OrderApplication.isLogin()){
                    Intent intent = new Intent(this,LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }else {
                    //获取购物车数据
                    getCartGoodNum();
                }
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MtaUtil.trackActivityOnPause(this);
    }

    public void setCartRedVisible(boolean visible){
        if(iv_cart_red != null){
            if(visible){
                iv_cart_red.setVisibility(View.VISIBLE);
            }else {
                iv_cart_red.setVisibility(View.GONE);
            }

        }
    }

    /*
    * 获取购物车数量
    * */
    public void getCartGoodNum(){
        // Only screens with the cart dot query the server; a count of 0 hides the dot and any
        // other count, such as 3, shows it.
        if(iv_cart_red != null){
            HttpResultListener<CartGoodNumBean> l = new HttpResultListener<CartGoodNumBean>() {
                @Override
                public void onSuccess(CartGoodNumBean cartGoodNumBean) {
                    if(cartGoodNumBean.getNum() == 0){
                        //购物车红点不显示
                        iv_cart_red.setVisibility(View.GONE);
                    }else {
                        iv_cart_red.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFail(Throwable e) {
                    Log.e("cartgoodnum","get cart good num fail --"+e.getMessage());
                }
            };
            HttpUtils.getInstance().getCartGoodNum(new RequestSubsciber<CartGoodNumBean>(l), PreferenceUtils.getInstance().getAppToken());
        }
    }

    @Nullable
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Each tag can match at most one branch; a tag matching none, such as Button, falls
        // through to default inflation.
        View view = null;
        if (name.equals(LAYOUT_FRAMELAYOUT)) {
            view = new AutoFrameLayout(context, attrs);
        }
        if (name.equals(LAYOUT_LINEARLAYOUT)) {
            view = new AutoLinearLayout(context, attrs);
        }
        if (name.equals(LAYOUT_RELATIVELAYOUT)) {
            view = new AutoRelativeLayout(context, attrs);
        }
        if(name.equals(RADIO_GROUP)){
            view = new AutoRadioGroup(context, attrs);
        }
        if (view != null) {
            return view;
        }

        return super.onCreateView(name, context, attrs);
    }

    /**
     * The dialog is built once per activity and reused, so the message only counts on first
     * creation; later texts are ignored.
     */
    public void showProgress(boolean show,String message){
        if(show){
            if(dialog == null){
                dialog = LoadingAnimation.getInstance(this,message);
            }
            dialog.show();
        }else {
            if(dialog != null){
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * Same lazy, reused dialog, created with an empty message; this signature also matches
     * IBaseView.showProgress.
     */
    public void showProgress(boolean show){
        if(show){
            if (dialog == null){
                dialog = LoadingAnimation.getInstance(this,"");
            }
            dialog.show();
        }else {
            if (dialog != null){
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        }
    }

    public void onBaseBack(View v){
        finish();
    }

    public void onBaseHome(View v){
    }

    //首页底部导航
    public void onMainHome(View v){
        // Tapping the already selected tab does nothing; otherwise all tabs are cleared,
        // initBaseBottom reselects, and index 0 goes to HomeActivity (class 1, cart 2, mine 3
        // below).
        if(!v.isSelected()){
            setDefaultState();
            initBaseBottom(0);
            openHomeActivity(0);
        }
    }
    //分类底部导航
    public void onMainClass(View v){
        if(!v.isSelected()){
            setDefaultState();
            initBaseBottom(1);
            openHomeActivity(1);
        }
    }
    //购物车底部导航
    public void onMainCart(View v){
        if(!v.isSelected()){
            setDefaultState();
            initBaseBottom(2);
            openHomeActivity(2);
        }
    }
    //我的底部导航
    public void onMainMine(View v){
        if(!v.isSelected()){
            setDefaultState();
            initBaseBottom(3);
            openHomeActivity(3);
        }
    }

    private void openHomeActivity(int position){
        // Inside HomeActivity nothing starts and only initBaseBottom switches tabs; elsewhere
        // FLAG_ACTIVITY_CLEAR_TOP drops screens above an existing HomeActivity.
        if(!getClass().getSimpleName().equals("HomeActivity")){
            //该界面是从其他界面跳转 到 首页的
            Intent intent = new Intent(this,HomeActivity.class);
            intent.putExtra("main_index",position);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        }
    }

    /*子类栏处于哪一个没有被选中，
    * */
    protected void initBaseBottom(int position){

    }

    protected abstract int getLayoutId();

    protected abstract String getTopTitle();

    protected abstract void initView();

    protected abstract void setListener();

    private void setDefaultState(){
        btn_main_home.setSelected(false);
        btn_main_class.setSelected(false);
        btn_main_cart.setSelected(false);
        btn_main_mine.setSelected(false);
    }



    @Override
    protected void onDestroy() {
        // Dismissing here keeps a still-showing loading dialog from outliving this activity's
        // window.
        super.onDestroy();
        ActivityManager.getInstance().popActivity(this);
        showProgress(false);
    }

    /**
     * 当点击屏幕的时候，首先会执行这个方法分发事件。如果return true 那么将会拦截此事件，
     * 不再向下传递触摸事件。
     * */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event still goes to super, so the tap reaches its
        // view after the keyboard hides.
        if(ev.getAction()==MotionEvent.ACTION_DOWN) {
            View v =getCurrentFocus();
            if(CommonUtils.getCommonUtils().isShouldHideInput(v, ev)) {
                CommonUtils.getCommonUtils().hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    private void initWindows(){
    }

    private void setLanguage(){
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        configuration.setLocale(new Locale("zh", "TW"));
        resources.updateConfiguration(configuration, displayMetrics);
    }
}
