package com.brarefen.wordone;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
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

    /**
     * Drawing the screen to a PNG gives real pixels only because the class runs in native graphics
     * mode on a fixed 360x640 dp screen.
     */
    @Test
    public void start() throws Exception {
        LocalRun.server();
        Activity activity = LocalRun.openTab(System.getProperty("tab", ""));
        // This waits 1.5 s of wall time while idling the main looper, so asynchronous loading
        // settles before the screen is read.
        long end = System.currentTimeMillis() + 1500;
        LocalRun.waitFor(() -> System.currentTimeMillis() > end);
        View screen = activity.getWindow().getDecorView();
        System.out.println("=== screen ===\n" + LocalRun.screenText(screen) + "==============");
        File png = new File("target/screen.png");
        LocalRun.savePng(screen, png);
        System.out.println("saved " + png.getAbsolutePath());
    }
}
