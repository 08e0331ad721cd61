/*
 * Holds one rush round; its round_show text is sent as the round parameter when that round's goods
 * load.
 */
package com.prisarix.shoppingguide.model;

import java.io.Serializable;

/**
 * One rush round, such as round_show "10:00".
 */
public class RushBuyRoundBean implements Serializable {
    private String round_show;

    public String getRound_show() {
        return round_show;
    }

    public void setRound_show(String round_show) {
        this.round_show = round_show;
    }
}
