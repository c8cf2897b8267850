package com.zalnefen.union.download;

public class DownLoadManager {
	public void startDownload(String url, String md5, String type) {
	}
}
