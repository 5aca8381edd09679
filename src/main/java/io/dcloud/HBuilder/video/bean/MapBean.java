package io.dcloud.HBuilder.video.bean;

/**
 * One store found near the user: its name or address, its distance and its detailed address.
 */
public class MapBean {
    private String mapAddr;
    private String mapDis;
    private String mapDAddr;

    public String getMapAddr() {
        return mapAddr;
    }

    public void setMapAddr(String mapAddr) {
        this.mapAddr = mapAddr;
    }

    public String getMapDis() {
        return mapDis;
    }

    public void setMapDis(String mapDis) {
        this.mapDis = mapDis;
    }

    public String getMapDAddr() {
        return mapDAddr;
    }

    public void setMapDAddr(String mapDAddr) {
        this.mapDAddr = mapDAddr;
    }
}
