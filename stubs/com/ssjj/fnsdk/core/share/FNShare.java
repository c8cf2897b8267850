// Stand-in for the platform SDK (sign-in, billing and platform service; not rebuilt).
package com.ssjj.fnsdk.core.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

// A plain dialog lists the platforms of fnsdk.share.platforms; a pick shares, failing with the
// message fnsdk.share.fail when that is set.
public class FNShare {
	private static final FNShare instance = new FNShare();
	private Dialog dialog;

	public static FNShare getInstance() {
		return instance;
	}

	public void init(Activity activity) {
	}

	public List<String> getSurportList() {
		List<String> list = new ArrayList<>();
		for (String name : System.getProperty("fnsdk.share.platforms", "").split(",")) {
			if (!name.trim().isEmpty()) {
				list.add(name.trim());
			}
		}
		return list;
	}

	public void share(final Activity activity, final List<String> platforms, final FNShareItem item,
			final FNShareDialogListener dialogListener, final FNShareListener listener) {
		activity.runOnUiThread(() -> {
			String content = item.url != null ? item.title + " " + item.url : item.text != null ? item.text : item.imagePath;
			dialog = new AlertDialog.Builder(activity).setTitle(item.shareScene + ": " + content)
					.setItems(platforms.toArray(new String[0]), (d, which) -> {
						item.shareTo = platforms.get(which);
						dialogListener.onClickShareTo(item.shareTo, item);
						String fail = System.getProperty("fnsdk.share.fail");
						if (fail == null) {
							listener.onSucceed(item);
						} else {
							listener.onFail(item, fail);
						}
					})
					.setOnCancelListener(d -> dialogListener.onCancel(item))
					.show();
			dialogListener.onShowSucc(item);
		});
	}

	public void release(Activity activity) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
