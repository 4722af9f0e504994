package com.gardaza.app.u;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化，时间戳均为秒
 */
public class DateUtil {

    private static final String DAY_FORMAT = "yyyy-MM-dd";

    /** 秒级时间戳按 format 格式化，format 为空时用 yyyy-MM-dd */
    public static String getDate(String seconds, String format) {
        String pattern = format == null || format.length() == 0 ? DAY_FORMAT : format;
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(seconds) * 1000));
    }

    /** yyyy-MM-dd 的日期转为当天零点的秒级时间戳 */
    public static String GetToday(String date) {
        try {
            return new SimpleDateFormat(DAY_FORMAT, Locale.getDefault()).parse(date).getTime() / 1000 + "";
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }
}
