/*
 * Hosts the app's four main tabs in one container and picks the first tab from the "main_index"
 * intent extra. onCreate also starts a background thread that asks ClientApi to download an app,
 * using the stored uc token and the app_manager string. initBaseBottom marks the chosen tab button
 * as selected. It then swaps a fragment into R.id.home_fragement, creating that fragment only when
 * its field is still null.
 */
package so.sao.android.ordergoods.home;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;

import so.sao.android.load.client.ClientApi;
import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.classify.framgnt.ClassificationFragment;
import so.sao.android.ordergoods.home.fragment.NewHomeFragment;
import so.sao.android.ordergoods.mine.fragment.MineFragment;
import so.sao.android.ordergoods.shoppingcart.fragment.CartFragment;
import so.sao.android.ordergoods.utils.PreferenceUtils;

public class HomeActivity extends BaseActivity {

    /**
     * Cached after first creation so later calls to initBaseBottom reuse the same fragment
     * instance.
     */
    private NewHomeFragment homeFragment;
    private ClassificationFragment classificationFragment;
    private CartFragment shoppingcartFragment;
    private MineFragment mineFragment;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        // Falls back to 0, the home tab, when the intent has no "main_index" extra.
        int index = getIntent().getIntExtra("main_index", 0);
        initBaseBottom(index);

        // 后台下载应用
        new Thread(new Runnable() {
            @Override
            public void run() {
                String app_managerString = getResources().getString(R.string.app_manager);
                ClientApi.getInstance().downloadApk(HomeActivity.this,
                        PreferenceUtils.getInstance().getucToken(), app_managerString);

            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected String getTopTitle() {
        return "";
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void setListener() {


    }

    @Override
    protected void initBaseBottom(int index) {
        // The base class runs first, then this override selects the button and fills the
        // container.
        super.initBaseBottom(index);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Example: index 2 selects btn_main_cart, creates CartFragment if needed and shows it. An
        // index outside 0 to 3 selects nothing and commits an empty transaction.
        switch (index) {
            case 0:
                btn_main_home.setSelected(true);
                if (homeFragment == null) {
                    homeFragment = new NewHomeFragment();
                }
                // replace removes whatever fragment the container holds before adding this one, so
                // only one tab's fragment is attached at a time.
                transaction.replace(R.id.home_fragement, homeFragment);
                break;
            case 1:
                btn_main_class.setSelected(true);
                if (classificationFragment == null) {
                    classificationFragment = new ClassificationFragment();
                }
                transaction.replace(R.id.home_fragement, classificationFragment);
                break;
            case 2:
                btn_main_cart.setSelected(true);
                if (shoppingcartFragment == null) {
                    shoppingcartFragment = new CartFragment();
                }
                transaction.replace(R.id.home_fragement, shoppingcartFragment);
                break;
            case 3:
                btn_main_mine.setSelected(true);
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                transaction.replace(R.id.home_fragement, mineFragment);
                break;
            default:
                break;
        }
        // commit only schedules the transaction; FragmentManager applies it later on the main
        // thread.
        transaction.commit();
    }

    /**
     * 隐藏所有的Fragment
     */
    private void hideFragent(FragmentTransaction transaction) {
        // Only records hide operations for fragments already created, skipping null fields; the
        // caller must commit the transaction.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (classificationFragment != null) {
            transaction.hide(classificationFragment);
        }
        if (shoppingcartFragment != null) {
            transaction.hide(shoppingcartFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * 设置状态栏透明
     */
    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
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
