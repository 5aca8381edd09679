package io.dcloud.HBuilder.video.bean;

/**
 * Immutable event carrying one WiFi status string, fixed at construction.
 */
public class EventsWIFI {


        private final String wifiStatus;

        public EventsWIFI(String wifiStatus) {
            this.wifiStatus = wifiStatus;
        }

        public String getWifiStatus() {
                return wifiStatus;
        }

}
