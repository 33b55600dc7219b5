/*
 * Order list screen in which a RadioGroup of tabs chooses which order-status fragment is visible
 * in one shared container. Each tab's fragment is created lazily on first selection and added
 * under a fixed tag. After that it is only shown or hidden, so its loaded state survives tab
 * switches. initView first looks the fragments up by those tags, so that after the activity is
 * recreated the fragments restored by the FragmentManager are reused rather than duplicated.
 * setListener attaches the change listener before checking the start tab from the "myorder_type"
 * extra, so that initial check runs the listener and builds the first fragment.
 */
package so.sao.android.ordergoods.order;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.order.fragment.AlreadyCancelFragment;
import so.sao.android.ordergoods.order.fragment.AlreadyFinishFragment;
import so.sao.android.ordergoods.order.fragment.AlreadyPayFragmnet;
import so.sao.android.ordergoods.order.fragment.ReturnRecordFragment;
import so.sao.android.ordergoods.order.fragment.WaitPayFragment;
import so.sao.android.ordergoods.order.fragment.WaitReceiveFragment1;

/**
 * 我的订单
 */
public class MyorderActivity extends BaseActivity {
    private RadioGroup rg_order;
    private RadioButton rb_wait_pay, rb_already_pay, rb_wait_receive, rb_already_finish, rb_already_cancel;
    private FragmentManager fragmentManager;
    // 等待付款
    private WaitPayFragment waitPayFragment;
    // 已付款
    private AlreadyPayFragmnet alreadyPayFragment;
    // 等待收货
    private WaitReceiveFragment1 waitReceiveFragment;
    // 已完成
    private AlreadyFinishFragment alreadyFinishFragment;
    // 已取消
    private AlreadyCancelFragment alreadyCancelFragment;
    // 退货记录
    private ReturnRecordFragment returnRecordFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_myorder;
    }

    @Override
    protected String getTopTitle() {
        return getString(R.string.order_myOrderName);
    }

    @Override
    protected void initView() {
        fragmentManager = getSupportFragmentManager();
        // These tags must match the ones passed to add() in the listener; a mismatch would leave
        // restored fragments untracked and never hidden, with a fresh copy added over them.
        waitPayFragment = (WaitPayFragment) fragmentManager.findFragmentByTag("wait_pay");
        alreadyPayFragment = (AlreadyPayFragmnet) fragmentManager.findFragmentByTag("already_pay");
        waitReceiveFragment = (WaitReceiveFragment1) fragmentManager.findFragmentByTag("wait_receive");
        alreadyFinishFragment = (AlreadyFinishFragment) fragmentManager.findFragmentByTag("already_finish");
        alreadyCancelFragment = (AlreadyCancelFragment) fragmentManager.findFragmentByTag("already_cancel");
        returnRecordFragment = (ReturnRecordFragment) fragmentManager.findFragmentByTag("return_record");
        rg_order = (RadioGroup) findViewById(R.id.rg_order);
        rb_wait_pay = (RadioButton) findViewById(R.id.rb_wait_pay);
        rb_already_pay = (RadioButton) findViewById(R.id.rb_already_pay);
        rb_wait_receive = (RadioButton) findViewById(R.id.rb_wait_receive);
        rb_already_finish = (RadioButton) findViewById(R.id.rb_already_finish);
        rb_already_cancel = (RadioButton) findViewById(R.id.rb_already_cancel);
    }

    @Override
    protected void setListener() {
        // Must be attached before the setChecked calls below, otherwise the initial tab would load
        // no fragment.
        rg_order.setOnCheckedChangeListener(new MyOrderRadioGroupCheckListener());
        // Maps the extra to a tab: 1 awaiting receipt, 2 finished, 3 cancelled, 4 paid; 0, a
        // missing extra or any other value selects awaiting payment. No value selects the
        // return-record tab.
        int typeid = getIntent().getIntExtra("myorder_type", 0);
        switch (typeid) {
            case 1:
                rb_wait_receive.setChecked(true);
                break;
            case 2:
                rb_already_finish.setChecked(true);
                break;
            case 3:
                rb_already_cancel.setChecked(true);
                break;
            case 4:
                rb_already_pay.setChecked(true);
                break;
            default:
                rb_wait_pay.setChecked(true);
                break;
        }
    }

    /**
     * 全部隐藏Fragment
     */
    private void hindFrament(FragmentTransaction fragmentTransaction) {
        if (waitPayFragment != null) {
            fragmentTransaction.hide(waitPayFragment);
        }
        if (alreadyPayFragment != null) {
            fragmentTransaction.hide(alreadyPayFragment);
        }
        if (alreadyFinishFragment != null) {
            fragmentTransaction.hide(alreadyFinishFragment);
        }
        if (waitReceiveFragment != null) {
            fragmentTransaction.hide(waitReceiveFragment);
        }
        if (alreadyCancelFragment != null) {
            fragmentTransaction.hide(alreadyCancelFragment);
        }
        if (returnRecordFragment != null) {
            fragmentTransaction.hide(returnRecordFragment);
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
     * 底部RadioGroup  选择改变
     */
    class MyOrderRadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            hindFrament(fragmentTransaction);
            switch (checkedId) {
                case R.id.rb_wait_pay:// 等待付款
                    // First selection creates the fragment and adds it under its tag; later
                    // selections only show the existing instance, keeping its data.
                    if (waitPayFragment == null) {
                        waitPayFragment = new WaitPayFragment();
                        fragmentTransaction.add(R.id.order_main_fl, waitPayFragment, "wait_pay");
                    } else {
                        fragmentTransaction.show(waitPayFragment);
                    }
                    break;
                case R.id.rb_already_pay:// 已付款
                    if (alreadyPayFragment == null) {
                        alreadyPayFragment = new AlreadyPayFragmnet();
                        fragmentTransaction.add(R.id.order_main_fl, alreadyPayFragment, "already_pay");
                    } else {
                        fragmentTransaction.show(alreadyPayFragment);
                    }
                    break;

                case R.id.rb_wait_receive:// 等待收货
                    if (waitReceiveFragment == null) {
                        waitReceiveFragment = new WaitReceiveFragment1();
                        fragmentTransaction.add(R.id.order_main_fl, waitReceiveFragment, "wait_receive");
                    } else {
                        fragmentTransaction.show(waitReceiveFragment);
                    }
                    break;
                case R.id.rb_already_finish:// 已完成
                    if (alreadyFinishFragment == null) {
                        alreadyFinishFragment = new AlreadyFinishFragment();
                        fragmentTransaction.add(R.id.order_main_fl, alreadyFinishFragment, "already_finish");
                    } else {
                        fragmentTransaction.show(alreadyFinishFragment);
                    }
                    break;
                case R.id.rb_already_cancel:// 已取消
                    if (alreadyCancelFragment == null) {
                        alreadyCancelFragment = new AlreadyCancelFragment();
                        fragmentTransaction.add(R.id.order_main_fl, alreadyCancelFragment, "already_cancel");
                    } else {
                        fragmentTransaction.show(alreadyCancelFragment);
                    }

                    break;
                case R.id.rb_return_record:// 退货记录
                    if (returnRecordFragment == null) {
                        returnRecordFragment = new ReturnRecordFragment();
                        fragmentTransaction.add(R.id.order_main_fl, returnRecordFragment, "return_record");
                    } else {
                        fragmentTransaction.show(returnRecordFragment);
                    }
                    break;

                // An unknown id still commits the transaction, which leaves every fragment hidden.
                default:
                    break;
            }

            // Plain commit, so this must run before the activity's state is saved; Android throws
            // IllegalStateException otherwise.
            fragmentTransaction.commit();
        }
    }

}
