/*
 * Shows the user agreement. Its title and full text both come from string resources, so the screen
 * needs no network and sets no listeners.
 */
package so.sao.android.ordergoods.login;

import android.widget.TextView;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;

/**
 * 用户协议，登录页打开。BaseActivity 按类名放过它的登录检查，未登录也能看。
 */
public class ProtocolActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_protocol_title);
    }

    @Override
    protected void initView() {
        TextView textview_content = (TextView) findViewById(R.id.textview_content);
        // The text is set once here and never changed afterwards.
        textview_content.setText(R.string.txt_protocol_content);
    }

    @Override
    protected void setListener() {

    }
}
