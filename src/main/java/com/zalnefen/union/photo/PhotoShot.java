package com.zalnefen.union.photo;

import android.app.Activity;

public class PhotoShot extends Activity {
	public static String FILE_PATH = "";
}
