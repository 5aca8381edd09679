// Part of the stand-in for the app's backend, which can't be had: /provider/platform.ashx actions:
// SMS codes, articles and categories, search, course videos, feedback (names as in API.md).
package backend;

import static backend.Http.arr;
import static backend.Http.fail;
import static backend.Http.o;
import static backend.Http.ok;

import backend.Http.Action;
import backend.Http.Req;
import backend.Model.Article;
import backend.Model.Category;
import backend.Model.Feedback;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PlatformActions {
    private final Backend b;

    PlatformActions(Backend b) {
        this.b = b;
    }

    void register(Map<String, Action> m) {
        m.put("send_sms", this::sendSms);
        m.put("get_article_list", q -> {
            List<Article> list = articles(q.p("categoryId"));
            return ok(list.isEmpty() ? "暂无数据" : "获取成功",
                    "data", arr(Http.page(list, q.p("pageSize"), q.p("pageIndex")), PlatformActions::articleItem));
        });
        m.put("get_article_info", this::articleInfo);
        m.put("get_category_info", q -> {
            Category c = b.category(q.p("categoryId"));
            return c == null ? fail("未查见分类信息", "img_url", "")
                    : ok("获取成功", "id", c.id, "title", c.title, "img_url", c.img_url, "content", c.content);
        });
        m.put("get_category_list", q -> ok("获取成功", "data", arr(children(q.p("categoryParentId")), PlatformActions::categoryItem)));
        m.put("get_search_article_list", q -> {
            String k = q.p("keyword").trim();
            List<Article> hits = new ArrayList<>();
            for (Article a : b.catalog.articles) {
                if (a.title.contains(k) || a.zhaiyao.contains(k) || a.author.contains(k)) {
                    hits.add(a);
                }
            }
            return ok(hits.isEmpty() ? "没有找到相关内容" : "获取成功", "data", arr(hits, PlatformActions::articleItem));
        });
        m.put("get_article_detail", this::articleDetail);
        m.put("feedback_add", this::feedbackAdd);
        m.put("comment_list", q -> {
            List<Feedback> rows = new ArrayList<>();
            for (Feedback f : b.feedback) {
                if (!q.p("user_name").isEmpty() && f.user_name.equals(q.p("user_name"))) {
                    rows.add(0, f);
                }
            }
            return arr(Http.page(rows, q.p("page_size"), q.p("page_index")), f -> o("id", f.id, "title", f.title,
                    "content", f.content, "reply_content", f.reply_content, "add_time", f.add_time));
        });
    }

    private JsonElement sendSms(Req q) {
        String mobile = q.p("mobile").trim(), type = q.p("sms_type");
        if (!mobile.matches("1\\d{10}")) {
            return fail("请输入正确的手机号", "code", "");
        }
        if ((type.equals("2") || type.equals("3")) && b.userByName(mobile) == null) {
            return fail("该手机号未注册", "code", "");
        }
        Model.Sms s = new Model.Sms();
        s.mobile = mobile;
        s.sms_type = type;
        s.code = String.format("%06d", b.random.nextInt(1_000_000));
        s.add_time = Backend.now();
        b.sms.add(s);
        return ok("验证码已发送", "code", s.code);
    }

    /** The articles of a category, in seed order. */
    List<Article> articles(String categoryId) {
        List<Article> list = new ArrayList<>();
        for (Article a : b.catalog.articles) {
            if (a.category_id.equals(categoryId)) {
                list.add(a);
            }
        }
        return list;
    }

    List<Category> children(String parentId) {
        List<Category> list = new ArrayList<>();
        for (Category c : b.catalog.categories) {
            if (c.parent_id.equals(parentId)) {
                list.add(c);
            }
        }
        return list;
    }

    /** A PubBean-style article item. */
    static JsonObject articleItem(Article a) {
        return o("id", a.id, "title", a.title, "author", a.author, "img_url", a.img_url, "zhaiyao", a.zhaiyao,
                "sell_price", a.sell_price, "market_price", a.market_price, "add_time", a.add_time, "v_url", a.v_url);
    }

    static JsonObject categoryItem(Category c) {
        return o("id", c.id, "title", c.title, "img_url", c.img_url, "author", "", "zhaiyao", "",
                "sell_price", "", "market_price", "");
    }

    private JsonElement articleInfo(Req q) {
        String id = q.p("articleId").isEmpty() ? q.p("id") : q.p("articleId");
        Article a = b.article(id);
        if (a == null) {
            return fail("文章不存在", "img_url", "", "data", o("id", "", "title", "", "zhaiyao", "", "content", "", "img_url", ""));
        }
        return ok("获取成功", "img_url", a.img_url, "data", o("id", a.id, "title", a.title, "zhaiyao", a.zhaiyao,
                "content", a.content, "img_url", a.img_url, "author", a.author, "add_time", a.add_time, "v_url", a.v_url));
    }

    /** The requested article first, then the other articles of its category (the course's videos). */
    private JsonElement articleDetail(Req q) {
        Article a = b.article(q.p("articleId"));
        if (a == null) {
            return fail("课程不存在", "article_list", new JsonArray());
        }
        List<Article> list = new ArrayList<>(List.of(a));
        for (Article other : articles(a.category_id)) {
            if (other != a) {
                list.add(other);
            }
        }
        return ok("获取成功", "article_list", arr(list, x -> o("id", x.id, "title", x.title, "img_url", x.img_url,
                "author", x.author, "v_url", x.v_url, "zhaiyao", x.zhaiyao)));
    }

    private JsonElement feedbackAdd(Req q) {
        if (q.p("txtTitle").isBlank()) {
            return fail("请填写姓名");
        }
        if (q.p("txtContent").isBlank()) {
            return fail("请填写反馈内容");
        }
        if (q.p("txtUserTel").isBlank()) {
            return fail("请填写联系电话");
        }
        Feedback f = new Feedback();
        f.id = b.nextId();
        f.title = q.p("txtTitle").trim();
        f.content = q.p("txtContent").trim();
        f.tel = q.p("txtUserTel").trim();
        f.user_name = q.p("txtUserName").trim();
        f.qq = q.p("txtUserQQ");
        f.email = q.p("txtUserEmail");
        f.add_time = Backend.now();
        b.feedback.add(f);
        return ok("提交成功，感谢您的反馈");
    }
}
