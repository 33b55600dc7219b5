/*
 * Shows one of three coupon list fragments in a single container and switches between them with a
 * radio group. initView wires the radio group to setTabSelection, looks up any fragments already
 * attached under fixed tags, then selects tab 0. Each selection runs one transaction that hides
 * every fragment held so far, then adds the chosen one under its tag on first use or shows it if
 * it already exists. After that, later switches only toggle visibility.
 */
package so.sao.android.ordergoods.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.mine.fragment.FragmentWeishiyong;
import so.sao.android.ordergoods.mine.fragment.FragmentYiguoqi;
import so.sao.android.ordergoods.mine.fragment.FragmentYishiyong;

/**
 * 我的优惠券
 */
public class MyCouposActivity extends BaseActivity{

    private RadioGroup radioGroupCoupos;
    private FragmentManager fragmentManager;
    /**
     * Each stays null until it is first added or found by tag; hideFragment and setTabSelection
     * both treat null as "not added yet".
     */
    private Fragment fragmentWeishiyong,fragmentYiguoqi,fragmentYishiyong;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupos;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_coupos_title);
    }

    @Override
    protected void initView() {
        radioGroupCoupos = (RadioGroup) findViewById(R.id.radioGroupCoupos);
        radioGroupCoupos.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio id to a tab index; an id not listed here makes no call.
                switch (checkedId){
                    case R.id.rb_weishiyong:
                        setTabSelection(0);
                        break;
                    case R.id.rb_yishiyong:
                        setTabSelection(1);
                        break;
                    case R.id.rb_yiguoqi:
                        setTabSelection(2);
                        break;
                }
            }
        });
        fragmentManager = getSupportFragmentManager();
        // Looking up the same tags that add() uses lets a recreated activity reuse fragments the
        // fragment manager restored, instead of adding new ones over them.
        fragmentWeishiyong = fragmentManager.findFragmentByTag("weishiyong");
        fragmentYishiyong = fragmentManager.findFragmentByTag("yishiyong");
        fragmentYiguoqi = fragmentManager.findFragmentByTag("yiguoqi");
        // The first tab is shown at start without changing which radio button is checked.
        setTabSelection(0);
    }

    @Override
    protected void setListener() {

    }

    /**
     * Index 0, 1 and 2 pick the three fragments; any other index only hides all of them and
     * commits.
     */
    private void setTabSelection(int index){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding every known fragment first leaves only the one chosen below visible.
        hideFragment(transaction);
        switch (index){
            case 0:
                if (fragmentWeishiyong == null){
                    fragmentWeishiyong = new FragmentWeishiyong();
                    // This tag must match the one looked up in initView, or a restored fragment
                    // would not be found.
                    transaction.add(R.id.layout_content_coupos,fragmentWeishiyong, "weishiyong");
                }else {
                    transaction.show(fragmentWeishiyong);
                }
                break;
            case 1:
                if (fragmentYishiyong == null){
                    fragmentYishiyong = new FragmentYishiyong();
                    transaction.add(R.id.layout_content_coupos,fragmentYishiyong, "yishiyong");
                }else {
                    transaction.show(fragmentYishiyong);
                }
                break;
            case 2:
                if (fragmentYiguoqi == null){
                    fragmentYiguoqi = new FragmentYiguoqi();
                    transaction.add(R.id.layout_content_coupos,fragmentYiguoqi, "yiguoqi");
                }else {
                    transaction.show(fragmentYiguoqi);
                }
                break;
        }
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction){
        if (fragmentWeishiyong != null){
            transaction.hide(fragmentWeishiyong);
        }
        if (fragmentYishiyong != null){
            transaction.hide(fragmentYishiyong);
        }
        if (fragmentYiguoqi != null){
            transaction.hide(fragmentYiguoqi);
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

}
