/*
 * Account-center screen built on the BaseActivity hooks. It supplies the layout and title, finds
 * two rows in initView, and attaches this activity as their click listener in setListener. A tap
 * on the bank-card row opens BankcardlistActivity with an extra that selects manager mode. The
 * other row has a case in onClick.
 */
package so.sao.android.ordergoods.acount;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.bank.BankcardlistActivity;
import so.sao.android.ordergoods.base.BaseActivity;

/**
 * 账户中心
 */

public class AccountcenterActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout bankcard_linearLayout;
    private LinearLayout baitiao_linearLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_accountcenter;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_accountcenter);
    }

    @Override
    protected void initView() {
        // setListener dereferences both fields, so it depends on initView having run first.
        bankcard_linearLayout = (LinearLayout) findViewById(R.id.account_center_bankcard_manager);
        baitiao_linearLayout = (LinearLayout) findViewById(R.id.account_center_baitiao_manager);

    }

    @Override
    protected void setListener() {
        bankcard_linearLayout.setOnClickListener(this);
        baitiao_linearLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //银行卡管理
            case R.id.account_center_bankcard_manager:
                Intent bankcard = new Intent(this,BankcardlistActivity.class);
                // The "bankcard_type" key and the "bankcard_type_manager" value form the agreement
                // with the receiving screen, so both strings must match what that screen reads.
                bankcard.putExtra("bankcard_type","bankcard_type_manager");
                startActivity(bankcard);
                break;
            //白条管理
            case R.id.account_center_baitiao_manager:

                break;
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
