/*
 * Data record for one call-log entry; its public fields are filled by callers and read by the
 * call-log adapters and listeners.
 */
package com.valrotec;

public  final class CallRecord {

	/**
	 * The defaults set inPhone to 1, name to empty, count to 1 (no suffix) and mode to 0 (call-log
	 * detail path).
	 */
	public CallRecord() {
		this.inPhone = 1;
		this.name = "";
		this.count = 1;
		this.mode = 0;
	}

	public String date;
	public int duration;
	public String number;
	public String type;
	
	public String area;

	public String pinyinDigits;
	public String initialDigits;

	public String extra;
	
	public String name;
	public int inPhone;
	public String count_placeholder;
	public int count;
	
	public int mode;
}
