/*
 * Records voice messages from the microphone as AMR-NB files under UnityMainActivity.SAVE_PATH and
 * plays audio files back. Each finished recording or playback is reported to Unity with its path.
 * At most one recorder and one player are held at a time, and starting either releases the
 * previous one. onDestroy releases both.
 */
package com.zalnefen.union.voice;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.zalnefen.union.UnityMainActivity;
import com.zalnefen.union.config.Config;
import com.zalnefen.union.util.PhoneTools;

import java.io.IOException;

/**
 * Voice messages: records one into a file under SAVE_PATH and plays one back.
 */
public class IatVoice {
	/**
	 * The activity stored by onCreate.
	 */
	private Activity mActivity;
	private MediaRecorder mRecorder;
	private MediaPlayer mPlayer;
	private String mRecordPath;
	// 最长录音时间，秒
	private int mMaxDuration = 60;

	public void onCreate(Activity activity) {
		mActivity = activity;
	}

	public void onDestroy() {
		releaseRecorder();
		ReleaseSoundResource();
	}

	/**
	 * Starting while already recording drops the old recorder without stopping it, so no finish
	 * callback is sent for it.
	 */
	public void StartToRecordVoice() {
		releaseRecorder();
		// The millisecond timestamp gives each recording its own file name.
		mRecordPath = UnityMainActivity.SAVE_PATH + "voice_" + System.currentTimeMillis() + ".amr";
		mRecorder = new MediaRecorder();
		// MediaRecorder needs this order: source, output format, encoder, then the output file,
		// before prepare.
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		mRecorder.setOutputFile(mRecordPath);
		// mMaxDuration is in seconds and setMaxDuration takes milliseconds: 60 becomes 60,000.
		mRecorder.setMaxDuration(mMaxDuration * 1000);
		// 到达最长时间，录音机已自行停止：同样结束并通知 Unity
		mRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
			@Override
			public void onInfo(MediaRecorder mr, int what, int extra) {
				// Other info events are ignored.
				if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
					try {
						stopTalk();
					} catch (IOException e) {
						Config.Log("IatVoice", "stopTalk: " + e);
					}
				}
			}
		});
		try {
			mRecorder.prepare();
			mRecorder.start();
		} catch (IOException e) {
			Config.Log("IatVoice", "record: " + e);
			releaseRecorder();
		}
	}

	public void stopTalk() throws IOException {
		// Calling with nothing recording does nothing and sends nothing.
		if (mRecorder == null) {
			return;
		}
		mRecorder.stop();
		releaseRecorder();
		PhoneTools.CBUnity("VoiceRecordFinish", mRecordPath);
	}

	public void playMusic(final String path) {
		// Any earlier playback is released first, and no finish callback is sent for it.
		ReleaseSoundResource();
		mPlayer = new MediaPlayer();
		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// The player is released before Unity is told, so a playMusic started from that
				// callback begins with no player held.
				ReleaseSoundResource();
				PhoneTools.CBUnity("VoicePlayFinish", path);
			}
		});
		try {
			mPlayer.setDataSource(path);
			mPlayer.prepare();
			mPlayer.start();
		} catch (IOException e) {
			Config.Log("IatVoice", "play: " + e);
			// A file that cannot be opened or prepared is logged and released without telling
			// Unity.
			ReleaseSoundResource();
		}
	}

	public void ReleaseSoundResource() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
	}

	public void setVoice(int duration) {
		// Read when a recording starts, so the new length applies only to recordings started
		// later.
		mMaxDuration = duration;
	}

	private void releaseRecorder() {
		if (mRecorder != null) {
			mRecorder.release();
			mRecorder = null;
		}
	}
}
