/*
 * Immutable event carrying an address. All four strings are final and set once by the constructor,
 * and the class has getters only. Every receiver of the same instance therefore reads the same
 * values, and none can change them for the others.
 */
package io.dcloud.HBuilder.video.bean;

public class EventsAddressInfo {

        private final String addressName;
        private final String addressTel;
        private final String addressArea;
        private final String addressDetail;
        /**
         * The chosen address: the receiver's name and phone, the area "省,市,区" and the street.
         */
        public EventsAddressInfo(String addressName, String addressTel, String addressArea, String addressDetail) {
            this.addressName = addressName;
            this.addressTel = addressTel;
            this.addressArea=addressArea;
            this.addressDetail=addressDetail;
        }

        public String getAddressName() {
            return addressName;
        }

        public String getAddressTel() {
                return addressTel;
        }

        public String getAddressArea() {
                return addressArea;
        }

        public String getAddressDetail() {
                return addressDetail;
        }
}
