/*
 * Passes the login info and channel joins through to VoiChannelAPI, and turns every listener event
 * into one Unity message "VoiChannelEvent". The message is the event name followed by its
 * arguments, joined with '|'. Init must run once with a Context before events arrive, since it
 * both initialises the API and installs the listener. The singleton owns the single VoiChannelAPI
 * instance that setLoginInfo and joinChannel use.
 */
package com.zalnefen.union.gotye;

import android.content.Context;
import android.text.TextUtils;

import com.gotye.api.voichannel.TalkMode;
import com.gotye.api.voichannel.VoiChannelAPI;
import com.gotye.api.voichannel.VoiChannelAPIListener;
import com.zalnefen.union.util.PhoneTools;

/**
 * Voice channel: hands the user and the channel to the API, and its events to Unity
 * ("VoiChannelEvent", "event|values").
 */
public class VoiceChannelManager {
	private static final VoiceChannelManager instance = new VoiceChannelManager();
	public VoiChannelAPI voiChannelAPI = new VoiChannelAPI();

	public static VoiceChannelManager getInstance() {
		return instance;
	}

	public void Init(Context context) {
		voiChannelAPI.init(context);
		// Each callback forwards its arguments in order after a fixed event name. For example,
		// onJoinChannel("c1", "u1", "nick") sends "JoinChannel|c1|u1|nick".
		voiChannelAPI.setListener(new VoiChannelAPIListener() {
			@Override
			public void onJoinChannel(String channel, String userID, String nickname) {
				send("JoinChannel", channel, userID, nickname);
			}

			@Override
			public void onExitChannel(String channel) {
				send("ExitChannel", channel);
			}

			@Override
			public void onStartTalking(String userID) {
				send("StartTalking", userID);
			}

			@Override
			public void onStopTalking(String userID) {
				send("StopTalking", userID);
			}

			@Override
			public void onSilence(String userID) {
				send("Silence", userID);
			}

			@Override
			public void onUnsilence(String userID) {
				send("Unsilence", userID);
			}

			@Override
			public void onMute() {
				// Events without arguments send the bare name, such as "Mute", with no trailing
				// '|'.
				send("Mute");
			}

			@Override
			public void onRestore() {
				send("Restore");
			}

			@Override
			public void onKick(String userID) {
				send("Kick", userID);
			}

			@Override
			public void onElevate(String userID) {
				send("Elevate", userID);
			}

			@Override
			public void onDemote(String userID) {
				send("Demote", userID);
			}

			@Override
			public void onTalkModeChanged(TalkMode mode) {
				// The talk mode is sent as its enum constant name.
				send("TalkMode", mode.name());
			}

			@Override
			public void onError(String call, String reason) {
				send("Error", call, reason);
			}
		});
	}

	public void setLoginInfo(String userID, String nickname) {
		voiChannelAPI.setLoginInfo(userID, nickname);
	}

	public void joinChannel(String channel) {
		voiChannelAPI.joinChannel(channel);
	}

	/**
	 * The varargs become the parts of one '|'-joined string, and the first element is always the
	 * event name.
	 */
	private static void send(String... values) {
		PhoneTools.CBUnity("VoiChannelEvent", TextUtils.join("|", values));
	}
}
