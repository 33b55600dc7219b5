/*
 * Checks CaptureActivity's decode path with frames built here. frame encodes text with ZXing into
 * a 400 by 300 matrix and paints it black on white in the middle of a 640 by 480 luminance plane,
 * and open starts the activity with the given scan mode extra. One test shows that a frame with no
 * code leaves the activity running with no result. The other shows that a QR code is ignored in
 * barcode mode but read and returned in all-codes mode.
 */
package com.synerel.zz.scancode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.synerel.zz.scancode.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;

/** The scanner on the host's camera: frames made here, as the preview hands them over. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
    public static final int WIDTH = 640, HEIGHT = 480;

    /**
     * A landscape NV21 preview frame holding this code on white; turned, as a phone held upright
     * sees a level barcode.
     */
    public static byte[] frame(String text, BarcodeFormat format, boolean turned) {
        BitMatrix code;
        try {
            code = new MultiFormatWriter().encode(text, format, 400, 300);
        } catch (WriterException e) {
            // Wrapped unchecked so that frame can be called without a throws clause.
            throw new IllegalStateException(e);
        }
        int w = turned ? 300 : 400, h = turned ? 400 : 300;
        // 640 * 480 * 3 / 2 = 460800 bytes: the first 307200 are the luminance plane written
        // below, and the rest stay zero.
        byte[] nv21 = new byte[WIDTH * HEIGHT * 3 / 2];
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                // Unturned, w = 400 and h = 300 give offsets 120 and 90, so frame pixel (120, 90)
                // reads code cell (0, 0). Turned, the offsets are 170 and 40, and the swapped
                // get(cy, cx) stands the 400-wide code 400 tall.
                int cx = x - (WIDTH - w) / 2, cy = y - (HEIGHT - h) / 2;
                boolean black = cx >= 0 && cy >= 0 && cx < w && cy < h && (turned ? code.get(cy, cx) : code.get(cx, cy));
                // 0 is black and 255 is white; the cast stores 255 as the byte -1.
                nv21[y * WIDTH + x] = (byte) (black ? 0 : 255);
            }
        }
        return nv21;
    }

    private static CaptureActivity open(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class);
        intent.putExtra(Constant.REQUEST_SCAN_MODE, mode);
        return (CaptureActivity) Host.start(intent);
    }

    @Test
    public void aFrameWithNoCodeKeepsScanning() {
        CaptureActivity capture = open(Constant.REQUEST_SCAN_MODE_ALL_MODE);
        // All-zero bytes make a uniformly black frame that holds no code.
        capture.decode(new byte[WIDTH * HEIGHT * 3 / 2], WIDTH, HEIGHT);
        assertFalse(capture.isFinishing());
        assertEquals(null, shadowOf(capture).getResultIntent());
    }

    @Test
    public void theModeChoosesWhichCodesAreRead() {
        byte[] qr = frame("https://pay.example/t/42", BarcodeFormat.QR_CODE, false);
        CaptureActivity barcodeOnly = open(Constant.REQUEST_SCAN_MODE_BARCODE_MODE);
        barcodeOnly.decode(qr, WIDTH, HEIGHT);
        assertFalse(barcodeOnly.isFinishing());

        CaptureActivity all = open(Constant.REQUEST_SCAN_MODE_ALL_MODE);
        all.decode(qr, WIDTH, HEIGHT);
        assertTrue(all.isFinishing());
        // The result code and the code_result extra carry what was read back to the caller.
        assertEquals(768, shadowOf(all).getResultCode());
        assertEquals("https://pay.example/t/42", shadowOf(all).getResultIntent().getStringExtra("code_result"));
    }
}
