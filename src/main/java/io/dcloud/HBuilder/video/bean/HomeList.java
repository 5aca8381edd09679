package io.dcloud.HBuilder.video.bean;

/**
 * One entry of the home list: an image path relative to the media host and a name.
 */
public class HomeList {
    private String listImg;
    private String listName;

    public String getListImg() {
        return listImg;
    }

    public void setListImg(String listImg) {
        this.listImg = listImg;
    }

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }
}
