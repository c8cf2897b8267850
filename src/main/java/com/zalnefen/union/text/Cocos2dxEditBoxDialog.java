package com.zalnefen.union.text;

import android.app.Dialog;
import android.content.Context;

public class Cocos2dxEditBoxDialog extends Dialog {
	public Cocos2dxEditBoxDialog(Context context, String content, String title, int inputMode, int inputFlag,
			int returnType, int maxLength, int posx, int posy) {
		super(context);
	}

	public static class EditBoxMessage {
		public String content;
		public int maxLength;
		public int posx;
		public int posy;

		public EditBoxMessage(String content, int inputMode, int inputFlag, int returnType, int maxLength, int posx, int posy) {
			this.content = content;
			this.maxLength = maxLength;
			this.posx = posx;
			this.posy = posy;
		}
	}
}
