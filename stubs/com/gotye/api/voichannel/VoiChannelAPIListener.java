// Stand-in for the voice channel server's client (not rebuilt): the events it answers with.
package com.gotye.api.voichannel;

public interface VoiChannelAPIListener {
	void onJoinChannel(String channel, String userID, String nickname);

	void onExitChannel(String channel);

	void onStartTalking(String userID);

	void onStopTalking(String userID);

	void onSilence(String userID);

	void onUnsilence(String userID);

	void onMute();

	void onRestore();

	void onKick(String userID);

	void onElevate(String userID);

	void onDemote(String userID);

	void onTalkModeChanged(TalkMode mode);

	void onError(String call, String reason);
}
