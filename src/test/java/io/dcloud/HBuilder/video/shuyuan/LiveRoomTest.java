/*
 * Robolectric tests for the live room, NEVideoPlayerActivity, started with the same extras the
 * lobby passes. They check the viewer count and chat the room polls from the test server, the mute
 * flag, chat lines and private messages posted back, paying for gifts, and the count going down on
 * leaving. enter logs in a member once per test, builds the room and records its controller. The
 * @After method then finishes and destroys every room opened, which stops its repeating timers.
 * Tests change room fields inside synchronized (server) blocks while the room is polling, then
 * wait for the screen to catch up.
 */
package io.dcloud.HBuilder.video.shuyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Model.Comment;
import backend.Model.Room;
import backend.Model.User;
import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.bean.FeedBack;
import io.dcloud.HBuilder.video.view.activity.ReplyActivity;
import io.dcloud.HBuilder.video.view.agora.NEVideoPlayerActivity;

/** A live room (NEVideoPlayerActivity): viewers, mute, chat, private message, gifts, leaving. */
public class LiveRoomTest extends ShuyuanTest {
    /**
     * Every controller built by enter, so leaveRooms can tear each one down, including the second
     * room in the leaving test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Set to the first catalog room before each test, so every test enters the same room and
     * changes the same object the server serves.
     */
    private Room room;
    /**
     * Set on the first call to enter, or set earlier by a test that needs to give the member a
     * balance first.
     */
    private User user;

    @Before
    public void firstRoom() {
        room = server.catalog.rooms.get(0);
    }

    /** Enters room 1 as a 客官, started as AgoraFragment starts it (same extras). */
    private NEVideoPlayerActivity enter() {
        // Reusing the user means a second call to enter comes back as the same member.
        if (user == null) {
            user = member("2", null);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NEVideoPlayerActivity.class);
        intent.putExtra("userid", user.id);
        intent.putExtra("user_name", user.user_name);
        intent.putExtra("liveId", room.id);
        intent.putExtra("agora_url", room.pull_link);
        intent.putExtra("anchor_type_code", room.anchor_type_code);
        intent.putExtra("anchor_name", room.anchor_name);
        intent.putExtra("anchor_photo2", room.anchor_photo);
        // The counts are sent as strings, the form the lobby passes them in.
        intent.putExtra("online_num", String.valueOf(room.online));
        intent.putExtra("anchor_id", room.anchor_id);
        intent.putExtra("personNum", String.valueOf(room.visits));
        intent.putExtra("anchor_sign", room.anchor_sign);
        ActivityController<NEVideoPlayerActivity> controller = Robolectric.buildActivity(NEVideoPlayerActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Stops the room's 1 s / 5 s timers: they end once the activity is finishing. */
    @After
    public void leaveRooms() {
        for (ActivityController<?> c : opened) {
            c.get().finish();
            c.pause().stop().destroy();
        }
    }

    private static List<String> chat(NEVideoPlayerActivity a) {
        ListView list = a.findViewById(R.id.list_feedback);
        List<String> lines = new ArrayList<>();
        // The adapter check in the loop condition returns an empty list while the chat has not
        // loaded yet.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // The name and content texts are joined with nothing between them, so in lines such as
            // "老张：先生好" the colon comes from the row itself.
            lines.add(((TextView) row.findViewById(R.id.feed_name)).getText() + "" + ((TextView) row.findViewById(R.id.feed_content)).getText());
        }
        return lines;
    }

    private static Comment comment(Room r, String name, String content, String type) {
        Comment c = new Comment();
        // nanoTime gives each comment a distinct id within the test.
        c.id = String.valueOf(System.nanoTime());
        c.live_id = r.id;
        c.nick_name = name;
        c.content = content;
        c.comment_type = type;
        c.anchor_name = r.anchor_name;
        c.add_time = Backend.now();
        return c;
    }

    /** Taps the chat button until the dialog opens: the tap does nothing before the first mute query has answered. */
    private static void openChat(NEVideoPlayerActivity a) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Each poll taps again until a dialog newer than the earlier one appears. Comparing with
        // the earlier dialog keeps an older dialog from ending the wait.
        waitUntil(() -> {
            a.findViewById(R.id.feedback_img).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != before;
        });
    }

    /** Types into the open chat dialog and sends. */
    private static void send(String text) {
        // This acts on the most recent dialog, which is the chat dialog or the private-message
        // dialog depending on which one was just opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit_feedback)).setText(text);
        dialog.findViewById(R.id.edit_btn).performClick();
    }

    @Test
    public void roomCountsTheViewerShowsTheChatAndPollsTheCount() {
        // One type-"1" line and one type-"2" line are stored. Only the type-"1" line appears in
        // the room's chat.
        server.comments.add(comment(room, "老张", "先生好", "1"));
        server.comments.add(comment(room, "老张", "私下一问", "2"));
        NEVideoPlayerActivity a = enter();
        TextView count = a.findViewById(R.id.user_ysonline);
        assertEquals("王老师", ((TextView) a.findViewById(R.id.user_ysname)).getText().toString());
        // The first figure shown is not room.online itself, which entering raises to 1. After
        // online is changed to 3, the next poll shows exactly "3".
        waitUntil(() -> count.getText().toString().equals("6"));
        assertEquals(1, room.online);
        waitUntil(() -> !chat(a).isEmpty());
        assertEquals(List.of("老张：先生好"), chat(a));

        synchronized (server) {
            room.online = 3;
        }
        waitUntil(() -> count.getText().toString().equals("3"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.list_feedback).getVisibility());
    }

    @Test
    public void mutedRoomHidesTheChatAndRefusesToSend() {
        // A gag value of "0" set before entering mutes the room: the chat list is hidden and the
        // chat button only shows a toast.
        room.gag = "0";
        NEVideoPlayerActivity a = enter();
        waitUntil(() -> a.findViewById(R.id.list_feedback).getVisibility() == View.GONE);
        a.findViewById(R.id.feedback_img).performClick();
        assertEquals("禁止发言", ShadowToast.getTextOfLatestToast());

        synchronized (server) {
            room.gag = "1";
        }
        // Changing gag back to "1" shows the list again on a later poll.
        waitUntil(() -> a.findViewById(R.id.list_feedback).getVisibility() == View.VISIBLE);
    }

    @Test
    public void chatLineIsStoredAndTheListReloadsWithIt() {
        NEVideoPlayerActivity a = enter();
        openChat(a);
        send("请问先生，诚信何解？");
        waitUntil(() -> chat(a).size() == 1);
        // The line is shown under the member's masked nick and stored as type "1" for this room
        // and this member.
        assertEquals(List.of("138****8000：请问先生，诚信何解？"), chat(a));
        Comment c = server.comments.get(0);
        assertEquals(user.id, c.user_id);
        assertEquals("1", c.comment_type);
        assertEquals(room.id, c.live_id);
    }

    @Test
    public void chatRefusesEmptyTextAndShowsTheServersRefusal() {
        NEVideoPlayerActivity a = enter();
        openChat(a);
        // The blank-text toast is checked without waiting, so that check happens in the app before
        // any request is sent.
        send("   ");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        synchronized (server) {
            room.gag = "0"; // muted while the dialog is open
        }
        send("还能说吗");
        // The server refuses the line once the room is muted, the app shows "发送失败", and nothing is
        // stored.
        waitForToast("发送失败");
        assertTrue(server.comments.isEmpty());
    }

    @Test
    public void privateMessageGoesToTheAnchorAndShowsInReplies() {
        NEVideoPlayerActivity a = enter();
        // Tapping the anchor's picture opens a profile dialog that shows anchor_sign. Its
        // private-chat button opens a further dialog, which send then types into.
        a.findViewById(R.id.ys_iamge).performClick();
        AlertDialog anchor = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(room.anchor_sign, ((TextView) anchor.findViewById(R.id.user_qianming)).getText().toString());
        anchor.findViewById(R.id.user_privateChat).performClick();
        send("先生何时再讲？");
        waitUntil(() -> server.comments.size() == 1);
        Comment c = server.comments.get(0);
        assertEquals("2", c.comment_type);
        assertEquals(user.id, c.user_id);
        // A type-"2" message does not appear in the room's chat.
        assertTrue(chat(a).isEmpty());

        // A reply screen built with no intent lists the member's private message.
        ReplyActivity replies = Robolectric.buildActivity(ReplyActivity.class).setup().get();
        ListView list = replies.findViewById(R.id.reply_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("问：先生何时再讲？", ((TextView) row.findViewById(R.id.item_reply_qcontent)).getText().toString());
    }

    @Test
    public void giftIsPaidFromTheBalanceAndRecorded() {
        user = member("2", null);
        // The balance is set on the server's record before entering, and is then checked after
        // each gift.
        user.amount = 10;
        NEVideoPlayerActivity a = enter();
        a.findViewById(R.id.gift_image).performClick();
        AlertDialog gifts = ShadowAlertDialog.getLatestAlertDialog();
        GridView grid = gifts.findViewById(R.id.gridView);
        // The wait continues until every catalog gift is shown.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == server.catalog.gifts.size());
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("鲜花", ((TextView) first.findViewById(R.id.giftItem_text)).getText().toString());
        assertEquals("1.00币", ((TextView) first.findViewById(R.id.giftMoney_text)).getText().toString());
        // The first gift comes already chosen and is marked by this text colour, so sending
        // without choosing pays for it.
        assertEquals(0xFFFFB6C1, ((TextView) first.findViewById(R.id.giftItem_text)).getCurrentTextColor()); // chosen
        gifts.findViewById(R.id.zengsong).performClick();
        waitUntil(() -> server.giftsGiven.size() == 1);
        // 10 − 1 = 9 is left in the balance, and the room's gift_gold goes up by the same 1.
        assertEquals(9.0, user.amount, 0.001);
        assertEquals("1", server.giftsGiven.get(0).gift_id);
        assertEquals(1.0, room.gift_gold, 0.001);
        // the gift flies in; no refusal is shown
        View fly = a.findViewById(R.id.linear_fly_giftImg);
        waitUntil(() -> !shadowOf(fly).getAnimations().isEmpty());
        // No toast appears at all on success.
        assertNull(ShadowToast.getTextOfLatestToast());
        // a second gift flies in too, after the first has gone
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // One second later the flying view is hidden again, so a second gift has to show it anew.
        assertEquals(View.GONE, fly.getVisibility());
        boolean[] shown = {false};
        // The listener records whether the view is visible at any draw, because the second flight
        // may already be over when the wait looks at it.
        fly.getViewTreeObserver().addOnPreDrawListener(() -> {
            shown[0] |= fly.getVisibility() == View.VISIBLE;
            return true;
        });
        a.findViewById(R.id.gift_image).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.zengsong).performClick();
        waitUntil(() -> server.giftsGiven.size() == 2);
        waitUntil(() -> shown[0]);
    }

    @Test
    public void crashAfterEnteringStillReachesTheDefaultHandler() throws InterruptedException {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> seen = new ArrayList<>();
        // The handler is installed before entering, so the count is one only if whatever the room
        // sets up while starting still passes the crash on to it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen.add(e));
        try {
            enter();
            Thread thread = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            thread.start();
            // join waits for the thread to end, and by then its uncaught-exception handler has
            // run.
            thread.join();
            assertEquals(1, seen.size());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void giftRefusedWhenTheBalanceIsShort() {
        user = member("2", null);
        user.amount = 10;
        NEVideoPlayerActivity a = enter();
        a.findViewById(R.id.gift_image).performClick();
        AlertDialog gifts = ShadowAlertDialog.getLatestAlertDialog();
        GridView grid = gifts.findViewById(R.id.gridView);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == server.catalog.gifts.size());
        // 50 is more than the balance of 10, so the gift is refused, and the balance and the
        // server's gift records stay unchanged.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2); // 跑车, 50
        gifts.findViewById(R.id.zengsong).performClick();
        waitForToast("余额不足，请先充值");
        assertEquals(10.0, user.amount, 0.001);
        assertTrue(server.giftsGiven.isEmpty());
    }

    @Test
    public void leavingByExitOrBackLowersTheCountAndCloses() {
        NEVideoPlayerActivity a = enter();
        // Entering raises online to 1. The exit button lowers it to 0 and finishes the activity.
        waitUntil(() -> room.online == 1);
        a.findViewById(R.id.ys_exit).performClick();
        waitUntil(() -> room.online == 0);
        assertTrue(a.isFinishing());

        NEVideoPlayerActivity b = enter();
        waitUntil(() -> room.online == 1);
        // The back key takes the same path for a second room entered by the same member.
        b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitUntil(() -> room.online == 0);
        assertTrue(b.isFinishing());
    }
}
