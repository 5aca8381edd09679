// Part of the stand-in for the app's backend, which can't be had: /provider/video.ashx actions:
// anchor types, live rooms, viewers, chat and private messages, gifts (names as in API.md).
package backend;

import static backend.Http.arr;
import static backend.Http.fail;
import static backend.Http.o;
import static backend.Http.ok;

import backend.Http.Action;
import backend.Http.Req;
import backend.Model.Comment;
import backend.Model.Gift;
import backend.Model.Ledger;
import backend.Model.Room;
import backend.Model.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class VideoActions {
    private final Backend b;

    VideoActions(Backend b) {
        this.b = b;
    }

    void register(Map<String, Action> m) {
        m.put("get_comment_reply_list", this::replyList);
        m.put("get_anchor_type_list", q -> ok("获取成功", "data", arr(b.catalog.anchor_types,
                t -> o("code", t.code, "title", t.title, "img_url", t.img_url))));
        m.put("get_live_of_anchor_type", this::liveOfType);
        m.put("person_online", q -> viewers(q, 1));
        m.put("person_exit", q -> viewers(q, -1));
        m.put("get_online_num", q -> {
            Room r = b.room(q.p("live_id"));
            return r == null ? fail("直播间不存在", "num", "0") : ok("获取成功", "num", String.valueOf(r.online));
        });
        m.put("get_live_gag", q -> {
            Room r = b.room(q.p("live_id"));
            return r == null ? fail("直播间不存在", "gag", "0") : ok("获取成功", "gag", r.gag);
        });
        m.put("get_live_comment_list", this::commentList);
        m.put("user_comment", this::comment);
        m.put("get_gift_list", q -> ok("获取成功", "data", arr(b.catalog.gifts,
                g -> o("id", g.id, "name", g.name, "img_url", g.img_url, "gold", Backend.money(g.gold)))));
        m.put("give_gift", this::giveGift);
    }

    private JsonElement replyList(Req q) {
        User u = b.user(q.p("user_id"));
        if (u == null) {
            return fail("用户不存在", "data", new JsonArray());
        }
        List<Comment> rows = new ArrayList<>();
        for (Comment c : b.comments) {
            if (c.user_id.equals(u.id) && c.comment_type.equals("2")) {
                rows.add(0, c);
            }
        }
        return ok(rows.isEmpty() ? "暂无私信" : "获取成功", "data", arr(rows, c -> o("id", c.id, "user_name", c.nick_name,
                "content", c.content, "add_time", c.add_time, "anchor_name", c.anchor_name, "reply_content", c.reply_content)));
    }

    private JsonElement liveOfType(Req q) {
        for (Room r : b.catalog.rooms) {
            if (r.anchor_type_code.equals(q.p("anchor_type_code"))) {
                return ok("获取成功", "data", o("id", r.id, "pull_link", r.pull_link, "play", r.play, "anchor_id", r.anchor_id,
                        "anchor_name", r.anchor_name, "anchor_photo", r.anchor_photo, "start_time", r.start_time,
                        "online_num", String.valueOf(r.online), "personNum", String.valueOf(r.visits),
                        "anchor_sign", r.anchor_sign));
            }
        }
        return fail("暂无直播", "data", o());
    }

    private JsonElement viewers(Req q, int delta) {
        Room r = b.room(q.p("live_id"));
        if (r == null) {
            return fail("直播间不存在", "num", "0");
        }
        r.online = Math.max(0, r.online + delta);
        if (delta > 0) {
            r.visits++;
        }
        return ok(delta > 0 ? "进入直播间" : "离开直播间", "num", String.valueOf(r.online));
    }

    /** The room's public chat, oldest first (the last 50). Private messages are not shown. */
    private JsonElement commentList(Req q) {
        Room r = b.room(q.p("live_id"));
        if (r == null) {
            return fail("直播间不存在", "data", new JsonArray());
        }
        List<Comment> rows = new ArrayList<>();
        for (Comment c : b.comments) {
            if (c.live_id.equals(r.id) && c.comment_type.equals("1")) {
                rows.add(c);
            }
        }
        List<Comment> last = rows.subList(Math.max(0, rows.size() - 50), rows.size());
        return ok("获取成功", "data", arr(last, c -> o("id", c.id, "anchor_name", c.anchor_name, "content", c.content,
                "user_type", Http.toInt(c.user_type, 0), "user_name", c.user_name, "nick_name", c.nick_name, "add_time", c.add_time)));
    }

    private JsonElement comment(Req q) {
        User u = b.user(q.p("user_id"));
        Room r = b.room(q.p("live_id"));
        if (u == null) {
            return fail("请先登录");
        }
        if (r == null) {
            return fail("直播间不存在");
        }
        if (q.p("content").isBlank()) {
            return fail("请输入内容");
        }
        String type = q.p("comment_type").equals("2") ? "2" : "1";
        if (type.equals("1") && !r.gag.equals("1")) {
            return fail("禁止发言");
        }
        Comment c = new Comment();
        c.id = b.nextId();
        c.live_id = r.id;
        c.user_id = u.id;
        c.user_name = u.user_name;
        c.nick_name = Backend.displayName(u);
        c.content = q.p("content").trim();
        c.user_type = q.p("user_type").isEmpty() ? "0" : q.p("user_type");
        c.comment_type = type;
        c.anchor_name = r.anchor_name;
        c.add_time = Backend.now();
        b.comments.add(c);
        return ok(type.equals("2") ? "私信已发送" : "发送成功");
    }

    private JsonElement giveGift(Req q) {
        User u = b.user(q.p("user_id"));
        Room r = b.room(q.p("live_id"));
        Gift g = b.catalog.gifts.stream().filter(x -> x.id.equals(q.p("gift_id"))).findFirst().orElse(null);
        if (u == null) {
            return fail("请先登录");
        }
        if (r == null || g == null) {
            return fail("礼物或直播间不存在");
        }
        if (u.amount < g.gold) {
            return fail("余额不足，请先充值");
        }
        u.amount = Backend.round(u.amount - g.gold);
        r.gift_gold = Backend.round(r.gift_gold + g.gold);
        Model.GiftGiven given = new Model.GiftGiven();
        given.id = b.nextId();
        given.live_id = r.id;
        given.user_id = u.id;
        given.gift_id = g.id;
        given.gold = g.gold;
        given.add_time = Backend.now();
        b.giftsGiven.add(given);
        b.addLedger(u.id, Ledger.GIFT, r.anchor_name, -g.gold, "", "赠送" + g.name);
        return ok("赠送成功");
    }
}
