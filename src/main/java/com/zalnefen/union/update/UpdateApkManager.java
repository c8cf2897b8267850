/*
 * Downloads the file at Config.url to Config.downLocalPath on a new thread. While it runs, Unity
 * gets a whole-number percentage, then the path on success or the url on an I/O error.
 */
package com.zalnefen.union.update;

import com.zalnefen.union.config.Config;
import com.zalnefen.union.util.PhoneTools;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 后台下载 Config.url 的 Apk 到 Config.downLocalPath：
 * 进度百分比 UpdateApkProgress，完成 UpdateApkFinish (本地路径)，失败 UpdateApkFaild
 */
public class UpdateApkManager {
	public void checkUpdate() {
		// Both values are copied before the thread starts, so changing Config afterwards does not
		// affect a running download.
		final String url = Config.url;
		final String path = Config.downLocalPath;
		new Thread() {
			@Override
			public void run() {
				try {
					URLConnection conn = new URL(url).openConnection();
					// getContentLength is -1 when the server sends no length. Progress is then
					// never reported, but the download still completes.
					int length = conn.getContentLength();
					int count = 0;
					int progress = -1;
					try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(path)) {
						byte[] buf = new byte[4096];
						int len;
						while ((len = in.read(buf)) != -1) {
							out.write(buf, 0, len);
							count += len;
							// 百分比变化时才通知
							if (length > 0 && count * 100L / length != progress) {
								// count * 100L uses long arithmetic, since an int product would
								// overflow past about 21 MB. With a length of 8000, 4096 bytes
								// give 51 and 8000 give 100. Each percentage is sent once.
								progress = (int) (count * 100L / length);
								PhoneTools.CBUnity("UpdateApkProgress", String.valueOf(progress));
							}
						}
					}
					PhoneTools.CBUnity("UpdateApkFinish", path);
				} catch (IOException e) {
					Config.Log("update apk faild: " + url + " " + e);
					PhoneTools.CBUnity("UpdateApkFaild", url);
				}
			}
		}.start();
	}
}
