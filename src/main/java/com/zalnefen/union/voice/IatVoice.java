package com.zalnefen.union.voice;

import android.app.Activity;

import java.io.IOException;

public class IatVoice {
	public void onCreate(Activity activity) {
	}

	public void onDestroy() {
	}

	public void StartToRecordVoice() {
	}

	public void stopTalk() throws IOException {
	}

	public void playMusic(String path) {
	}

	public void ReleaseSoundResource() {
	}

	public void setVoice(int duration) {
	}
}
