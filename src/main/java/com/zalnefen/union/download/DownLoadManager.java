/*
 * Downloads a file on a new background thread into UnityMainActivity.SAVE_PATH and checks its MD5.
 * On a match, Unity gets the local path. On an I/O error or a mismatch, the partial or wrong file
 * is deleted and Unity gets the url. Each call starts its own thread, and no state is shared
 * between calls.
 */
package com.zalnefen.union.download;

import com.zalnefen.union.UnityMainActivity;
import com.zalnefen.union.config.Config;
import com.zalnefen.union.util.PhoneTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 后台下载文件到 SAVE_PATH，校验 MD5 后把本地路径发给 Unity (LoadFileSuccess)，
 * 失败或 MD5 不符时删除文件并发送 LoadFileFaild (内容为 url)
 */
public class DownLoadManager {
	// type 为保留参数
	public void startDownload(final String url, final String md5, String type) {
		new Thread() {
			@Override
			public void run() {
				// The file name is everything after the last '/'. If there is no '/', lastIndexOf
				// gives -1, so the whole url becomes the name.
				String name = url.substring(url.lastIndexOf('/') + 1);
				File file = new File(UnityMainActivity.SAVE_PATH + name);
				try {
					try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
						byte[] buf = new byte[4096];
						int len;
						while ((len = in.read(buf)) != -1) {
							out.write(buf, 0, len);
						}
					}
					// The digest is compared without regard to case, so an upper-case hex md5 from
					// the server matches the lower-case string that getFileMD5 produces.
					if (md5.equalsIgnoreCase(getFileMD5(file))) {
						PhoneTools.CBUnity("LoadFileSuccess", file.getPath());
						// Returning here skips the delete and failure callback below, which every
						// other path falls through to.
						return;
					}
					Config.Log("md5 not match: " + url);
				} catch (IOException e) {
					Config.Log("download faild: " + url + " " + e);
				}
				file.delete();
				PhoneTools.CBUnity("LoadFileFaild", url);
			}
		}.start();
	}

	private static String getFileMD5(File file) throws IOException {
		try (InputStream in = new FileInputStream(file)) {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				digest.update(buf, 0, len);
			}
			// BigInteger drops leading zero digits, and %032x pads them back. A digest whose first
			// byte is 0x0a would otherwise print as 31 characters and never match. Signum 1 keeps
			// the value positive.
			return String.format("%032x", new BigInteger(1, digest.digest()));
		} catch (NoSuchAlgorithmException e) {
			// A missing MD5 provider is wrapped as IOException, so it takes the same
			// delete-and-LoadFileFaild path as a failed download.
			throw new IOException(e);
		}
	}
}
