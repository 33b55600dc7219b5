/*
 * Start page for adding goods to stock. A barcode is either scanned or looked up by hand. The scan
 * text and the image both go through the same camera-permission check before opening the scanner,
 * and the barcode text opens the stock search page. A scanner result with request and result code
 * 768 and non-null data is forwarded as a barcode extra to the mining page. The page then closes
 * after any activity result. A permission result opens the scanner only when it carries code 17
 * and the grants pass verification.
 */
package so.sao.android.ordergoods.mine;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.zz.scancode.CaptureActivity;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.search.SearchGoodswarehousActivity;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ConstantUtils;
import so.sao.android.ordergoods.utils.PermissionUtil;

/**
 * 添加商品入库
 */

public class GoodswarehousAddgoodsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * All three views are looked up in initView, and their click listeners are set in setListener,
     * which must run afterwards.
     */
    private TextView add_scan_textview;
    private TextView add_barcode_textview;
    private ImageView im_vw;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_goodswarehous_addgoods;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_goodswarehous_title);
    }

    @Override
    protected void initView() {
        add_scan_textview = (TextView) findViewById(R.id.goodsadd_scan_textview);
        add_barcode_textview = (TextView) findViewById(R.id.goodsadd_barcode_textview);
        im_vw = (ImageView)findViewById(R.id.im_vw);

    }

    @Override
    protected void setListener() {
        add_scan_textview.setOnClickListener(this);
        add_barcode_textview.setOnClickListener(this);
        im_vw.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goodsadd_scan_textview:
                //扫描条形码
                if (PermissionUtil.checkPermissions(this, Manifest.permission.CAMERA)) {
                    // If checkPermissions passes, checkRequestPermission either opens the scanner
                    // or shows a toast asking for the permission. If not, the permission is
                    // requested with code 17, and the scan continues in
                    // onRequestPermissionsResult.
                    boolean checkRequestPermission = PermissionUtil.checkRequestPermission(this, Manifest.permission.CAMERA);
                    if (checkRequestPermission) {
                        openScanActivity();
                    } else {
                        CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_commodity_openQuanxian));
                    }
                } else {
                    PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 17);
                }
                break;
            case R.id.goodsadd_barcode_textview:
                // The manual search page is the alternative to scanning.
                Intent intent = new Intent(this, SearchGoodswarehousActivity.class);
                startActivity(intent);
                break;
            case R.id.im_vw:
                if (PermissionUtil.checkPermissions(this, Manifest.permission.CAMERA)) {
                    // This is the same flow as the scan text, so the image acts as a second scan
                    // button.
                    boolean checkRequestPermission = PermissionUtil.checkRequestPermission(this, Manifest.permission.CAMERA);
                    if (checkRequestPermission) {
                        openScanActivity();
                    } else {
                        CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_commodity_openQuanxian));
                    }
                } else {
                    PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 17);
                }
                break;

        }
    }

    private void openScanActivity() {
        Intent scanIntent = new Intent(this, CaptureActivity.class);
        // 768 is both the mode extra and the request code; onActivityResult requires the same
        // value as the result code.
        scanIntent.putExtra("ScanMode", 768);
        startActivityForResult(scanIntent, 768);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //获取扫码结果
        if (requestCode == 768 &&
                resultCode == 768 &&
                data != null) {
            //获取扫描信息
            String result = data.getStringExtra("code_result");

            // The scanned code goes to the mining page as the BARCODE extra.
            Intent intent = new Intent(GoodswarehousAddgoodsActivity.this, GoodswarehousSinceMiningActivity.class);
            intent.putExtra(ConstantUtils.BARCODE,result);
            startActivity(intent);

        }
        // This runs even when the scan was cancelled or did not match, so this page never stays
        // open after a result comes back.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the code 17 used in onClick is handled here, so other permission requests do not
        // open the scanner.
        if (requestCode == 17) {
            if (PermissionUtil.verifyPermissions(grantResults)) {
                openScanActivity();
            }
        }

    }
    @Override
    protected void onResume() {
        // Only delegates to the base class; the same holds for onPause.
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
