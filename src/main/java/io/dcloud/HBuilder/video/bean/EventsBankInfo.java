/*
 * Immutable event holding a bank entry's id, name and image as final strings. The constructor
 * fixes all three and the class exposes getters only, so every receiver reads the same values.
 */
package io.dcloud.HBuilder.video.bean;

public class EventsBankInfo {


        private final String bankInfoId;
        private final String bankInfoName;
        private final String bankInfoImg;

        public EventsBankInfo(String bankInfoId, String bankInfoName, String bankInfoImg) {
            this.bankInfoId = bankInfoId;
            this.bankInfoName = bankInfoName;
            this.bankInfoImg = bankInfoImg;
        }

        public String getBankInfoId() {
                return bankInfoId;
        }

        public String getBankInfoName() {
                return bankInfoName;
        }

        public String getBankInfoImg() {
                return bankInfoImg;
        }
}
