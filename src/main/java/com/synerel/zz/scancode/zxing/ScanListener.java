/*
 * Callback pair reporting a decoded ZXing result or a scan failure.
 */
package com.synerel.zz.scancode.zxing;

import android.os.Bundle;

import com.google.zxing.Result;

public interface ScanListener {
    void scanResult(Result rawResult, Bundle options);
    void scanError(Exception e);
}
