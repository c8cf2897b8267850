package com.zalnefen.union.util;

public class QRCodeUtil {
	public static void createQRImage(String content, int widthPix, int heightPix) {
	}
}
