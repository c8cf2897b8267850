package com.zalnefen.union.update;

public class UpdateApkManager {
	public void checkUpdate() {
	}
}
