/*
 * Mutable search entry with a name, a title and an image string, each set and read through plain
 * accessors.
 */
package io.dcloud.HBuilder.video.bean;

public class SearchBean {
    private String searchName;

    private String searchTitle;
    private String searchImg;


    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getSearchTitle() {
        return searchTitle;
    }

    public void setSearchTitle(String searchTitle) {
        this.searchTitle = searchTitle;
    }

    public String getSearchImg() {
        return searchImg;
    }

    public void setSearchImg(String searchImg) {
        this.searchImg = searchImg;
    }

    /**
     * Only searchImg is printed without quotes, so an image of "a.png" shows as searchImg=a.png,
     * while the name and title appear quoted.
     */
    @Override
    public String toString() {
        return "SearchBean{" +
                "searchName='" + searchName + '\'' +
                ", searchTitle='" + searchTitle + '\'' +
                ", searchImg=" + searchImg +
                '}';
    }
}
