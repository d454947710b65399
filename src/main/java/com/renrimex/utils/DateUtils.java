/*
 * Static helpers for calendar arithmetic, parsing and formatting of java.util.Date values, built
 * on Calendar and SimpleDateFormat. Three formatters in static fields are reused by the
 * fixed-pattern parse and format methods. Methods that take a pattern create a new
 * SimpleDateFormat on each call. Day and month boundaries come from setting Calendar fields or, in
 * startOfDay and startOfMonth, from rebuilding a "yyyy-MM-dd HH:mm:ss" string out of toDateParts
 * and parsing it back with parseDateTime. Relative labels such as today, yesterday and minutes ago
 * are produced by formatRelativeTime, which calls isToday, isYesterday and formatSmart.
 */
package com.renrimex.utils;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class DateUtils {
	/**
	 * Default pattern that parseDateOrNull and formatDate fall back to when they get a null or
	 * empty pattern.
	 */
	private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Shared by parseDateTime, parseDate, formatNowDateTime and formatDateTimeFixed, and cloned by
	 * parseWithPattern as the base for a custom pattern.
	 */
	private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat(DATE_PATTERN);
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");

	public static long getCurrentTimeMillis() {
		return System.currentTimeMillis();
	}

	public static Date now() {
		return new Date();
	}

	/**
	 * Returns the current moment in the Chinese locale with Monday forced as the first day of the
	 * week, so a DAY_OF_WEEK set in getWeekDay resolves inside a Monday-to-Sunday week.
	 */
	public static Calendar getChineseCalendar() {
		Calendar cal = GregorianCalendar.getInstance(Locale.CHINESE);
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		return cal;
	}

	// 本月时间起始、结束
	public static Date getCurrentMonthStart() {
		// Clearing every field below the month leaves midnight on the first day of the current
		// month.
		Calendar c = getChineseCalendar();
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	public static Date getCurrentMonthEnd() {
		Calendar c = getChineseCalendar();
		c.set(Calendar.DAY_OF_MONTH, 1);// 本月第一天
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		// The calendar is lenient, so adding one to December rolls over to January of the next
		// year.
		c.set(Calendar.MONTH, c.get(Calendar.MONTH) + 1);
		// On a lenient calendar a millisecond of -1 steps one millisecond back from next month's
		// midnight, which gives 23:59:59.999 on the last day of the current month, for example the
		// 30th in a 30-day month.
		c.set(Calendar.MILLISECOND, -1);
		return c.getTime();
	}

	// 星期起始、结束
	public static Date getWeekFriday() {
		return getWeekDay(Calendar.FRIDAY);
	}

	public static Date getWeekSaturday() {
		return getWeekDay(Calendar.SATURDAY);
	}

	public static Date getWeekSunday() {
		return getWeekDay(Calendar.SUNDAY);
	}

	/**
	 * Moves to the given weekday inside the current Monday-first week and keeps the current time
	 * of day. Sunday is therefore the last day of the week and lies ahead unless today is Sunday.
	 */
	private static Date getWeekDay(int ofDay) {
		Calendar c = getChineseCalendar();
		c.set(Calendar.DAY_OF_WEEK, ofDay);
		return c.getTime();
	}

	public static int getCurrentMonth() {
		// Calendar months are 0-based, hence the +1 to return 1 to 12.
		return getChineseCalendar().get(Calendar.MONTH) + 1;
	}

	public static int getDayOfYear() {
		return getChineseCalendar().get(Calendar.DAY_OF_YEAR);
	}

	public static int getDayOfWeek() {
		return getChineseCalendar().get(Calendar.DAY_OF_WEEK);
	}

	public static int getDayOfMonth() {
		return getChineseCalendar().get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Uses the default-locale calendar, and Calendar.add normalizes overflow, so adding 25 hours
	 * moves into the next day.
	 */
	public static Date addHours(Date date, int h) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date.getTime());
		calendar.add(Calendar.HOUR_OF_DAY, h);
		return calendar.getTime();
	}

	public static Date addDays(Date date, int d) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date.getTime());
		calendar.add(Calendar.DATE, d);
		return calendar.getTime();
	}

	/**
	 * Calendar.add clamps the day of month, so the 31st plus one month lands on the last day of a
	 * shorter month.
	 */
	public static Date addMonths(Date date, int months) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date.getTime());
		calendar.add(Calendar.MONTH, months);
		return calendar.getTime();
	}

	public static boolean isLeapYear(int year) {
		// Gregorian leap rule: 1900 gives false, 2000 and 2024 give true.
		return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
	}

	public static boolean isSameTime(Date d1, Date d2) {
		return d1.compareTo(d2) == 0;
	}

	public static boolean isBefore(Date date1, Date date2) {
		return date1.before(date2);
	}// 是否在date2之前

	public static boolean isAfter(Date date1, Date date2) {
		return date1.after(date2);
	}

	/**
	 * Both bounds are exclusive, so d equal to start or to end returns false.
	 */
	public static boolean isBetween(Date d, Date start, Date end) {
		return d.before(end) && d.after(start);
	}

	public static Date parseDefault(String dateTime) {
		return parseDateOrNull(dateTime, null);
	}

	public static Date parseDateTime(String dateTime) {
		try {
			return DATE_TIME_FORMAT.parse(dateTime);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns null for null or empty input without parsing, and also when parsing fails, after
	 * printing the stack trace.
	 */
	public static Date parseDateOrNull(String dateTime, String dateTimePattern) {
		if (dateTime == null || dateTime.length() == 0) {
			return null;
		}
		Date date = null;
		if (dateTimePattern == null || dateTimePattern.length() == 0) {
			dateTimePattern = DATE_PATTERN;
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(dateTimePattern);
			date = sdf.parse(dateTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * A length above 10, the size of "yyyy-MM-dd", selects the date-time formatter.
	 */
	public static Date parseDate(String date) {// "yyyy-MM-dd" (or "yyyy-MM-dd HH:mm:ss", time kept)
		try {
			return date.length() > 10 ? DATE_TIME_FORMAT.parse(date) : DATE_FORMAT.parse(date);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Only the time fields come from the input; the date part is whatever the formatter defaults
	 * to.
	 */
	public static Date parseTime(String time) {// "HH:mm:ss"
		try {
			return TIME_FORMAT.parse(time);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Calendar parseCalendar(String dateTime) {
		return parseCalendar(dateTime, null);
	}

	/**
	 * Returns null when dateTime is null, empty or unparsable; otherwise a default-locale calendar
	 * set to the parsed instant.
	 */
	public static Calendar parseCalendar(String dateTime, String pattern) {
		Date date = parseDateOrNull(dateTime, pattern);
		if (date == null) {
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}

	public static Date startOfDay(Date date) {
		// Midnight is found by printing the date and parsing it back in the default time zone. The
		// month gets +1 because DateParts.month is 0-based, and padLeft turns month 3 into "03" so
		// that the string matches DATE_TIME_FORMAT.
		DateParts pa = toDateParts(date);

		String dateTime = pa.year + "-" + StringUtils.padLeft(String.valueOf(pa.month + 1), 2, '0') + "-"
				+ StringUtils.padLeft(String.valueOf(pa.day), 2, '0') + " 00:00:00";
		return parseDateTime(dateTime);
	}

	public static Date startOfWeek(Date date) {
		DateParts pa = toDateParts(date);
		// DAY_OF_WEEK counts 1 = Sunday whatever the first day of the week is, so shifting by 1 -
		// dayOfWeek lands on Sunday: a Wednesday (4) moves back 3 days.
		return startOfDay(addDays(date, 1 - pa.dayOfWeek));
	}

	public static Date startOfMonth(Date date) {
		DateParts pa = toDateParts(date);
		// Same string rebuild as startOfDay, with the day fixed at 01.
		String dateTime = pa.year + "-" + StringUtils.padLeft(String.valueOf(pa.month + 1), 2, '0') + "-01 00:00:00";
		return parseDateTime(dateTime);
	}

	/**
	 * Last millisecond before the start of the day that lies days after date's day.
	 */
	public static Date endOfDay(Date date, int days) {
		// With days = 1 this gives 23:59:59.999 on date's own day; with days = 0 it gives the last
		// millisecond of the day before.
		return new Date(addDays(startOfDay(date), days).getTime() - 1);
	}

	/**
	 * Last millisecond before the start of the month that lies months after date's month.
	 */
	public static Date endOfMonth(Date date, int months) {
		// With months = 1 this gives the last millisecond of date's own month.
		return new Date(addMonths(startOfMonth(date), months).getTime() - 1);
	}

	/**
	 * Plain holder filled by toDateParts; month is 0-based as in Calendar.
	 */
	public static class DateParts {
		public int year;
		public int month;
		public int day;
		public int dayOfWeek;// 1 = sunday
		public int hour;
		public int minute;
		public int second;
	}

	public static DateParts toDateParts(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// The first-day setting does not change the DAY_OF_WEEK value read below.
		c.setFirstDayOfWeek(Calendar.MONDAY);
		DateParts result = new DateParts();
		result.year = c.get(Calendar.YEAR);
		result.month = c.get(Calendar.MONTH);
		result.day = c.get(Calendar.DAY_OF_MONTH);
		result.dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
		result.hour = c.get(Calendar.HOUR_OF_DAY);
		result.minute = c.get(Calendar.MINUTE);
		result.second = c.get(Calendar.SECOND);
		return result;
	}

	/**
	 * This and the three getters after it are instance methods, unlike the rest of the class, so
	 * callers need a DateUtils object.
	 */
	public int getMonth(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		return c.get(Calendar.MONTH) + 1;
	}

	/**
	 * WEEK_OF_YEAR follows the default locale's first-day-of-week and minimal-days rules.
	 */
	public int getWeekOfYear(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		return c.get(Calendar.WEEK_OF_YEAR);
	}

	public int getYear(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		return c.get(Calendar.YEAR);
	}

	public int getDayOfMonth(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		return c.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Same instant gives 1. A later dateAfter gives 1 plus the number of whole 24-hour periods, so
	 * 36 hours apart gives 2. An earlier dateAfter gives -1 whatever the gap.
	 */
	public long getDaysBetween(Date dateBefor, Date dateAfter) {
		long days = 1;
		if (dateAfter.getTime() < dateBefor.getTime()) {
			days = -1;
		} else if (dateAfter.getTime() != dateBefor.getTime()) {
			days = days + (dateAfter.getTime() - dateBefor.getTime()) / (1000 * 3600 * 24);
		}
		return days;
	}

	/**
	 * Takes the day before the first of the given month (0-11), which is the last day of the
	 * previous month, then resets to day 1. The result is the first day of the previous month at
	 * 00:00:00; month 2 gives the first day of month 1. The millisecond field keeps the value from
	 * Calendar.getInstance().
	 */
	public static Date getPrevMonthLastDay(int year, int month) { // @param
																	// month 0-11
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month);// 不用-1 //这里的month是从0-11
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.add(Calendar.DATE, -1);
		cal.getTime(); // 得到的是上月的最后一天的时间
		cal.set(Calendar.DAY_OF_MONTH, 1);
		return cal.getTime();
	}

	// 比较2个日期的大小
	public static int compareDateStrings(String param1, String param2) {
		// Seconds in the input are ignored, because parse stops after the minutes. Returns 1 when
		// the first string is earlier, -1 when it is later, and 0 when they are equal or either
		// string fails to parse.
		try {
			DateFormat d = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date d1 = d.parse(param1);
			Date d2 = d.parse(param2);
			if (d1.getTime() < d2.getTime()) {
				return 1;
			} else if (d1.getTime() > d2.getTime()) {
				return -1;
			} else {
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 得到本月最后一天的时间
	 */
	public static Date getMonthLastMoment(int year, int month) {

		// Sets 23:59:59 on the first day of the 0-based month, then steps back one day. The result
		// is the last day of the month before, so month 2 gives the last day of month 1 at
		// 23:59:59. The Date is captured before the later day-of-month change, so that change does
		// not affect the return value.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month); // 上个月月份(零基)
		cal.set(Calendar.DAY_OF_MONTH, 1);// 本月第一天
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		cal.add(Calendar.DATE, -1); // 得到的是上月的最后一天
		Date date = cal.getTime();
		cal.set(Calendar.DAY_OF_MONTH, 1); // 得到本月第一天
		cal.getTime();
		return date;
	}

	public static String formatDateTime(Date date) {
		return formatDate(date, null);
	}

	public static String formatCurrent(String pattern) {
		return formatCalendar(Calendar.getInstance(), pattern);
	}

	public static String formatCalendar(Calendar cal) {
		return formatCalendar(cal, null);
	}

	/**
	 * A null calendar gives null; a null or empty pattern uses DATE_PATTERN.
	 */
	public static String formatCalendar(Calendar cal, String pattern) {
		return (cal == null) ? null : formatDate(cal.getTime(), pattern);
	}

	/**
	 * Fields are not zero-padded, so single-digit months, days, hours, minutes and seconds print
	 * as one digit.
	 */
	public static String formatNowParts() {// yyyy-M-d-H:m:s
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		int curYear = cal.get(Calendar.YEAR);
		int curMonth = cal.get(Calendar.MONTH) + 1;
		int curDate = cal.get(Calendar.DATE);

		int curHour = cal.get(Calendar.HOUR_OF_DAY);
		int curMinute = cal.get(Calendar.MINUTE);
		int curSecond = cal.get(Calendar.SECOND);
		return curYear + "-" + curMonth + "-" + curDate + "-" + curHour + ":" + curMinute + ":" + curSecond;
	}

	public static String formatNowDateTime() {
		return DATE_TIME_FORMAT.format(now());
	}

	public static String formatNowTime() {
		return TIME_FORMAT.format(now());
	}

	public static String formatDateTimeFixed(Date date) {
		return DATE_TIME_FORMAT.format(date);
	}

	public static String formatTimeFixed(Date date) {
		return TIME_FORMAT.format(date);
	}

	/**
	 * SimpleDateFormat.format(Object) accepts the boxed millisecond count directly.
	 */
	public static String formatDate(long millis) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(millis);
	}

	public static String formatDate(Date date, String pattern) {
		if (date == null) {
			return null;
		}
		if (pattern == null || pattern.length() == 0) {
			pattern = DATE_PATTERN;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(date);
	}

	public static String formatMillisWithMs(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS").format(millis);
	}

	public static String formatMillisSlash(long millis) {
		Date mDate = new Date(millis);
		return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(mDate);
	}

	public static String formatMillis(long millis, String pattern) {
		Date mDate = new Date(millis);
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(mDate);
	}

	public static String formatNow(String pattern) {
		Date now = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(now);
	}

	/**
	 * Drops the year when sourceTime falls in the same calendar year as now.
	 */
	public static String formatSmart(Date sourceTime) {
		Calendar curTime = Calendar.getInstance();
		curTime.setTime(new Date(System.currentTimeMillis()));
		Calendar sourceCalendar = Calendar.getInstance();
		sourceCalendar.setTime(sourceTime);
		boolean isSameYear = sourceCalendar.get(Calendar.YEAR) == curTime.get(Calendar.YEAR);
		String dateTime;
		if (isSameYear) {
			dateTime = formatDate(sourceTime, "MM-dd HH:mm");
		} else {
			dateTime = formatDate(sourceTime, "yyyy-MM-dd HH:mm");
		}
		return dateTime;
	}

	/**
	 * Parses releaseTime with DATE_TIME_FORMAT and picks a label from the elapsed milliseconds r:
	 * two or more whole days go to formatSmart; exactly one whole day checks the calendar day;
	 * less than a day uses hours and then minutes.
	 */
	public static String formatRelativeTime(String releaseTime) {
		Date time = parseDateTime(releaseTime);
		Long t1 = time.getTime();
		Long timeValue = Long.valueOf(String.valueOf(t1));
		String currentTime = String.valueOf(timeValue);
		Long divisor = 1000000000000L;
		Long quotient = Long.valueOf(currentTime) / divisor;
		long threshold = 1L;
		if (quotient < threshold) {
			divisor = 1000000000L;
		}

		java.sql.Timestamp releaseStamp = new java.sql.Timestamp(time.getTime());
		java.sql.Timestamp nowStamp = new java.sql.Timestamp(System.currentTimeMillis()); // 当前时间
		long r = nowStamp.getTime() - releaseStamp.getTime();// 当前时间减去系统时间差值
		long day = r / 86400000; // 得到差多少天

		if (day < 2) {// 客户端显示时间为：今天、昨天、日期格式

			// Between 24 and 48 hours ago: shown as "昨天" plus the time only if the calendar day is
			// yesterday, otherwise as month-day and time.
			if (day == 1) {// 如果差值刚好等于1天
				if (isYesterday(releaseTime)) { // 判断 当前时间 是否是昨天

					return "昨天" + formatDate(time, "HH:mm");// formatDate为格式化日期
				} else {
					return formatDate(time, "MM-dd HH:mm");
				}
			} else {// 差值小于二天，差值不为1天
				// Under 24 hours: with at least one whole hour, for example 90 minutes giving h =
				// 1, the label depends on whether the calendar day is today.
				long h = r / 3600000;
				if (h >= 1) {
					if (isToday(releaseTime)) { // 判断 当前时间 是否是今天
						return "今天" + formatDate(time, "HH:mm");

					} else {
						return "昨天" + formatDate(time, "HH:mm");

					}
				} else {
					// Under an hour: whole minutes, so 150 seconds gives "2分钟前". Under a minute,
					// or a time in the future, gives "刚刚".
					long m = r / 60000;

					if (m >= 1) {

						return m + "分钟前";

					} else {

						return "刚刚";
					}
				}
			}
		} else {// 客户端显示时间为：年月日
			return formatSmart(time);
		}
	}

	/**
	 * 判断是否今日
	 */
	public static boolean isToday(String time) {
		// True only when the parsed time has the same year and DAY_OF_YEAR as now.
		boolean flag = false;
		Calendar curTime = Calendar.getInstance();
		curTime.setTime(new Date(System.currentTimeMillis()));
		Calendar param = Calendar.getInstance();
		param.setTime(parseDateTime(time));

		if (param.get(Calendar.YEAR) == curTime.get(Calendar.YEAR)) {
			int curDay = curTime.get(Calendar.DAY_OF_YEAR);
			int param1 = param.get(Calendar.DAY_OF_YEAR);
			int day = param1 - curDay;

			if (day == 0) {
				flag = true;
			}
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * 判断是否昨日
	 */
	public static boolean isYesterday(String time) {
		// True only when the year matches and the day of year is exactly one less than today's.
		boolean flag = false;
		Calendar curTime = Calendar.getInstance();
		curTime.setTime(new Date(System.currentTimeMillis()));
		Calendar param = Calendar.getInstance();
		param.setTime(parseDateTime(time));

		if (param.get(Calendar.YEAR) == curTime.get(Calendar.YEAR)) {
			int curDay = curTime.get(Calendar.DAY_OF_YEAR);
			int param1 = param.get(Calendar.DAY_OF_YEAR);

			int day = param1 - curDay;
			if (day == -1) {// day=-1表示比当前日期小1天

				flag = true;
			}
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * Uses the largest unit that fits and truncates: 3700 gives "1时", 59 gives "59秒", and negative
	 * input falls through to seconds.
	 */
	public static String formatDuration(int secondDiff) {
		if (secondDiff >= 24 * 60 * 60) {
			return secondDiff / (24 * 60 * 60) + "天";
		} else if (secondDiff >= 60 * 60) {
			return secondDiff / (60 * 60) + "时";
		} else if (secondDiff >= 60) {
			return secondDiff / 60 + "分";
		} else {
			return secondDiff + "秒";
		}
	}

	/**
	 * Works in whole seconds with strict thresholds: 90000 seconds gives "1天前". More than 7 days
	 * shows month and day, and more than 365 days shows the full date.
	 */
	public static String timeAgo(long timeMillis) {
		long secondDiff = (System.currentTimeMillis() / 1000) - (timeMillis / 1000);
		if (secondDiff > 365 * 24 * 60 * 60) {
			return formatMillis(timeMillis, "yyyy年MM月dd日");
		} else if (secondDiff > 7 * 24 * 60 * 60) {
			return formatMillis(timeMillis, "MM月dd日");
		} else if (secondDiff > 24 * 60 * 60) {
			return secondDiff / (24 * 60 * 60) + "天前";
		} else if (secondDiff > 60 * 60) {
			return secondDiff / (60 * 60) + "小时前";
		} else if (secondDiff > 60) {
			return secondDiff / 60 + "分钟前";
		} else {
			return "刚刚";
		}
	}

	public static Date parseWithPattern(String str, String formatter) throws ParseException {
		// Cloning lets applyPattern change a copy instead of the shared DATE_TIME_FORMAT. Unlike
		// the other parsers, this one passes ParseException to the caller.
		SimpleDateFormat sdf = (SimpleDateFormat) DATE_TIME_FORMAT.clone();
		sdf.applyPattern(formatter);
		return sdf.parse(str);
	}

	/**
	 * Returns null on ParseException. An invalid pattern makes the SimpleDateFormat constructor
	 * throw IllegalArgumentException, which is not caught.
	 */
	public static Date parseWithFormat(String date, String pattern) {
		Date d = null;
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		try {
			d = format.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}

}
