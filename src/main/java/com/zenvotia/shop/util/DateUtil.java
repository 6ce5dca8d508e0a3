/*
 * Date helpers that all use the device's default time zone and build a new SimpleDateFormat on
 * each call. getMyData turns a millisecond timestamp into a short label relative to now.
 * dateToStamp turns "yyyy-MM-dd HH:mm:ss" text into an epoch-millisecond string. IsExpired reports
 * whether a given day has begun.
 */
package com.zenvotia.shop.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {



    //传入毫秒时间戳字符串,发表时间
    public static String getMyData(String time1){
        // Both times are formatted with this pattern, and the fields below are then read from
        // fixed character offsets, so the offsets depend on it.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // A null or non-numeric string throws NumberFormatException here.
        Long l = Long.parseLong(time1);
        //time1时间戳的时间
        Date date = new Date(l);
        //获取当前时间
        Date date1 = new Date(System.currentTimeMillis());

        String time2 = formatter.format(date);
        String time3 = formatter.format(date1);

        //时间戳时间
        int year = Integer.parseInt(time2.substring(0,4));
        int month = Integer.parseInt(time2.substring(5,7));
        int day = Integer.parseInt(time2.substring(8,10));
        int hour = Integer.parseInt(time2.substring(11,13));
        int minute = Integer.parseInt(time2.substring(14,16));

        //当前时间
        int year1 = Integer.parseInt(time3.substring(0,4));
        int month1 = Integer.parseInt(time3.substring(5,7));
        int day1 = Integer.parseInt(time3.substring(8,10));
        int hour1 = Integer.parseInt(time3.substring(11,13));
        int minute1 = Integer.parseInt(time3.substring(14,16));

        String time = "";
        // The year, month and day are compared in turn, so an earlier year or month gives the full
        // date. Example: timestamp on the 13th, now the 15th of the same month, cha is 2 and the
        // label is 前天; on the same day it is "HH:mm".
        if (year1>year){
            time = year+"-"+time2.substring(5,7)+"-"+time2.substring(8,10);
        }else if (month1>month){
            time = year+"-"+time2.substring(5,7)+"-"+time2.substring(8,10);
        }else if (day1>day){
            //时间差
            int cha = day1-day;
            if (cha>2){
                time = year+"-"+time2.substring(5,7)+"-"+time2.substring(8,10);
            }else if (cha==2){
                time = "前天";
            }else if (cha==1){
                time = "昨天";
            }else {
                time = time2.substring(11,13)+":"+time2.substring(14,16);
            }
        }else {
            // Reached for the same day, and also for a timestamp later than now within the same
            // year and month.
            time = time2.substring(11,13)+":"+time2.substring(14,16);
        }

        return time;

    }

    /**
     * 日期转时间戳
     */
    public static String dateToStamp(String dateTime) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Throws ParseException when the text does not match the pattern, and the caller must
        // handle it.
        Date date = simpleDateFormat.parse(dateTime);
        long ts = date.getTime();
        return String.valueOf(ts);
    }


    public static boolean IsExpired(String date) {
        boolean isExperied=false;
        // The input must be "yyyy-MM-dd"; the day is compared from its midnight.
        date+=" 00:00:00";
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date systemDate = null;
        try {
            systemDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable input counts as not expired.
            return isExperied;
        }

        //获取传入日期的毫秒数
        long limitDate = systemDate.getTime();

        //获取系统毫秒数，并进行比较，系统时间不小于传入时间则过期
       Calendar calendar1 = Calendar.getInstance();
        long currentDate =calendar1.getTimeInMillis();
       // Equal counts as expired, so today's own date is already expired from 00:00.
       if(limitDate<=currentDate){
           isExperied=true;
            return isExperied;
       }
        return isExperied;
    }



}
