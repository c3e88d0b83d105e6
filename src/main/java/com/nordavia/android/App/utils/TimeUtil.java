/*
 * Formats and compares times with Calendar and SimpleDateFormat in the default time zone and
 * locale. Relative labels come from comparing the YEAR and DAY_OF_YEAR of a time with those of the
 * current clock, and fixed-pattern output goes through format or a new SimpleDateFormat. The
 * stampTo methods and dateToStamp convert between millisecond timestamps and fixed patterns. Each
 * call builds its own SimpleDateFormat, so no formatter is shared between threads.
 */
package com.nordavia.android.App.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 获取时间工具类
 */
public class TimeUtil {

    /**
     * An invalid pattern makes SimpleDateFormat throw IllegalArgumentException.
     */
    public static String getTimeInString(String formatString) {
        SimpleDateFormat format = new SimpleDateFormat(formatString, Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        String s = format.format(date);
        return s;
    }

    public static String getTimeInString(Calendar calendar, String format) {
        if(calendar == null){
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        Date d = calendar.getTime();
        return formatter.format(d);
    }

    public static String format(Date date, String formatString) {
        // A null pattern gives null, and a null date falls back to the current time.
        if(NullUtil.warningNonNull(formatString, "argument formatString")){
            return null;
        }
        date = NullUtil.ifNull(date, new Date(System.currentTimeMillis()));
        SimpleDateFormat format = new SimpleDateFormat(formatString, Locale.getDefault());
        return format.format(date);
    }

    /**
     * Labels a same-year day relative to today: the same day gives 今天, one day back 昨天, one day
     * ahead 明天. Two or three days ahead give an empty string, and any other gap or a different
     * year gives null. Only DAY_OF_YEAR is compared, so the last day of one year and the first day
     * of the next give null, not a one-day gap.
     */
    public static String getWhen(Calendar calendar) {
        if (calendar == null) {
            return null;
        } else {
            Calendar currentCalendar = Calendar.getInstance(Locale.getDefault());
            if (currentCalendar.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
                return null;
            } else {
                int yearDay1 = currentCalendar.get(Calendar.DAY_OF_YEAR);
                int yearDay2 = calendar.get(Calendar.DAY_OF_YEAR);
                if (yearDay1 == yearDay2) {
                    return "今天";
                } else {
                    int flag = yearDay1 - yearDay2;
                    if (flag == 1) {
                        return "昨天";
                    } else if (flag == -1) {
                        return "明天";
                    } else if (flag == -2) {
                        return "";
                    } else if (flag == -3) {
                        return "";
                    } else {
                        return null;
                    }
                }
            }
        }
    }

    /**
     * Same as getWhen, except that two and three days ahead get the labels 后天 and 大后天.
     */
    public static String getWhen1(Calendar calendar) {
        if (calendar == null) {
            return null;
        } else {
            Calendar currentCalendar = Calendar.getInstance(Locale.getDefault());
            if (currentCalendar.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
                return null;
            } else {
                int yearDay1 = currentCalendar.get(Calendar.DAY_OF_YEAR);
                int yearDay2 = calendar.get(Calendar.DAY_OF_YEAR);
                if (yearDay1 == yearDay2) {
                    return "今天";
                } else {
                    int flag = yearDay1 - yearDay2;
                    if (flag == 1) {
                        return "昨天";
                    } else if (flag == -1) {
                        return "明天";
                    } else if (flag == -2) {
                        return "后天";
                    } else if (flag == -3) {
                        return "大后天";
                    } else {
                        return null;
                    }
                }
            }
        }
    }

    /**
     * Both YEAR and DAY_OF_YEAR must match, and each is read in its own calendar's time zone; a
     * null on either side gives false.
     */
    public static boolean isSameDay(Calendar calendar1, Calendar calendar2) {
        if (calendar1 == null || calendar2 == null) {
            return false;
        } else if (calendar1.get(Calendar.YEAR) != calendar2.get(Calendar.YEAR)) {
            return false;
        } else {
            int yearDay1 = calendar1.get(Calendar.DAY_OF_YEAR);
            int yearDay2 = calendar2.get(Calendar.DAY_OF_YEAR);
            return yearDay1 == yearDay2;
        }
    }

    /**
     * A different year gives the year difference followed by 年前 (negative for a future year), so
     * yesterday reads 1年前 when it fell in the previous year. In the same year, the same day gives
     * HH:mm, one and two days back give 昨天 and 前天, and anything else, future days included, gives
     * MM月dd日.
     */
    public static String get(long time) {
        Date date = new Date(time);
        Calendar packageCalendar = Calendar.getInstance(Locale.getDefault());
        packageCalendar.setTime(date);

        Date now = new Date(System.currentTimeMillis());
        Calendar currentCalendar = Calendar.getInstance(Locale.getDefault());
        currentCalendar.setTime(now);

        int yearDiff = currentCalendar.get(Calendar.YEAR) - packageCalendar.get(Calendar.YEAR);
        if (yearDiff != 0) {
            return yearDiff + "年前";
        }
        int dayDiff = currentCalendar.get(Calendar.DAY_OF_YEAR) - packageCalendar.get(Calendar.DAY_OF_YEAR);
        switch (dayDiff) {
            case 0:
                return format(date, "HH:mm");
            case 1:
                return "昨天";
            case 2:
                return "前天";
            default:
                return format(date, "MM月dd日");
        }
    }

    /**
     * Same branching as get, but HH:mm is appended to every label, including the 年前 case.
     */
    public static String getWithHHmm(long time) {
        Date date = new Date(time);
        Calendar packageCalendar = Calendar.getInstance(Locale.getDefault());
        packageCalendar.setTime(date);

        Date now = new Date(System.currentTimeMillis());
        Calendar currentCalendar = Calendar.getInstance(Locale.getDefault());
        currentCalendar.setTime(now);

        int yearDiff = currentCalendar.get(Calendar.YEAR) - packageCalendar.get(Calendar.YEAR);
        if (yearDiff != 0) {
            return yearDiff + "年前" + format(date, "HH:mm");
        }
        int dayDiff = currentCalendar.get(Calendar.DAY_OF_YEAR) - packageCalendar.get(Calendar.DAY_OF_YEAR);
        switch (dayDiff) {
            case 0:
                return "今天" + format(date, "HH:mm");
            case 1:
                return "昨天" + format(date, "HH:mm");
            case 2:
                return "前天" + format(date, "HH:mm");
            default:
                return format(date, "MM月dd日") + format(date, "HH:mm");
        }
    }

    /**
     * True when the two times differ in year, month, day or hour. Within the same hour it is true
     * only when toTime's minute is at least `minutes` past fromTime's, and equal minutes give
     * false. E.g. 10:05 to 10:15 with minutes 10 gives 10 >= 10, true; 10:55 to 11:01 is true from
     * the hour field alone. Any exception is logged and treated as true.
     */
    public static boolean show(int minutes, long fromTime, long toTime) {
        try {
            Date packageDate = new Date(fromTime);
            Calendar packageCalendar = Calendar.getInstance(Locale.getDefault());
            packageCalendar.setTime(packageDate);

            Date now = new Date(toTime);
            Calendar currentCalendar = Calendar.getInstance(Locale.getDefault());
            currentCalendar.setTime(now);

            int yearDiff = currentCalendar.get(Calendar.YEAR) - packageCalendar.get(Calendar.YEAR);
            if (yearDiff != 0) {
                return true;
            }
            int monthDiff = currentCalendar.get(Calendar.MONTH) - packageCalendar.get(Calendar.MONTH);
            if (monthDiff != 0) {
                return true;
            }
            int dayDiff = currentCalendar.get(Calendar.DAY_OF_YEAR) - packageCalendar.get(Calendar.DAY_OF_YEAR);
            if (dayDiff != 0) {
                return true;
            }
            int hourDiff = currentCalendar.get(Calendar.HOUR_OF_DAY) - packageCalendar.get(Calendar.HOUR_OF_DAY);
            if (hourDiff != 0) {
                return true;
            }
            int minuteDiff = currentCalendar.get(Calendar.MINUTE) - packageCalendar.get(Calendar.MINUTE);
            return minuteDiff != 0 && minuteDiff >= minutes;

        } catch (Exception e) {
            Log.w("diff failed!", e);
            return true;
        }
    }

    /**
     * A ParseException gives null; a null or invalid pattern throws instead.
     */
    public static Calendar convertStringToCalendar(String format, String time) {
        try {
            Date date = new SimpleDateFormat(format, Locale.getDefault()).parse(time);
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTime(date);
            return calendar;
        } catch (ParseException ignore) {
        }
        return null;
    }


    /**
     * 时间戳转换成日期格式字符串
     *
     * @param seconds 精确到毫秒的时间戳
     * @return
     */
    public static String stampToDate(long seconds) {
        // Zero gives an empty string; other values are milliseconds since the epoch, shown in the
        // default zone.
        if (seconds == 0) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Long times = new Long(seconds);
        String date = simpleDateFormat.format(new Date(times));
        return date;
    }


    /**
     * 时间戳转换成日期格式字符串
     *
     * @param s 精确到毫秒的时间戳
     * @return
     */
    public static String stampToDateT(long s) {
        // Same as stampToDate but date only; zero still gives an empty string.
        if (s == 0) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Long times = new Long(s);
        String date = simpleDateFormat.format(new Date(times));
        return date;
    }

    /**
     * 时间戳转换成日期格式字符串
     *
     * @param s 精确到毫秒的时间戳
     * @return
     */
    public static String stampToDateT2(long s) {
        // Month and day only, with no year; zero gives an empty string.
        if (s == 0) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        Long times = new Long(s);
        String date = simpleDateFormat.format(new Date(times));
        return date;
    }

    /**
     * 日期格式字符串转换成时间戳
     *
     * @param date 字符串日期
     * @return
     */
    public static long dateToStamp(String date) {
        // The default zone is used, and parse ignores text after the seconds field. A parse
        // failure is printed and 0 is returned, the value that stampToDate renders as empty.
        long ts = 0;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dates = simpleDateFormat.parse(date);
            ts = dates.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ts;
    }

    /**
     * 时间戳转换成日期格式字符串
     *
     * @param seconds 精确到毫秒的字符串
     * @return
     */
    public static String stampToTime(String seconds) throws Exception {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // The string must hold a decimal millisecond count; otherwise NumberFormatException
        // reaches the caller.
        Long times = new Long(seconds);
        String date = simpleDateFormat.format(new Date(times));
        return date;
    }

    /**
     * 根据传入int类型仅返回星期数（周一，周二⋯）
     *
     * @return
     */
    public static String getDayOfWeek(int week) {
        // Follows Calendar.DAY_OF_WEEK numbering, where 1 is Sunday and 2 is Monday; values
        // outside 1 to 7 give null.
        if (week == 2) return "周一";
        if (week == 3) return "周二";
        if (week == 4) return "周三";
        if (week == 5) return "周四";
        if (week == 6) return "周五";
        if (week == 7) return "周六";
        if (week == 1) return "周日";
        return null;
    }

}
