package io.dcloud.HBuilder.video.bean;

/**
 * Immutable event carrying one address entry; its four strings are fixed at construction and may
 * be null.
 */
public class EventsAddressInfo {

        private final String addressInfoId;
        private final String addressInfoName;
        private final String addressInfoImg;
        private final String addressInfoDetail;
        /**
         * The argument named event becomes the id that getaddressInfoId returns.
         */
        public EventsAddressInfo(String event, String addressName, String addressImg, String addressDetail) {
            this.addressInfoId = event;
            this.addressInfoName = addressName;
            this.addressInfoImg=addressImg;
            this.addressInfoDetail=addressDetail;
        }

        public String getaddressInfoId() {
            return addressInfoId;
        }

        public String getaddressInfoName() {
                return addressInfoName;
        }

        public String getaddressInfoImg() {
                return addressInfoImg;
        }

        public String getaddressInfoDetail() {
                return addressInfoDetail;
        }
}
