/*
 * Static string checks and transforms. They cover length counting that weighs CJK ideographs
 * double, regex validation of numbers, bank cards, phone numbers and passwords, padding, UTF-8
 * Base64 conversion, and truncation by width. truncateToWidth uses getDisplayLength to trim its
 * cut, and containsSpecialChar uses isInvalidXmlChar.
 */
package com.renrimex.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	public static final String REGEX_DIGIT = ".*\\d+.*"; // 包含数字
	public static final String REGEX_UPPER = ".*[A-Z]+.*"; // 包含大写字母
	public static final String REGEX_LOWER = ".*[a-z]+.*"; // 包含小写字母
	public static final String REGEX_SPECIAL = ".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*";

	// 获得字符串实际长度 Chinese=2 other=1
	public static int getDisplayLength(String value) {
		// Each char in U+4E00 to U+9FA5 counts 2 and any other char counts 1, so "ab中" gives 4.
		int valueLength = 0;
		String chinese = "[\u4e00-\u9fa5]";
		for (int i = 0; i < value.length(); i++) {
			String temp = value.substring(i, i + 1);
			if (temp.matches(chinese)) {
				valueLength += 2;
			} else {
				valueLength += 1;
			}
		}
		return valueLength;
	}

	public static Integer parseFirstInt(String s) {
		if (s == null) {
			return null;
		}
		// Takes the first run of digits, so "a12b34" gives 12. With no digit the result is null; a
		// run too long for int makes Integer.parseInt throw.
		Pattern pattern = Pattern.compile("(\\d+)");
		Matcher curMatcher = pattern.matcher(s);
		return curMatcher.find() ? Integer.parseInt(curMatcher.group(1)) : null;
	}

	// 半角为0.5，全角为1
	public static int getChineseAwareLength(String s) {
		// Sums halves and rounds up: "abc" gives 1.5, which becomes 2, and "ab中" gives 2.
		double length = 0;
		String chinese = "[\u4e00-\u9fa5]";
		for (int i = 0; i < s.length(); i++) {
			String temp = s.substring(i, i + 1);
			if (temp.matches(chinese)) {
				length += 1.0;
			} else {
				length += 0.5;
			}
		}
		return (int) Math.ceil(length);
	}

	public static boolean isBankCard(String cardId) {
		if (isBlank(cardId)) {
			return false;
		}
		// After removing spaces, only 15, 16 or 19 digits pass.
		cardId = cardId.replace(" ", "");
		return cardId.matches("^(\\d{15,16}|\\d{19})$");
	}

	public static boolean isBlank(String value) {
		if (value == null) {
			return true;
		}
		value = value.trim();
		return TextUtils.isEmpty(value);
	}

	public static boolean isNumeric(String value) {
		if (value == null) {
			return false;
		}
		// "12" and "1.5" match; ".5", "-1" and "1." do not.
		Pattern pattern = Pattern.compile("^\\d+?(\\.\\d+)?$");
		return pattern.matcher(value).matches();
	}

	public static boolean isStrongPassword(String password) {
		if (isBlank(password) || password.length() < 8) {
			return false;
		}
		// Counts how many of the four character classes appear; with at least 8 chars, three
		// classes pass, so "abcdefG1" passes.
		int charCount = 0;
		if (password.matches(REGEX_DIGIT)) {
			charCount++;
		}
		if (password.matches(REGEX_LOWER)) {
			charCount++;
		}
		if (password.matches(REGEX_UPPER)) {
			charCount++;
		}
		if (password.matches(REGEX_SPECIAL)) {
			charCount++;
		}
		return charCount >= 3;
	}

	public static boolean isPhoneNumber(String phoneNum) {
		if (TextUtils.isEmpty(phoneNum)) {
			return false;
		}
		// Exactly 11 digits, the first of which is 1.
		return phoneNum.matches("^[1]\\d{10}$");
	}

	public static boolean containsSpecialChar(String str) {
		// True when any char from this ASCII or full-width punctuation set appears, or when any
		// char is an invalid XML char.
		String regEx = "[`~!@$%^&*()+=|{}':;',\\[\\].<>/?~！@①￥%……&*（）——+|{}【】‘；：”“’。，、？]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);

		boolean hasInvalidChar = false;
		for (int i = 0; i < str.length(); i++) {
			if (isInvalidXmlChar(str.charAt(i))) {
				hasInvalidChar = true;
				break;
			}
		}
		return m.find() || hasInvalidChar;
	}

	/**
	 * 首补位：即在字符串的开头进行补位
	 * 
	 * @param source
	 *            原始字符串
	 * @param totalLength
	 *            目标字符串长度，包含补位部分
	 * @param paddingChar
	 *            用于补位的字符
	 * @return 补位后的字符串
	 */
	public static String padLeft(String source, int totalLength, char paddingChar) {
		// Prepends until the length is reached and leaves longer input unchanged: ("7", 2, '0')
		// gives "07".
		while (source.length() < totalLength) {
			source = paddingChar + source;
		}
		return source;
	}

	/**
	 * 尾补位：即在字符串的末尾进行补位
	 * 
	 * @param source
	 *            原始字符串
	 * @param totalLength
	 *            目标字符串长度，包含补位部分
	 * @param paddingChar
	 *            用于补位的字符
	 * @return 补位后的字符串
	 */
	public static String padRight(String source, int totalLength, char paddingChar) {
		while (source.length() < totalLength) {
			source = source + paddingChar;
		}
		return source;
	}

	/** base64字符串解码为字符串*/
    public static String base64Decode(String value) {
        String cont = "";
        try {
        	// Null input returns an empty string; the decoded text is logged at info level.
        	if(value != null) cont = new String(Base64.decode(value, Base64.NO_WRAP),"utf-8");
        	Log.i("Tag","decode wrods = "+cont);
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        return cont;
    }
    
    /** 字符串编码为base64字符串*/
    public static String base64Encode(String str){
        String encodeStr = "";
        try {
        	// NO_WRAP keeps the output on one line with no line breaks.
        	encodeStr = Base64.encodeToString(str.getBytes("utf-8"),Base64.NO_WRAP);    
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        return  encodeStr;
    }

	/**
	 * 根据TextView的宽度截取字符串
	 */
	public static String truncateToWidth(String content, float width) {
		// Width is measured in ideograph units: an ideograph uses 1 and any other char uses 0.5.
		// Once the remaining width is 0 or 0.5, one more char is added, and it is dropped again if
		// getDisplayLength exceeds width * 2. For "abcdef" with width 2 the result is "abcd". If
		// the width is never used up, the whole string is returned.
		String subString = "";
		float result = width;
		int index = 0;
		for (int i = 0; i < content.length(); i++) {
			String temp = content.substring(i, i + 1);
			String chinese = "[\u4e00-\u9fa5]";
			if (temp.matches(chinese)) {
				index++;
				result--;
			} else {
				result -= 0.5; // 如果为英文符号，一个长度只算0.5
				index++;
			}
			if (result == 0 || result == 0.5) {
				if (index >= content.length()) {
					subString = content.substring(0, index);
				} else {
					subString = content.substring(0, index + 1);
					// 避免出现奇数个英文字符，导致长度不够的现象
					if (getDisplayLength(subString) > width * 2) {
						subString = content.substring(0, index);
					}
				}
				break;
			} else if (i == content.length() - 1) {
				// 当超出content长度时，result=（width-0.5）
				subString = content.substring(0, content.length());
			}
		}
		return subString;
	}

	// 非0且不属于XML允许字符范围的字符
	public static boolean isInvalidXmlChar(char c) {
		// True for control chars other than NUL, tab, LF and CR, for surrogate code units 0xD800
		// to 0xDFFF, and for 0xFFFE and 0xFFFF, so emoji stored as surrogate pairs count as
		// invalid.
		return (c != 0x0) && (c != 0x9) && (c != 0xA) && (c != 0xD)
				// #x20 to #xD7FF
				&& ((c < 0x20) || (c > 0xD7FF))
				// #xE000 to #xFFFD
				&& ((c < 0xE000) || (c > 0xFFFD))
				// #x10000 to #x10FFFF
				&& ((c < 0x10000) || (c > 0x10FFFF));
	}
}
