/*
 * Coupon-claiming screen that switches between two fragments in one container, driven by a radio
 * group. A tab is created and added with a tag the first time it is chosen; after that it is only
 * hidden or shown. The tags let initView find fragments the fragment manager already holds, so
 * they are reused rather than added again. Showing a fragment again makes that fragment reload its
 * list in onHiddenChanged.
 */
package so.sao.android.ordergoods.ticketcenter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.ticketcenter.fragment.GetTicketMovementFragment;
import so.sao.android.ordergoods.ticketcenter.fragment.GetTicketNowFragment;

/**
 * 领取优惠券页面
 */
public class TicketCenterActivity extends BaseActivity {

    private RadioGroup rg_promotion_meal;
    private FragmentManager fragmentManager;
    /**
     * Null until its tab is first selected, unless initView finds an existing instance by tag.
     */
    private GetTicketNowFragment getticketnowfragment;
    private GetTicketMovementFragment getticketmovementfragment;
    /**
     * These tags are given to add() and to findFragmentByTag(); they must stay equal in both
     * places, or restored fragments are not found and duplicates get stacked in the container.
     */
    private static final String TAG_TICKET_NOW = "getticketnowfragment";
    private static final String TAG_TICKET_MOVEMENT = "getticketmovementfragment";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_center;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_ticketcenteractivity_top);
    }

    @Override
    protected void initView() {
        rg_promotion_meal = (RadioGroup) findViewById(R.id.rg_promotion_meal);
        // Maps radio ids to tab indexes; any other id changes nothing.
        rg_promotion_meal.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_promotion:
                        setTabSelection(0);
                        break;

                    case R.id.rb_meal:
                        setTabSelection(1);
                        break;
                }

            }
        });
        fragmentManager = getSupportFragmentManager();
        // When the fragment manager already holds these fragments, they are picked up here, so
        // setTabSelection shows them instead of adding new copies.
        getticketnowfragment = (GetTicketNowFragment) fragmentManager.findFragmentByTag(TAG_TICKET_NOW);
        getticketmovementfragment = (GetTicketMovementFragment) fragmentManager.findFragmentByTag(TAG_TICKET_MOVEMENT);
        // Opens on the first tab; this does not go through the radio listener.
        setTabSelection(0);
    }

    @Override
    protected void setListener() {

    }

    /**
     * Hides each fragment that exists, so only the one shown afterwards is visible in the shared
     * container.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (getticketmovementfragment != null) {
            transaction.hide(getticketmovementfragment);
        }
        if (getticketnowfragment != null) {
            transaction.hide(getticketnowfragment);
        }
    }

    /**
     * Builds one transaction: hide all, then add or show the chosen tab. For example, picking tab
     * 1 for the first time hides the now-fragment and adds a new movement fragment. Picking tab 0
     * after that shows the now-fragment again, and it refetches its list. A value other than 0 or
     * 1 only hides both.
     */
    private void setTabSelection(int tab) {
        // 开启事务

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 隐藏所有fragment
        hideFragment(transaction);
        switch (tab) {
            case 0:
                if (getticketnowfragment == null) {
                    getticketnowfragment = new GetTicketNowFragment();
                    transaction.add(R.id.framelayout_container, getticketnowfragment, TAG_TICKET_NOW);
                } else {
                    transaction.show(getticketnowfragment);
                }
                break;
            case 1:
                if (getticketmovementfragment == null) {
                    getticketmovementfragment = new GetTicketMovementFragment();
                    transaction.add(R.id.framelayout_container, getticketmovementfragment, TAG_TICKET_MOVEMENT);
                } else {
                    transaction.show(getticketmovementfragment);
                }
                break;
        }
        // Nothing in the transaction takes effect until this commit.
        transaction.commit();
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
