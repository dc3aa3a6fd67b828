package com.sdk.tysdk.event;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

public class OpenImagsEvent {
    public String imgs;
    public int position;

    public OpenImagsEvent(String imgs, int position) {
        this.imgs = imgs;
        this.position = position;
    }

    /**
     * 网页传来的图片地址: JSON数组或逗号分隔
     */
    public ArrayList<String> getImags() {
        ArrayList<String> list = new ArrayList<>();
        if (imgs == null) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(imgs);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            for (String s : imgs.split(",")) {
                if (s.trim().length() > 0) {
                    list.add(s.trim());
                }
            }
        }
        return list;
    }
}
