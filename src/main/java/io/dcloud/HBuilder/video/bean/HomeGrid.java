/*
 * Mutable grid entry pairing a name string with an int image value, unlike AgoraGrid's string
 * image. toString quotes the name and prints the int bare.
 */
package io.dcloud.HBuilder.video.bean;

public class HomeGrid {



    private String gridName;

    private int gridImg;
    public String getGridName() {
        return gridName;
    }

    public void setGridName(String gridName) {
        this.gridName = gridName;
    }

    public int getGridImg() {
        return gridImg;
    }

    public void setGridImg(int gridImg) {
        this.gridImg = gridImg;
    }

    @Override
    public String toString() {
        return "HomeGrid{" +
                "gridName='" + gridName + '\'' +
                ", gridImg=" + gridImg +
                '}';
    }
}
