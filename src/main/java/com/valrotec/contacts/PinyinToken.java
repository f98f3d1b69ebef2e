package com.valrotec.contacts;

/** One piece of a name: a run of Latin letters or digits, a Chinese character with its pinyin, or another character. */
public final class PinyinToken {
	public static final int LATIN = 1;
	public static final int PINYIN = 2;
	public static final int UNKNOWN = 3;

	public int type;
	/** The text as it stands in the name. */
	public String source;
	/** Its pinyin (upper case, no tone) for PINYIN tokens, else the source. */
	public String target;

	public PinyinToken(int type, String source, String target) {
		this.type = type;
		this.source = source;
		this.target = target;
	}
}
