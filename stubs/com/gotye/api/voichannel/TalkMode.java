// Stand-in for the voice channel server's client (not rebuilt).
package com.gotye.api.voichannel;

public enum TalkMode {
	Freedom, HostOnly, OrderMic
}
