/*
 * Checks sharing: the platform list, share URLs and their QR code, per-scene share dialogs, saving
 * the QR code to the gallery, resource downloads, a composed battle image, and QR codes built from
 * text. All HTTP goes through a local server set as the JVM's http proxy, so URLs on any host are
 * answered there. That server returns a 40x40 PNG for every path and records each path requested.
 * The platform list comes from fnsdk.share.platforms, and files land in mqdzzShare under external
 * storage.
 */
package com.zalnefen.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.os.Environment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sun.net.httpserver.HttpServer;
import com.zalnefen.union.share.ShareTaskManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Applies FileDecoder to every test in this class.
 */
@Config(shadows = ShareTest.FileDecoder.class)
public class ShareTest extends UnityTestCase {
	// Robolectric's legacy graphics decode no file source on SDK 35
	@Implements(ImageDecoder.class)
	public static class FileDecoder extends ShadowImageDecoder {
		/**
		 * Reads the descriptor as a stream and passes it to the stream-based variant with an 8 KB
		 * buffer; the length argument is not used.
		 */
		@Implementation
		protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean anim, ImageDecoder.Source src) {
			return nCreate(new FileInputStream(fd), new byte[8192], anim, src);
		}
	}

	HttpServer server;
	/**
	 * Thread-safe because the server thread appends while the test thread reads and clears the
	 * list.
	 */
	List<String> served = new CopyOnWriteArrayList<>();
	byte[] png;
	File dir = new File(Environment.getExternalStorageDirectory(), "mqdzzShare");

	@Before
	public void serve() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		png = out.toByteArray();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			served.add(ex.getRequestURI().getPath());
			if (ex.getRequestURI().getPath().endsWith("drop.png")) {
				// the connection drops partway through the file
				ex.sendResponseHeaders(200, 0);
				ex.getResponseBody().write(png, 0, 10);
				ex.getResponseBody().flush();
				throw new java.io.IOException("dropped");
			}
			ex.sendResponseHeaders(200, png.length);
			ex.getResponseBody().write(png);
			ex.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	@After
	public void stop() {
		server.stop(0);
		for (String key : new String[] {"http.proxyHost", "http.proxyPort", "fnsdk.share.platforms"}) {
			System.clearProperty(key);
		}
	}

	/**
	 * Waits up to 500 rounds of 20 ms plus a looper idle, about 10 s, until every file has exactly
	 * png.length bytes. A missing file counts as length 0. On time-out it returns silently,
	 * leaving the assertions that follow to fail.
	 */
	void await(File... files) throws Exception {
		for (int i = 0; i < 500 && !Arrays.stream(files).allMatch(f -> f.length() == png.length); i++) {
			Thread.sleep(20);
			idle();
		}
	}

	static String decode(String path) throws Exception {
		Bitmap bmp = BitmapFactory.decodeFile(path);
		int w = bmp.getWidth(), h = bmp.getHeight();
		int[] px = new int[w * h];
		bmp.getPixels(px, 0, w, 0, 0, w, h);
		RGBLuminanceSource src = new RGBLuminanceSource(w, h, px);
		return w + " " + new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(src))).getText();
	}

	/**
	 * Prefixing "" turns the title, a CharSequence, into a String, and gives "null" when the
	 * dialog has no title.
	 */
	String title() {
		return "" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle();
	}

	@Test
	public void initShareUrlAndShare() throws Exception {
		// Startup already reported an empty platform list, so ShareText shows a failure toast and
		// no dialog.
		assertEquals("", last("ShareGetSupportListFaild"));
		activity.ShareText(0, "x");
		assertEquals("分享失败,supportList.size() = 0", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		System.setProperty("fnsdk.share.platforms", "wx,qq");
		activity.InitShare();
		// The fields are uid, roleId, a name, 9, serverId, a server name and cb. The short URL
		// uses uid, roleId and serverId, and the long one adds roleName and serverName. Neither 9
		// nor cb appears in the message.
		activity.InitShareURL("u1,r1,Ann,9,s1,Srv,cb");
		String url = "http://share.gameres.example/share?uid=u1&roleId=r1&serverId=s1";
		assertEquals(url + "," + url + "&roleName=Ann&serverName=Srv,http://cdn.gameres.example/share/icon.jpg,,", last("ShareInfoUpdate"));
		assertEquals(dir + "/IconEncode", last("ShareQRCodePathUpdate"));
		// The QR image is 330 pixels wide and encodes the short URL.
		assertEquals("330 " + url, decode(dir + "/IconEncode.jpg"));
		await(new File(dir, "shareIcon.jpg"));
		// Of all the URLs above, only the icon is downloaded.
		assertEquals("[/share/icon.jpg]", served.toString());

		// Scene 1 titles the dialog fight_result with the title and link. Item 1 shares to the
		// second listed platform, qq. Scenes 7 and -1 both give the dead title.
		activity.ShareLink(1, "T", "D", "http://l", "");
		assertEquals("fight_result: T http://l", title());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("qq", last("ShareSuccess"));
		activity.SharePhoto(7, "/p.png");
		assertEquals("dead: /p.png", title());
		activity.ShareText(-1, "hi");
		assertEquals("dead: hi", title());

		// The copy goes to mqdzzQRCodeIcon.jpg, and a media-scan request is the first broadcast
		// the application recorded.
		activity.SaveQRCodeImageToGallery();
		assertTrue(new File(dir, "mqdzzQRCodeIcon.jpg").exists());
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void shareResources() throws Exception {
		// With these three files already present, CheckShareNeedRes makes 20 requests, none of
		// them for HeadIcon_10002. shareBattle_t.png is awaited as one of the files it fetches.
		dir.mkdirs();
		for (String name : new String[] {"shareGrade1.png", "HeadIcon_10002.png", "shareIcon.jpg"}) {
			Files.write(new File(dir, name).toPath(), png);
		}
		activity.CheckShareNeedRes();
		await(new File(dir, "shareBattle_t.png"));
		assertEquals(20, served.size());
		assertTrue(!served.toString().contains("HeadIcon_10002"));

		System.setProperty("fnsdk.share.platforms", "wx");
		activity.InitShare();
		activity.InitShareURL("u1,r1,Ann,9,s1,Srv,cb");
		// The composed image is written to formedShare.jpg and offered in the fight_result dialog.
		// The call with HeadIcon_10009.png instead sends an empty ShareFormedPhoFaild.
		activity.FormedAndSharePho(1, "120", "Gold", "3", "5", "HeadIcon_10001.png", "shareGrade1.png");
		assertEquals("fight_result: " + dir + "/formedShare.jpg", title());
		assertTrue(new File(dir, "formedShare.jpg").length() > 0);
		activity.FormedAndSharePho(2, "120", "Gold", "3", "5", "HeadIcon_10009.png", "shareGrade1.png");
		assertEquals("", last("ShareFormedPhoFaild"));

		served.clear();
		// An empty b.png already exists, so only a, drop and c are requested, in list order.
		new File(dir, "b.png").createNewFile();
		String cdn = "http://cdn.gameres.example/d/";
		ShareTaskManager.GetInstance().DownLoadRes(Arrays.asList(cdn + "a.png", cdn + "drop.png", cdn + "b.png", cdn + "c.png"), "mqdzzShare",
				Arrays.asList("a.png", "drop.png", "b.png", "c.png"));
		await(new File(dir, "a.png"), new File(dir, "c.png"));
		assertEquals("[/d/a.png, /d/drop.png, /d/c.png]", served.toString());
		// a broken download leaves no file under its name, so it is fetched again
		assertEquals("", last("ShareIconDownLoadFaild"));
		assertTrue(!new File(dir, "drop.png").exists());
	}

	@Test
	public void getQRCode() throws Exception {
		// The text includes non-ASCII characters and still decodes back unchanged from a 200-pixel
		// image. An empty text sends an empty CreateQRCodeFaild.
		activity.getQRCode("http://q.example/?n=二维码", 200, 200);
		assertEquals("200 http://q.example/?n=二维码", decode(last("QRCodePathUpdate")));
		activity.getQRCode("", 200, 200);
		assertEquals("", last("CreateQRCodeFaild"));
	}
}
