/*
 * Opens the back camera once the preview surface exists, feeds each preview frame to a zxing
 * reader limited to the formats the caller's scan mode allows, and finishes as soon as one frame
 * decodes. onCreate builds the reader, surfaceCreated opens and starts the camera, onPreviewFrame
 * hands each frame to decode, and scanResult or scanError releases the camera before finishing.
 * The camera field is shared by these callbacks, and releaseCamera nulls it, so a second release
 * does nothing.
 */
package com.synerel.zz.scancode;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.synerel.zz.scancode.utils.Constant;
import com.synerel.zz.scancode.zxing.ScanListener;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import so.sao.android.ordergoods.R;

/**
 * 扫码：相机预览帧（NV21）交给 zxing 解码，条形码/二维码按 Constant.REQUEST_SCAN_MODE 选择。
 * 解到的内容放在 Constant.SCAN_CODE_RESULT 里，以扫码模式（调用方用 768）作结果码返回。
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback, ScanListener {

    private static final String TAG = "CaptureActivity";

    /**
     * Bit flags read from the intent in onCreate; scanResult also uses this value as the result
     * code.
     */
    private int scanMode;
    private MultiFormatReader reader;
    /**
     * Null until surfaceCreated opens it, and null again after releaseCamera.
     */
    private Camera camera;
    /**
     * Read once in surfaceCreated and used as every frame's size in onPreviewFrame, so frames are
     * taken to keep this size.
     */
    private Camera.Size previewSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_capture);

        // A missing extra falls back to REQUEST_SCAN_MODE_ALL_MODE. The two tests below are
        // bitwise, so a mode with both the barcode bit and the QR bit gets all ten formats, while
        // a mode with only the QR bit gets QR_CODE alone.
        scanMode = getIntent().getIntExtra(Constant.REQUEST_SCAN_MODE, Constant.REQUEST_SCAN_MODE_ALL_MODE);
        List<BarcodeFormat> formats = new ArrayList<>();
        if ((scanMode & Constant.REQUEST_SCAN_MODE_BARCODE_MODE) != 0) {
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.UPC_E);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.CODE_93);
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.ITF);
            formats.add(BarcodeFormat.CODABAR);
        }
        if ((scanMode & Constant.REQUEST_SCAN_MODE_QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        // The POSSIBLE_FORMATS hint narrows the readers that MultiFormatReader tries on each
        // frame.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        reader = new MultiFormatReader();
        reader.setHints(hints);

        SurfaceView preview = (SurfaceView) findViewById(R.id.capture_preview);
        // Camera setup waits for surfaceCreated because setPreviewDisplay needs a live surface
        // holder.
        preview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() with no id opens the first back-facing camera. A failure here or in
            // any later step of this block goes to scanError.
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            // Continuous-picture focus is set only where the camera lists it, because
            // setParameters throws on an unsupported value.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // Read after setParameters, so the size reflects the settings actually in force.
            previewSize = camera.getParameters().getPreviewSize();
            // The screen is portrait, the camera sensor landscape.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            // Every preview frame now reaches onPreviewFrame, on the thread that opened the
            // camera, until releaseCamera clears the callback.
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            scanError(e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview stops with the surface, and the next surfaceCreated opens the camera again.
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        decode(data, previewSize.width, previewSize.height);
    }

    /**
     * Decodes one NV21 frame: first as it comes, then turned a quarter, since a barcode held level
     * on the portrait screen stands upright in the landscape frame. A frame with no code does
     * nothing: the next one is tried.
     */
    public void decode(byte[] data, int width, int height) {
        // The source covers the whole frame, and only its first width*height bytes, the NV21 Y
        // plane, are read as luminance.
        Result result = decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
        if (result == null) {
            // Only the luminance plane is turned, since decoding needs no colour.
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Clockwise quarter turn: source pixel (x, y) goes to row x, column height-1-y
                    // of a frame that is height wide. For a 4x2 frame, pixel (0,0) lands at index
                    // 1 and pixel (3,1) at index 6.
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            // Width and height swap for the turned frame.
            result = decode(new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false));
        }
        if (result != null) {
            // options is null, and scanResult never reads it.
            scanResult(result, null);
        }
    }

    private Result decode(LuminanceSource source) {
        try {
            // decodeWithState keeps the hints set in onCreate instead of resetting them on each
            // call.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            // No code in this frame maps to null, which decode(byte[], ...) treats as "try the
            // next form or frame".
            return null;
        } finally {
            // Reset runs after both a hit and a miss, so no state from one attempt carries into
            // the next.
            reader.reset();
        }
    }

    @Override
    public void scanResult(Result rawResult, Bundle options) {
        // The camera is released first so the preview callback stops and no further frame reaches
        // decode.
        releaseCamera();
        Intent data = new Intent();
        data.putExtra(Constant.SCAN_CODE_RESULT, rawResult.getText());
        // The scan mode doubles as the result code that the caller receives.
        setResult(scanMode, data);
        finish();
    }

    @Override
    public void scanError(Exception e) {
        Log.e(TAG, "scanError: ", e);
        releaseCamera();
        // Every failure in surfaceCreated is shown to the user as the camera failing to open.
        Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        finish();
    }

    // The back control of include_back_title calls this through android:onClick.
    public void onBaseBack(View v) {
        finish();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared before stopPreview and release, so no frame is delivered for
            // a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Nulling the field makes a later call do nothing, such as surfaceDestroyed running
            // after scanResult.
            camera = null;
        }
    }
}
