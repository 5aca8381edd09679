// Part of the stand-in for the app's backend, which can't be had: /provider/vmall.ashx actions
// for the shop application, goods categories, goods, specs, favourites, cart, banks, payment
// channels (names as in API.md).
package backend;

import static backend.Http.arr;
import static backend.Http.fail;
import static backend.Http.o;
import static backend.Http.ok;

import backend.Http.Action;
import backend.Http.Req;
import backend.Model.CartLine;
import backend.Model.Collect;
import backend.Model.Goods;
import backend.Model.GoodsCategory;
import backend.Model.Sku;
import backend.Model.SpecGroup;
import backend.Model.StoreApp;
import backend.Model.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MallActions {
    private static final Pattern WHERE = Pattern.compile("\\s*(\\w+)\\s*(!=|<>|>=|<=|=|>|<)\\s*'?([^']*?)'?\\s*");
    private final Backend b;

    MallActions(Backend b) {
        this.b = b;
    }

    void register(Map<String, Action> m) {
        m.put("get_store_info", q -> {
            StoreApp s = b.storeApps.get(q.p("userId"));
            return s == null ? o("status", "-1", "msg", "您还没有提交入驻申请")
                    : ok("获取成功", "data", o("status", s.status, "person", s.person, "mobile", s.mobile,
                            "address", s.address, "store_size", s.store_size, "add_time", s.add_time));
        });
        m.put("store_register", this::storeRegister);
        m.put("get_goods_category_child_list", q -> {
            String parent = q.p("parent_id").isEmpty() ? "0" : q.p("parent_id");
            if (!parent.equals("0") && b.catalog.goods_categories.stream().noneMatch(c -> c.id.equals(parent))) {
                return fail("分类不存在", "data", new JsonArray());
            }
            List<GoodsCategory> kids = new ArrayList<>();
            for (GoodsCategory c : b.catalog.goods_categories) {
                if (c.parent_id.equals(parent)) {
                    kids.add(c);
                }
            }
            return ok("获取成功", "data", arr(kids, c -> o("id", c.id, "title", c.title, "img_url", c.img_url)));
        });
        m.put("get_goods_list", this::goodsList);
        m.put("get_goods_info", this::goodsInfo);
        m.put("get_goods_spec_list", this::specList);
        m.put("get_goods_spec_info", this::specInfo);
        m.put("collect_goods", this::collect);
        m.put("collect_goods_list", this::collectList);
        m.put("collect_goods_cancel", q -> {
            boolean removed = b.collections.removeIf(c -> c.id.equals(q.p("collect_id")) && c.user_id.equals(q.p("user_id")));
            return removed ? ok("已取消收藏") : fail("收藏不存在");
        });
        m.put("cart_goods_add", this::cartAdd);
        m.put("cart_goods_delete", q -> {
            boolean all = q.p("clear").equals("1");
            boolean removed = b.carts.removeIf(c -> c.user_id.equals(q.p("user_id")) && (all || c.goods_id.equals(q.p("goods_id"))));
            return removed ? ok("删除成功") : fail("购物车中没有该商品");
        });
        m.put("payment_list", q -> ok("获取成功", "data", arr(b.catalog.payments, p -> o("id", p.id, "title", p.title,
                "img_url", p.img_url, "poundage_amount", Backend.money(p.poundage_amount)))));
        m.put("express_list", q -> ok("获取成功", "data", arr(b.catalog.expresses, e -> o("id", e.id, "title", e.title,
                "express_fee", Backend.money(e.express_fee)))));
        m.put("get_banks_list", q -> ok("获取成功", "data", arr(b.catalog.banks, k -> o("id", k.id, "title", k.title,
                "img_url", k.img_url))));
    }

    private JsonElement storeRegister(Req q) {
        User u = b.user(q.p("user_id"));
        if (u == null) {
            return o("result", "0", "status", "0", "msg", "请先登录");
        }
        if (q.p("person").isBlank() || q.p("mobile").isBlank() || q.p("address").isBlank()) {
            return o("result", "0", "status", "0", "msg", "请填写联系人、电话和地址");
        }
        StoreApp old = b.storeApps.get(u.id);
        if (old != null) {
            return o("result", "0", "status", "0", "msg", old.status.equals("1") ? "您已是掌柜，不用再申请"
                    : old.status.equals("2") ? "审核被拒，不能再申请" : "您的申请正在审核中");
        }
        StoreApp s = new StoreApp();
        s.id = b.nextId();
        s.user_id = u.id;
        s.person = q.p("person").trim();
        s.mobile = q.p("mobile").trim();
        s.address = q.p("address").trim();
        s.store_size = q.p("store_size").trim();
        s.longitude = q.p("longitude");
        s.latitude = q.p("latitude");
        s.add_time = Backend.now();
        b.storeApps.put(u.id, s);
        return o("result", "1", "status", "1", "msg", "申请已提交，请等待审核");
    }

    // ---- goods ----

    /** Whether a user may buy, add to the cart or collect the goods: supplier goods need 掌柜 (3). */
    static String buyRefusal(User u, Goods g) {
        if (u == null) {
            return "请先登录";
        }
        if (g == null) {
            return "商品不存在";
        }
        if (!g.supplier_id.equals("-1") && !u.user_level.equals("3")) {
            return "该商品仅限掌柜购买";
        }
        return null;
    }

    static JsonElement goodsItem(Goods g) {
        return o("id", g.id, "title", g.title, "img_url", g.img_url, "sell_price", Backend.money(g.sell_price),
                "market_price", Backend.money(g.market_price), "author", "", "zhaiyao", "", "add_time", g.add_time);
    }

    private JsonElement goodsList(Req q) {
        String where = q.p("strWhere").isEmpty() ? q.p("strwhere") : q.p("strWhere");
        Set<String> cats = descendants(q.p("categoryId"));
        List<Goods> list = new ArrayList<>();
        for (Goods g : b.catalog.goods) {
            if (matches(g, where) && (cats == null || cats.contains(g.category_id))) {
                list.add(g);
            }
        }
        Comparator<Goods> by = switch (q.p("sort")) {
            case "click" -> Comparator.comparingInt(g -> g.click);
            case "sell_price" -> Comparator.comparingDouble(g -> g.sell_price);
            case "add_time" -> Comparator.comparing(g -> UserActions.time(g.add_time));
            default -> Comparator.comparingInt(g -> Http.toInt(g.id, 0));
        };
        list.sort(q.p("order").equalsIgnoreCase("asc") ? by : by.reversed());
        return ok(list.isEmpty() ? "暂无商品" : "获取成功", "data",
                arr(Http.page(list, q.p("pageSize"), q.p("pageIndex")), MallActions::goodsItem));
    }

    /** The category and all below it, or null (no filter) for "" and "0". */
    private Set<String> descendants(String id) {
        if (id.isEmpty() || id.equals("0")) {
            return null;
        }
        Set<String> set = new HashSet<>(List.of(id));
        for (boolean grew = true; grew; ) {
            grew = false;
            for (GoodsCategory c : b.catalog.goods_categories) {
                if (set.contains(c.parent_id) && set.add(c.id)) {
                    grew = true;
                }
            }
        }
        return set;
    }

    /** The strWhere filter: one "field op value" on id, supplier_id or category_id; others pass. */
    static boolean matches(Goods g, String where) {
        Matcher m = WHERE.matcher(where);
        if (where.isBlank() || !m.matches()) {
            return true;
        }
        String actual = switch (m.group(1)) {
            case "id" -> g.id;
            case "supplier_id" -> g.supplier_id;
            case "category_id" -> g.category_id;
            default -> null;
        };
        if (actual == null) {
            return true;
        }
        double x = Backend.toDouble(actual), y = Backend.toDouble(m.group(3));
        int cmp = Double.isNaN(x) || Double.isNaN(y) ? actual.compareTo(m.group(3)) : Double.compare(x, y);
        return switch (m.group(2)) {
            case "=" -> cmp == 0;
            case "!=", "<>" -> cmp != 0;
            case ">" -> cmp > 0;
            case "<" -> cmp < 0;
            case ">=" -> cmp >= 0;
            default -> cmp <= 0;
        };
    }

    private JsonElement goodsInfo(Req q) {
        Goods g = b.goods(q.p("goodsId").isEmpty() ? q.p("goods_id") : q.p("goodsId"));
        if (g == null) {
            return fail("商品不存在", "data", o("title", "", "sell_price", "0", "market_price", "0", "content", "",
                    "supplier_id", "", "supplier_name", "", "img_url", "", "free_num", "0", "postage", "0", "albums", new JsonArray()));
        }
        g.click++;
        return ok("获取成功", "data", o("id", g.id, "title", g.title, "sell_price", Backend.money(g.sell_price),
                "market_price", Backend.money(g.market_price), "content", g.content, "supplier_id", g.supplier_id,
                "supplier_name", g.supplier_name, "img_url", g.img_url, "free_num", String.valueOf(g.free_num),
                "postage", Backend.money(g.postage), "goods_no", g.goods_no, "stock_quantity", String.valueOf(g.stock_quantity),
                "albums", arr(g.albums, a -> o("original_path", a))));
    }

    /** strwhere=parent_id=0 lists the goods' spec groups; parent_id=<group spec_id> that group's options. */
    private JsonElement specList(Req q) {
        Goods g = b.goods(q.p("goods_id"));
        String where = q.has("&strwhere=parent_id") ? "parent_id=" + q.p("&strwhere=parent_id") : q.p("strwhere");
        String parent = where.startsWith("parent_id=") ? where.substring("parent_id=".length()).trim() : "0";
        if (g == null) {
            return fail("商品不存在", "data", new JsonArray());
        }
        if (parent.isEmpty() || parent.equals("0")) {
            return ok("获取成功", "data", arr(g.specs, s -> o("spec_id", s.spec_id, "title", s.title)));
        }
        for (SpecGroup s : g.specs) {
            if (s.spec_id.equals(parent) && !s.options.isEmpty()) {
                return ok("获取成功", "data", arr(s.options, x -> o("spec_id", x.spec_id, "title", x.title)));
            }
        }
        return fail("规格不存在", "data", new JsonArray());
    }

    /** The SKU whose option ids equal the chosen ones (any order; "0" and "" ignored). */
    static Sku sku(Goods g, String ids) {
        Set<String> chosen = new HashSet<>();
        for (String id : ids.split(",")) {
            if (!id.isBlank() && !id.trim().equals("0")) {
                chosen.add(id.trim());
            }
        }
        for (Sku s : g.skus) {
            if (!chosen.isEmpty() && new HashSet<>(s.spec_ids).equals(chosen)) {
                return s;
            }
        }
        return null;
    }

    static Sku skuById(Goods g, String specSumId) {
        return g.skus.stream().filter(s -> s.id.equals(specSumId)).findFirst().orElse(null);
    }

    private JsonElement specInfo(Req q) {
        Goods g = b.goods(q.p("goods_id"));
        Sku s = g == null ? null : sku(g, q.p("ids"));
        if (s == null) {
            return fail("该规格暂无货");
        }
        return ok("获取成功", "goods_spec_sum_id", s.id, "spec_text", s.spec_text, "sell_price", Backend.money(s.sell_price),
                "stock_quantity", String.valueOf(s.stock_quantity), "goods_no", s.goods_no);
    }

    // ---- favourites and cart ----

    private JsonElement collect(Req q) {
        User u = b.user(q.p("user_id"));
        Goods g = b.goods(q.p("good_id"));
        String refusal = buyRefusal(u, g);
        if (refusal != null) {
            return fail(refusal);
        }
        if (b.collections.stream().anyMatch(c -> c.user_id.equals(u.id) && c.good_id.equals(g.id))) {
            return fail("您已收藏过该商品");
        }
        Collect c = new Collect();
        c.id = b.nextId();
        c.user_id = u.id;
        c.good_id = g.id;
        c.add_time = Backend.now();
        b.collections.add(c);
        return ok("收藏成功");
    }

    private JsonElement collectList(Req q) {
        if (b.user(q.p("user_id")) == null) {
            return fail("用户不存在", "data", new JsonArray());
        }
        List<Collect> rows = new ArrayList<>();
        for (Collect c : b.collections) {
            if (c.user_id.equals(q.p("user_id")) && b.goods(c.good_id) != null) {
                rows.add(0, c);
            }
        }
        return ok(rows.isEmpty() ? "暂无收藏" : "获取成功", "data", arr(Http.page(rows, q.p("page_size"), q.p("page_index")), c -> {
            Goods g = b.goods(c.good_id);
            return o("id", c.id, "good_id", g.id, "title", g.title, "add_time", c.add_time, "img_url", g.img_url,
                    "sell_price", Backend.money(g.sell_price));
        }));
    }

    /** Shipping for a line: free from free_num items on, else postage per item (as the app shows it). */
    static double postage(Goods g, int quantity) {
        return quantity >= g.free_num ? 0 : Backend.round(g.postage * quantity);
    }

    private JsonElement cartAdd(Req q) {
        User u = b.user(q.p("user_id"));
        Goods g = b.goods(q.p("goods_id"));
        String refusal = buyRefusal(u, g);
        if (refusal != null) {
            return fail(refusal);
        }
        int quantity = Http.toInt(q.p("quantity"), 0);
        if (quantity <= 0) {
            return fail("请选择购买数量");
        }
        String specId = q.p("spec_sum_id").isEmpty() ? "0" : q.p("spec_sum_id");
        Sku s = specId.equals("0") ? null : skuById(g, specId);
        if (!specId.equals("0") && s == null) {
            return fail("该规格不存在");
        }
        CartLine line = b.carts.stream()
                .filter(c -> c.user_id.equals(u.id) && c.goods_id.equals(g.id) && c.spec_sum_id.equals(specId))
                .findFirst().orElse(null);
        if (line == null) {
            line = new CartLine();
            line.id = b.nextId();
            line.user_id = u.id;
            line.goods_id = g.id;
            line.spec_sum_id = specId;
            line.add_time = Backend.now();
            b.carts.add(line);
        }
        line.quantity += quantity;
        line.goods_title = g.title;
        line.img_url = g.img_url;
        line.goods_no = s != null ? s.goods_no : g.goods_no;
        line.goods_price = g.market_price;
        line.real_price = s != null ? s.sell_price : g.sell_price;
        line.spec_text = s != null ? s.spec_text : "";
        line.seller_id = g.supplier_id;
        line.express_fee = Backend.money(line.quantity >= g.free_num ? 0 : g.postage);
        return ok("加入购物车成功");
    }
}
