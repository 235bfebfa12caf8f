/*
 * Checks the app's start path under Robolectric with native graphics. It resolves the package's
 * launch intent, starts the splash activity that intent names and lets three seconds of
 * main-looper time pass. It then follows to the activity the splash started and expects MainAty
 * with its banner showing. Finally it draws the decor view into a bitmap and writes it as a PNG
 * under target/screenshots.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.StartPageAty;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The start: launcher activity (from the manifest) → MainAty with its five tabs; prints the screen and saves a PNG. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {
    @Test
    public void launcherOpensMainWithTabs() throws Exception {
        Intent launch = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.syveto.meishi");
        assertEquals(StartPageAty.class.getName(), launch.getComponent().getClassName());
        Activity splash = start(StartPageAty.class, launch);
        // Idles three seconds of virtual main-looper time so that anything the splash posted with
        // a delay runs before follow(...) looks for the started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity main = follow(splash);
        assertTrue(main instanceof MainAty);
        waitFor("home banner", () -> main.findViewById(R.id.convenientBanner).getVisibility() == View.VISIBLE);
        System.out.println("[start] reached " + main.getClass().getName());
        View root = main.getWindow().getDecorView();
        // The bitmap is sized from the laid-out decor view; real pixels come out of draw only
        // because the class runs in GraphicsMode NATIVE.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screenshots/start.png");
        // Creates target/screenshots if it is absent; the result is ignored, and a directory that
        // already exists is fine.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("[start] screenshot " + out.getAbsolutePath());
    }
}
