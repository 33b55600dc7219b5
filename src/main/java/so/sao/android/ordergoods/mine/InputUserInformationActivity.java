/*
 * Collects a user's personal details and lets them attach three photos, each picked or shot,
 * cropped and uploaded to the server. Tapping one of the three image views records its slot in
 * showImageView and opens PhotoDialog. The dialog callbacks set the camera flag and walk the
 * camera and storage permission checks before PhotoUtils launches a picker. onActivityResult saves
 * the returned image to one fixed file on external storage, then either starts a crop or calls
 * updateHead, which posts that file as multipart. On success the returned URL is shown in the slot
 * chosen by showImageView and appended to array.
 */
package so.sao.android.ordergoods.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.dialog.PhotoDialog;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.order.bean.ImageBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ConstantUtils;
import so.sao.android.ordergoods.utils.ImageLoader;
import so.sao.android.ordergoods.utils.PermissionUtil;
import so.sao.android.ordergoods.utils.PhotoUtils;
import so.sao.android.ordergoods.utils.photoutils.Utils;

/**
 * 输入个人信息界面
 */
public class InputUserInformationActivity extends BaseActivity implements View.OnClickListener, PhotoDialog.OnClickDialogListener {


    private EditText phone_number_editText;
    private EditText name_editText;
    private EditText idcard_editText;
    private EditText bankcard_editText;
    private EditText phone_serve_password_editText;


    private ImageView id_pic_first_imageView;
    private ImageView id_pic_second_imageView;
    private ImageView id_pic_withuser_imageView;

    private TextView save_textView;

    /**
     * One dialog offers camera or album for all three slots; its choices come back through
     * cameraClick and photoClick because this activity is registered as its listener in initView.
     */
    private PhotoDialog photoDialog;

    //用来展示图片的标志
    private int showImageView = 1;

    /**
     * Receives each uploaded image URL in the order the uploads succeed; uploading the same slot
     * twice adds a second entry rather than replacing the first.
     */
    private JSONArray array;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_user_information;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_inputUserInfo_title);
    }

    @Override
    protected void initView() {
        phone_number_editText = (EditText) findViewById(R.id.phone_number_editText);
        name_editText = (EditText) findViewById(R.id.name_editText);
        idcard_editText = (EditText) findViewById(R.id.idcard_editText);
        phone_serve_password_editText = (EditText) findViewById(R.id.phone_serve_password_editText);
        bankcard_editText = (EditText) findViewById(R.id.bankcard_editText);
        phone_serve_password_editText = (EditText) findViewById(R.id.phone_serve_password_editText);

        id_pic_first_imageView = (ImageView) findViewById(R.id.pic_id_first_imageview);
        id_pic_second_imageView = (ImageView) findViewById(R.id.pic_id_second_imageview);
        id_pic_withuser_imageView = (ImageView) findViewById(R.id.pic_id_withuser_imageview);

        save_textView = (TextView) findViewById(R.id.save_textview);

        // PhotoDialog.getInstance is given this activity, and setOnClickDialogListener must follow
        // so the dialog's buttons reach cameraClick and photoClick.
        photoDialog = PhotoDialog.getInstance(this);
        photoDialog.setOnClickDialogListener(this);

        array = new JSONArray();
    }

    @Override
    protected void setListener() {
        id_pic_first_imageView.setOnClickListener(this);
        id_pic_second_imageView.setOnClickListener(this);
        id_pic_withuser_imageView.setOnClickListener(this);
        save_textView.setOnClickListener(this);
    }

    /**
     * Each image view stores its slot number (1, 2 or 3) before showing the dialog, because
     * updateHead's success callback reads that number to decide where the uploaded image goes. The
     * save view only closes the screen.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.pic_id_first_imageview:
                showImageView = 1;
                photoDialog.showDialog();
                break;

            case R.id.pic_id_second_imageview:
                showImageView = 2;
                photoDialog.showDialog();
                break;

            case R.id.pic_id_withuser_imageview:
                showImageView = 3;
                photoDialog.showDialog();
                break;

            case R.id.save_textview:
                finish();
                break;
        }
    }

    @Override
    public void cameraClick() {
        // The flag is set before the permission flow starts because checkSd and
        // onRequestPermissionsResult read it, possibly after an asynchronous permission prompt, to
        // choose picker mode 0 or 1.
        this.camera = true;
        checkCamera();
    }

    @Override
    public void photoClick() {
        this.camera = false;
        checkSd();
    }

    private boolean camera;

    // 选图方式：0 拍照，1 相册；权限请求码：17 相机，18 存储
    private void checkCamera() {
        // When checkPermissions returns true, checkRequestPermission decides between opening the
        // camera picker and showing a toast. Otherwise the camera permission is requested, and the
        // flow resumes in onRequestPermissionsResult.
        if (PermissionUtil.checkPermissions(this, "android.permission.CAMERA")) {
            if (PermissionUtil.checkRequestPermission(this, "android.permission.CAMERA"))
                PhotoUtils.showPhotoPicker(this, 0);
            else
                CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_commodity_openQuanxian));
        } else {
            PermissionUtil.requestPermissions(this, new String[]{"android.permission.CAMERA"},
                    17);
        }
    }

    /**
     * Same structure as checkCamera but for storage, with the picker mode taken from camera: true
     * after cameraClick gives mode 0, false after photoClick gives mode 1.
     */
    private void checkSd() {
        if (PermissionUtil.checkPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (PermissionUtil.checkRequestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE"))
                if (this.camera)
                    PhotoUtils.showPhotoPicker(this, 0);
                else
                    PhotoUtils.showPhotoPicker(this, 1);
            else
                CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_commodity_openQuanxian));
        } else {
            PermissionUtil.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                    18);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 17:
                // A granted camera permission continues into the storage check, so this camera
                // route passes through checkSd before a picker opens; a denial ends the flow
                // without any message.
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    checkSd();
                }
                break;
            case 18:
                // Storage granted: open the picker that the camera flag selected when the dialog
                // button was tapped.
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    if (this.camera)
                        PhotoUtils.showPhotoPicker(this, 0);
                    else
                        PhotoUtils.showPhotoPicker(this, 1);

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result other than RESULT_OK returns here, before super.onActivityResult, so the base
        // class only ever sees successful results.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {

            // 裁剪返回的图片，保存后上传
            case 3:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap photo = extras.getParcelable("data");
                        // The image is written to the same fixed path used by every branch below:
                        // the external storage directory plus mPhotoPath plus mUserPhotoName. Each
                        // new photo therefore overwrites the previous one, whichever slot it is
                        // for.
                        File dir = new File(Environment.getExternalStorageDirectory() +
                                ConstantUtils.mPhotoPath);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File imgFile = new File(dir, ConstantUtils.mUserPhotoName);
                        String filepath = imgFile.getPath();
                        // The bitmap passes through PhotoUtils.getBitmap before saving. The upload
                        // starts only if saveBitmap2File reports success; otherwise nothing
                        // further happens.
                        if (PhotoUtils.saveBitmap2File(PhotoUtils.getBitmap(photo, 20), filepath)) {
                            Log.e("TAG", getResources().getString(R.string.txt_inputUserInfo_chuan_phone));
                            updateHead(imgFile);
                        }
                    }
                }
                break;

            // 相册选取的图片，保存后裁剪
            case 5:
                Bitmap bitmap = null;
                Uri uri = data.getData();
                try {
                    if (bitmap != null) {
                        bitmap.recycle();
                    }

                    // A failure to read or save the image is caught below, logged and shown to the
                    // user; no crop is started.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    System.out.println("bitmap size from gallery = " +
                            Utils.getBitmapSize(bitmap));

                    File dir = new File(Environment.getExternalStorageDirectory() +
                            ConstantUtils.mPhotoPath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File imgFile = new File(dir, ConstantUtils.mUserPhotoName);
                    String filepath = imgFile.getPath();
                    if (PhotoUtils.saveBitmap2File(PhotoUtils.getBitmap(bitmap, 20), filepath)) {
                        // The crop is started on the saved copy in the fixed file, not on the
                        // original gallery URI.
                        PhotoUtils.startPhotoZoom(this, Uri.fromFile(imgFile));
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                    CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
                }
                break;

            case 1:
                // This result carries a content URI, which is passed straight to
                // startPhotoZoomOut2 without being saved first; a result with no URI is ignored.
                if (data != null && data.getData() != null){
                    PhotoUtils.startPhotoZoomOut2(this,data.getData());
                }
                break;

            case 2:
                if (resultCode != RESULT_CANCELED) {
                    File dir = new File(Environment.getExternalStorageDirectory() +
                            ConstantUtils.mPhotoPath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File imgFile = new File(dir, ConstantUtils.mUserPhotoName);
                    // Nothing is read from data here; the crop is started on whatever is currently
                    // stored at the fixed file.
                    PhotoUtils.startPhotoZoom(this, Uri.fromFile(imgFile));
                }
                break;
            case 4:
                if (resultCode != RESULT_CANCELED) {
                    File dir = new File(Environment.getExternalStorageDirectory() +
                            ConstantUtils.mPhotoPath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File imgFile = new File(dir, ConstantUtils.mUserPhotoName);
                    // Uploads the fixed file as it is, without decoding it, unlike case 3, which
                    // takes the bitmap from the crop result's extras and saves it first.
                    updateHead(imgFile);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /*
         个人信息头像方法
        */
    private String avatar;

    /**
     * Shows a progress indicator, then posts the file through HttpUtils.updateUserHead, and both
     * callbacks hide the indicator again. The target view is read from showImageView when the
     * response arrives, not when the upload starts, so tapping another slot in between changes
     * where the image is shown.
     */
    private void updateHead(File file) {
        Log.e("feifei", " image look " + file.toString());
        showProgress(true, "");
        HttpResultListener<ImageBean> listener = new HttpResultListener<ImageBean>() {
            @Override
            public void onSuccess(ImageBean result) {
                showProgress(false, "");
                // The server's uploadfile value is kept in avatar and used as the image URL, both
                // for display and for the entry appended to array.
                avatar = result.getUploadfile();
                if (showImageView == 1) {
                    ImageLoader.displayImageByUrl(InputUserInformationActivity.this,
                            avatar, id_pic_first_imageView);
                    array.put(avatar);
                } else if (showImageView == 2) {
                    ImageLoader.displayImageByUrl(InputUserInformationActivity.this,
                            avatar, id_pic_second_imageView);
                    array.put(avatar);
                } else if (showImageView == 3) {
                    ImageLoader.displayImageByUrl(InputUserInformationActivity.this,
                            avatar, id_pic_withuser_imageView);
                    array.put(avatar);
                }

                // The dialog may already be closed by this point, so it is dismissed only if it is
                // still showing.
                if (photoDialog != null && photoDialog.isShowing())
                    photoDialog.dismiss();
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
                photoDialog.dismiss();
            }
        };
        Map<String, RequestBody> map = new HashMap<>();
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        // The key places a filename attribute after the part name upload, for use where the key is
        // written inside the quoted name of a multipart Content-Disposition header; the file's own
        // name follows it.
        map.put("upload\"; filename=\" " + file.getName(), fileBody);
        HttpUtils.getInstance().updateUserHead(new RequestSubsciber<>(listener), map);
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
