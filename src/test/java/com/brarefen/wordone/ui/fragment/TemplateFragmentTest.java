/*
 * Checks the template tab of MainActivity against a local stub server, where templates are grouped
 * by class into tabs of cards. Each card's image, edit and share actions are driven from the click
 * through storage permission, download, login and file naming to the next screen. page() selects a
 * class tab and returns the grid inside the current ViewPager2 page, nameDialog() waits for the
 * file-name dialog, and downloaded() gives the path where a template is expected to land. The
 * preview activity, the editor's result feeding saved files, sharing through the file provider and
 * a failing template host are also covered.
 */
package com.brarefen.wordone.ui.fragment;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.brarefen.wordone.LocalRun.follow;
import static com.brarefen.wordone.LocalRun.openTab;
import static com.brarefen.wordone.LocalRun.saved;
import static com.brarefen.wordone.LocalRun.text;
import static com.brarefen.wordone.LocalRun.itemAt;
import static com.brarefen.wordone.LocalRun.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.brarefen.wordone.LocalRun;
import com.brarefen.wordone.MainActivity;
import com.brarefen.wordone.ui.activity.yulan.YulanActivity;
import com.brarefen.wordone.ui.dialog.FileNameInputDialog;
import com.brarefen.wordone.util.SystemConfig;
import com.fendanex.network.ui.EditActivity;
import com.google.android.material.tabs.TabLayout;
import com.hainan.ydbg.R;
import com.hainan.ydbg.server.LocalServer;
import com.lorvadex.module_user.activity.login.LoginActivity;
import com.tencent.smtt.sdk.TbsReaderView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class TemplateFragmentTest {
    /**
     * Robolectric application, used to grant permissions and to locate the external files
     * directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalRun.server();
    }

    /**
     * Tabs carry custom views that are TextViews; a tab without one would make the cast or the
     * getText call fail.
     */
    private static String title(TabLayout.Tab tab) {
        return ((TextView) tab.getCustomView()).getText().toString();
    }

    /** Selects the class tab with this title and gives its grid of cards. */
    private static RecyclerView page(Activity activity, String title) {
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Tabs appear only once the template list has loaded, so page() first waits for at least
        // one.
        waitFor(() -> tabs.getTabCount() > 0);
        // There is no break, so the last tab with a matching title is selected; if none matches,
        // the current tab stays and its grid is returned.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equals(title(tabs.getTabAt(i)))) {
                tabs.getTabAt(i).select();
            }
        }
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child. The row at the
        // current item is the page, which holds its own grid under R.id.recycler.
        return itemAt((RecyclerView) pager.getChildAt(0), pager.getCurrentItem()).findViewById(R.id.recycler);
    }

    private void grantStorage() {
        // Granted through the shadow application, so later permission checks made by the app see
        // both storage permissions.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    private static FileNameInputDialog nameDialog() {
        // Checks both the type and isShowing, because an earlier dialog can still be the latest
        // one while the name dialog is being created.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof FileNameInputDialog && ShadowDialog.getLatestDialog().isShowing());
        return (FileNameInputDialog) ShadowDialog.getLatestDialog();
    }

    private File downloaded(String name) {
        // Templates are expected under wps_download in the app's external files directory, named
        // by template title plus extension.
        return new File(app.getExternalFilesDir(null), "wps_download/" + name);
    }

    @Test
    public void listIsGroupedByClassIntoTabsOfCardsAndTemplatesWithoutImageAreLeftOut() {
        MainActivity activity = openTab("模板");
        RecyclerView resumes = page(activity, "简历");
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Three classes give three tabs, and the resume class has two cards with an image.
        assertEquals(3, tabs.getTabCount());
        assertEquals(2, resumes.getAdapter().getItemCount());
        View card = itemAt(resumes, 0);
        assertEquals("个人简历", text(card, R.id.tv_name));
        // View and share counts are shown as plain numbers taken from the server data.
        assertEquals("1203", text(card, R.id.tv_see_num));
        assertEquals("56", text(card, R.id.tv_share_num));
        // The card image loads asynchronously, so the test waits until the ImageView has a
        // drawable.
        waitFor(() -> ((ImageView) card.findViewById(R.id.iv_image)).getDrawable() != null);
        assertEquals("求职信", text(itemAt(resumes, 1), R.id.tv_name));
        // 会议纪要 (empty img) and 述职报告 (no img) are left out of 总结
        RecyclerView summaries = page(activity, "总结");
        assertEquals(1, summaries.getAdapter().getItemCount());
        assertEquals("工作总结", text(itemAt(summaries, 0), R.id.tv_name));
        assertEquals(1, page(activity, "合同").getAdapter().getItemCount());
    }

    @Test
    public void recreatingTheAppKeepsOneSetOfTabsAndTheTemplatePages() {
        // Sets up a controller directly rather than through openTab, so the activity can be
        // recreated.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        page(LocalRun.selectTab(main.get(), "模板"), "简历");
        main.recreate();
        MainActivity activity = main.get();
        // After recreate, exactly four fragments sit in main_container, so restored fragments must
        // not be added a second time.
        assertEquals(4, activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.getId() == R.id.main_container).count());
        // The template tab is selected again on the new activity, and its page must reload the
        // same two resume cards.
        RecyclerView resumes = page(LocalRun.selectTab(activity, "模板"), "简历");
        assertEquals(2, resumes.getAdapter().getItemCount());
        assertEquals("个人简历", text(itemAt(resumes, 0), R.id.tv_name));
    }

    @Test
    public void imageAsksStorageDownloadsTheTemplateThenTheEditPathAsksLoginOrAName() throws Exception {
        MainActivity activity = openTab("模板");
        itemAt(page(activity, "简历"), 0).findViewById(R.id.iv_image).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Permissions are granted in the shadow before the result is delivered, so any check the
        // app repeats in its callback also passes.
        grantStorage();
        // The result is fed by hand with the request's own code and permissions, since the request
        // itself gets no answer under Robolectric.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // TBS has no reader core here, so preOpen answers false and the image goes the edit path
        // (the permission request itself is the first started intent: wait for the next one)
        waitFor(() -> shadowOf(activity).peekNextStartedActivity().getComponent() != null);
        follow(activity, LoginActivity.class);
        // The downloaded file must match the stub server's file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/moban/files/resume.docx")),
                Files.readAllBytes(downloaded("个人简历.docx").toPath()));

        // Once signed in, the same image tap must stop at the file-name dialog instead of the
        // login screen.
        LocalRun.signIn("13800006001");
        itemAt(page(activity, "简历"), 0).findViewById(R.id.iv_image).performClick();
        assertTrue(nameDialog().isShowing());
    }

    @Test
    public void yulanPreviewsTheLocalFileInTheTbsReader() {
        // Opens the preview with a local path and type "word"; the title and reader view checks do
        // not read the file's content.
        Intent intent = new Intent(app, YulanActivity.class).putExtra("localPath", downloaded("个人简历.docx").getPath()).putExtra("type", "word");
        YulanActivity yulan = Robolectric.buildActivity(YulanActivity.class, intent).setup().get();
        // The title shown is the file name at the end of the local path.
        assertEquals("个人简历.docx", text(yulan.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(((ViewGroup) yulan.findViewById(R.id.layout_content)).getChildAt(0) instanceof TbsReaderView);
        yulan.findViewById(R.id.iv_back).performClick();
        assertTrue(yulan.isFinishing());
    }

    @Test
    public void editAsksLoginThenANameAndSavesTheEditedFile() throws Exception {
        // Storage is granted up front, so the edit path goes straight to the login check.
        grantStorage();
        MainActivity activity = openTab("模板");
        RecyclerView resumes = page(activity, "简历");
        itemAt(resumes, 1).findViewById(R.id.layout_edit).performClick();
        follow(activity, LoginActivity.class);

        LocalRun.signIn("13800006002");
        itemAt(resumes, 1).findViewById(R.id.layout_edit).performClick();
        nameDialog().findViewById(R.id.tv_yes).performClick();
        // Confirming with an empty name shows a toast and starts nothing.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivity());

        itemAt(resumes, 1).findViewById(R.id.layout_edit).performClick();
        FileNameInputDialog dialog = nameDialog();
        ((EditText) dialog.findViewById(R.id.et_filename)).setText("我的求职信");
        dialog.findViewById(R.id.tv_yes).performClick();
        // The editor is started for a result. The chosen name gets the .docx ending, and filePath
        // points at the downloaded template.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The mode extra must be 36; 0 is only the fallback returned if the extra were absent.
        assertEquals(36, started.getIntExtra("mode", 0));
        assertEquals(downloaded("求职信.docx").getPath(), started.getStringExtra("filePath"));
        assertEquals("我的求职信.docx", started.getStringExtra("fileName"));
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, started).setup().get();
        // Waits until the editor's WebView, the first child of its content view, has loaded a URL.
        waitFor(() -> shadowOf((android.webkit.WebView) ((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl() != null);
        // Going back from the editor sets its result intent, which is then handed to MainActivity
        // as the answer to the started request.
        edit.onBackPressed();
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // Saving happens asynchronously after the result, and the first saved entry must bear the
        // chosen name.
        waitFor(() -> !saved().isEmpty());
        assertEquals("我的求职信.docx", saved().get(0).getName());
    }

    @Test
    public void shareDownloadsAndSharesThroughTheFileProviderAndAFailedDownloadSaysSo() {
        grantStorage();
        MainActivity activity = openTab("模板");
        itemAt(page(activity, "总结"), 0).findViewById(R.id.layout_share).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The share goes through a chooser: the started intent wraps the send intent in
        // EXTRA_INTENT, and that one carries the file uri in EXTRA_STREAM.
        Uri uri = shadowOf(activity).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        // The uri must use the app's file provider authority and point at the downloaded summary
        // template.
        assertEquals("com.hainan.ydbg.fileProvider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/wps_download/工作总结.docx"));

        // the host does not hold 租房合同's file
        itemAt(page(activity, "合同"), 0).findViewById(R.id.layout_share).performClick();
        // The failure toast appears asynchronously; after it, no activity may be started and no
        // partial file may be left behind.
        waitFor(() -> "下载模板失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertTrue(!downloaded("租房合同.docx").exists());
    }

    @Test
    public void aFailingHostLeavesTheTabWithoutTabs() {
        // Points the static template base url at a path the stub server does not serve.
        SystemConfig.templateBaseUrl = server.url("/moban/gone");
        MainActivity activity = openTab("模板");
        waitFor(() -> "没有这个文件".equals(ShadowToast.getTextOfLatestToast()));
        // After the error toast, the tab layout must have no tabs at all.
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());
    }
}
