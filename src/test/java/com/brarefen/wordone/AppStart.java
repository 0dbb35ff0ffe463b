package com.brarefen.wordone;

import android.app.Activity;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.hainan.ydbg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): starts the local server, launches MainActivity under Robolectric,
 * opens the tab named by -Dtab, prints what the screen shows and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        LocalRun.server();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        String tab = System.getProperty("tab", "");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tab.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).select();
            }
        }
        long end = System.currentTimeMillis() + 1500;
        LocalRun.waitFor(() -> System.currentTimeMillis() > end);
        View screen = activity.getWindow().getDecorView();
        System.out.println("=== screen ===\n" + LocalRun.screenText(screen) + "==============");
        File png = new File("target/screen.png");
        LocalRun.savePng(screen, png);
        System.out.println("saved " + png.getAbsolutePath());
    }
}
