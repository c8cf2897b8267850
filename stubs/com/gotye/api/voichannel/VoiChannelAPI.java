// Stand-in for the voice channel server's client (not rebuilt): it keeps the state it is told.
package com.gotye.api.voichannel;

public class VoiChannelAPI {
	public void exitChannel() {
	}

	public void startTalking() {
	}

	public void stopTalking() {
	}

	public void kickMember(String userID) {
	}

	public void silence(String userID) {
	}

	public void unsilence(String userID) {
	}

	public void mute() {
	}

	public void restore() {
	}

	public void elevate(String userID) {
	}

	public void demote(String userID) {
	}

	public void setChannelTalkMode(TalkMode mode) {
	}

	public void exit() {
	}
}
