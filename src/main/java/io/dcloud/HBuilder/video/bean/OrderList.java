/*
 * Mutable record for one order with fourteen string fields: identifiers, display text, quantity,
 * money amounts, status, address, colour, a pay id and an express fee. Every field is a String,
 * including quantity and prices. The bean keeps each value exactly as given, so any arithmetic or
 * numeric comparison is left to the caller, who must parse the text first.
 */
package io.dcloud.HBuilder.video.bean;

public class OrderList {
    /**
     * The fields have package access, so classes in the same bean package may set them directly
     * and skip the setters. Nothing here checks or normalises a value.
     */
    String orderId;
    String orderNo;

    String orderName;
    String orderTitle;
    String orderImg_url;
    String orderQuantity;
    String orderGoods_price;
    String orderReal_price;
    String orderAmount;
    String orderStatus;
    String orderAddress;
    String orderColor;
    String orderPayId;
    /**
     * Named in snake case, unlike the order-prefixed fields, and its accessors follow that
     * spelling: getExpress_fee and setExpress_fee.
     */
    String express_fee;

    public String getExpress_fee() {
        return express_fee;
    }

    public void setExpress_fee(String express_fee) {
        this.express_fee = express_fee;
    }

    public String getOrderPayId() {
        return orderPayId;
    }

    public void setOrderPayId(String orderPayId) {
        this.orderPayId = orderPayId;
    }

    public String getOrderColor() {
        return orderColor;
    }

    public void setOrderColor(String orderColor) {
        this.orderColor = orderColor;
    }

    public String getOrderAddress() {
        return orderAddress;
    }

    public void setOrderAddress(String orderAddress) {
        this.orderAddress = orderAddress;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * The status is kept as free text, so code that branches on it must compare with equals rather
     * than ==. For example, a status "1" read from two sources can be two distinct String objects.
     */
    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public String getOrderImg_url() {
        return orderImg_url;
    }

    public void setOrderImg_url(String orderImg_url) {
        this.orderImg_url = orderImg_url;
    }

    public String getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(String orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public String getOrderGoods_price() {
        return orderGoods_price;
    }

    public void setOrderGoods_price(String orderGoods_price) {
        this.orderGoods_price = orderGoods_price;
    }

    public String getOrderReal_price() {
        return orderReal_price;
    }

    public void setOrderReal_price(String orderReal_price) {
        this.orderReal_price = orderReal_price;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    /**
     * Prints all fourteen fields in declaration order, each in quotes, so a field never set
     * appears as 'null'.
     */
    @Override
    public String toString() {
        return "OrderList{" +
                "orderId='" + orderId + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", orderName='" + orderName + '\'' +
                ", orderTitle='" + orderTitle + '\'' +
                ", orderImg_url='" + orderImg_url + '\'' +
                ", orderQuantity='" + orderQuantity + '\'' +
                ", orderGoods_price='" + orderGoods_price + '\'' +
                ", orderReal_price='" + orderReal_price + '\'' +
                ", orderAmount='" + orderAmount + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", orderAddress='" + orderAddress + '\'' +
                ", orderColor='" + orderColor + '\'' +
                ", orderPayId='" + orderPayId + '\'' +
                ", express_fee='" + express_fee + '\'' +
                '}';
    }
}
