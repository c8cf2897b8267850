// Stand-in for the platform SDK (sign-in, billing and platform service; not rebuilt).
package com.ssjj.fnsdk.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// The services that SsjjFNSDK.invoke answers by name: location device, share server, share images.
class SsjjFNServices {
	static void invoke(Activity activity, String name, SsjjFNParams params, SsjjFNListener listener) {
		SsjjFNParams data = new SsjjFNParams();
		String err;
		try {
			err = answer(name, params, data);
		} catch (IOException | WriterException e) {
			err = e.toString();
		}
		listener.onCallback(err == null ? 0 : 1, err == null ? "" : err, data);
	}

	// Fills out and returns null, or returns why it failed.
	private static String answer(String name, SsjjFNParams in, SsjjFNParams out) throws IOException, WriterException {
		switch (name) {
		case "tenloc_registerLocationListener":
			// The location is read once from system properties and returned in this single
			// callback; no device location is used, and the unregister call does nothing.
			return location(out);
		case "tenloc_unregisterLocationListener":
			return null;
		case "getShareUrl":
			if (TextUtils.isEmpty(in.get("uid")) || TextUtils.isEmpty(in.get("roleId"))) {
				return "no role";
			}
			String url = System.getProperty("fnsdk.share.baseurl", "http://share.gameres.example/share") + "?uid=" + Uri.encode(in.get("uid"))
					+ "&roleId=" + Uri.encode(in.get("roleId")) + "&serverId=" + Uri.encode(in.get("serverId"));
			out.add("url", url);
			out.add("fullurl", url + "&roleName=" + Uri.encode(in.get("roleName")) + "&serverName=" + Uri.encode(in.get("serverName")));
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			qrCode(url, 330).compress(Bitmap.CompressFormat.PNG, 100, png);
			out.add("qrdata", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
			out.add("iconurl", System.getProperty("fnsdk.share.iconurl", "http://cdn.gameres.example/share/icon.jpg"));
			out.add("title", System.getProperty("fnsdk.share.title", ""));
			out.add("desc", System.getProperty("fnsdk.share.desc", ""));
			return null;
		case "loadShareConfig":
			return TextUtils.isEmpty(in.get("uid")) || TextUtils.isEmpty(in.get("roleId")) ? "no role" : null;
		case "createShareImage": {
			Bitmap head = image(in.get("head")), score = image(in.get("score_pic")), battle = image(in.get("battle"));
			if (head == null || score == null || battle == null) {
				return "missing image";
			}
			// 战斗图作底，头像左上，徽章右上，文字在头像下逐行
			Bitmap bmp = battle.copy(Bitmap.Config.ARGB_8888, true);
			Canvas canvas = new Canvas(bmp);
			canvas.drawBitmap(head, 0, 0, null);
			canvas.drawBitmap(score, bmp.getWidth() - score.getWidth(), 0, null);
			Paint paint = new Paint();
			paint.setTextSize(24);
			float y = head.getHeight();
			for (String key : new String[] {"name", "score_title", "star", "rank", "number"}) {
				canvas.drawText(String.valueOf(in.get(key)), 0, y += 28, paint);
			}
			return save(bmp, in.get("savePath"), out);
		}
		case "mergeTextToImage": {
			Bitmap bg = image(in.get("shareBgPath")), img = image(in.get("shareImagePath"));
			if (bg == null || img == null) {
				return "missing image";
			}
			Bitmap bmp = bg.copy(Bitmap.Config.ARGB_8888, true);
			new Canvas(bmp).drawBitmap(img, (bmp.getWidth() - img.getWidth()) / 2, (bmp.getHeight() - img.getHeight()) / 2, null);
			return save(bmp, in.get("savePath"), out);
		}
		default:
			return "unknown: " + name;
		}
	}

	// Settings fnsdk.location.*; poi is "name|address;name|address".
	private static String location(SsjjFNParams out) {
		String lat = System.getProperty("fnsdk.location.latitude"), lng = System.getProperty("fnsdk.location.longitude");
		if (lat == null || lng == null) {
			return "no location";
		}
		out.add("latitude", lat);
		out.add("longitude", lng);
		for (String key : new String[] {"nation", "province", "city", "street"}) {
			out.add(key, System.getProperty("fnsdk.location." + key, ""));
		}
		List<SsjjFNParams> pois = new ArrayList<>();
		for (String entry : System.getProperty("fnsdk.location.poi", "").split(";")) {
			if (!entry.isEmpty()) {
				String[] pair = entry.split("\\|", 2);
				SsjjFNParams poi = new SsjjFNParams();
				poi.add("name", pair[0]);
				poi.add("address", pair.length > 1 ? pair[1] : "");
				pois.add(poi);
			}
		}
		out.add("poiList", pois);
		return null;
	}

	private static Bitmap qrCode(String content, int size) throws WriterException {
		BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size,
				Collections.singletonMap(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H));
		int[] pixels = new int[size * size];
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = matrix.get(i % size, i / size) ? Color.BLACK : Color.WHITE;
		}
		return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
	}

	private static Bitmap image(String path) {
		return new File(path).exists() ? BitmapFactory.decodeFile(path) : null;
	}

	private static String save(Bitmap bmp, String path, SsjjFNParams out) throws IOException {
		try (OutputStream os = new FileOutputStream(path)) {
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, os);
		}
		out.add("savePath", path);
		return null;
	}
}
