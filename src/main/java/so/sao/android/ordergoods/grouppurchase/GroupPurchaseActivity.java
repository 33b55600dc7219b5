/*
 * Group-purchase screen with two tabs, "now" and "next", driven by a RadioGroup. Each check change
 * calls setTabSelection, which hides both fragments and then shows the chosen one, creating and
 * adding it under its tag on first use. initView first looks the fragments up by tag, so fragments
 * the FragmentManager already holds are reused rather than added a second time, and it opens on
 * the "now" tab.
 */
package so.sao.android.ordergoods.grouppurchase;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.grouppurchase.fragment.GroupPurchaseNextFragment;
import so.sao.android.ordergoods.grouppurchase.fragment.GroupPurchaseNowFragment;

/**
* 描述 团购进行中和报名中
*/
public class GroupPurchaseActivity extends BaseActivity {

    private RadioGroup state_radio_group;
    private FragmentManager fragmentManager;
    /**
     * Null until its tab is first selected, unless it was recovered by tag in initView.
     */
    private GroupPurchaseNowFragment nowFragment;
    private GroupPurchaseNextFragment nextFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_purchase;
    }

    @Override
    protected String getTopTitle() {
        return "团购";
    }

    @Override
    protected void initView() {
        state_radio_group = (RadioGroup)findViewById(R.id.state_radio_group);
        // Only the two tab ids lead anywhere; any other checked id is ignored.
        state_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.state_next:
                        setTabSelection(R.id.state_next);
                        break;
                    case R.id.state_now:
                        setTabSelection(R.id.state_now);
                        break;
                    default:
                        break;
                }
            }
        });
        fragmentManager = getSupportFragmentManager();
        // Recovering fragments by the same tags used in setTabSelection keeps the "show" path from
        // adding a duplicate fragment when the manager already holds one.
        nextFragment = (GroupPurchaseNextFragment) fragmentManager.findFragmentByTag("next");
        nowFragment = (GroupPurchaseNowFragment) fragmentManager.findFragmentByTag("now");
        // Called directly because the RadioGroup listener fires only when the checked button
        // changes, so the first tab would otherwise never be attached.
        setTabSelection(R.id.state_now);
    }

    @Override
    protected void setListener() {

    }

    /**
     * Hides every existing fragment first, so exactly the chosen tab stays visible; the tags
     * passed to add must match the ones looked up in initView.
     */
    private void setTabSelection(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragment(transaction);
        switch (index) {
            case R.id.state_next:
                if (nextFragment == null) {
                    nextFragment = new GroupPurchaseNextFragment();
                    transaction.add(R.id.framelayout_container, nextFragment, "next");
                } else {
                    transaction.show(nextFragment);
                }
                break;
            case R.id.state_now:
                if (nowFragment == null) {
                    nowFragment = new GroupPurchaseNowFragment();
                    transaction.add(R.id.framelayout_container, nowFragment, "now");
                } else {
                    transaction.show(nowFragment);
                }
                break;
            default:
                break;
        }
        transaction.commit();
    }


    /**
     * Null checks are needed because each fragment is created only when its tab is first shown.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (nowFragment != null)
            transaction.hide(nowFragment);
        if (nextFragment != null)
            transaction.hide(nextFragment);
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
