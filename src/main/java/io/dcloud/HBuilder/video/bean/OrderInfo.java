package io.dcloud.HBuilder.video.bean;

/**
 * One goods line of order_save's goodsJson. Gson writes the fields by name, so the names are the
 * keys the server reads.
 */
public class OrderInfo {
    private String goods_id;
    private String goods_spec_sum_id;
    private String quantity;
    private String store_id;
    private String seller_id;

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_spec_sum_id(String goods_spec_sum_id) {
        this.goods_spec_sum_id = goods_spec_sum_id;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }
}
