/*
 * A generic contract that turns a data item of type T into its title and info strings.
 */
package io.dcloud.HBuilder.video.util.gg;

public interface AutoScrollData <T>{
    String getTextTitle(T t);
    String getTextInfo(T t);
}
