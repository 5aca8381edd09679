// Part of the stand-in for the app's backend, which can't be had: the actions named only in
// util/Webcon (no caller fixes their parameters). They answer on any of the four .ashx paths.
// Parameter names chosen here, for the screens that will call them:
//   upload_avatar_post  multipart/form-data: user_id + one image file (any field name)
//                       -> {status, msg, avatar:"/upload/avatar/..."}
//   upload              multipart/form-data: one image file (any field name), user_id optional
//                       -> {status, msg, img_url:"/upload/image/..."}
//   get_recomm_amount   user_id -> {status, msg, data:[{id, user_name, value, payment_id, remark, add_time}]}
//   sign_point          user_id -> {status, msg, point (credited), total (the user's points)}
//   user_address_edit   addr_id ("" = add), user_name (login name; user_id also accepted),
//                       accept_name, mobile, area ("省,市,区"), address, is_default ("1" = default)
//                       -> {status, msg, id}
//   get_regagreement_info  type (1, 3 or 4; default 1) -> {status, msg, title, content, data:{title, content}}
//   get_advert_info     none -> {status, msg, img_url, link}
//   get_activity_info   id (optional, default the first activity)
//                       -> {status, msg, data:{id, title, img_url, content, address, price, start_time}}
//   sign_up             activity_id (optional, default the first), user_id (optional), name, mobile, remark
//                       -> {status, msg}
//   get_webstatus       none -> {status, msg, version, upgrade, review, down_url}
//   get_red_article_list / get_red_category_list / get_red_goods_list
//                       none -> {status, msg, data:[{id, title, img_url, author, zhaiyao, sell_price, market_price}]}
//   get_top_store_m_list  keyword (optional; matches title or address)
//                       -> {status, msg, data:[{id, title, address, distance (""), mobile, img_url, longitude, latitude}]}
//   add_user_reply      user_id, name, content -> {status, msg}
//   get_shop_cart       user_id -> {status, msg, data:[{id, goods_id, goods_title, img_url, real_price, quantity,
//                       spec_text, spec_sum_id, seller_id, express_fee, goods_price, goods_no}]}
package backend;

import static backend.Http.arr;
import static backend.Http.fail;
import static backend.Http.o;
import static backend.Http.ok;

import backend.Http.Action;
import backend.Http.Part;
import backend.Http.Req;
import backend.Model.Activity;
import backend.Model.Address;
import backend.Model.Agreement;
import backend.Model.Ledger;
import backend.Model.Store;
import backend.Model.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ExtraActions {
    private final Backend b;

    ExtraActions(Backend b) {
        this.b = b;
    }

    void register(Map<String, Action> m) {
        m.put("upload_avatar_post", q -> {
            User u = b.user(q.p("user_id"));
            if (u == null) {
                return fail("请先登录", "avatar", "");
            }
            String path = store(q, "/upload/avatar/" + u.id + "_");
            if (path == null) {
                return fail("请选择图片", "avatar", u.avatar);
            }
            u.avatar = path;
            return ok("头像上传成功", "avatar", path);
        });
        m.put("upload", q -> {
            String path = store(q, "/upload/image/");
            return path == null ? fail("请选择图片", "img_url", "") : ok("上传成功", "img_url", path);
        });
        m.put("get_recomm_amount", q -> WalletActions.ledgerList(b, q.p("user_id"), Ledger.RECOMM));
        m.put("sign_point", this::signPoint);
        m.put("user_address_edit", this::addressEdit);
        m.put("get_regagreement_info", q -> {
            String type = q.p("type").isEmpty() ? "1" : q.p("type");
            Agreement a = b.catalog.agreements.stream().filter(x -> x.type.equals(type)).findFirst().orElse(null);
            return a == null ? fail("协议不存在", "title", "", "content", "", "data", o("title", "", "content", ""))
                    : ok("获取成功", "title", a.title, "content", a.content, "data", o("title", a.title, "content", a.content));
        });
        m.put("get_advert_info", q -> ok("获取成功", "img_url", b.catalog.advert.img_url, "link", b.catalog.advert.link));
        m.put("get_activity_info", q -> {
            Activity a = activity(q.p("id"));
            return a == null ? fail("活动不存在", "data", o("id", "", "title", "", "img_url", "", "content", "", "address", "", "price", ""))
                    : ok("获取成功", "data", o("id", a.id, "title", a.title, "img_url", a.img_url, "content", a.content,
                            "address", a.address, "price", a.price, "start_time", a.start_time));
        });
        m.put("sign_up", this::signUp);
        m.put("get_webstatus", q -> ok("获取成功", "version", b.catalog.settings.version, "upgrade", b.catalog.settings.upgrade,
                "review", b.catalog.settings.review, "down_url", b.catalog.settings.down_url));
        m.put("get_red_article_list", q -> ok("获取成功", "data", arr(b.catalog.articles.stream()
                .filter(a -> a.is_red.equals("1")).toList(), PlatformActions::articleItem)));
        m.put("get_red_category_list", q -> ok("获取成功", "data", arr(b.catalog.categories.stream()
                .filter(c -> c.is_red.equals("1")).toList(), PlatformActions::categoryItem)));
        m.put("get_red_goods_list", q -> ok("获取成功", "data", arr(b.catalog.goods.stream()
                .filter(g -> g.is_red.equals("1")).toList(), MallActions::goodsItem)));
        m.put("get_top_store_m_list", this::stores);
        m.put("add_user_reply", this::addUserReply);
        m.put("get_shop_cart", q -> {
            if (b.user(q.p("user_id")) == null) {
                return fail("请先登录", "data", new JsonArray());
            }
            return ok("获取成功", "data", arr(b.carts.stream().filter(c -> c.user_id.equals(q.p("user_id"))).toList(),
                    c -> o("id", c.id, "goods_id", c.goods_id, "goods_title", c.goods_title, "img_url", c.img_url,
                            "real_price", Backend.money(c.real_price), "quantity", String.valueOf(c.quantity),
                            "spec_text", c.spec_text, "spec_sum_id", c.spec_sum_id, "seller_id", c.seller_id,
                            "express_fee", c.express_fee, "goods_price", Backend.money(c.goods_price), "goods_no", c.goods_no)));
        });
    }

    /** Keeps the first uploaded file under prefix + a fresh id and returns its path, or null. */
    private String store(Req q, String prefix) {
        Part f = q.files.isEmpty() ? null : q.files.get(0);
        if (f == null || f.data.length == 0) {
            return null;
        }
        String name = f.filename.toLowerCase();
        String ext = name.endsWith(".jpg") || name.endsWith(".jpeg") ? ".jpg" : name.endsWith(".gif") ? ".gif" : ".png";
        String path = prefix + b.nextId() + ext;
        b.uploads.put(path, f.data);
        return path;
    }

    private JsonElement signPoint(Req q) {
        User u = b.user(q.p("user_id"));
        if (u == null) {
            return fail("请先登录", "point", "0", "total", "0");
        }
        String today = Backend.now().substring(0, 10);
        boolean signed = b.points.stream().anyMatch(r -> r.user_id.equals(u.id) && r.ptype.equals("1") && r.add_time.startsWith(today));
        if (signed) {
            return fail("今天已经签到过了", "point", "0", "total", String.valueOf(u.point));
        }
        int point = b.catalog.settings.signPoint;
        b.addPoints(u, "1", point, "");
        return ok("签到成功，积分+" + point, "point", String.valueOf(point), "total", String.valueOf(u.point));
    }

    private JsonElement addressEdit(Req q) {
        User u = b.userByName(q.p("user_name"));
        if (u == null) {
            u = b.user(q.p("user_id"));
        }
        if (u == null) {
            return fail("请先登录");
        }
        if (q.p("accept_name").isBlank() || q.p("mobile").isBlank() || q.p("address").isBlank()) {
            return fail("请填写收货人、电话和详细地址");
        }
        String[] area = q.p("area").split(",", -1);
        if (area.length != 3 || area[0].isBlank() || area[1].isBlank() || area[2].isBlank()) {
            return fail("请选择所在地区");
        }
        String owner = u.id;
        List<Address> own = new ArrayList<>(b.addresses.stream().filter(a -> a.user_id.equals(owner)).toList());
        Address a;
        if (q.p("addr_id").isEmpty()) {
            a = new Address();
            a.id = b.nextId();
            a.user_id = owner;
            b.addresses.add(a);
        } else {
            a = own.stream().filter(x -> x.id.equals(q.p("addr_id"))).findFirst().orElse(null);
            if (a == null) {
                return fail("地址不存在");
            }
        }
        Address edited = a;
        edited.accept_name = q.p("accept_name").trim();
        edited.mobile = q.p("mobile").trim();
        edited.area = q.p("area").trim();
        edited.address = q.p("address").trim();
        if (q.p("is_default").equals("1") || own.stream().noneMatch(x -> x != edited && x.is_default.equals("1"))) {
            own.forEach(x -> x.is_default = "0");
            edited.is_default = "1";
        }
        return ok("保存成功", "id", edited.id);
    }

    private Activity activity(String id) {
        return b.catalog.activities.stream().filter(a -> id.isEmpty() || a.id.equals(id)).findFirst().orElse(null);
    }

    private JsonElement signUp(Req q) {
        Activity a = activity(q.p("activity_id"));
        if (a == null) {
            return fail("活动不存在");
        }
        String name = q.p("name").trim(), mobile = q.p("mobile").trim();
        if (name.isEmpty()) {
            return fail("请填写姓名");
        }
        if (mobile.isEmpty()) {
            return fail("请填写手机号");
        }
        if (!mobile.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        if (b.signUps.stream().anyMatch(s -> s.activity_id.equals(a.id) && s.mobile.equals(mobile))) {
            return fail("该手机号已报名");
        }
        Model.SignUp s = new Model.SignUp();
        s.id = b.nextId();
        s.activity_id = a.id;
        s.user_id = q.p("user_id");
        s.name = name;
        s.mobile = mobile;
        s.remark = q.p("remark").trim();
        s.add_time = Backend.now();
        b.signUps.add(s);
        return ok("报名成功");
    }

    private JsonElement stores(Req q) {
        String k = q.p("keyword").trim();
        List<Store> list = b.catalog.stores.stream().filter(s -> s.title.contains(k) || s.address.contains(k)).toList();
        return ok(list.isEmpty() ? "附近暂无门店" : "获取成功", "data", arr(list, s -> o("id", s.id, "title", s.title,
                "address", s.address, "distance", "",
                "mobile", s.mobile, "img_url", s.img_url, "longitude", String.valueOf(s.longitude),
                "latitude", String.valueOf(s.latitude))));
    }

    private JsonElement addUserReply(Req q) {
        User u = b.user(q.p("user_id"));
        if (u == null) {
            return fail("请先登录");
        }
        if (q.p("content").isBlank()) {
            return fail("请填写留言内容");
        }
        Model.UserReply r = new Model.UserReply();
        r.id = b.nextId();
        r.user_id = u.id;
        r.name = q.p("name").trim().isEmpty() ? Backend.displayName(u) : q.p("name").trim();
        r.content = q.p("content").trim();
        r.add_time = Backend.now();
        b.userReplies.add(r);
        return ok("留言成功");
    }
}
