// Part of the stand-in for the app's backend, which can't be had: /provider/users.ashx actions for
// accounts, profiles, points and rankings, and addresses (parameter names as in API.md).
package backend;

import static backend.Http.arr;
import static backend.Http.fail;
import static backend.Http.o;
import static backend.Http.ok;

import backend.Http.Action;
import backend.Http.Req;
import backend.Model.Address;
import backend.Model.Ledger;
import backend.Model.PointRecord;
import backend.Model.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserActions {
    private final Backend b;

    UserActions(Backend b) {
        this.b = b;
    }

    void register(Map<String, Action> m) {
        m.put("user_login", this::login);
        m.put("user_register", this::registerNew);
        m.put("user_register_old", this::registerOld);
        m.put("user_getpassword", this::getPassword);
        m.put("get_user_info", q -> {
            User u = b.user(q.p("user_id"));
            return u == null ? fail("用户不存在", "users", new JsonObject()) : b.loginBody(u, "获取成功");
        });
        m.put("user_info_edit", this::infoEdit);
        m.put("user_password_edit", this::passwordEdit);
        m.put("study_point", this::studyPoint);
        m.put("point_day_list", q -> ranking(q, LocalDate.now().atStartOfDay()));
        m.put("point_week_list", q -> ranking(q, LocalDate.now().with(DayOfWeek.MONDAY).atStartOfDay()));
        m.put("point_all_list", q -> ranking(q, LocalDateTime.MIN));
        m.put("point_sum", this::pointSum);
        m.put("point_config", q -> ok("获取成功", "signPoint", String.valueOf(b.catalog.settings.signPoint),
                "minPoint", String.valueOf(b.catalog.settings.minPoint)));
        m.put("point_change", this::pointChange);
        m.put("point_change_list", this::pointChangeList);
        m.put("get_add_list", q -> {
            User u = b.user(q.p("userId"));
            if (u == null) {
                return fail("用户不存在", "data", new JsonArray());
            }
            return ok("获取成功", "data", arr(addresses(u), UserActions::addressJson));
        });
        m.put("user_address_default", this::addressDefault);
        m.put("user_address_delete", this::addressDelete);
    }

    private JsonElement login(Req q) {
        String name = q.p("UserName").trim();
        if (name.isEmpty() || q.p("Password").isEmpty()) {
            return fail("请输入手机号和密码");
        }
        User u = b.userByName(name);
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (!u.password.equals(q.p("Password"))) {
            return fail("密码错误");
        }
        return b.loginBody(u, "登录成功");
    }

    private JsonElement registerNew(Req q) {
        String phone = q.p("UserName").trim();
        if (phone.isEmpty() || q.p("Password").isEmpty()) {
            return fail("请输入手机号和密码");
        }
        if (b.userByName(phone) != null) {
            return fail("该手机号已注册");
        }
        User u = b.addUser(phone, q.p("Password"));
        u.email = q.p("Email");
        u.recomm_code = q.p("recomm_code").trim();
        return ok("注册成功");
    }

    /** Re-registers an old or expired member: the account stays a guest with a fresh reg_time. */
    private JsonElement registerOld(Req q) {
        String phone = q.p("UserName").trim();
        if (phone.isEmpty() || q.p("Password").isEmpty()) {
            return fail("请输入手机号和密码");
        }
        User u = b.user(q.p("user_id"));
        User byPhone = b.userByName(phone);
        if (u == null) {
            u = byPhone;
        } else if (byPhone != null && byPhone != u) {
            return fail("该手机号已被其他账号使用");
        }
        if (u == null) {
            u = b.addUser(phone, q.p("Password"));
        }
        u.user_name = phone;
        u.mobile = phone;
        u.password = q.p("Password");
        u.recomm_code = q.p("recomm_code").trim();
        u.user_level = "1";
        u.reg_time = Backend.now();
        return ok("注册成功");
    }

    private JsonElement getPassword(Req q) {
        User u = b.userByName(q.p("mobile").trim());
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (q.p("newPassword").isEmpty()) {
            return fail("请输入新密码");
        }
        u.password = q.p("newPassword");
        return ok("密码设置成功");
    }

    private JsonElement infoEdit(Req q) {
        User u = b.user(q.p("userId"));
        if (u == null) {
            return fail("用户不存在", "users", new JsonObject());
        }
        if (q.has("NickName")) u.nick_name = q.p("NickName");
        if (q.has("real_name")) u.real_name = q.p("real_name");
        if (q.has("Sex")) u.sex = q.p("Sex");
        if (q.has("Birthday")) u.birthday = q.p("Birthday");
        if (q.has("Mobile")) u.mobile = q.p("Mobile");
        if (q.has("Telphone")) u.telphone = q.p("Telphone");
        if (q.has("Address")) u.address = q.p("Address");
        if (q.has("wechat")) u.wechat = q.p("wechat");
        if (q.has("QQ")) u.qq = q.p("QQ");
        if (q.has("Email")) u.email = q.p("Email");
        if (q.has("user_target")) u.user_target = q.p("user_target");
        if (q.has("user_motto")) u.user_motto = q.p("user_motto");
        if (q.has("user_hobby")) u.user_hobby = q.p("user_hobby");
        if (q.has("user_harvest")) u.user_harvest = q.p("user_harvest");
        String p = q.p("Province").trim(), c = q.p("City").trim(), a = q.p("Area").trim();
        if (!p.isEmpty() && !c.isEmpty() && !a.isEmpty()) {
            u.area = p + "," + c + "," + a;
        }
        return b.loginBody(u, "修改成功");
    }

    private JsonElement passwordEdit(Req q) {
        User u = b.user(q.p("userId"));
        if (u == null) {
            return fail("用户不存在");
        }
        if (!u.password.equals(q.p("OldPassword"))) {
            return fail("原密码错误");
        }
        if (q.p("Password").isEmpty()) {
            return fail("请输入新密码");
        }
        u.password = q.p("Password");
        return ok("密码修改成功");
    }

    // ---- points ----

    private JsonElement studyPoint(Req q) {
        User u = b.user(q.p("user_id"));
        if (u == null) {
            return fail("请先登录", "point", "0");
        }
        int seconds = Http.toInt(q.p("online_time"), 0);
        if (seconds <= 0) {
            return fail("学习时间过短", "point", "0");
        }
        int point = Math.max(1, seconds / Math.max(1, b.catalog.settings.studySecondsPerPoint));
        b.addPoints(u, "2", point, q.p("article_id"));
        return ok("学习积分+" + point, "point", String.valueOf(point));
    }

    /** Points earned per user (of ptype) since the given time, highest first. */
    private JsonElement ranking(Req q, LocalDateTime since) {
        String ptype = q.p("ptype").isEmpty() ? "1" : q.p("ptype");
        Map<String, Integer> totals = new LinkedHashMap<>();
        for (PointRecord r : b.points) {
            if (r.ptype.equals(ptype) && !time(r.add_time).isBefore(since)) {
                totals.merge(r.user_id, r.point, Integer::sum);
            }
        }
        List<Map.Entry<String, Integer>> rows = new ArrayList<>(totals.entrySet());
        rows.removeIf(e -> e.getValue() <= 0 || b.user(e.getKey()) == null);
        rows.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        return ok(rows.isEmpty() ? "暂无数据" : "获取成功", "data", arr(rows, e -> {
            User u = b.user(e.getKey());
            return o("id", u.id, "user_name", Backend.displayName(u), "total", String.valueOf(e.getValue()), "avatar", u.avatar);
        }));
    }

    static LocalDateTime time(String s) {
        try {
            return LocalDateTime.parse(s, Backend.TIME);
        } catch (DateTimeParseException | NullPointerException e) {
            return LocalDateTime.MIN;
        }
    }

    private JsonElement pointSum(Req q) {
        User u = b.user(q.p("user_id"));
        if (u == null) {
            return fail("用户不存在", "signNum", "0", "signTotal", "0", "studyNum", "0", "studyTotal", "0");
        }
        int signNum = 0, signTotal = 0, studyNum = 0, studyTotal = 0;
        for (PointRecord r : b.points) {
            if (r.user_id.equals(u.id) && r.ptype.equals("1")) {
                signNum++;
                signTotal += r.point;
            } else if (r.user_id.equals(u.id) && r.ptype.equals("2")) {
                studyNum++;
                studyTotal += r.point;
            }
        }
        return ok("获取成功", "signNum", String.valueOf(signNum), "signTotal", String.valueOf(signTotal),
                "studyNum", String.valueOf(studyNum), "studyTotal", String.valueOf(studyTotal));
    }

    private JsonElement pointChange(Req q) {
        User u = b.user(q.p("user_id"));
        if (u == null) {
            return fail("请先登录");
        }
        if (!u.password.equals(q.p("password"))) {
            return fail("密码错误");
        }
        int point = Http.toInt(q.p("point"), -1);
        int min = b.catalog.settings.minPoint;
        if (point <= 0) {
            return fail("请输入正确的积分数");
        }
        if (point < min) {
            return fail("积分满" + min + "才可兑换");
        }
        if (point > u.point) {
            return fail("积分不足");
        }
        double money = Backend.round(point * b.catalog.settings.pointRate);
        u.point -= point;
        u.amount = Backend.round(u.amount + money);
        Ledger l = b.addLedger(u.id, Ledger.POINT, Backend.displayName(u), money, "", "积分兑换");
        l.point = -point;
        return ok("兑换成功，" + point + "积分兑换" + Backend.money(money) + "元");
    }

    /** The user's point exchanges from the ledger, newest first: title name, content points, code time. */
    private JsonElement pointChangeList(Req q) {
        User u = b.user(q.p("user_id"));
        if (u == null) {
            return fail("用户不存在", "data", new JsonArray());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Ledger l : b.ledger) {
            if (l.user_id.equals(u.id) && l.kind.equals(Ledger.POINT)) {
                rows.add(0, o("title", l.remark, "content", String.valueOf(-l.point), "code", l.add_time));
            }
        }
        return ok(rows.isEmpty() ? "暂无记录" : "获取成功", "data", arr(Http.page(rows, q.p("pageSize"), q.p("pageIndex")), x -> x));
    }

    // ---- addresses ----

    List<Address> addresses(User u) {
        List<Address> list = new ArrayList<>();
        for (Address a : b.addresses) {
            if (a.user_id.equals(u.id)) {
                list.add(a);
            }
        }
        return list;
    }

    static JsonObject addressJson(Address a) {
        return o("id", a.id, "accept_name", a.accept_name, "mobile", a.mobile, "area", a.area, "address", a.address,
                "is_default", a.is_default);
    }

    private Address ownAddress(Req q) {
        User u = b.userByName(q.p("user_name"));
        if (u == null) {
            u = b.user(q.p("user_id"));
        }
        for (Address a : b.addresses) {
            if (u != null && a.id.equals(q.p("addr_id")) && a.user_id.equals(u.id)) {
                return a;
            }
        }
        return null;
    }

    private JsonElement addressDefault(Req q) {
        Address a = ownAddress(q);
        if (a == null) {
            return fail("地址不存在");
        }
        for (Address other : b.addresses) {
            if (other.user_id.equals(a.user_id)) {
                other.is_default = other == a ? "1" : "0";
            }
        }
        return ok("设置成功");
    }

    private JsonElement addressDelete(Req q) {
        Address a = ownAddress(q);
        if (a == null) {
            return fail("地址不存在");
        }
        b.addresses.remove(a);
        if (a.is_default.equals("1")) {
            b.addresses.stream().filter(x -> x.user_id.equals(a.user_id)).findFirst().ifPresent(x -> x.is_default = "1");
        }
        return ok("删除成功");
    }
}
