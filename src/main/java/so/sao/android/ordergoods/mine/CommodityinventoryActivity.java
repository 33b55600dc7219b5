/*
 * Entry page for stock lookup, reached either by scanning a barcode or by typing one. The scan
 * text and the image both run the same camera-permission check and then open the scanner, while
 * the barcode text opens the manual search page. The scanner is started with 768 as both its mode
 * extra and its request code. A result carrying that same code and data is forwarded as a barcode
 * extra to the network library page, and the page then closes itself whatever the result was.
 */
package so.sao.android.ordergoods.mine;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.zz.scancode.CaptureActivity;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.search.SearchCommodityinventoryActivity;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ConstantUtils;
import so.sao.android.ordergoods.utils.PermissionUtil;

/**
 * 商品库存
 */

public class CommodityinventoryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The scan text, the barcode text and the image are all wired to onClick in setListener, after
     * initView has found them.
     */
    private TextView scan_textView;
    private TextView barcode_textView;
    private ImageView im_vw;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodityinventory;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_commodity_title);
    }

    @Override
    protected void initView() {
        scan_textView = (TextView) findViewById(R.id.commodityinventory_scan_textview);
        barcode_textView = (TextView) findViewById(R.id.commodityinventory_barcode_textview);
        im_vw = (ImageView) findViewById(R.id.im_vw);
    }

    @Override
    protected void setListener() {
        scan_textView.setOnClickListener(this);
        barcode_textView.setOnClickListener(this);
        im_vw.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commodityinventory_scan_textview:
                //扫描条形码
                if (PermissionUtil.checkPermissions(this, Manifest.permission.CAMERA)) {
                    // When checkPermissions passes, checkRequestPermission decides between opening
                    // the scanner and showing a toast that asks the user to enable the permission.
                    // Otherwise the permission is requested with code 17.
                    boolean checkRequestPermission = PermissionUtil.checkRequestPermission(this, Manifest.permission.CAMERA);
                    if (checkRequestPermission) {
                        openScanActivity();
                    } else {
                        CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_commodity_openQuanxian));
                    }
                } else {
                    // onRequestPermissionsResult in this class does not compare this code, so any
                    // permission result it receives can open the scanner.
                    PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 17);
                }
                break;
            case R.id.commodityinventory_barcode_textview:
                // Opens the manual search page, which takes the place of scanning.
                Intent intent = new Intent(this, SearchCommodityinventoryActivity.class);
                startActivity(intent);
                break;
            case R.id.im_vw:
                //扫描条形码
                if (PermissionUtil.checkPermissions(this, Manifest.permission.CAMERA)) {
                    // Works the same way as the scan text branch above, so tapping the image
                    // behaves just like tapping the scan text.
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
        // The number 768 is used both as the ScanMode extra and as the request code, and
        // onActivityResult also expects 768 as the result code.
        Intent scanIntent = new Intent(this, CaptureActivity.class);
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
            // Logs the scanned code at error level before it is forwarded.
            Log.e("onActivityResult", "onActivityResult: " + result);
            // The scanned code, which can be null if the extra is absent, becomes the BARCODE
            // extra that the network library page reads in its initView.
            Intent intent = new Intent(CommodityinventoryActivity.this, CommodityNetworkLibraryActivity.class);
            intent.putExtra(ConstantUtils.BARCODE,result);
            startActivity(intent);

        }
        // This runs for every result, including a cancelled scan or another request code, so
        // coming back from the scanner always closes this page.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The scanner opens only when PermissionUtil.verifyPermissions accepts the grant results.
        // Otherwise nothing happens and the user has to tap again.
        if (PermissionUtil.verifyPermissions(grantResults)) {
            openScanActivity();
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
