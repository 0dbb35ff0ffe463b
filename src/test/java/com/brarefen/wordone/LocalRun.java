package com.brarefen.wordone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.brarefen.wordone.util.SystemConfig;
import com.fendanex.network.dao.WpsFileModelDatabase;
import com.fendanex.network.data.entity.WpsFileModel;
import com.fendanex.network.oss.OssManager;
import com.google.android.material.tabs.TabLayout;
import com.hainan.ydbg.R;
import com.hainan.ydbg.server.LocalServer;
import com.lorvadex.module_user.activity.login.LoginActivity;
import com.lorvadex.module_user.entity.UserInfoEntity;
import com.lorvadex.module_user.utils.UserInfoUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Runs the app against the local server: settings, waiting for async work, and reading the screen. */
public final class LocalRun {

    public static LocalServer server() throws IOException {
        SPUtils.getInstance().clear(); // each run starts signed out with no records: SPUtils outlives Robolectric's per-test app
        // FileProvider keeps each authority's roots, which are the dirs of an earlier test's app
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // runs reach only this machine: the TBS SDK's own calls to its maker's hosts go to a closed local port
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // The match is on the literal address, so "localhost" would also be sent to the
                // dead proxy. Server URLs must use 127.0.0.1.
                return List.of("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY : new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        // the database instance outlives each test's app in this JVM: every run starts from an empty one
        inBackground(() -> {
            WpsFileModelDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
            return null;
        });
        LocalServer server = LocalServer.start();
        SystemConfig.baseUrl = server.url("/api/v1/");
        SystemConfig.videoBaseUrl = server.url("/api/v1/getVideos/");
        SystemConfig.wpsBaseUrl = server.url("/v1/3rd/");
        SystemConfig.ossEndpoint = server.oss.url();
        SystemConfig.templateBaseUrl = server.url("/moban");
        App.termsUrl = server.url("/api/v1/agreement/terms");
        App.privacyUrl = server.url("/api/v1/agreement/privacy");
        // OSS init comes last, after every URL points at the local server.
        OssManager.getInstance().init(RuntimeEnvironment.getApplication());
        return server;
    }

    /** Room refuses queries on the main thread. */
    public static <T> T inBackground(Callable<T> work) {
        try {
            // get() blocks until the work finishes. A failure surfaces as ExecutionException,
            // rethrown as RuntimeException.
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The files saved in the app's database. */
    public static List<WpsFileModel> saved() {
        return inBackground(() -> WpsFileModelDatabase.getInstance(RuntimeEnvironment.getApplication()).wpsFileModelDao().getAll());
    }

    /** Launches the app and selects the bottom tab with this title. */
    public static MainActivity openTab(String title) {
        return selectTab(Robolectric.buildActivity(MainActivity.class).setup().get(), title);
    }

    /** Selects the bottom tab with this title. */
    public static MainActivity selectTab(MainActivity activity, String title) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Every tab whose title matches is selected. If none match, the selection made at
            // launch is kept.
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        return activity;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Signs in through the login screen, as a user does. */
    public static UserInfoEntity signIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_login).performClick();
        // This returns only once the login screen is finishing, or fails after the 10 s timeout in
        // waitFor.
        waitFor(login::isFinishing);
        return UserInfoUtils.getInstance().getUserInfoEntity();
    }

    /** Launches the activity that {@code from} started last, which must be of the given type. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // The test fails here if the last started activity is of another class.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Lets background work finish and the paused main looper run, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 s of wall time. Each round runs the main looper before checking, then
        // sleeps 20 ms so background threads can progress.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The item view at an adapter position, once the list has scrolled to it and laid it out. */
    public static View itemAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Waiting until no layout is pending as well means the returned itemView has its final
        // bounds.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null && !list.isLayoutRequested());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts the user sees, one per line, in layout order. */
    public static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return; // hidden, or off the screen (a pager's other pages)
        }
        // Empty TextViews are skipped, so no blank lines appear. A parent's text comes before its
        // children's.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static void savePng(View view, File file) throws IOException {
        // The bitmap takes the view's laid-out size, and createBitmap throws if either side is 0.
        // The view must be measured and laid out first.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
