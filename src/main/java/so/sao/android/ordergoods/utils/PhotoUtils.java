package so.sao.android.ordergoods.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes or picks a photo and crops it. The camera and the crop into a file write one file,
 * ConstantUtils.mPhotoPath / mUserPhotoName on external storage. The results come to the
 * activity's onActivityResult with request codes 1 (picked from the gallery), 2 (shot by the
 * camera into the file), 3 (cropped, the bitmap in the "data" extra) and 4 (cropped into the file).
 */
public class PhotoUtils {

    private static final String AUTHORITY = "so.sao.android.order.provider";

    /**
     * mode 0 opens the camera, any other mode the gallery.
     */
    public static void showPhotoPicker(Activity activity, int mode) {
        File file = photoFile();
        if (mode == 0) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, shareable(activity, Uri.fromFile(file)));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, 2);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, 1);
        }
    }

    /**
     * Crops uri to a square; the result carries the bitmap (request code 3).
     */
    public static void startPhotoZoom(Activity activity, Uri uri) {
        Intent intent = cropIntent(activity, uri);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, 3);
    }

    /**
     * Crops uri to a square and writes the result into the photo file (request code 4).
     */
    public static void startPhotoZoomOut2(Activity activity, Uri uri) {
        Intent intent = cropIntent(activity, uri);
        Uri output = shareable(activity, Uri.fromFile(photoFile()));
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // Lets the crop screen write to the output as well as read the input.
        intent.setClipData(ClipData.newRawUri("", output));
        activity.startActivityForResult(intent, 4);
    }

    /**
     * The bitmap after a JPEG round trip at the given quality (0-100).
     */
    public static Bitmap getBitmap(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Writes the bitmap as a JPEG to path; false when it cannot be written.
     */
    public static boolean saveBitmap2File(Bitmap bitmap, String path) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            try {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static Intent cropIntent(Context context, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(shareable(context, uri), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        return intent;
    }

    /**
     * From Android 7 a file:// URI may not leave the app; it goes out through the FileProvider.
     */
    private static Uri shareable(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && "file".equals(uri.getScheme())) {
            return FileProvider.getUriForFile(context, AUTHORITY, new File(uri.getPath()));
        }
        return uri;
    }

    /**
     * The one photo file; it is named on first use, so every pick overwrites the one before.
     */
    private static File photoFile() {
        if (TextUtils.isEmpty(ConstantUtils.mUserPhotoName)) {
            ConstantUtils.mUserPhotoName = "photo.jpg";
        }
        File dir = new File(Environment.getExternalStorageDirectory() + ConstantUtils.mPhotoPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, ConstantUtils.mUserPhotoName);
    }
}
