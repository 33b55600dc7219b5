/*
 * Order query screen with four period tabs: day, week, month and year. setListener registers the
 * radio listener, builds four OrderQueryFragment instances with arguments 1 to 4, and shows the
 * first. Later checks map the radio id to list index 0 to 3, which FragmentUtil.showFragment
 * displays in layout_container.
 */
package so.sao.android.ordergoods.mine;

import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.base.BaseFragment;
import so.sao.android.ordergoods.mine.fragment.OrderQueryFragment;
import so.sao.android.ordergoods.utils.FragmentUtil;

/**
 * 订单查询
 */
public class OrderQueryActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

    private RadioGroup rg;
    private List<BaseFragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_query;
    }

    @Override
    protected String getTopTitle() {
        return getString(R.string.title_order_query);
    }

    @Override
    protected void initView() {
        rg = (RadioGroup) findViewById(R.id.radioGroupDate);
    }

    @Override
    protected void setListener() {
        rg.setOnCheckedChangeListener(this);

        // The fragment list must exist before showCurrentFragment or onCheckedChanged index into
        // it.
        initFragment();
        showCurrentFragment(0);
    }


    private void initFragment(){
        fragments = new ArrayList<>();
        // Position i holds getInstance(i + 1). For example, the week radio gives index 1, which is
        // the fragment built with 2.
        fragments.add(OrderQueryFragment.getInstance(1));
        fragments.add(OrderQueryFragment.getInstance(2));
        fragments.add(OrderQueryFragment.getInstance(3));
        fragments.add(OrderQueryFragment.getInstance(4));
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // An unmatched id leaves index 0, so the first fragment is shown.
        int index = 0;
        switch (checkedId){

            case R.id.rb_day:
                index = 0;
                break;

            case R.id.rb_week:
                index = 1;
                break;

            case R.id.rb_month:
                index = 2;
                break;

            case R.id.rb_year:
                index = 3;
                break;
        }

        showCurrentFragment(index);
    }

    public void showCurrentFragment(int index){

        FragmentUtil.showFragment(this,fragments,index,R.id.layout_container);
    }
}
