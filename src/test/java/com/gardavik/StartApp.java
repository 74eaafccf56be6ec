package com.gardavik;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.gardavik.activities.SplashActivity;
import com.gardavik.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.HrServer;

/**
 * The start command (README): runs the app in its host, Robolectric, with the stand-in server; follows the launcher's
 * routing, prints the texts of the screen it reaches and saves a PNG of it under target/screens/.
 * Left out of the test run; `mvn -B test -Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        HrServer.start();
        Activity splash = AppDriver.launch(SplashActivity.class, new Intent());
        Activity screen = AppDriver.nextAny(splash);
        AppDriver.idleUntil(() -> true);
        String name = screen.getClass().getSimpleName();
        System.out.println("== " + name + " ==\n" + AppDriver.visibleTexts(screen));
        View root = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File dir = new File(System.getProperty("screenshot.dir", "target/screens"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
