package com.baidu.location;

/** Stand-in for Baidu's LocationClientOption.LocationMode (obfuscated s), the one mode the app asks for. */
public enum s {
	/** Every enabled provider, GPS and network (what the stand-in client always uses). */
	Hight_Accuracy
}
