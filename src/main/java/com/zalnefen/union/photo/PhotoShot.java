/*
 * Activity that starts the camera or the gallery picker as soon as it is created and handles the
 * single result. The picture is saved as a JPEG and its path is sent to Unity, or PhotoShotCancel
 * is sent. Every path through onActivityResult sends exactly one callback and then finishes. The
 * caller sets the static FILE_PATH before launching, because the file name is read from it when
 * the result arrives.
 */
package com.zalnefen.union.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import com.zalnefen.union.UnityMainActivity;
import com.zalnefen.union.config.Config;
import com.zalnefen.union.util.PhoneTools;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * type 为 openPhoto 时从图库选图，openCamera 时拍照；图片存为 JPEG 到 SAVE_PATH + FILE_PATH，
 * 路径发给 Unity (PhotoShotResult)，取消或失败发 PhotoShotCancel，之后关闭
 */
public class PhotoShot extends Activity {
	/**
	 * Shared by all launches; it names the output file relative to UnityMainActivity.SAVE_PATH.
	 */
	public static String FILE_PATH = "";
	private static final int REQUEST_PHOTO = 1;
	private static final int REQUEST_CAMERA = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any "type" other than "openCamera", including a missing extra, opens the gallery.
		if ("openCamera".equals(getIntent().getStringExtra("type"))) {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent, REQUEST_PHOTO);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap bitmap = null;
		try {
			// A cancelled request or missing result data leaves bitmap null and ends in
			// PhotoShotCancel.
			if (resultCode == RESULT_OK && data != null) {
				if (requestCode == REQUEST_CAMERA) {
					// 相机只返回缩略图
					bitmap = (Bitmap) data.getParcelableExtra("data");
				} else {
					try (InputStream in = getContentResolver().openInputStream(data.getData())) {
						// decodeStream returns null for data it cannot decode, which also leads to
						// the cancel path.
						bitmap = BitmapFactory.decodeStream(in);
					}
				}
			}
			if (bitmap != null) {
				String path = UnityMainActivity.SAVE_PATH + FILE_PATH;
				try (OutputStream out = new FileOutputStream(path)) {
					// Quality 90 of 100. Each save overwrites the previous file at the same path.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				}
				PhoneTools.CBUnity("PhotoShotResult", path);
				finish();
				return;
			}
		} catch (IOException e) {
			Config.Log("photo faild: " + e);
		}
		// Reached on cancel, an undecodable image or an I/O error while reading or writing.
		PhoneTools.CBUnity("PhotoShotCancel", "");
		finish();
	}
}
