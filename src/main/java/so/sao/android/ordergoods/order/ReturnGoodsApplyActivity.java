/*
 * Lets a user build a return request for one order: the order number from the launching intent
 * loads the returnable goods and the reason list, then the user picks goods and quantities, a
 * reason, a description and up to three photos, and submits. Goods choices live in gr_list, which
 * is shared with GoodsReturnAdapter; the adapter calls back into onClickAddGoods and groupOnClick
 * to change select flags and counts. Photos go through a permission check, a pick or capture, an
 * optional crop, a fixed local file and an upload. Each returned URL is added to photos and shown
 * as a removable thumbnail. On submit, initReturnInfo checks the input and packs the goods and
 * photos into JSON strings before the request is sent.
 */
package so.sao.android.ordergoods.order;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.dialog.DropdowmMenuPopupWindow;
import so.sao.android.ordergoods.dialog.PhotoDialog;
import so.sao.android.ordergoods.dialog.biz.DropdowmMenuPopupWindowI;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.http.Result;
import so.sao.android.ordergoods.order.adapter.GoodsReturnAdapter;
import so.sao.android.ordergoods.order.bean.GoodsReturnApplyDetailBean;
import so.sao.android.ordergoods.order.bean.GoodsReturnBean;
import so.sao.android.ordergoods.order.bean.ImageBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ConstantUtils;
import so.sao.android.ordergoods.utils.ImageLoader;
import so.sao.android.ordergoods.utils.PermissionUtil;
import so.sao.android.ordergoods.utils.PhotoUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;
import so.sao.android.ordergoods.utils.photoutils.Utils;
import so.sao.android.ordergoods.view.BaseListView;

/*退货申请*/
public class ReturnGoodsApplyActivity extends BaseActivity implements View.OnClickListener, DropdowmMenuPopupWindowI, PhotoDialog.OnClickDialogListener, GoodsReturnAdapter.GoodsReturnAdapterI {

    /**
     * Checked against 4 in the photo button handler before the source dialog may open.
     */
    private int showImageView = 1;
    /**
     * Order number read from the "order_no" intent extra; it is sent with both the detail load and
     * the submission.
     */
    private String sroid;
    private BaseListView gr_listView;
    /**
     * Goods rows shown by the adapter; replaced as a whole by the loaded list and changed in place
     * by the quantity and selection callbacks.
     */
    private List<GoodsReturnBean> gr_list;
    private GoodsReturnAdapter goodsReturnAdapter;
    private LinearLayout gr_reason_layout;
    private DropdowmMenuPopupWindow gr_reason_popwpWindow;
    private TextView gr_reason_textview;
    private List<String> resaonlist;
    /**
     * Index of the chosen reason plus one; -1 means no reason has been picked, and submission is
     * blocked in that state.
     */
    private int reason_type = -1;
    private String reason = "";
    private EditText gr_reason_editText;
    private LinearLayout layoutPhoto;
    private ImageView addPhoto;
    /**
     * JSON array of uploaded photo URLs, rebuilt from photos by initReturnInfo on each submit.
     */
    private JSONArray array;
    /**
     * URLs returned by uploads, in the order the uploads finished; null until the first upload
     * succeeds.
     */
    private List<String> photos;
    /**
     * Holds the URL of the most recent successful upload.
     */
    private String avatar;
    private TextView gr_save_textView;
    /**
     * JSON object text mapping each selected goods id to its return count, filled by
     * initReturnInfo.
     */
    private String goods_jdoc = "";
    private PhotoDialog photoDialog;
    private TextView gr_tip_textView;
    /**
     * Drawn anew on each submit click from a time-seeded Random and sent with the request.
     */
    private int random;

    //初始化参数
    @Override
    protected void initView() {
        // Read before getAndSetData runs below, because the detail request needs it.
        sroid = getIntent().getStringExtra("order_no");

        gr_listView = (BaseListView) findViewById(R.id.gr_listview);
        gr_list = new ArrayList<>();
        // The activity is passed as the adapter's callback, so row taps reach onClickAddGoods and
        // groupOnClick.
        goodsReturnAdapter = new GoodsReturnAdapter(this, gr_list, this);
        gr_listView.setAdapter(goodsReturnAdapter);

        gr_tip_textView = (TextView) findViewById(R.id.gr_tip_textview);

        gr_reason_layout = (LinearLayout) findViewById(R.id.gr_reason_layout);
        gr_reason_textview = (TextView) findViewById(R.id.gr_reason_textview);
        resaonlist = new ArrayList<>();
        gr_reason_editText = (EditText) findViewById(R.id.gr_reason_editview);

        layoutPhoto = (LinearLayout) findViewById(R.id.layout_photo);
        addPhoto = (ImageView) findViewById(R.id.photo);

        array = new JSONArray();
        // The dialog reports the chosen source back through cameraClick or photoClick.
        photoDialog = PhotoDialog.getInstance(this);
        photoDialog.setOnClickDialogListener(this);

        gr_save_textView = (TextView) findViewById(R.id.gr_save_textview);//提交按钮

        getAndSetData();
    }

    //初始化事件
    @Override
    protected void setListener() {
        gr_reason_layout.setOnClickListener(this);
        addPhoto.setOnClickListener(this);
        gr_save_textView.setOnClickListener(this);

    }

    @Override
    public void onItemClick(int position) {
        // Stores position plus one, so the first reason becomes 1 and -1 stays free to mean unset.
        reason_type = position + 1;
        gr_reason_textview.setText(resaonlist.get(position));
        gr_reason_popwpWindow.dismiss();
    }

    @Override
    public void cancel() {

    }

    /*加载xml*/
    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_goods_apply;
    }

    //标题栏
    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_returngoodsapplyactivity_tuixiang);
    }

    /*获取退货详情数据并进行界面加载*/
    private void getAndSetData() {
        // The progress indicator stays up until either callback clears it.
        showProgress(true);
        HttpResultListener<GoodsReturnApplyDetailBean> listener = new HttpResultListener<GoodsReturnApplyDetailBean>() {
            @Override
            public void onSuccess(GoodsReturnApplyDetailBean goodsReturnApplyDetailBean) {
                // Replaces the list the adapter was built with; setList below hands the new list
                // over, so the adapter and the callbacks work on the same rows.
                gr_list = goodsReturnApplyDetailBean.goods_info();
                resaonlist = goodsReturnApplyDetailBean.getReason_type();
                if (gr_reason_popwpWindow != null) {
                    gr_reason_popwpWindow.dismiss();
                    gr_reason_popwpWindow = null;
                }
                goodsReturnAdapter.setList(gr_list);
                showProgress(false);
                // An empty goods list hides the list and shows the tip text instead.
                gr_listView.setVisibility(gr_list.size() == 0 ? View.GONE : View.VISIBLE);
                gr_tip_textView.setVisibility(gr_list.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false);
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        // Sends the app token and order number; the result arrives on the listener above.
        HttpUtils.getInstance().getreturngoodsapplydetails(
                new RequestSubsciber<>(listener),
                PreferenceUtils.getInstance().getAppToken(),
                sroid);
    }

    /*监听事件*/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gr_reason_layout://退货原因
                showReturnGoodsReason();
                break;
            case R.id.gr_save_textview://提交
                // Seeded with the current time in milliseconds; nextInt(10000000) yields a value
                // from 0 to 9999999.
                random = new Random(new Date().getTime()).nextInt(10000000);
                // initReturnInfo shows its own toast on each failed check, so a false result just
                // skips the request. On success it has also filled goods_jdoc, reason and array,
                // which are read below.
                boolean flag = initReturnInfo();
                if (flag) {
                    showProgress(true, "");
                    HttpResultListener<Result> listener = new HttpResultListener<Result>() {
                        @Override
                        public void onSuccess(Result result) {
                            showProgress(false, "");
                            CommonUtils.getCommonUtils().showTost(getResources().
                                    getString(R.string.txt_returngoodsapplyactivity_tui_ok));
                            // Closes the screen only after the server confirms the submission.
                            finish();
                        }

                        @Override
                        public void onFail(Throwable e) {
                            showProgress(false, "");
                            CommonUtils.getCommonUtils().showTost(e.getMessage());
                        }
                    };
                    HttpUtils.getInstance().returngoodapply(new RequestSubsciber<>(listener),
                            PreferenceUtils.getInstance().getAppToken(),
                            sroid,
                            goods_jdoc,
                            reason,
                            reason_type,
                            array.toString(),
                            random
                    );
                }
                break;
            case R.id.photo:
                if (showImageView == 4) {
                    CommonUtils.getCommonUtils().
                            showCenterToast(getResources().
                                    getString(
                                            R.string.txt_returngoodsapplyactivity_zui));
                } else {
                    photoDialog.showDialog();
                }
                break;
        }
    }

    /*退货信息整理*/
    private boolean initReturnInfo() {

        // Keys are goods ids and values are the counts to return; a second row with the same id
        // overwrites the first.
        Map<String, Integer> map = new HashMap<>();

        // A null list falls through to the final return false with no toast.
        if (gr_list != null) {
            boolean isreturn = false;
            for (int i = 0; i < gr_list.size(); i++) {
                GoodsReturnBean bean = gr_list.get(i);
                // Only selected rows are packed; for example, g1 selected with 2 and g2 unselected
                // give {"g1":2}.
                if (bean.isSelect()) {
                    String gid = bean.getGid();
                    Integer returnNum = bean.getNum();
                    map.put(gid, returnNum);
                    isreturn = true;
                }
            }
            if (!isreturn) {
                CommonUtils.getCommonUtils().showTost(getResources().getString(R.string.txt_returngoodsapplyactivity_qingshang));
                return false;
            } else {
                JSONObject jsonObject = new JSONObject(map);
                // Written before the reason checks, so it is updated even when a later check
                // fails.
                goods_jdoc = jsonObject.toString();
                // With no reason chosen, the toast shows and the method ends at the final return
                // false.
                if (reason_type == -1) {
                    CommonUtils.getCommonUtils().
                            showTost(getResources()
                                    .getString(R.string.txt_returngoodsapplyactivity_qing_tui));

                } else {
                    // The description must be non-empty; text made only of spaces passes this
                    // check.
                    reason = gr_reason_editText.getText().toString();
                    if (reason.equals("")) {
                        CommonUtils.getCommonUtils().
                                showTost(getResources().
                                        getString(R.string.
                                                txt_returngoodsapplyactivity_qing_tui_miao));
                    } else {
                        // 每次提交重新生成图片列表，避免重试时重复添加
                        array = new JSONArray();
                        // A null photos list means nothing was uploaded, which leaves an empty
                        // array that serializes as [].
                        if (photos != null) {
                            for (int i = 0; i < photos.size(); i++) {
                                String url = photos.get(i);
                                array.put(url);
                            }
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /*显示退款原因*/
    private void showReturnGoodsReason() {
        // The popup is built once and keeps the list it was given. resaonlist is replaced with a
        // new list when the detail load succeeds, so a popup first opened before then is
        // discarded there and built again here with the loaded list.
        if (gr_reason_popwpWindow == null) {
            gr_reason_popwpWindow = DropdowmMenuPopupWindow.
                    getInstance(this, gr_reason_layout, resaonlist);
            gr_reason_popwpWindow.setDropdowmMenuPopupWindowI(this);
        }
        // Opens below the reason row each time, reusing the popup once it is built.
        gr_reason_popwpWindow.showAsDropDown(gr_reason_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Remembers which source the dialog chose, so the storage permission path can open the
     * matching picker after the permission result comes back.
     */
    private boolean camera;

    /*拍照*/
    @Override
    public void cameraClick() {
        camera = true;
        checkCamera();
    }

    /*照片*/
    @Override
    public void photoClick() {
        camera = false;
        checkSd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, and super is called only for those.
        if (resultCode == this.RESULT_OK) {
            switch (requestCode) {
                // Request codes 1 to 5 are the steps started through PhotoUtils. Every branch that
                // touches a file uses the single file at ConstantUtils.mPhotoPath plus
                // mUserPhotoName, so each new image overwrites the last one.
                case 1:
                    if (data != null && data.getData() != null) {
                        // Passes the picked image's Uri on to the zoom step.
                        PhotoUtils.startPhotoZoomOut2(this, data.getData());
                    }
                    break;
                case 2:
                    if (resultCode != RESULT_CANCELED) {
                        // The directory is created if it is absent, before the Uri for the fixed
                        // file is built.
                        File file = new File(Environment.getExternalStorageDirectory() + ConstantUtils.mPhotoPath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        File cameraFile = new File(file, ConstantUtils.mUserPhotoName);
                        Uri uri = Uri.fromFile(cameraFile);
                        PhotoUtils.startPhotoZoom(this, uri);
                    }
                    break;
                case 3:
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            // The cropped image arrives as a Bitmap in the "data" extra. It is
                            // reduced by PhotoUtils.getBitmap with 20 and saved to the fixed file,
                            // and it is uploaded only if saving succeeded.
                            Bitmap bitmap = (Bitmap) extras.getParcelable("data");
                            // 压缩后保存到本地并上传
                            File file = new File(Environment.getExternalStorageDirectory() + ConstantUtils.mPhotoPath);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            File cameraFile = new File(file, ConstantUtils.mUserPhotoName);
                            String photopath = cameraFile.getPath();
                            if (PhotoUtils.saveBitmap2File(PhotoUtils.getBitmap(bitmap, 20), photopath)) {
                                Log.e("TAG", getResources().getString(R.string.txt_returngoodsapplyactivity_shang));
                                updateHead(cameraFile);
                            }

                        }
                    }
                    break;
                case 4:
                    if (resultCode != RESULT_CANCELED) {
                        File file = new File(Environment.getExternalStorageDirectory() + ConstantUtils.mPhotoPath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        File cameraFile = new File(file, ConstantUtils.mUserPhotoName);
                        // The image is expected to be at the fixed path already, so that file is
                        // uploaded as it is.
                        updateHead(cameraFile);

                    }
                    break;
                case 5:
                    Bitmap bitmap = null;
                    Uri uri = data.getData();

                    try {
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                        // Loads the gallery image in full, then saves a reduced copy to the fixed
                        // file and sends that file to the zoom step instead of uploading it
                        // directly.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        System.out.println("bitmap size from gallery = " + Utils.getBitmapSize(bitmap));
                        File file = new File(Environment.getExternalStorageDirectory() + ConstantUtils.mPhotoPath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        File cameraFile = new File(file, ConstantUtils.mUserPhotoName);
                        String photopath = cameraFile.getPath();
                        if (PhotoUtils.saveBitmap2File(PhotoUtils.getBitmap(bitmap, 20), photopath)) {
                            PhotoUtils.startPhotoZoom(this, Uri.fromFile(cameraFile));
                        }

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /*上传图片*/
    private void updateHead(File images) {

        /*打印地址*/
        Log.e("feifei", " image look " + images.toString());

        // The progress indicator stays up until the upload callback clears it.
        showProgress(true, "");
        HttpResultListener<ImageBean> l = new HttpResultListener<ImageBean>() {
            @Override
            public void onSuccess(ImageBean imageBean) {
                showProgress(false, "");
                avatar = imageBean.getUploadfile();
                // The photos list is created on the first successful upload.
                if (photos == null) {
                    photos = new ArrayList<String>();
                }

                String img = imageBean.getUploadfile();
                photos.add(img);

                setShowPhotoView(img);

                // Three photos hide the add button; the delete handler in setShowPhotoView shows
                // it again once the count drops below three.
                if (photos.size() >= 3) {
                    addPhoto.setVisibility(View.GONE);
                }

                // Closes the source dialog once the upload has finished.
                if (photoDialog != null && photoDialog.isShowing()) {
                    photoDialog.dismiss();
                }
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
                photoDialog.dismiss();
            }
        };
        Map<String, RequestBody> map = new HashMap<>();
        // The file itself becomes the request body, typed as image/png.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), images);

        // The map key holds the part name upload followed by quote characters and a filename
        // segment built from the file name. When a multipart header quotes this key, it therefore
        // also names the file.
        map.put("upload\"; filename=\" " + images.getName(), fileBody);
        HttpUtils.getInstance().updateUserHead(new RequestSubsciber<>(l), map);

    }

    /*加减1*/
    @Override
    public void onClickAddGoods(int position, Boolean isAdd) {
        // Adjusts one row's count by one, between 0 and getMaxnumber, and the select flag follows
        // the count. For a max of 3 and a count of 2, adding gives 3 and selected, and a further
        // add at 3 only shows a toast. Subtracting from 1 gives 0 and clears the selection, and
        // subtracting at 0 shows a different toast.
        int number = gr_list.get(position).getNum();
        if (number != 0 || isAdd) {
            if (number == gr_list.get(position).getMaxnumber() && isAdd) {
                CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_returngoodsapplyactivity_yi));
            } else {
                number = isAdd ? number + 1 : number - 1;
                gr_list.get(position).setNum(number);
                if (gr_list.get(position).getNum() == 0) {
                    gr_list.get(position).setSelect(false);
                } else {
                    gr_list.get(position).setSelect(true);
                }
                // Passing the same list to setList refreshes the rows.
                goodsReturnAdapter.setList(gr_list);
            }
        } else {
            CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_add_jian));
        }
    }

    @Override
    public void groupOnClick(int group) {
        // Toggles selection. Selecting sets the count to at least 1 and keeps a larger existing
        // count, while deselecting resets it to 0. A row with a max of 0 can be deselected but not
        // selected.
        boolean isAdd = gr_list.get(group).isSelect();
        if (gr_list.get(group).getMaxnumber() > 0 || isAdd) {
            gr_list.get(group).setSelect(!isAdd);
            if (gr_list.get(group).isSelect()) {
                int n = gr_list.get(group).getNum();
                gr_list.get(group).setNum(n > 0 ? n : 1);
            } else {
                gr_list.get(group).setNum(0);
            }
            goodsReturnAdapter.setList(gr_list);
        } else {
            CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_returngoodsapplyactivity_yi));
        }
    }

    /*android checkCamera*/
    private void checkCamera() {
        // Request code 17 is matched in onRequestPermissionsResult, which moves on to the storage
        // check once camera access is granted. When checkRequestPermission passes here, the picker
        // opens in mode 0 directly.
        if (PermissionUtil.checkPermissions(this, Manifest.permission.CAMERA)) {
            boolean isRequest = PermissionUtil.checkRequestPermission(this, Manifest.permission.CAMERA);
            if (isRequest) {
                PhotoUtils.showPhotoPicker(this, 0);
            } else {
                CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_returngoodsapplyactivity_qing));//权限提示
            }
        } else {
            PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 17);
        }
    }

    /*android checkSd*/
    private void checkSd() {
        // Request code 18 is matched in onRequestPermissionsResult; the picker mode is 0 when the
        // camera was chosen and 1 for the gallery.
        if (PermissionUtil.checkPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            boolean isRequest = PermissionUtil.checkRequestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (isRequest) {
                if (camera) {
                    PhotoUtils.showPhotoPicker(this, 0);
                } else {
                    PhotoUtils.showPhotoPicker(this, 1);
                }

            } else {
                CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_returngoodsapplyactivity_qing));//权限提示
            }
        } else {
            PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 18);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // If either permission is denied, the flow ends with no message.
        switch (requestCode) {
            case 17:
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    // Camera access was granted, so storage is checked next, before any picker
                    // opens.
                    checkSd();
                }
                break;
            case 18:
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    if (camera) {
                        PhotoUtils.showPhotoPicker(this, 0);
                    } else {
                        PhotoUtils.showPhotoPicker(this, 1);
                    }
                }
                break;
        }
    }

    /*显示照片*/
    private void setShowPhotoView(String url) {
        // Tags link the parts: the delete icon's tag is the inflated row and the row's tag is the
        // image URL, so the click handler finds both without extra fields.
        View view = LayoutInflater.from(this).inflate(R.layout.item_return_photo, null);
        ImageView showView = (ImageView) view.findViewById(R.id.iv_photo);
        ImageView deleteView = (ImageView) view.findViewById(R.id.iv_delete_photo);
        ImageLoader.displayImageByUrl(this, url, showView);
        view.setTag(url);
        deleteView.setTag(view);
        layoutPhoto.addView(view);

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View delete_view = (View) v.getTag();
                layoutPhoto.removeView(delete_view);
                String url = (String) delete_view.getTag();
                // List.remove drops only the first equal URL, so when URLs repeat, each delete
                // removes one entry.
                photos.remove(url);
                if (photos.size() < 3) {
                    addPhoto.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
