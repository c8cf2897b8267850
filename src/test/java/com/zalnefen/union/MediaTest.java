/*
 * Drives the activity's media calls and checks what each sends back to Unity: an edit box dialog,
 * MD5-checked downloads, an APK update and install, and photo picking or capture through
 * PhotoShot. Each test gets its own temporary folder as the activity's base path. It also gets a
 * local HTTP server on a free port. The server answers any path ending in .bin with the five bytes
 * "hello" and anything else with 404. Background work is awaited by polling the Unity message log,
 * and main-thread work by idling the looper.
 */
package com.zalnefen.union;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.zalnefen.union.config.Config;
import com.zalnefen.union.photo.PhotoShot;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class MediaTest extends UnityTestCase {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private HttpServer server;
	private String dir;
	/**
	 * Ends in /res/, so base + "a.bin" reaches the server, and the download is saved under the
	 * last path part, as dir/a.bin.
	 */
	private String base;

	@Before
	public void serve() throws Exception {
		dir = tmp.getRoot().getPath();
		// Files the activity saves for these tests land under this per-test folder, which the
		// assertions read back.
		activity.receiveBasePath(dir);
		// Port 0 lets the system pick a free port, read back for base. Backlog 0 takes the system
		// default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			byte[] body = "hello".getBytes();
			boolean found = ex.getRequestURI().getPath().endsWith(".bin");
			// A length of -1 sends the 404 with no body. For 200 the declared length must equal
			// the five bytes written next.
			ex.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
			if (found) ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/res/";
	}

	@After
	public void stop() {
		// Stops at once, without waiting for open exchanges, so the next test can start its own
		// server.
		server.stop(0);
	}

	private static final String CAPTURE = android.provider.MediaStore.ACTION_IMAGE_CAPTURE;

	/**
	 * Polls up to 200 times 25 ms, about 5 s, and returns the latest message for the method or
	 * null. It returns at once if any message for that method already exists, even one from an
	 * earlier call in the same test. It never idles the main looper itself.
	 */
	private static String await(String method) throws InterruptedException {
		for (int i = 0; i < 200 && last(method) == null; i++) Thread.sleep(25);
		return last(method);
	}

	@Test
	public void editBoxSendsTextCutAtMaxLength() {
		// All arguments are strings: the initial text, maximum length 5, then x 30 and y 40. So
		// the dialog sits at top-left offset by 30 and 40, and "hello world" shows as "hello".
		activity.showeditBox("hello world", "5", "30", "40");
		idle();
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		assertEquals(Gravity.TOP | Gravity.LEFT, lp.gravity);
		assertEquals(30, lp.x);
		assertEquals(40, lp.y);
		ViewGroup content = dialog.findViewById(android.R.id.content);
		// The EditText is the first child of the content view's first child; this cast depends on
		// that layout.
		EditText edit = (EditText) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertEquals("hello", edit.getText().toString());
		edit.setText("abcdefgh");
		// Done sends the text cut to the maximum length, so "abcdefgh" gives "abcde", and then
		// dismisses the dialog.
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("abcde", last("EditBoxResult"));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void downloadChecksMd5() throws Exception {
		// The served body "hello" passes this digest, so the file is kept and the success message
		// carries its saved path.
		activity.loadFileAsync(base + "a.bin", "5D41402ABC4B2A76B9719D911017C592");
		File file = new File(dir, "a.bin");
		assertEquals(file.getPath(), await("LoadFileSuccess"));
		assertEquals("hello", new String(Files.readAllBytes(file.toPath())));
		// No body can match "00", so the failure message carries the URL and no b.bin is left in
		// the folder.
		activity.loadFileAsync(base + "b.bin", "00");
		assertEquals(base + "b.bin", await("LoadFileFaild"));
		assertFalse(new File(dir, "b.bin").exists());
	}

	@Test
	public void updateThenInstall() throws Exception {
		// The finish message carries the path under the base folder, and the last progress message
		// sent is "100".
		activity.UpdateApk(base + "v2.bin", "game.apk");
		idle();
		assertEquals(dir + "/game.apk", await("UpdateApkFinish"));
		assertEquals("100", last("UpdateApkProgress"));
		activity.setupApk();
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("file://" + dir + "/game.apk", install.getDataString());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// A path without a .bin ending gets a 404, and the failure message carries the URL.
		activity.UpdateApk(base + "none", "x.apk");
		idle();
		assertEquals(base + "none", await("UpdateApkFaild"));
	}

	/**
	 * Takes the next intent the activity started and starts PhotoShot with it. Then it checks
	 * which action PhotoShot asked a result for, hands back result and data, and expects PhotoShot
	 * to finish. Each call consumes one started intent, so calls alternate with OpenPhoto or
	 * OpenCamera.
	 */
	private void open(String action, int result, Intent data) {
		Intent start = shadowOf(activity).getNextStartedActivity();
		PhotoShot photo = Robolectric.buildActivity(PhotoShot.class, start).setup().get();
		Intent asked = shadowOf(photo).getNextStartedActivityForResult().intent;
		assertEquals(action, asked.getAction());
		shadowOf(photo).receiveResult(asked, result, data);
		assertTrue(photo.isFinishing());
	}

	@Test
	public void photoFromGalleryCameraAndCancel() throws Exception {
		Uri uri = Uri.parse("content://media/external/images/media/7");
		Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, png);
		// The shadow resolver serves the content URI as an 8x8 PNG, so PhotoShot reads real image
		// bytes for the gallery pick.
		shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		activity.OpenPhoto("pick.jpg");
		open(Intent.ACTION_PICK, Activity.RESULT_OK, new Intent().setData(uri));
		assertEquals(dir + "/pick.jpg", last("PhotoShotResult"));
		assertTrue(new File(dir, "pick.jpg").length() > 0);
		activity.OpenCamera("cam.jpg");
		// The camera result carries the bitmap itself in the "data" extra, and it is written to
		// cam.jpg.
		open(CAPTURE, Activity.RESULT_OK, new Intent().putExtra("data", bmp));
		assertEquals(dir + "/cam.jpg", last("PhotoShotResult"));
		assertTrue(new File(dir, "cam.jpg").length() > 0);
		activity.OpenCamera("no.jpg");
		// A cancelled capture sends an empty PhotoShotCancel message and writes no file.
		open(CAPTURE, Activity.RESULT_CANCELED, null);
		assertEquals("", last("PhotoShotCancel"));
		assertFalse(new File(dir, "no.jpg").exists());
	}
}
