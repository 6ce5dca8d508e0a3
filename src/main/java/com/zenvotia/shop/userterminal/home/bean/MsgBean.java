/*
 * Holds a message summary made of a count and a list of activity notices. Each notice has its
 * display text, time, image, link and two int codes.
 */
package com.zenvotia.shop.userterminal.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MsgBean {

    /**
     * count is copied as sent and is not derived from the notice list, so it need not equal
     * getNotice().size().
     */
    @SerializedName("count")
    private int count;
    @SerializedName("notice")
    private List<NoticeDTO> notice;

    public int getCount() {
        return count;
    }

    public List<NoticeDTO> getNotice() {
        return notice;
    }

    public static class NoticeDTO {

        @SerializedName("activity_title")
        private String activityTitle;
        @SerializedName("activity_message")
        private String activityMessage;
        @SerializedName("activity_time")
        private String activityTime;
        @SerializedName("activity_image")
        private String activityImage;
        @SerializedName("activity_href")
        private String activityHref;
        @SerializedName("activitys")
        private int activitys;
        @SerializedName("type")
        private int type;

        public String getActivityTitle() {
            return activityTitle;
        }

        public String getActivityMessage() {
            return activityMessage;
        }

        public String getActivityTime() {
            return activityTime;
        }

        public String getActivityImage() {
            return activityImage;
        }

        public String getActivityHref() {
            return activityHref;
        }

        /**
         * getActivity returns the activitys field, which Gson fills from the activitys key. The
         * getter's name drops the trailing s.
         */
        public int getActivity() {
            return activitys;
        }

        public int getType() {
            return type;
        }
    }
}
