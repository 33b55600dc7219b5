/*
 * Binds a bank card in two steps. On open it loads the stored token and asks the presenter for the
 * manager's details, which prefill the name, ID number and phone. Pressing commit asks the
 * presenter to bind the card with the token. The form is exposed through the view interface's
 * getters. When binding succeeds, the returned serial number is handed to VerificationActivity
 * under request code 17. A verified result of 18 is passed back to the caller and this screen
 * closes.
 */
package so.sao.android.ordergoods.bank;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.bank.bean.BindBankBean;
import so.sao.android.ordergoods.bank.bean.ManagerBean;
import so.sao.android.ordergoods.bank.presenter.CardPresenter;
import so.sao.android.ordergoods.bank.view.IAddCardView;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

/**
 * @Description:添加银行卡
 */
public class AddBankcardActivity extends BaseActivity implements View.OnClickListener, IAddCardView {
    private TextView name_editText;
    private EditText idcardnumber_editText, bankcardnumber_editText, phomenumber_editText;
    private TextView commit_textView;
    private CardPresenter presenter;
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bankcard;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_cardPresenter_yhk);
    }

    @Override
    protected void initView() {
        // Read once here. Both the manager lookup and the bind request use this same value.
        token = PreferenceUtils.getInstance().getucToken();
        presenter = new CardPresenter();
        presenter.setAddView(this);
        name_editText = (TextView) findViewById(R.id.name_edittext);
        idcardnumber_editText = (EditText) findViewById(R.id.idcardnumber_edittext);
        bankcardnumber_editText = (EditText) findViewById(R.id.bankcardnumber_edittext);
        phomenumber_editText = (EditText) findViewById(R.id.phonenumber_edittext);
        commit_textView = (TextView) findViewById(R.id.commit_textview);
        // Only name, ID number and phone are filled from the reply. The bank card number is always
        // left for the user to type.
        presenter.getManagerInfo(token);//获得基本信息
    }

    @Override
    protected void setListener() {
        commit_textView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_textview:
                //提交绑定银行卡
                presenter.bindBankCard(token);
                break;
        }
    }

    @Override
    public String getAppToken() {
        // This screen does not supply an app token and always returns null. The requests above
        // pass the stored token explicitly instead.
        return null;
    }

    @Override
    public void onError(String msg) {
        CommonUtils.getCommonUtils().showCenterToast(msg);
    }

    @Override
    public String getName() {
        // Returns whatever text is in the field right now. No trimming or format checks happen
        // here.
        return name_editText.getText().toString();
    }

    @Override
    public String getPhone() {
        return phomenumber_editText.getText().toString();
    }

    @Override
    public String getIDCard() {
        return idcardnumber_editText.getText().toString();
    }

    @Override
    public String getBankCard() {
        return bankcardnumber_editText.getText().toString();
    }

    @Override
    public void onSuccessManagerInfo(ManagerBean bean) {
        name_editText.setText(bean.getManager_name());
        idcardnumber_editText.setText(bean.getManager_id());
        phomenumber_editText.setText(bean.getManager_telephone());
    }

    @Override
    public void onSuccessBindBank(BindBankBean bean) {
        // The serial number from the bind reply is what VerificationActivity sends back together
        // with the code the user enters.
        Intent intent = new Intent(AddBankcardActivity.this, VerificationActivity.class);
        intent.putExtra("serialNo", bean.getSerialNo());
        startActivityForResult(intent, 17);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 18 已认证,回到列表
        if (requestCode == 17 && resultCode == 18) {
            // Forwards code 18 as this activity's own result, so BankcardlistActivity, which also
            // checks 17 and 18, refreshes its list. Any other result leaves this screen open.
            setResult(resultCode);
            finish();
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
