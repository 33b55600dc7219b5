/*
 * Hosts two collection lists, goods and shops, as fragments in one container and switches between
 * them with a radio group. initView first reuses any fragment the FragmentManager already holds
 * under its tag, then shows the goods tab. Each radio change sets the matching title and calls
 * setTabSelection. Switching hides every existing fragment and then adds or shows only the chosen
 * one, so each fragment is created at most once and keeps its state while hidden.
 */
package so.sao.android.ordergoods.mine;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.mine.fragment.FragmentGoodsCollect;
import so.sao.android.ordergoods.mine.fragment.FragmentShangjiaCollect;

/**
 * 我的收藏
 */
public class MyCollectActivity extends BaseActivity{

    /**
     * 管理fragment
     */
    private FragmentManager fragmentManager;
    /**
     *商品收藏的fragment
     */
    private FragmentGoodsCollect fragmentGoodsCollect;
    /**
     * 店铺收藏的fragment
     */
    private FragmentShangjiaCollect fragmentShangjiaCollect;


    /**
     * 商品收藏和商家收藏的按钮
     */
    private RadioGroup radio_group;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_collect_title);
    }

    @Override
    protected void initView() {
        radio_group = (RadioGroup) findViewById(R.id.radio_group);
        fragmentManager = getSupportFragmentManager();
        // Looking the fragments up by tag lets a recreated activity reuse instances the
        // FragmentManager restored instead of adding second copies; these tags must match the ones
        // used in setTabSelection.
        fragmentGoodsCollect = (FragmentGoodsCollect) fragmentManager.findFragmentByTag("goods_collect");
        fragmentShangjiaCollect = (FragmentShangjiaCollect) fragmentManager.findFragmentByTag("shangjia_collect");
        setTabSelection(0);
    }

    @Override
    protected void setListener() {

        /**
         * 监听选中的tab外观改变的监听和转换界面的监听
         */
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_goods_collect:
                        // The title changes along with the tab: goods uses the default collect
                        // title and shops uses the SJ variant.
                        MyCollectActivity.this.setTitle(getResources().getString(R.string.txt_collect_title));
                        setTabSelection(0);
                        break;

                    case R.id.rb_shangjia_collect:
                        MyCollectActivity.this.setTitle(getResources().getString(R.string.txt_collect_title_SJ));
                        setTabSelection(1);
                        break;
                }
            }
        });
    }

    /**
     * 设置显示哪个fragment
     */
    private void setTabSelection(int index) {
        // Everything happens in one transaction. All known fragments are hidden, then the chosen
        // one is added with its tag the first time and shown on later visits. Index 0 is goods and
        // 1 is shops; any other index only hides.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideFragment(transaction);
            switch (index) {
                case 0:
                    if (fragmentGoodsCollect == null){
                        fragmentGoodsCollect = new FragmentGoodsCollect();
                        transaction.add(R.id.layout_content_collect,fragmentGoodsCollect, "goods_collect");
                    }else{
                        transaction.show(fragmentGoodsCollect);
                    }
                    break;
                case 1:
                    if (fragmentShangjiaCollect == null){
                        fragmentShangjiaCollect = new FragmentShangjiaCollect();
                        transaction.add(R.id.layout_content_collect,fragmentShangjiaCollect, "shangjia_collect");
                    }else{
                        transaction.show(fragmentShangjiaCollect);
                    }
                    break;
            }

        transaction.commit();
    }

    /**
     * 将所有的Fragment都置为隐藏状态
     *
     * @param transaction
     *            用于对Fragment执行操作的事务
     */
    private void hideFragment(FragmentTransaction transaction) {
        // The null checks skip fragments not yet created, for example the shop fragment until its
        // tab is first chosen.
        if (fragmentGoodsCollect != null) {
            transaction.hide(fragmentGoodsCollect);
        }
        if (fragmentShangjiaCollect != null) {
            transaction.hide(fragmentShangjiaCollect);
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
