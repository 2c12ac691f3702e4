/*
 * Plain mutable holder for the four values that parseStreams copies out of the feed's "streams"
 * object (the HLS id, HLS, RTMP and audio entries), each kept as the raw string read.
 */
package com.cylania.tastytrade;

public class TastytradeStreams {
	private String liveHlsId;
	private String liveHls;
	private String liveRtmp;
	private String liveAudio;
	
	public String getLiveHlsId() {
		return liveHlsId;
	}
	
	public void setLiveHlsId(String liveHlsId) {
		this.liveHlsId = liveHlsId;
	}
	
	public String getLiveHls() {
		return liveHls;
	}
	
	public void setLiveHls(String liveHls) {
		this.liveHls = liveHls;
	}
	
	public String getLiveRtmp() {
		return liveRtmp;
	}
	
	public void setLiveRtmp(String liveRtmp) {
		this.liveRtmp = liveRtmp;
	}
	
	public String getLiveAudio() {
		return liveAudio;
	}
	
	public void setLiveAudio(String liveAudio) {
		this.liveAudio = liveAudio;
	}
}
