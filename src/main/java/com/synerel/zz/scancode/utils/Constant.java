/*
 * Shared intent keys and scan-mode codes; the combined mode 0x300 equals 0x100 | 0x200, the
 * barcode and QR bits together.
 */
package com.synerel.zz.scancode.utils;

public class Constant {
	
	public static final String SCAN_CODE_RESULT = "code_result"; // 解析到的二维码值

	public static final String REQUEST_SCAN_MODE = "ScanMode";
	public static final int REQUEST_SCAN_MODE_BARCODE_MODE = 0x100; // 条形码
	public static final int REQUEST_SCAN_MODE_QRCODE_MODE = 0x200; // 二维码
	public static final int REQUEST_SCAN_MODE_ALL_MODE = 0x300; // 条形码及二维码
}
