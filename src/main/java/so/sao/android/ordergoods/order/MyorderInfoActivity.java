/*
 * Order detail screen with two tabs, order info and order state, each a lazily created fragment in
 * one shared container. initView reads the order type, the order number and an optional "wuliu"
 * extra. It also registers a local receiver for the "wuliu" action and sets tab visibility by
 * type. It then opens the state tab when the extra is non-empty and the info tab otherwise.
 * RadioGroup changes and "wuliu" broadcasts both go through setTabSelection, which hides both
 * fragments and then adds or shows one. The receiver is unregistered in onDestroy.
 */
package so.sao.android.ordergoods.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.order.fragment.FragmentOrderInfo;
import so.sao.android.ordergoods.order.fragment.FragmentOrderState;

/**
 * 订单详情
 */

public class MyorderInfoActivity extends BaseActivity {

    private int type;
    private RadioGroup rg_order_info;
    private RadioButton rb_order_state;
    private FragmentManager fragmentManager;
    /**
     * Held as a plain Fragment because it is only created, given arguments, shown and hidden here.
     */
    private Fragment fragmentOrderInfo;
    private FragmentOrderState fragmentOrderState;
    private String orderNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myorder_info;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_myorderinfoactivity_top);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        type = intent.getIntExtra("order_type", 0);
        String wuliu = intent.getStringExtra("wuliu");
        orderNo = intent.getStringExtra("order_no");
        fragmentManager = getSupportFragmentManager();
        fragmentOrderInfo = fragmentManager.findFragmentByTag("order_info");
        fragmentOrderState = (FragmentOrderState) fragmentManager.findFragmentByTag("order_state");
        rg_order_info = (RadioGroup) findViewById(R.id.rg_order_info);
        rb_order_state = (RadioButton) findViewById(R.id.rb_order_state);
        // The null check stops a repeated initView from registering a second receiver.
        if (receover == null) {
            receover = new MyBroadcastReceover();
            LocalBroadcastManager.getInstance(this).registerReceiver(receover, new IntentFilter("wuliu"));
        }


        // 按订单类型显示或隐藏标签
        switch (type) {
            // Types 0 and 3 hide the whole tab bar, 5 hides the bar only, 4 hides just the state
            // tab, and 1 and 2 show it; any other value keeps the layout's defaults.
            case 0:
                rg_order_info.setVisibility(View.GONE);
                rb_order_state.setVisibility(View.GONE);
                break;
            case 1:
                rb_order_state.setVisibility(View.VISIBLE);
                break;
            case 2:
                rb_order_state.setVisibility(View.VISIBLE);
                break;
            case 3:
                rg_order_info.setVisibility(View.GONE);
                rb_order_state.setVisibility(View.GONE);
                break;
            case 4:
                rb_order_state.setVisibility(View.GONE);
                break;
            case 5:
                rg_order_info.setVisibility(View.GONE);
                break;
        }
        // A non-empty "wuliu" extra overrides the type and makes the state tab visible even for
        // type 4, though types 0, 3 and 5 still leave the RadioGroup hidden.
        if (!TextUtils.isEmpty(wuliu)) {
            rb_order_state.setVisibility(View.VISIBLE);
            setTitle(getResources().getString(R.string.txt_myorderinfoactivity_ding));
            setTabSelection(1);
            rb_order_state.setChecked(true);
        } else {
            setTabSelection(0);
        }

    }

    @Override
    protected void setListener() {
        rg_order_info.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.rb_order_info:
                        setTitle(getResources().getString(R.string.txt_myorderinfoactivity_top));
                        setTabSelection(0);
                        break;
                    case R.id.rb_order_state:
                        setTitle(getResources().getString(R.string.txt_myorderinfoactivity_ding));
                        setTabSelection(1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Index 0 builds FragmentOrderInfo with the order type and number, and 1 builds
     * FragmentOrderState with only the number; any other index hides both and shows nothing.
     */
    private void setTabSelection(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragment(transaction);
        switch (index) {
            case 0:
                if (fragmentOrderInfo == null) {
                    fragmentOrderInfo = new FragmentOrderInfo();
                    Bundle bundle = new Bundle();
                    bundle.putInt("order_type", type);
                    bundle.putString("order_no", orderNo);
                    fragmentOrderInfo.setArguments(bundle);
                    transaction.add(R.id.layout_content_orderinfo, fragmentOrderInfo, "order_info");
                } else {
                    transaction.show(fragmentOrderInfo);
                }

                break;
            case 1:
                if (fragmentOrderState == null) {
                    fragmentOrderState = new FragmentOrderState();
                    Bundle bundle = new Bundle();
                    bundle.putString("order_no", orderNo);
                    fragmentOrderState.setArguments(bundle);
                    transaction.add(R.id.layout_content_orderinfo, fragmentOrderState, "order_state");
                } else {
                    transaction.show(fragmentOrderState);
                }

                break;

            default:
                break;
        }

        // commitAllowingStateLoss lets this run from the broadcast receiver even after the state
        // is saved, at the cost of losing the change if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (fragmentOrderInfo != null) {
            transaction.hide(fragmentOrderInfo);
        }
        if (fragmentOrderState != null) {
            transaction.hide(fragmentOrderState);
        }
    }

    /**
     * Created once in initView; onDestroy unregisters it only when it is non-null.
     */
    private MyBroadcastReceover receover;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receover != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receover);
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

    /**
     * Any broadcast with action "wuliu" switches to the state tab; onReceive does not read the
     * intent.
     */
    class MyBroadcastReceover extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            setTitle(getResources().getString(R.string.txt_myorderinfoactivity_ding));
            setTabSelection(1);
            // If the button was not already checked, this also fires the tab listener, which calls
            // setTabSelection(1) again; that second pass only hides and reshows the same fragment.
            rb_order_state.setChecked(true);
        }
    }
}
