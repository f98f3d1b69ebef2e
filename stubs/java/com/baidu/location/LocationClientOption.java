package com.baidu.location;

/** Stand-in for Baidu's LocationClientOption: the mode and coordinate type the client is set to. */
public final class LocationClientOption {
	/** Stand-in for Baidu's LocationClientOption.LocationMode, the one mode the app asks for. */
	public enum LocationMode {
		/** Every enabled provider, GPS and network (what the stand-in client always uses). */
		Hight_Accuracy
	}

	private LocationMode mode = LocationMode.Hight_Accuracy;
	private String coordType = "bd09ll";

	public void setLocationMode(LocationMode mode) {
		this.mode = mode;
	}

	/** Kept only; the stand-in hands on Android's fixes as they come. */
	public void setCoorType(String coordType) {
		this.coordType = coordType;
	}

	public String getCoorType() {
		return coordType;
	}

	public LocationMode getLocationMode() {
		return mode;
	}
}
