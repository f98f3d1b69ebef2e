package com.baidu.location;

/** Stand-in for Baidu's LocationClientOption (obfuscated q): the mode and coordinate type the client is set to. */
public final class q {
	private s mode = s.Hight_Accuracy;
	private String coordType = "bd09ll";

	/** setLocationMode */
	public void a(s mode) {
		this.mode = mode;
	}

	/** setCoorType: kept only; the stand-in hands on Android's fixes as they come. */
	public void a(String coordType) {
		this.coordType = coordType;
	}

	/** getCoorType */
	public String a() {
		return coordType;
	}

	/** getLocationMode */
	public s b() {
		return mode;
	}
}
