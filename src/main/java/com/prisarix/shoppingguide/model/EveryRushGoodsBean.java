/*
 * Holds one goods as parsed from an API answer, plus three display fields the app fills in
 * afterwards. The server fields have only getters and are filled by the Gson converter.
 * rushRoundTag, countTag and countTime have setters and are read by the goods adapter to choose
 * what its count-down view shows.
 */
package com.prisarix.shoppingguide.model;

/**
 * One goods of a list. start_time ("yyyy-MM-dd HH:mm:ss"), qiang_sort ("HH:mm:ss", how long the
 * rush lasts) and server_time (seconds) come with rush goods; the last three fields are set by the
 * app.
 */
public class EveryRushGoodsBean {
    private String id;
    private String title;
    private String pic;
    private String price;
    private String start_time;
    private String qiang_sort;
    private long server_time;
    /**
     * transient keeps these three out of Gson parsing, so a server field of the same name never
     * fills them.
     */
    private transient String rushRoundTag;
    private transient int countTag;
    private transient long countTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getQiang_sort() {
        return qiang_sort;
    }

    public long getServer_time() {
        return server_time;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }

    public int getCountTag() {
        return countTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }

    /** Seconds left, while countTag is set. */
    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }
}
