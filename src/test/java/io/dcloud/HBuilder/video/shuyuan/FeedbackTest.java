/*
 * Robolectric tests for two rows of the 我的 tab. The feedback screen has a form that posts to the
 * test server and a list fragment that shows stored feedback with its replies. The reply screen
 * lists a member's private messages with the anchor's answers. fromMine opens the tab, taps a row
 * and returns the intent it started; the tests then build that activity from the intent
 * themselves. Server data that the app may be reading at the same time is changed inside
 * synchronized (server) blocks, and the assertions read server.feedback and server.comments
 * directly.
 */
package io.dcloud.HBuilder.video.shuyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Model.Comment;
import backend.Model.Feedback;
import backend.Model.User;
import io.dcloud.HBuilder.video.MainActivity;
import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.view.activity.FeedbackActivity;
import io.dcloud.HBuilder.video.view.activity.LoginActivity;
import io.dcloud.HBuilder.video.view.activity.RegisterOldActivity;
import io.dcloud.HBuilder.video.view.activity.ReplyActivity;
import io.dcloud.HBuilder.video.view.fragment.FeedbackListFragment;

/** 我的 → 留言反馈 (FeedbackActivity: write and list) and 我的 → 私聊回复 (ReplyActivity). */
public class FeedbackTest extends ShuyuanTest {

    /** Opens the 我的 tab and clicks one of its rows; returns the activity it starts (or null). */
    private static Intent fromMine(int row) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openMine(main);
        main.findViewById(row).performClick();
        waitUntil(() -> true);
        // This is null when the row shows a dialog instead of starting an activity. That is why
        // the expired-member test builds MainActivity itself.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        // The cast fails with ClassCastException if the id belongs to a view that is not a
        // TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The rows of a list as "first text|second text". */
    private static List<String> rows(ListView list, int first, int second) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row for every position.
            View row = list.getAdapter().getView(i, null, list);
            // Gives entries such as "内容：课程视频偶尔卡顿|已修复".
            rows.add(text(row, first) + "|" + text(row, second));
        }
        return rows;
    }

    private static ListView feedbackList(FeedbackActivity a) {
        // The list lives inside a fragment of the support fragment manager. Fragments without a
        // view yet are skipped, and null is returned until one has a view, which open waits for.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof FeedbackListFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.feedback_list);
            }
        }
        return null;
    }

    private static void write(FeedbackActivity a, String name, String tel, String content) {
        ((EditText) a.findViewById(R.id.feedback_edi_name)).setText(name);
        ((EditText) a.findViewById(R.id.feedback_edi_tel)).setText(tel);
        ((EditText) a.findViewById(R.id.feedback_edi_info)).setText(content);
        // All three fields are filled in first, because the submit button reads them when it is
        // tapped.
        a.findViewById(R.id.feedback_edi_sub).performClick();
    }

    private static FeedbackActivity open(Intent intent) {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        // The wait covers both the form and the list's adapter, since the list fragment is created
        // separately from the activity's own views.
        waitUntil(() -> a.findViewById(R.id.feedback_edi_name) != null && feedbackList(a) != null
                && feedbackList(a).getAdapter() != null);
        return a;
    }

    @Test
    public void feedbackWrittenIsStoredAndListedWhenTheScreenIsNextOpened() {
        member("1", null);
        Intent intent = fromMine(R.id.mine_feedback_rl);
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        // The test keeps this controller so it can destroy the first screen before the second is
        // opened.
        ActivityController<FeedbackActivity> first = Robolectric.buildActivity(FeedbackActivity.class, intent).setup();
        FeedbackActivity a = first.get();
        waitUntil(() -> a.findViewById(R.id.feedback_edi_name) != null);
        write(a, "张三", "13900001111", "课程视频偶尔卡顿");
        waitForToast("提交成功，感谢您的反馈");
        // After a successful submit, only the content field is checked as cleared.
        assertEquals("", text(a.getWindow().getDecorView(), R.id.feedback_edi_info));
        Feedback f = server.feedback.get(0);
        // The typed name is stored in the title field. user_name holds the logged-in member's
        // phone number, not the typed name.
        assertEquals(List.of("张三", "13900001111", "课程视频偶尔卡顿", PHONE), List.of(f.title, f.tel, f.content, f.user_name));
        // Destroying the first screen means the list on the next screen comes from a fresh load
        // that sees the reply added below.
        first.pause().stop().destroy();

        synchronized (server) {
            f.reply_content = "%u5DF2%u4FEE%u590D"; // the answer, as the back office stores it: escaped
        }
        FeedbackActivity again = open(intent);
        // The lookup on the activity finds the tab that has this id. feedbackList searches inside
        // the fragment's own view for the list with the same id.
        again.findViewById(R.id.feedback_list).performClick(); // the 列表 tab
        assertEquals(1, ((ViewPager) again.findViewById(R.id.feedback_viewpager)).getCurrentItem());
        // The question is shown with the prefix "内容：", and the escaped reply is shown as plain
        // "已修复".
        assertEquals(List.of("内容：课程视频偶尔卡顿|已修复"),
                rows(feedbackList(again), R.id.item_feedback_question, R.id.item_feedback_reply));
    }

    @Test
    public void feedbackWithAnEmptyFieldIsRefusedByTheServer() {
        member("2", null);
        FeedbackActivity a = open(fromMine(R.id.mine_feedback_rl));
        // Three refusals in turn: an empty name, content made only of spaces, and an empty phone
        // number. Nothing is stored and the list stays empty.
        write(a, "", "13900001111", "内容");
        waitForToast("请填写姓名");
        write(a, "张三", "13900001111", "  ");
        waitForToast("请填写反馈内容");
        write(a, "张三", "", "内容");
        waitForToast("请填写联系电话");
        assertTrue(server.feedback.isEmpty());
        assertTrue(feedbackList(a).getAdapter().isEmpty());
    }

    @Test
    public void repliesListThePrivateMessagesWithTheAnchorsAnswer() {
        User u = member("2", null);
        // A second user's message is added to check that the reply screen shows only the logged-in
        // member's messages.
        User other = server.addUser("13900002222", "123456");
        synchronized (server) {
            // There are two type-"2" messages from the member, one answered and one not, plus a
            // type-"1" line and another user's type-"2" message.
            server.comments.add(comment(u, "先生何时再讲？", "2", "下周三晚八点。"));
            server.comments.add(comment(u, "大家好", "1", ""));
            server.comments.add(comment(u, "诚信何解？", "2", ""));
            server.comments.add(comment(other, "别人的私信", "2", ""));
        }
        Intent intent = fromMine(R.id.mine_answer_rl);
        assertEquals(ReplyActivity.class.getName(), intent.getComponent().getClassName());
        ReplyActivity a = Robolectric.buildActivity(ReplyActivity.class, intent).setup().get();
        ListView list = a.findViewById(R.id.reply_list);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals("私聊回复", text(a.getWindow().getDecorView(), R.id.common_title));
        // Only the member's type-"2" messages are listed, with the one added later first. The
        // reply column is the anchor's label "嘉宾王老师" followed by the answer, or nothing when there
        // is no answer.
        assertEquals(List.of("问：诚信何解？|嘉宾王老师", "问：先生何时再讲？|嘉宾王老师下周三晚八点。"),
                rows(list, R.id.item_reply_qcontent, R.id.item_reply_rcontent));
        // The name column shows the comment's stored nick_name.
        assertEquals("138****8000", text(list.getAdapter().getView(0, null, list), R.id.item_reply_qname));
    }

    private Comment comment(User u, String content, String type, String reply) {
        Comment c = new Comment();
        // nextId gives each stored comment its own id.
        c.id = server.nextId();
        c.live_id = "1";
        c.user_id = u.id;
        c.user_name = u.user_name;
        c.nick_name = "138****8000";
        c.content = content;
        c.comment_type = type;
        c.anchor_name = "王老师";
        c.reply_content = reply;
        c.add_time = Backend.now();
        return c;
    }

    @Test
    public void loggedOutOpensLoginAndAnExpiredMemberIsSentToRenew() {
        // With no member logged in, both rows send the user to login.
        assertEquals(LoginActivity.class.getName(), fromMine(R.id.mine_feedback_rl).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), fromMine(R.id.mine_answer_rl).getComponent().getClassName());

        member("2", "2020/01/01 10:00:00");
        // MainActivity is built here rather than through fromMine because the tap shows a dialog,
        // and the test needs the activity to read it and check what confirm starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openMine(main);
        main.findViewById(R.id.mine_feedback_rl).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("亲！您的会员时间已到期，请到老会员注册页面重新注册登录。", text(dialog.getWindow().getDecorView(), R.id.dialog_content));
        dialog.findViewById(R.id.dialog_btn_confirm).performClick();
        assertEquals(RegisterOldActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
