/*
 * Confirms a bank card binding with a code the user types in. It reads the serial number from the
 * launching intent and the stored token, then sends both with the entered code through
 * CardPresenter. On success it returns result 18 and closes.
 */
package so.sao.android.ordergoods.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.bank.presenter.CardPresenter;
import so.sao.android.ordergoods.bank.view.IVerCardView;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

public class VerificationActivity extends BaseActivity implements IVerCardView {
    private String serialNo;
    private EditText et_yanzhengma;
    private TextView tv_ok;
    private CardPresenter presenter;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The serial number and token are read before super.onCreate, so they are already set for
        // anything the base class's onCreate starts.
        Intent intent = getIntent();
        if (intent != null) {
            serialNo = intent.getStringExtra("serialNo");
        }
        token = PreferenceUtils.getInstance().getucToken();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_cardPresenter_yhk);
    }

    @Override
    protected void initView() {
        et_yanzhengma = (EditText) findViewById(R.id.et_yanzhengma);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        presenter = new CardPresenter();
        // The presenter is created here, before setListener attaches the click handler that uses
        // it.
        presenter.serVerCardView(this);
    }

    @Override
    protected void setListener() {
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the code exactly as typed. An empty field is sent as an empty string.
                presenter.verCard(token, serialNo, et_yanzhengma.getText().toString());
            }
        });
    }

    @Override
    public String getAppToken() {
        return null;
    }

    @Override
    public void onError(String msg) {
        CommonUtils.getCommonUtils().showCenterToast(msg);
    }

    @Override
    public void onSuccessVer() {
        // AddBankcardActivity, which opened this screen with request code 17, checks for 18 and
        // forwards it to the list screen.
        setResult(18);
        finish();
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
