package io.dcloud.HBuilder.video.bean;

/**
 * Immutable event naming the tab MainActivity is to open ("shuyuan": 书院), fixed at construction.
 */
public class EventsWIFI {


        private final String tab;

        public EventsWIFI(String tab) {
            this.tab = tab;
        }

        public String getTab() {
                return tab;
        }

}
