/*
 * Shows a payment result screen; it only inflates its layout in onCreate and holds no state or
 * logic.
 */
package so.sao.android.ordergoods.pay;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import so.sao.android.ordergoods.R;

/**
 * 功能：支付结果页面
 */

public class PayresultActivity extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payresult);
    }
}
