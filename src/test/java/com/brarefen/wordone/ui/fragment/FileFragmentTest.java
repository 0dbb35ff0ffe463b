/*
 * Drives the 文档 tab of MainActivity against the local server, which LocalRun.server() starts
 * before each test after clearing the saved sign-in and the file database. Tests sign in through
 * the login screen, put files on the service with upload(), then open the tab and read rows
 * through listOf() and row(), which idle the main looper until the count or layout is ready. Row
 * menus are reached through more(), and the editor through openEditor() and editPage(). Results of
 * started activities are handed back by hand with receiveResult.
 */
package com.brarefen.wordone.ui.fragment;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.brarefen.wordone.LocalRun.follow;
import static com.brarefen.wordone.LocalRun.openTab;
import static com.brarefen.wordone.LocalRun.saved;
import static com.brarefen.wordone.LocalRun.text;
import static com.brarefen.wordone.LocalRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.brarefen.wordone.LocalRun;
import com.brarefen.wordone.MainActivity;
import com.fendanex.network.api.client.WpsDaoRegistry;
import com.fendanex.network.dao.WpsFileModelDatabase;
import com.fendanex.network.data.entity.WpsFileModel;
import com.fendanex.network.ui.EditActivity;
import com.hainan.ydbg.R;
import com.lorvadex.module_user.activity.login.LoginActivity;
import com.lorvadex.module_user.entity.UserInfoEntity;
import com.lorvadex.module_user.utils.UserInfoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class FileFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        LocalRun.server();
    }

    /**
     * Sends the file straight to the service with the user's token and blocks on the first
     * response. The returned model carries the server's file id and creation time.
     */
    private static WpsFileModel upload(UserInfoEntity user, String name, String content) throws Exception {
        // Without the pause, two uploads could share a millisecond, and the newest-first order the
        // tests check would not be fixed.
        Thread.sleep(5); // distinct creation times
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), content.getBytes(StandardCharsets.UTF_8));
        return WpsDaoRegistry.getInstance().getWpsNetService().upload(user.getToken(), name, body).blockingFirst().getData();
    }

    private static RecyclerView listOf(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.rv_context);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // A holder can exist before layout ends; waiting until no layout is pending means its
        // texts are bound.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null && !list.isLayoutRequested());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void more(RecyclerView list, int position, int item) {
        row(list, position).findViewById(R.id.img_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup is never shown: the shadow hands back its menu listener, which is called with
        // the chosen item as if it were tapped.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    private static EditActivity openEditor(Intent intent) {
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // The WebView is taken to be the first child of the content view; the cast fails if it is
        // not.
        WebView page = (WebView) ((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0);
        // Either a loaded URL or a finishing editor ends the wait, so an editor that refuses and
        // closes does not cause a timeout.
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null || edit.isFinishing());
        return edit;
    }

    private static String editPage(EditActivity edit) {
        return shadowOf((WebView) ((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
    }

    private void grantStorage() {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void signedOutShowsThePlaceholderAndPlusAsksPermissionThenLogin() {
        MainActivity activity = openTab("文档");
        listOf(activity, 0);
        assertTrue(activity.findViewById(R.id.tv_placeholder).isShown());

        activity.findViewById(R.id.ig_add).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        // Robolectric records the permission request but never answers it, so the test grants the
        // permissions and calls onRequestPermissionsResult itself, with one grant per requested
        // permission.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        grantStorage();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        follow(activity, LoginActivity.class);
    }

    @Test
    public void signedInListsWordFilesNewestFirstFromTheServiceThenFromTheDatabase() throws Exception {
        UserInfoEntity user = LocalRun.signIn("13800005001");
        // The uploads are two Word files and one spreadsheet; only the two .docx files are
        // expected in the list.
        upload(user, "周报.docx", "第一周");
        upload(user, "预算.xlsx", "1,2");
        WpsFileModel newest = upload(user, "总结.docx", "总结全文".repeat(200));
        MainActivity activity = openTab("文档");
        RecyclerView list = listOf(activity, 2);
        View first = row(list, 0);
        assertEquals("总结.docx", text(first, R.id.id_file_name));
        // The expected time uses the server's creation time in the same pattern, under the JVM's
        // default time zone.
        assertEquals(new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(newest.getCreateTime())), text(first, R.id.id_create_time));
        // The content is 800 CJK characters at 3 UTF-8 bytes each, which is 2400 bytes; 2400 /
        // 1024 ≈ 2.34, shown as 2.3KB. The older file's 3 characters make 9 bytes, shown as a bare
        // 9.
        assertEquals("2.3KB", text(first, R.id.id_file_size));
        assertEquals("周报.docx", text(row(list, 1), R.id.id_file_name));
        assertEquals("9", text(row(list, 1), R.id.id_file_size));
        assertFalse(activity.findViewById(R.id.tv_placeholder).isShown());
        // All three uploads end up in the database, the spreadsheet included, though only two are
        // listed.
        waitFor(() -> saved().size() == 3);

        upload(user, "新.docx", "新");
        // The file uploaded after the database filled is not counted: the first non-empty count
        // seen on this second opening must still be 2.
        RecyclerView again = openTab("文档").findViewById(R.id.rv_context);
        waitFor(() -> again.getAdapter().getItemCount() > 0);
        assertEquals(2, again.getAdapter().getItemCount());
    }

    @Test
    public void filesCreatedAtTheSameTimeKeepTheirPlacesWhenTheListChanges() throws Exception {
        UserInfoEntity user = LocalRun.signIn("13800005008");
        WpsFileModel first = upload(user, "甲.docx", "甲");
        WpsFileModel second = upload(user, "乙.docx", "乙");
        WpsFileModel newest = upload(user, "丙.docx", "丙");
        // Giving the second file the first file's creation time makes the two tie in the
        // newest-first order.
        second.setCreateTime(first.getCreateTime()); // created in the same moment
        List<WpsFileModel> files = List.of(first, second, newest);
        files.forEach(file -> file.setFileType("w"));
        // Room refuses main-thread queries, so the insert goes through inBackground, which blocks
        // until it is done.
        LocalRun.inBackground(() -> {
            WpsFileModelDatabase.getInstance(app).wpsFileModelDao().insert(files);
            return null;
        });
        MainActivity activity = openTab("文档");
        RecyclerView list = listOf(activity, 3);
        // Position 0 holds the newest file, so positions 1 and 2 hold the tied pair, in whatever
        // order the list first chose.
        String upper = text(row(list, 1), R.id.id_file_name);
        String lower = text(row(list, 2), R.id.id_file_name);
        // Deleting the newest row changes the list; the tied pair must keep its order, now at
        // positions 0 and 1.
        more(list, 0, R.id.menu_delete_excel_file);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(upper, text(row(list, 0), R.id.id_file_name));
        assertEquals(lower, text(row(list, 1), R.id.id_file_name));
    }

    @Test
    public void plusCreatesAFileInTheEditorAndListsItOnReturn() throws Exception {
        LocalRun.signIn("13800005002");
        grantStorage();
        MainActivity activity = openTab("文档");
        activity.findViewById(R.id.ig_add).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(35, started.getIntExtra("mode", 0));
        EditActivity edit = openEditor(started);
        // Leaving the editor after its page has loaded gives RESULT_OK. Robolectric does not
        // deliver the result, so it is passed to MainActivity by hand.
        edit.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(edit).getResultIntent());

        String name = text(row(listOf(activity, 1), 0), R.id.id_file_name);
        // Only the name's pattern is checked, not its digits.
        assertTrue(name, name.matches("新建文档\\d+\\.docx"));
        waitFor(() -> saved().size() == 1);
        // The editor page was opened for the same file id that the database now holds.
        assertTrue(editPage(edit).endsWith("fileId=" + saved().get(0).getFileId()));
    }

    @Test
    public void backBeforeTheServiceAnswersReportsNoFile() {
        LocalRun.signIn("13800005007");
        grantStorage();
        MainActivity activity = openTab("文档");
        activity.findViewById(R.id.ig_add).performClick();
        // Only create() runs and the looper is not idled, so back comes before the service
        // answers; no RESULT_OK may be set.
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent).create().get();
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void tappingAFileOpensTheServiceEditPageWithItsText() throws Exception {
        WpsFileModel file = upload(LocalRun.signIn("13800005003"), "合同.docx", "甲方乙方");
        grantStorage();
        MainActivity activity = openTab("文档");
        // The row's button starts the editor directly, not for a result, and passes the file id as
        // a string extra.
        row(listOf(activity, 1), 0).findViewById(R.id.v_item_btn).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(String.valueOf(file.getFileId()), started.getStringExtra("fileId"));
        EditActivity edit = openEditor(started);
        // The edit page is fetched over HTTP from the local server: it must be titled with the
        // file name and hold the uploaded text.
        String page = new OkHttpClient().newCall(new Request.Builder().url(editPage(edit)).build()).execute().body().string();
        assertTrue(page.contains("<title>合同.docx</title>") && page.contains("甲方乙方"));

        // the user saves a longer text on the page and leaves the editor: the file's row shows it
        new OkHttpClient().newCall(new Request.Builder().url(editPage(edit).replace("file/edit", "file/save"))
                .post(new FormBody.Builder().add("content", "甲方乙方丙方".repeat(100)).build()).build()).execute().close();
        // The saved text is 600 CJK characters, which is 1800 bytes; 1800 / 1024 ≈ 1.76, shown as
        // 1.8KB. The count stays 1, because the save updates the file and adds none.
        edit.onBackPressed();
        shadowOf(activity).receiveResult(started, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        RecyclerView list = activity.findViewById(R.id.rv_context);
        waitFor(() -> "1.8KB".equals(text(row(list, 0), R.id.id_file_size)));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void shareDownloadsTheFileThenSharesItThroughTheFileProvider() throws Exception {
        upload(LocalRun.signIn("13800005004"), "方案.docx", "方案内容");
        grantStorage();
        MainActivity activity = openTab("文档");
        more(listOf(activity, 1), 0, R.id.menu_shared_qq);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started intent wraps the send intent in EXTRA_INTENT; the send intent's stream URI
        // comes from the app's FileProvider.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.hainan.ydbg.fileProvider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/wps_download/方案.docx"));
        // The download lands under wps_download in the app's external files dir and holds the
        // uploaded bytes.
        File downloaded = new File(app.getExternalFilesDir(null), "wps_download/方案.docx");
        assertEquals("方案内容", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void deleteRemovesTheFileFromTheServiceTheDatabaseAndTheList() throws Exception {
        UserInfoEntity user = LocalRun.signIn("13800005005");
        upload(user, "旧.docx", "旧");
        upload(user, "新.docx", "新");
        MainActivity activity = openTab("文档");
        RecyclerView list = listOf(activity, 2);
        waitFor(() -> saved().size() == 2);
        // Row 0 is 新.docx, the newer of the two files.
        more(list, 0, R.id.menu_delete_excel_file);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("文件删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("旧.docx", text(row(list, 0), R.id.id_file_name));
        assertEquals("旧.docx", saved().get(0).getName());
        assertEquals(1, saved().size());
        assertEquals(1, WpsDaoRegistry.getInstance().getWpsApi().getWpsFiles(user.getToken()).blockingFirst().getData().size());
    }

    @Test
    public void aFileGoneFromTheServiceFailsToShareAndItsDeleteIsRefused() throws Exception {
        UserInfoEntity user = LocalRun.signIn("13800005006");
        WpsFileModel file = upload(user, "草稿.docx", "草稿");
        MainActivity activity = openTab("文档");
        RecyclerView list = listOf(activity, 1);
        // deleted from another device
        WpsDaoRegistry.getInstance().getWpsNetService().delete(user.getToken(), String.valueOf(file.getFileId())).blockingFirst();

        // The row still shows a file the service no longer has, so sharing cannot download it. The
        // service refuses the delete, and the row stays in place.
        more(list, 0, R.id.menu_shared_qq);
        waitFor(() -> "加载文件失败".equals(ShadowToast.getTextOfLatestToast()));
        more(list, 0, R.id.menu_delete_excel_file);
        waitFor(() -> "文件不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aRefusedSessionShowsTheMessageAndTheEditorsCodeSignsOut() {
        // Stores a user whose token the local server refuses, skipping the login screen.
        UserInfoUtils.getInstance().setUserInfoEntity(GsonUtils.fromJson("{\"token\":\"expired\",\"userInfo\":{\"id\":7}}", UserInfoEntity.class));
        grantStorage();
        MainActivity activity = openTab("文档");
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.ig_add).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        EditActivity edit = openEditor(started);
        assertTrue(edit.isFinishing());
        // The editor finishes at once with a non-zero code in its result; handing that result to
        // MainActivity clears the stored user.
        assertNotEquals(0, shadowOf(edit).getResultIntent().getIntExtra("code", 0));
        shadowOf(activity).receiveResult(started, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertNull(UserInfoUtils.getInstance().getUserInfoEntity());
    }
}
