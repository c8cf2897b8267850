/*
 * Encodes text as a UTF-8 QR code and renders it to a black-and-white bitmap. The bitmap is saved
 * as qrcode.png in the app's external files directory, and the path goes to Unity. Empty content,
 * an encoding error or a write error sends CreateQRCodeFaild instead. Each call overwrites the
 * same file, and Config.context must already be set.
 */
package com.zalnefen.union.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zalnefen.union.config.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;

/**
 * 生成二维码图片，存为 qrcode.png（应用外部文件目录），路径发给 Unity 的 QRCodePathUpdate；
 * 内容为空或生成失败发 CreateQRCodeFaild。
 */
public class QRCodeUtil {
	public static void createQRImage(String content, int widthPix, int heightPix) {
		try {
			// 空内容时 zxing 抛 IllegalArgumentException
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix,
					Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
			// Uses the matrix's own size, which may differ from the requested widthPix and
			// heightPix.
			int w = matrix.getWidth(), h = matrix.getHeight();
			int[] pixels = new int[w * h];
			for (int i = 0; i < pixels.length; i++) {
				// Row-major layout: index i is column i % w and row i / w. With w 200, index 450
				// is column 50, row 2.
				pixels[i] = matrix.get(i % w, i / w) ? Color.BLACK : Color.WHITE;
			}
			File file = new File(Config.context.getExternalFilesDir(null), "qrcode.png");
			try (OutputStream os = new FileOutputStream(file)) {
				Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
			}
			PhoneTools.CBUnity("QRCodePathUpdate", file.getAbsolutePath());
		} catch (WriterException | IllegalArgumentException | IOException e) {
			// Sends an empty string, so Unity learns only that the code failed, not why.
			Config.Log("createQRImage: " + e);
			PhoneTools.CBUnity("CreateQRCodeFaild", "");
		}
	}
}
