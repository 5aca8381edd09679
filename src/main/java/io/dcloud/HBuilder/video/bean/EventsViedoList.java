/*
 * Immutable event wrapping one string, fixed at construction and exposed only through
 * getVideoList.
 */
package io.dcloud.HBuilder.video.bean;

public class EventsViedoList {


        private final String videoList;

        public EventsViedoList(String videoList) {
            this.videoList = videoList;
        }

        public String getVideoList() {
                return videoList;
        }

}
