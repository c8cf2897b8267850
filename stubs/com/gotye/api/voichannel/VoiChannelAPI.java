// Stand-in for the voice channel server's client (not rebuilt): it keeps the state it is told.
package com.gotye.api.voichannel;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class VoiChannelAPI {
	private VoiChannelAPIListener listener;
	private String userID;
	private String nickname;
	private String channel;
	private boolean talking;
	private boolean muted;
	private TalkMode mode = TalkMode.Freedom;
	private final Set<String> silenced = new HashSet<>();
	private final Set<String> admins = new HashSet<>();

	// a fresh client: no user, no channel
	public void init(Context context) {
		setLoginInfo(null, null);
		leave();
	}

	public void setListener(VoiChannelAPIListener listener) {
		this.listener = listener;
	}

	public void setLoginInfo(String userID, String nickname) {
		this.userID = userID;
		this.nickname = nickname;
	}

	public void joinChannel(String channel) {
		if (this.channel != null) {
			exitChannel();
		}
		this.channel = channel;
		listener.onJoinChannel(channel, userID, nickname);
	}

	public void exitChannel() {
		if (joined("exitChannel")) {
			if (talking) {
				stopTalking();
			}
			String left = channel;
			leave();
			listener.onExitChannel(left);
		}
	}

	public void startTalking() {
		if (joined("startTalking")) {
			talking = true;
			listener.onStartTalking(userID);
		}
	}

	public void stopTalking() {
		if (joined("stopTalking")) {
			talking = false;
			listener.onStopTalking(userID);
		}
	}

	public void kickMember(String userID) {
		if (joined("kickMember")) {
			silenced.remove(userID);
			admins.remove(userID);
			listener.onKick(userID);
		}
	}

	public void silence(String userID) {
		if (joined("silence")) {
			silenced.add(userID);
			listener.onSilence(userID);
		}
	}

	public void unsilence(String userID) {
		if (joined("unsilence")) {
			silenced.remove(userID);
			listener.onUnsilence(userID);
		}
	}

	public void mute() {
		if (joined("mute")) {
			muted = true;
			listener.onMute();
		}
	}

	public void restore() {
		if (joined("restore")) {
			muted = false;
			listener.onRestore();
		}
	}

	public void elevate(String userID) {
		if (joined("elevate")) {
			admins.add(userID);
			listener.onElevate(userID);
		}
	}

	public void demote(String userID) {
		if (joined("demote")) {
			admins.remove(userID);
			listener.onDemote(userID);
		}
	}

	public void setChannelTalkMode(TalkMode mode) {
		if (joined("setChannelTalkMode")) {
			this.mode = mode;
			listener.onTalkModeChanged(mode);
		}
	}

	// leaves the channel, if any, and forgets the user
	public void exit() {
		if (channel != null) {
			exitChannel();
		}
		setLoginInfo(null, null);
	}

	private boolean joined(String call) {
		if (channel == null) {
			listener.onError(call, "NotInChannel");
		}
		return channel != null;
	}

	private void leave() {
		channel = null;
		talking = false;
		muted = false;
		mode = TalkMode.Freedom;
		silenced.clear();
		admins.clear();
	}
}
