/*
 * Exercises the account and settings views of MainActivity under Robolectric against a local stub
 * server. It covers sign-in and sign-out, cache size and clearing, feedback, the agreement and
 * privacy pages, the about page, the personalization switch and the watch-record list. Each test
 * starts a fresh MainActivity through launch() and walks the UI by clicking views and following
 * the activity each click starts. Server-side effects are read back from server.backend, while
 * login state, the personalization setting and watch records are read through their own singleton
 * or static accessors.
 */
package com.brarefen.wordone.ui.fragment;

import static com.brarefen.wordone.LocalRun.follow;
import static com.brarefen.wordone.LocalRun.text;
import static com.brarefen.wordone.LocalRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.basecore.CoreManager;
import com.brarefen.common.baseUi.AboutActivity;
import com.brarefen.common.baseUi.FeedbackActivity;
import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;
import com.brarefen.wordone.LocalRun;
import com.brarefen.wordone.MainActivity;
import com.brarefen.wordone.model.entity.VideoModel;
import com.brarefen.wordone.ui.activity.record.VideoRecordActivity;
import com.hainan.ydbg.R;
import com.hainan.ydbg.server.LocalServer;
import com.lorvadex.module_user.activity.login.LoginActivity;
import com.lorvadex.module_user.activity.userinfo.UserInfoActivity;
import com.lorvadex.module_user.utils.UserInfoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * Stub server from LocalRun.server(); its backend field is where tests look up issued user
     * tokens and submitted feedback.
     */
    private LocalServer server;
    /**
     * Controller of the most recent launch, kept so a test can run pause() then resume() on the
     * same activity to make it refresh.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        server = LocalRun.server();
    }

    /**
     * Creates, starts and resumes a new MainActivity and replaces main, so later pause/resume
     * calls act on this launch only.
     */
    private MainActivity launch() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    @Test
    public void signInShowsTheNicknameAndSignOutReturnsToLogin() {
        MainActivity activity = launch();
        // Before sign-in the nickname label holds the placeholder text, and the same text must
        // come back after sign-out.
        assertEquals("点击登录", text(activity, R.id.user_nice_name));
        activity.findViewById(R.id.head_image).performClick();
        LoginActivity login = follow(activity, LoginActivity.class);

        // Tapping login with an empty phone field must show the phone prompt toast and keep the
        // login screen open.
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.et_phone)).setText("13800001234");
        login.findViewById(R.id.tv_login).performClick();
        // Login completes asynchronously, and the screen finishing marks the round trip as done.
        // After that, the token stored locally must resolve to a user on the backend.
        waitFor(login::isFinishing);
        assertTrue(server.backend.user(UserInfoUtils.getInstance().getUserInfoEntity().getToken()) != null);
        // The nickname is checked only after a pause/resume cycle, so the label is expected to
        // refresh on resume rather than be pushed at login.
        main.pause().resume();
        // The expected nickname ends with the last four digits of the phone number: 13800001234
        // gives 1234.
        assertEquals("用户1234", text(activity, R.id.user_nice_name));

        activity.findViewById(R.id.user_login).performClick();
        UserInfoActivity info = follow(activity, UserInfoActivity.class);
        assertEquals("用户1234", text(info, R.id.tv_nickname));
        info.findViewById(R.id.tv_logout).performClick();
        // Logout needs confirming in a dialog; tapping its confirm button must clear the stored
        // user entity and close the info screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertTrue(info.isFinishing());
        assertNull(UserInfoUtils.getInstance().getUserInfoEntity());
        main.pause().resume();
        assertEquals("点击登录", text(activity, R.id.user_nice_name));
    }

    @Test
    public void cacheSizeIsShownAndClearEmptiesIt() throws Exception {
        // Writes 3 * 1024 = 3072 bytes into the app cache directory before launch, so the size
        // shown at start should read 3 KB.
        File cacheDir = org.robolectric.RuntimeEnvironment.getApplication().getCacheDir();
        Files.write(new File(cacheDir, "video.tmp").toPath(), new byte[3 * 1024]);
        MainActivity activity = launch();
        assertEquals("3 KB", text(activity, R.id.tv_cache_size));
        activity.findViewById(R.id.layout_huancun).performClick();
        // Clearing must both reset the label to 0 KB and delete the file itself, which the
        // directory listing checks.
        assertEquals("0 KB", text(activity, R.id.tv_cache_size));
        assertEquals(0, cacheDir.list().length);
    }

    @Test
    public void feedbackReachesTheServerAndEmptyTextIsRefused() {
        MainActivity activity = launch();
        activity.findViewById(R.id.layout_yijian).performClick();
        FeedbackActivity feedback = follow(activity, FeedbackActivity.class);
        // Submitting with no text must be refused with a toast.
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("模板再多一些");
        feedback.findViewById(R.id.tv_submit).performClick();
        // Once the feedback screen finishes, the backend's feedback collection must hold the exact
        // text, and a success toast must be the latest one.
        waitFor(feedback::isFinishing);
        assertTrue(server.backend.feedback.contains("模板再多一些"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementAndPolicyShowTheNamesFilledIn() {
        MainActivity activity = launch();
        activity.findViewById(R.id.layout_tiaokuan).performClick();
        UserPrivacyOrAgreementActivity terms = follow(activity, UserPrivacyOrAgreementActivity.class);
        // Page content arrives asynchronously, so the test waits for the title word to appear in
        // the content before checking it.
        waitFor(() -> text(terms, R.id.tv_content).contains("用户协议"));
        assertEquals("用户协议", text(terms, R.id.tv_title));
        // The content must start with the app name in book-title brackets followed by the
        // agreement title, with a filled-in name further down.
        assertTrue(text(terms, R.id.tv_content).startsWith("《移动办公文档编辑》用户协议"));
        assertTrue(text(terms, R.id.tv_content).contains("Example Co., Ltd."));

        activity.findViewById(R.id.layout_yinsi).performClick();
        UserPrivacyOrAgreementActivity privacy = follow(activity, UserPrivacyOrAgreementActivity.class);
        waitFor(() -> text(privacy, R.id.tv_content).contains("隐私政策"));
        assertEquals("隐私政策", text(privacy, R.id.tv_title));
        // No brace may remain in the privacy text, meaning every placeholder in it has been
        // replaced.
        assertFalse(text(privacy, R.id.tv_content).contains("{"));
    }

    @Test
    public void aboutShowsNameAndVersion() {
        MainActivity activity = launch();
        activity.findViewById(R.id.layout_about).performClick();
        AboutActivity about = follow(activity, AboutActivity.class);
        assertEquals("移动办公文档编辑", text(about, R.id.tv_app_name));
        // The version label is the version name after a prefix; 1.10 is expected here.
        assertEquals("版本 1.10", text(about, R.id.tv_version));
    }

    @Test
    public void personalizedSwitchIsKept() {
        MainActivity activity = launch();
        Switch toggle = activity.findViewById(R.id.st_gxh);
        // The switch starts on by default.
        assertTrue(toggle.isChecked());
        toggle.performClick();
        // One click turns the switch off and must write the setting through CoreManager right
        // away.
        assertFalse(CoreManager.getInstance().isPersonalizedEnabled(activity));
        // A second launch builds a new activity, so the switch can only come back off if it reads
        // the stored setting.
        Switch again = launch().findViewById(R.id.st_gxh);
        assertFalse(again.isChecked());
    }

    private static VideoModel video(String title) {
        VideoModel model = new VideoModel();
        model.title = title;
        model.url = "http://videos/" + title;
        return model;
    }

    /**
     * Gets the selection check box inside the list row at that position.
     */
    private static CheckBox checkBoxAt(RecyclerView list, int position) {
        return LocalRun.itemAt(list, position).findViewById(R.id.ig_select);
    }

    @Test
    public void watchRecordsDeleteJustWhatWasSelected() {
        // Records are added c, b, a; in either display order, b ends up in the middle, at position
        // 1.
        VideoRecordActivity.addRecord(video("c"));
        VideoRecordActivity.addRecord(video("b"));
        VideoRecordActivity.addRecord(video("a"));
        MainActivity activity = launch();
        activity.findViewById(R.id.layout_record).performClick();
        VideoRecordActivity records = follow(activity, VideoRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_records);
        assertEquals(3, list.getAdapter().getItemCount());

        records.findViewById(R.id.tv_edit).performClick();
        assertEquals(View.VISIBLE, checkBoxAt(list, 0).getVisibility());
        // Select-all toggles: the first tap checks every row and the second unchecks them all.
        records.findViewById(R.id.tv_select_all).performClick();
        assertTrue(checkBoxAt(list, 1).isChecked());
        records.findViewById(R.id.tv_select_all).performClick();
        assertFalse(checkBoxAt(list, 1).isChecked());
        // Checking positions 0 and 2 leaves only the middle record, b, after delete, both in the
        // adapter and in the stored records.
        checkBoxAt(list, 0).performClick();
        checkBoxAt(list, 2).performClick();
        records.findViewById(R.id.tv_delete).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("b", VideoRecordActivity.loadRecords().get(0).title);
        assertEquals(1, VideoRecordActivity.loadRecords().size());

        // Edit mode is entered again for the single remaining row; select-all plus delete must
        // empty both the list and storage.
        records.findViewById(R.id.tv_edit).performClick();
        records.findViewById(R.id.tv_select_all).performClick();
        records.findViewById(R.id.tv_delete).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, VideoRecordActivity.loadRecords().size());
    }

    @Test
    public void aRecordScrolledAwayAndBackKeepsTheMarkTheUserGaveIt() {
        // Adds v19 down to v0, so v0 is added last. The later check that v1 survives at position 1
        // relies on the list showing the newest record first.
        for (int i = 19; i >= 0; i--) {
            VideoRecordActivity.addRecord(video("v" + i));
        }
        MainActivity activity = launch();
        activity.findViewById(R.id.layout_record).performClick();
        VideoRecordActivity records = follow(activity, VideoRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_records);
        records.findViewById(R.id.tv_edit).performClick();
        checkBoxAt(list, 0).performClick();
        // Reaching position 19 moves row 0 off screen, so its view may be recycled; the mark must
        // come back when row 0 is bound again.
        LocalRun.itemAt(list, 19);
        assertTrue(checkBoxAt(list, 0).isChecked());

        // Select-all then unchecking row 1 must leave row 1 unchecked after scrolling, so delete
        // removes 19 of the 20 records and keeps only v1.
        records.findViewById(R.id.tv_select_all).performClick();
        checkBoxAt(list, 1).performClick();
        LocalRun.itemAt(list, 19);
        assertFalse(checkBoxAt(list, 1).isChecked());
        records.findViewById(R.id.tv_delete).performClick();
        assertEquals(1, VideoRecordActivity.loadRecords().size());
        assertEquals("v1", VideoRecordActivity.loadRecords().get(0).title);
    }
}
