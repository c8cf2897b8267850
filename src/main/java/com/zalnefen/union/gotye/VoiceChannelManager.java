package com.zalnefen.union.gotye;

import android.content.Context;

import com.gotye.api.voichannel.VoiChannelAPI;

public class VoiceChannelManager {
	private static final VoiceChannelManager instance = new VoiceChannelManager();
	public VoiChannelAPI voiChannelAPI = new VoiChannelAPI();

	public static VoiceChannelManager getInstance() {
		return instance;
	}

	public void Init(Context context) {
	}

	public void setLoginInfo(String userID, String nickname) {
	}

	public void joinChannel(String channel) {
	}
}
