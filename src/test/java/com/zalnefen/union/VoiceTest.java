/*
 * Checks voice recording and playback and the channel events that reach Unity. The recording test
 * points the activity at a temporary base path. It saves the static SAVE_PATH first and restores
 * it at the end. The channel test makes its calls in order and compares the whole VoiChannelEvent
 * sequence.
 */
package com.zalnefen.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

public class VoiceTest extends UnityTestCase {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void recordStopPlayRelease() throws Exception {
		String savePath = UnityMainActivity.SAVE_PATH;
		activity.receiveBasePath(tmp.getRoot().getPath());
		activity.setVoice(5);
		activity.startToRecordVoice();
		activity.stopTalk();
		String path = last("VoiceRecordFinish");
		assertTrue(path, path.startsWith(tmp.getRoot().getPath() + "/"));

		// Robolectric's MediaPlayer needs media info for the path. This one lasts 1000 ms with no
		// preparation delay, so idling 2 s plays it to completion.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
		activity.playRecordVoice(path);
		// Releasing right after play means no VoicePlayFinish arrives even after 2 s. A fresh play
		// afterwards finishes once.
		activity.releaseSoundResource();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(0, sent("VoicePlayFinish").size());
		activity.playRecordVoice(path);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("[" + path + "]", sent("VoicePlayFinish").toString());
		UnityMainActivity.SAVE_PATH = savePath;
	}

	@Test
	public void channelEvents() {
		// Before joining, startTalking is an error. exitChannel while talking sends StopTalking
		// before ExitChannel. mute after leaving is an error again.
		activity.startTalking();
		activity.setLoginInfo("u1", "Ann");
		activity.joinChannel("room");
		activity.startTalking();
		activity.silence("u2");
		activity.kickMember("u2");
		activity.setChannelTalkMode("HostOnly");
		activity.exitChannel();
		activity.mute();
		assertEquals("[Error|startTalking|NotInChannel, JoinChannel|room|u1|Ann, StartTalking|u1, Silence|u2, Kick|u2,"
				+ " TalkMode|HostOnly, StopTalking|u1, ExitChannel|room, Error|mute|NotInChannel]",
				sent("VoiChannelEvent").toString());
	}
}
