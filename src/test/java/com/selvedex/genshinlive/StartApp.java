/*
 * Finds the launcher activity through the package manager rather than naming a class. It waits
 * until both the grid and the banner have children, then lets two more seconds of wall time pass
 * with the looper running. Only then does it print the visible titles and draw the decor view into
 * a bitmap, so the output shows the settled screen.
 */
package com.selvedex.genshinlive;

import static com.selvedex.genshinlive.TestSupport.until;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command, not a test (the pom leaves it out of the test run): launches the app
 * under Robolectric as a launcher does, against the video server stand-in, prints the titles that
 * the grid shows and writes a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        TestSupport.awaitVideoServer();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent names its component only as a string, so the class is loaded by name
        // and narrowed to an Activity subclass for Robolectric.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        ActivityController<?> controller = Robolectric.buildActivity(launcher.asSubclass(android.app.Activity.class), launch).setup();
        android.app.Activity activity = (android.app.Activity) controller.get();
        RecyclerView grid = activity.findViewById(R.id.recyclerViewVideos);
        FrameLayout banner = activity.findViewById(R.id.banner_container);
        // Both the first page and the banner must be in before anything is captured.
        until(() -> grid.getChildCount() > 0 && banner.getChildCount() > 0);
        // A fixed two seconds gives thumbnails and other asynchronous work time to land, because
        // until keeps running the main looper while it waits.
        long settle = System.currentTimeMillis() + 2000;
        until(() -> System.currentTimeMillis() > settle);

        // Only cells that are laid out as children get printed, not the whole list.
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("Shown: " + ((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText());
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size. The class runs in native graphics
        // mode, so draw produces real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless and ignores the quality argument.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
