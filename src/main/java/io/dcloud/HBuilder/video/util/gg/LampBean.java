/*
 * A serializable pair of public title and info strings that VerticalLampView displays.
 */
package io.dcloud.HBuilder.video.util.gg;

import java.io.Serializable;

public class LampBean implements Serializable {
    public String title;
    public String info;

}
