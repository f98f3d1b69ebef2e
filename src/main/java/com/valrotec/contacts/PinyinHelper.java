package com.valrotec.contacts;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

/** Splits a name into tokens; each Chinese character gets its pinyin from pinyin4j. */
public final class PinyinHelper {
	private static final PinyinHelper instance = new PinyinHelper();
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private PinyinHelper() {
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static PinyinHelper getInstance() {
		return instance;
	}

	/** Latin letters and digits in runs, each Chinese character alone; spaces only end a run. */
	public ArrayList<PinyinToken> getTokens(String input) {
		ArrayList<PinyinToken> tokens = new ArrayList<PinyinToken>();
		StringBuilder latin = new StringBuilder();
		for (int i = 0; input != null && i < input.length(); i++) {
			char c = input.charAt(i);
			if (c < 128 && !Character.isWhitespace(c)) {
				latin.append(c);
				continue;
			}
			if (latin.length() > 0) {
				tokens.add(new PinyinToken(PinyinToken.LATIN, latin.toString(), latin.toString()));
				latin.setLength(0);
			}
			String[] pinyins;
			try {
				pinyins = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				pinyins = null;
			}
			if (pinyins != null && pinyins.length > 0) {
				tokens.add(new PinyinToken(PinyinToken.PINYIN, String.valueOf(c), pinyins[0]));
			} else if (!Character.isWhitespace(c)) {
				tokens.add(new PinyinToken(PinyinToken.UNKNOWN, String.valueOf(c), String.valueOf(c)));
			}
		}
		if (latin.length() > 0) {
			tokens.add(new PinyinToken(PinyinToken.LATIN, latin.toString(), latin.toString()));
		}
		return tokens;
	}
}
