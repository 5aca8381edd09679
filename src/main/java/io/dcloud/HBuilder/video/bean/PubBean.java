package io.dcloud.HBuilder.video.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Catch-all list item read by Gson, so every field name is the JSON key. All values are strings.
 */
public class PubBean {
    private String id;
    private String title;
    private String img_url;
    private String author;
    private String sell_price;
    private String market_price;
    private String zhaiyao;
    private String user_name;
    private String total;
    private String avatar;
    private String value;
    private String add_time;
    private String content;
    private String code;

    /**
     * Reads the array under key into beans. A missing key or a value that is no array throws.
     */
    public static List<PubBean> getJsonArr(JSONObject obj, String key) throws JSONException {
        String arr = obj.getJSONArray(key).toString();
        return new Gson().fromJson(arr, new TypeToken<List<PubBean>>() {
        }.getType());
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getAuthor() {
        return author;
    }

    public String getSell_price() {
        return sell_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getZhaiyao() {
        return zhaiyao;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getTotal() {
        return total;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getValue() {
        return value;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }

    public String getCode() {
        return code;
    }
}
