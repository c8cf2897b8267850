// Stand-in for the platform SDK (sign-in, billing and platform service; not rebuilt).
package com.ssjj.fnsdk.core.share;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class FNShare {
	private static final FNShare instance = new FNShare();

	public static FNShare getInstance() {
		return instance;
	}

	public void init(Activity activity) {
	}

	public List<String> getSurportList() {
		return new ArrayList<>();
	}

	public void share(Activity activity, List<String> platforms, FNShareItem item,
			FNShareDialogListener dialogListener, FNShareListener listener) {
	}

	public void release(Activity activity) {
	}
}
