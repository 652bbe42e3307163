/*
 * Video record parsed by Gson from screen data. It implements Vod, so it can travel as a
 * Serializable extra to PlayActivity, and its TypeBean field must stay Serializable for that to
 * work.
 */
package com.obdevio.www.bean;

import com.obdevio.www.ui.home.Vod;

public class VodBean implements Vod {
    private String name;
    private int points;
    private String upTitle;
    private String imageUrl;
    private TypeBean type;

    @Override
    public String getName() {
        return name;
    }

    public int getPoints() {
        return points;
    }

    public String getUpTitle() {
        return upTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public TypeBean getType() {
        return type;
    }
}
