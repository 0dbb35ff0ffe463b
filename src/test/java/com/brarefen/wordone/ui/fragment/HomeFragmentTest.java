/*
 * Exercises the home tab of MainActivity against the local server. It covers the header entries,
 * the three video series, pull-to-refresh and load-more, episode playback, watch records, the
 * more-courses and text-course screens, and a series the server rejects. setUp starts the server
 * and a fresh MainActivity before each test and keeps its home list. Tests scroll to items with
 * itemAt, drive touches through touch(), and open started activities with follow, which asserts
 * their type.
 */
package com.brarefen.wordone.ui.fragment;

import static com.brarefen.wordone.LocalRun.follow;
import static com.brarefen.wordone.LocalRun.itemAt;
import static com.brarefen.wordone.LocalRun.screenText;
import static com.brarefen.wordone.LocalRun.signIn;
import static com.brarefen.wordone.LocalRun.text;
import static com.brarefen.wordone.LocalRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.wordone.LocalRun;
import com.brarefen.wordone.MainActivity;
import com.brarefen.wordone.ui.activity.MoreCourseActivity;
import com.brarefen.wordone.ui.activity.course.TextCourseActivity;
import com.brarefen.wordone.ui.activity.record.VideoRecordActivity;
import com.brarefen.wordone.ui.activity.videoPlay.VideoPlayActivity;
import com.hainan.ydbg.R;
import com.lorvadex.module_user.activity.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /** List positions: the refresh header, the HomeHeadView, then the series. */
    private static final int FIRST_SERIES = 2;
    private MainActivity activity;
    private RecyclerView home;

    @Before
    public void setUp() throws Exception {
        LocalRun.server();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = activity.findViewById(R.id.recyclerview);
    }

    /**
     * Each event is placed at x = 100, with down and event time both set to now. Waiting for
     * layout after each event lets the refresh header and footer update between moves.
     */
    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        home.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
        waitFor(() -> !home.isLayoutRequested());
    }

    /**
     * The shadow exposes the URI set on the player and its last state.
     */
    private static ShadowVideoView player(VideoPlayActivity play) {
        return shadowOf((VideoView) play.findViewById(R.id.video_view));
    }

    @Test
    public void listsTheThreeSeriesUnderTheHeaderAndEndsRefreshAndLoadMore() {
        // screenText keeps only the shown, on-screen texts in layout order, so this checks the
        // header entries and the first series from the top down.
        assertTrue(screenText(activity.getWindow().getDecorView()).startsWith("必备技巧\n基础入门\n进阶攻略\n图文教程\n更多精选\n新手自学\n视频教程\n"));
        String[] titles = {"新手自学", "文字基本格式", "Word小白系列课程"};
        for (int i = 0; i < 3; i++) {
            View cell = itemAt(home, FIRST_SERIES + i);
            assertEquals(titles[i], text(cell, R.id.tv_name));
            assertEquals("视频教程", text(cell, R.id.tv_title));
            assertNotNull(((ImageView) cell.findViewById(R.id.iv_image)).getDrawable());
        }
        // Six items: the refresh header, the HomeHeadView, three series and the load-more footer.
        assertEquals(FIRST_SERIES + 4, home.getAdapter().getItemCount()); // three series, then the load-more footer

        // Scrolling to the top first lets the pull drag out the refresh header.
        itemAt(home, 0);
        touch(MotionEvent.ACTION_DOWN, 100);
        // Thirteen moves of 40 px, from 120 to 600, pull the list 500 px below the down point at
        // 100.
        for (int y = 120; y <= 600; y += 40) {
            touch(MotionEvent.ACTION_MOVE, y);
        }
        assertTrue(screenText(home).startsWith("释放立即刷新\n"));
        touch(MotionEvent.ACTION_UP, 600);
        // Releasing starts a refresh; once the looper idles, the refresh has ended and no refresh
        // text remains.
        assertFalse(screenText(home).contains("刷新"));

        // From the footer, a drag up from 600 to 100 asks for more. Afterwards the list cannot
        // scroll further and no loading text shows.
        itemAt(home, FIRST_SERIES + 3);
        touch(MotionEvent.ACTION_DOWN, 600);
        for (int y = 560; y >= 100; y -= 40) {
            touch(MotionEvent.ACTION_MOVE, y);
        }
        touch(MotionEvent.ACTION_UP, 100);
        assertFalse(home.canScrollVertically(1));
        assertFalse(screenText(home).contains("正在加载"));
    }

    @Test
    public void aSeriesPlaysWhenSignedInItsEpisodesPlayWhenTappedAndGoToTheRecords() {
        // When signed out, tapping a series only opens the login screen.
        itemAt(home, FIRST_SERIES).performClick();
        follow(activity, LoginActivity.class);
        signIn("13800001234");

        itemAt(home, FIRST_SERIES).performClick();
        // peek leaves the intent in place, so follow can still take and launch it.
        Intent started = shadowOf(activity).peekNextStartedActivity();
        assertEquals("iqy_a_19rrgjdlb5", started.getStringExtra("pid"));
        assertEquals(0, started.getIntExtra("position", -1));
        VideoPlayActivity play = follow(activity, VideoPlayActivity.class);
        RecyclerView episodes = play.findViewById(R.id.rv_xuanji);
        waitFor(() -> episodes.getAdapter().getItemCount() == 3);
        assertEquals("第1集 认识Word界面", text(play, R.id.tv_title));
        assertEquals("http://media.example/videos/xs1.mp4", player(play).getVideoURIString());
        assertEquals(ShadowVideoView.START, player(play).getCurrentVideoState());

        TextView second = itemAt(episodes, 1).findViewById(R.id.tv);
        second.performClick();
        assertEquals("第2集 输入与选择文字", text(play, R.id.tv_title));
        assertEquals("http://media.example/videos/xs2.mp4", player(play).getVideoURIString());
        // The tapped episode is shown in white and the other in black.
        assertEquals(Color.WHITE, ((TextView) itemAt(episodes, 1).findViewById(R.id.tv)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) itemAt(episodes, 0).findViewById(R.id.tv)).getCurrentTextColor());

        activity.findViewById(R.id.layout_record).performClick();
        VideoRecordActivity records = follow(activity, VideoRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_records);
        // Watching both episodes made two records, newest first.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("第2集 输入与选择文字", text(itemAt(list, 0), R.id.tv_file_name));
        assertEquals("第1集 认识Word界面", text(itemAt(list, 1), R.id.tv_file_name));
    }

    @Test
    public void tappingAWatchRecordPlaysThatVideoAgainAndMovesItToTheTop() {
        signIn("13800001234");
        itemAt(home, FIRST_SERIES + 1).performClick();
        VideoPlayActivity play = follow(activity, VideoPlayActivity.class);
        RecyclerView episodes = play.findViewById(R.id.rv_xuanji);
        waitFor(() -> episodes.getAdapter().getItemCount() == 2);
        itemAt(episodes, 1).findViewById(R.id.tv).performClick();

        activity.findViewById(R.id.layout_record).performClick();
        // The controller is kept so the records screen can be paused and resumed later.
        ActivityController<VideoRecordActivity> records =
                Robolectric.buildActivity(VideoRecordActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        RecyclerView list = records.get().findViewById(R.id.rv_records);
        assertEquals("段落与行距", text(itemAt(list, 0), R.id.tv_file_name));
        itemAt(list, 1).performClick();
        VideoPlayActivity again = follow(records.get(), VideoPlayActivity.class);
        waitFor(() -> "字体与字号".equals(text(again, R.id.tv_title)));
        assertEquals("http://media.example/videos/gs1.mp4", player(again).getVideoURIString());
        // After a pause and resume, the replayed video is expected at the top of the records.
        records.pause().resume();
        assertEquals("字体与字号", text(itemAt(list, 0), R.id.tv_file_name));
    }

    @Test
    public void headerEntriesOpenTheirCoursesMoreCoursesAndTextCourses() {
        // Brings the HomeHeadView into place so its entries can be found and clicked.
        itemAt(home, 1);
        activity.findViewById(R.id.kecheng_bibei).performClick();
        follow(activity, LoginActivity.class);
        signIn("13800001234");
        activity.findViewById(R.id.kecheng_bibei).performClick();
        VideoPlayActivity course = follow(activity, VideoPlayActivity.class);
        waitFor(() -> text(course, R.id.tv_title).equals("必备：十个常用快捷键"));

        activity.findViewById(R.id.more_jingxuan).performClick();
        MoreCourseActivity more = follow(activity, MoreCourseActivity.class);
        RecyclerView videos = more.findViewById(R.id.rv_courses);
        waitFor(() -> videos.getAdapter().getItemCount() == 3);
        View cell = itemAt(videos, 1);
        assertEquals("精选：论文格式", text(cell, R.id.tv_file_name));
        assertEquals("4875人观看", text(cell, R.id.tv_learn_more));
        assertEquals("时长：12:40", text(cell, R.id.tv_video_duration));
        cell.performClick();
        VideoPlayActivity play = follow(more, VideoPlayActivity.class);
        waitFor(() -> "http://media.example/videos/jx2.mp4".equals(player(play).getVideoURIString()));

        activity.findViewById(R.id.kecheng_jiaocheng).performClick();
        TextCourseActivity text = follow(activity, TextCourseActivity.class);
        RecyclerView courses = text.findViewById(R.id.rv_courses);
        // The courses are counted right after setup, with no wait.
        assertEquals(3, courses.getAdapter().getItemCount());
        assertEquals("设置字体、字号与颜色", text(itemAt(courses, 1), R.id.tv_name));
        itemAt(courses, 1).performClick();
        // A text course opens as an alert dialog titled with the course name.
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("设置字体、字号与颜色", dialog.getTitle());
        assertTrue(dialog.getMessage().toString().startsWith("选中文字"));
    }

    @Test
    public void aVideoListThatFailsShowsTheMessageAndAnEmptyList() {
        // The local server has no series with this pid, so the list request fails.
        Intent intent = new Intent(activity, VideoPlayActivity.class).putExtra("pid", "withdrawn").putExtra("position", 0);
        Activity play = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        waitFor(() -> "没有这个视频系列：withdrawn".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the episode list stays empty and the title stays blank.
        assertEquals(0, ((RecyclerView) play.findViewById(R.id.rv_xuanji)).getAdapter().getItemCount());
        assertEquals("", text(play, R.id.tv_title));
    }
}
