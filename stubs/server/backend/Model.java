// Part of the stand-in for the app's backend, which can't be had: the records the replacement
// server keeps. Field names follow the keys on the wire; every String defaults to "".
package backend;

import java.util.ArrayList;
import java.util.List;

/** Record types of the backend replacement (state kept in memory, catalogue read from seed.json). */
public final class Model {
    private Model() {
    }

    // ---- accounts and what users do ----

    /** user_level: "1" guest (游客), "2" 客官, "3" 掌柜. reg_time: yyyy/MM/dd HH:mm:ss. */
    public static class User {
        public String id = "", user_name = "", password = "", user_level = "1", reg_time = "";
        public String avatar = "", real_name = "", nick_name = "", mobile = "", telphone = "", email = "";
        public String qq = "", wechat = "", address = "", area = "", sex = "", birthday = "";
        public String user_code = "", recomm_code = "";
        public String user_target = "", user_motto = "", user_hobby = "", user_harvest = "";
        public double amount;
        public int point;
    }

    public static class Sms {
        public String mobile = "", sms_type = "", code = "", add_time = "";
    }

    public static class CartLine {
        public String id = "", user_id = "", goods_id = "", goods_no = "", goods_title = "", img_url = "";
        public String spec_sum_id = "0", spec_text = "", store_id = "0", seller_id = "", express_fee = "0.00", add_time = "";
        public double goods_price, real_price;
        public int quantity;
    }

    public static class Collect {
        public String id = "", user_id = "", good_id = "", add_time = "";
    }

    /** area is "省,市,区"; is_default "1" for the user's default address. */
    public static class Address {
        public String id = "", user_id = "", accept_name = "", mobile = "", area = "", address = "", is_default = "0";
    }

    /** status: "1" unpaid, "2" paid, "3" shipped, "4" received, "-1" cancelled. area is the district. */
    public static class Order {
        public String id = "", order_no = "", user_id = "", status = "1", payment_id = "", accept_name = "";
        public String province = "", city = "", area = "", address = "", mobile = "", telphone = "", post_code = "";
        public String recomm_code = "", add_time = "", pay_time = "";
        public double real_amount, express_fee, poundage, order_amount;
        public List<OrderGoods> goods = new ArrayList<>();
    }

    public static class OrderGoods {
        public String goods_id = "", goods_no = "", goods_title = "", img_url = "", spec_sum_id = "0", spec_text = "", seller_id = "";
        public double goods_price, real_price;
        public int quantity;
    }

    /** One per user; bank_id "1" 工商 / "2" 农业; user_name is the account holder, bank_name the branch. */
    public static class BankCard {
        public String user_id = "", bank_id = "", user_name = "", bank_name = "", account = "", bank_address = "";
    }

    /**
     * One wallet entry of a user (user_id). value is the signed money change; user_name the other
     * party shown in lists; point the points moved (point exchanges); fee the withdrawal fee, kept
     * out of the amount paid out. kind is one of the constants.
     */
    public static class Ledger {
        public static final String RECOMM = "recomm";     // 客官赏金, get_recomm_amount
        public static final String STORE = "store";       // 掌柜赏金, get_store_amount
        public static final String SETTLE = "settle";     // 平台 settlement, get_store_huijie_amount log_type 4
        public static final String TRANSFER = "transfer"; // 客官 transfer (turn_amount), log_type 3
        public static final String WITHDRAW = "withdraw"; // take_money_apply
        public static final String POINT = "point";       // point_change
        public static final String ORDER = "order";       // order_confirmPayByBalance
        public static final String GIFT = "gift";         // give_gift
        public String id = "", user_id = "", kind = "", user_name = "", payment_id = "", remark = "", add_time = "";
        public double value, fee;
        public int point;
    }

    /** ptype "1" sign-in, "2" study; add_time decides the day/week ranking it counts for. */
    public static class PointRecord {
        public String id = "", user_id = "", ptype = "1", article_id = "", add_time = "";
        public int point;
    }

    /** comment_type "1" public chat, "2" private to the anchor (reply_content "" until answered). */
    public static class Comment {
        public String id = "", live_id = "", user_id = "", user_name = "", nick_name = "", content = "";
        public String user_type = "0", comment_type = "1", anchor_name = "", reply_content = "", add_time = "";
    }

    public static class GiftGiven {
        public String id = "", live_id = "", user_id = "", gift_id = "", add_time = "";
        public double gold;
    }

    public static class Feedback {
        public String id = "", title = "", content = "", tel = "", user_name = "", qq = "", email = "", reply_content = "", add_time = "";
    }

    /** status "0" pending, "1" approved, "2" rejected; the server never approves. */
    public static class StoreApp {
        public String id = "", user_id = "", person = "", mobile = "", address = "", store_size = "";
        public String longitude = "", latitude = "", status = "0", add_time = "";
    }

    public static class SignUp {
        public String id = "", activity_id = "", user_id = "", name = "", mobile = "", remark = "", add_time = "";
    }

    /** A shopkeeper's message (add_user_reply). */
    public static class UserReply {
        public String id = "", user_id = "", name = "", content = "", reply_content = "", add_time = "";
    }

    // ---- catalogue, read from seed.json ----

    public static class Seed {
        public Settings settings = new Settings();
        public List<Category> categories = new ArrayList<>();
        public List<Article> articles = new ArrayList<>();
        public List<GoodsCategory> goods_categories = new ArrayList<>();
        public List<Goods> goods = new ArrayList<>();
        public List<Gift> gifts = new ArrayList<>();
        public List<AnchorType> anchor_types = new ArrayList<>();
        public List<Room> rooms = new ArrayList<>();
        public List<Bank> banks = new ArrayList<>();
        public List<Payment> payments = new ArrayList<>();
        public List<Express> expresses = new ArrayList<>();
        public List<Agreement> agreements = new ArrayList<>();
        public List<Activity> activities = new ArrayList<>();
        public List<Store> stores = new ArrayList<>();
        public Advert advert = new Advert();
    }

    /**
     * signPoint: points per daily sign-in. Study: 1 point per full studySecondsPerPoint seconds,
     * at least 1 for any time > 0. point_change: at least minPoint, each point worth pointRate 元.
     * withdrawRate: fee share of a withdrawal.
     */
    public static class Settings {
        public int signPoint, minPoint, studySecondsPerPoint = 60;
        public double pointRate, withdrawRate;
        public String version = "", upgrade = "0", review = "0", down_url = "", note = "";
        public String wx_appid = "", wx_partnerid = "";
    }

    public static class Category {
        public String id = "", parent_id = "0", title = "", img_url = "", content = "", is_red = "0";
    }

    public static class Article {
        public String id = "", category_id = "", title = "", author = "", img_url = "", zhaiyao = "", content = "";
        public String v_url = "", sell_price = "", market_price = "", add_time = "", is_red = "0";
    }

    public static class GoodsCategory {
        public String id = "", parent_id = "0", title = "", img_url = "";
    }

    /** supplier_id "-1" is the platform's own goods; free_num: this many items or more ship free. */
    public static class Goods {
        public String id = "", category_id = "", title = "", img_url = "", content = "", supplier_id = "-1", supplier_name = "";
        public String goods_no = "", add_time = "", is_red = "0";
        public double sell_price, market_price, postage;
        public int free_num, stock_quantity, click;
        public List<String> albums = new ArrayList<>();
        public List<SpecGroup> specs = new ArrayList<>();
        public List<Sku> skus = new ArrayList<>();
    }

    public static class SpecGroup {
        public String spec_id = "", title = "";
        public List<SpecOption> options = new ArrayList<>();
    }

    public static class SpecOption {
        public String spec_id = "", title = "";
    }

    /** A spec combination (goods_spec_sum_id = id) chosen by its option spec_ids. */
    public static class Sku {
        public String id = "", spec_text = "", goods_no = "";
        public List<String> spec_ids = new ArrayList<>();
        public double sell_price;
        public int stock_quantity;
    }

    public static class Gift {
        public String id = "", name = "", img_url = "";
        public double gold;
    }

    public static class AnchorType {
        public String code = "", title = "", img_url = "";
    }

    /** play "1" live; gag "1" chat open, "0" muted; online viewers now, visits ever (personNum). */
    public static class Room {
        public String id = "", anchor_type_code = "", pull_link = "", play = "0", anchor_id = "", anchor_name = "";
        public String anchor_photo = "", anchor_sign = "", start_time = "", gag = "1";
        public int online, visits;
        public double gift_gold;
    }

    public static class Bank {
        public String id = "", title = "", img_url = "";
    }

    public static class Payment {
        public String id = "", title = "", img_url = "";
        public double poundage_amount;
    }

    public static class Express {
        public String id = "", title = "";
        public double express_fee;
    }

    /** type: the agreement kind (1, 3, 4). */
    public static class Agreement {
        public String type = "", title = "", content = "";
    }

    public static class Activity {
        public String id = "", title = "", img_url = "", content = "", address = "", price = "", start_time = "";
    }

    public static class Store {
        public String id = "", title = "", address = "", mobile = "", img_url = "";
        public double longitude, latitude;
    }

    public static class Advert {
        public String img_url = "", link = "";
    }
}
