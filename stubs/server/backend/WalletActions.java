// Part of the stand-in for the app's backend, which can't be had: /provider/users.ashx wallet
// actions: bounty and settlement lists, transfers, bank card, withdrawals (names as in API.md).
package backend;

import static backend.Http.arr;
import static backend.Http.fail;
import static backend.Http.o;
import static backend.Http.ok;

import backend.Http.Action;
import backend.Http.Req;
import backend.Model.BankCard;
import backend.Model.Ledger;
import backend.Model.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class WalletActions {
    private final Backend b;

    WalletActions(Backend b) {
        this.b = b;
    }

    void register(Map<String, Action> m) {
        m.put("get_store_amount", q -> ledgerList(b, q.p("user_id"), Ledger.STORE));
        m.put("get_store_huijie_amount", q -> ledgerList(b, q.p("user_id"), q.p("log_type").equals("3") ? Ledger.TRANSFER : Ledger.SETTLE));
        m.put("turn_amount", this::turnAmount);
        m.put("get_user_bank", this::userBank);
        m.put("add_user_bank", q -> saveBank(q, false));
        m.put("update_user_bank", q -> saveBank(q, true));
        m.put("take_money_apply", this::takeMoney);
        m.put("get_take_money_list", this::takeMoneyList);
        m.put("get_take_money_rata", q -> ok("获取成功", "amount", String.valueOf(b.catalog.settings.withdrawRate)));
    }

    /** A user's wallet entries of one kind, newest first: {user_name, value, payment_id, remark, add_time}. */
    static JsonElement ledgerList(Backend b, String userId, String kind) {
        if (b.user(userId) == null) {
            return fail("用户不存在", "data", new JsonArray());
        }
        List<Ledger> rows = new ArrayList<>();
        for (Ledger l : b.ledger) {
            if (l.user_id.equals(userId) && l.kind.equals(kind)) {
                rows.add(l);
            }
        }
        Collections.reverse(rows);
        return ok(rows.isEmpty() ? "暂无记录" : "获取成功", "data", arr(rows, l -> o("id", l.id, "user_name", l.user_name,
                "value", Backend.money(l.value), "payment_id", l.payment_id, "remark", l.remark, "add_time", l.add_time)));
    }

    private JsonElement turnAmount(Req q) {
        User from = b.user(q.p("user_id"));
        if (from == null) {
            return fail("请先登录");
        }
        int amount = Http.toInt(q.p("amount"), 0);
        if (amount <= 0) {
            return fail("请输入正确的金额");
        }
        User to = b.userByCode(q.p("to_user_code").trim());
        if (to == null) {
            return fail("收款账号不存在");
        }
        if (to == from) {
            return fail("不能转给自己");
        }
        if (from.amount < amount) {
            return fail("余额不足");
        }
        String remark = q.p("remark").trim();
        if (remark.length() > 20) {
            return fail("备注不能超过20个字");
        }
        from.amount = Backend.round(from.amount - amount);
        to.amount = Backend.round(to.amount + amount);
        b.addLedger(from.id, Ledger.TRANSFER, Backend.displayName(to), -amount, "", remark);
        b.addLedger(to.id, Ledger.TRANSFER, Backend.displayName(from), amount, "", remark);
        return ok("划拨成功");
    }

    private JsonElement userBank(Req q) {
        BankCard c = b.bankCards.get(q.p("user_id"));
        if (c == null) {
            return fail("未绑定银行卡", "bank_id", "", "user_name", "", "bank_name", "", "account", "", "bank_address", "");
        }
        return ok("获取成功", "bank_id", c.bank_id, "user_name", c.user_name, "bank_name", c.bank_name,
                "account", c.account, "bank_address", c.bank_address);
    }

    private JsonElement saveBank(Req q, boolean update) {
        User u = b.user(q.p("user_id"));
        if (u == null) {
            return fail("请先登录");
        }
        BankCard c = b.bankCards.get(u.id);
        String bankId = q.p("bank_id").isEmpty() && c != null ? c.bank_id : q.p("bank_id");
        if (b.catalog.banks.stream().noneMatch(k -> k.id.equals(bankId))) {
            return fail("请选择银行");
        }
        if (q.p("user_name").isBlank() || q.p("account").isBlank()) {
            return fail("请填写开户人和账号");
        }
        if (c == null) {
            c = new BankCard();
            c.user_id = u.id;
            b.bankCards.put(u.id, c);
        }
        c.bank_id = bankId;
        c.user_name = q.p("user_name").trim();
        c.account = q.p("account").trim();
        c.bank_name = q.p("bank_name").trim();
        c.bank_address = q.p("bank_address").trim();
        return ok(update ? "修改成功" : "添加成功");
    }

    private JsonElement takeMoney(Req q) {
        User u = b.user(q.p("user_id"));
        if (u == null) {
            return fail("请先登录");
        }
        int amount = Http.toInt(q.p("amount"), 0);
        if (amount <= 0) {
            return fail("请输入正确的金额");
        }
        if (q.p("card_user").isBlank() || q.p("card").isBlank()) {
            return fail("请先绑定银行卡");
        }
        if (u.amount < amount) {
            return fail("余额不足");
        }
        double fee = Backend.round(amount * b.catalog.settings.withdrawRate);
        u.amount = Backend.round(u.amount - amount);
        Ledger l = b.addLedger(u.id, Ledger.WITHDRAW, q.p("card_user").trim(), -amount, "", "提现 " + q.p("open").trim() + " " + q.p("card").trim());
        l.fee = fee;
        return ok("提现申请已提交");
    }

    private JsonElement takeMoneyList(Req q) {
        User u = b.user(q.p("user_id"));
        if (u == null) {
            return fail("用户不存在", "data", new JsonArray());
        }
        List<Ledger> rows = new ArrayList<>();
        for (Ledger l : b.ledger) {
            if (l.user_id.equals(u.id) && l.kind.equals(Ledger.WITHDRAW)) {
                rows.add(l);
            }
        }
        Collections.reverse(rows);
        return ok(rows.isEmpty() ? "暂无记录" : "获取成功", "data", arr(rows, l -> o("id", l.id, "user_name", l.user_name,
                "add_time", l.add_time, "amount", Backend.money(-l.value), "amount_yj", Backend.money(l.fee),
                "amount_sj", Backend.money(-l.value - l.fee))));
    }
}
