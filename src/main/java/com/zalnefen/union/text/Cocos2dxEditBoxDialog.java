/*
 * Dialog with a single-line text field and an OK button, placed at a screen position given by the
 * caller. Pressing OK or any editor action sends the current text to Unity as "EditBoxResult" and
 * closes the dialog. The constructor only stores the values, and onCreate builds the views from
 * them, so the field exists only after the dialog is shown.
 */
package com.zalnefen.union.text;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnefen.union.util.PhoneTools;

/**
 * 输入框：一行文字，最多 maxLength 个字符，位于 (posx, posy)；确定或完成时把文字发给 Unity 并关闭
 */
public class Cocos2dxEditBoxDialog extends Dialog {
	private String mContent;
	private int mMaxLength;
	private int mPosX;
	private int mPosY;
	private EditText mInputEditText;

	/**
	 * Keeps content, maxLength, posx and posy for onCreate.
	 */
	public Cocos2dxEditBoxDialog(Context context, String content, String title, int inputMode, int inputFlag,
			int returnType, int maxLength, int posx, int posy) {
		super(context);
		mContent = content;
		mMaxLength = maxLength;
		mPosX = posx;
		mPosY = posy;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(getContext());
		mInputEditText = new EditText(getContext());
		mInputEditText.setSingleLine();
		// The length filter also applies to the setText below, so initial content longer than
		// maxLength is cut to maxLength characters.
		mInputEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(mMaxLength) });
		mInputEditText.setText(mContent);
		mInputEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// Every editor action sends the text, not only Done.
		mInputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				sendText();
				// Returning true consumes the action, so the IME does not handle it as well.
				return true;
			}
		});
		Button okButton = new Button(getContext());
		okButton.setText(android.R.string.ok);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendText();
			}
		});
		layout.addView(mInputEditText);
		layout.addView(okButton);
		setContentView(layout);
		// 按左上角定位
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// With TOP|LEFT gravity, x and y are offsets from the top-left corner, so posx 100 and
		// posy 50 put the window's corner 100 px right and 50 px down.
		lp.gravity = Gravity.TOP | Gravity.LEFT;
		lp.x = mPosX;
		lp.y = mPosY;
		getWindow().setAttributes(lp);
	}

	/**
	 * The text is sent before dismiss. The dialog closes only through this method or a normal
	 * cancel, and cancelling sends nothing.
	 */
	private void sendText() {
		PhoneTools.CBUnity("EditBoxResult", mInputEditText.getText().toString());
		dismiss();
	}

	/**
	 * Holds content, maxLength and the position, the same values the dialog keeps, so they can be
	 * passed around as one object.
	 */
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
