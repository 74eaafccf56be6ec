package com.gardavik.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.gardavik.R;
import com.gardavik.activities.HomeActivity;
import com.gardavik.activities.LoginActivity;
import com.gardavik.activities.SplashActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The steps a user takes to reach the home screen, until the shared AppDriver is on main.
 */
final class HomeSteps {

    private HomeSteps() {
    }

    static void startServer() {
        stubserver.HrServer.start();
        stubserver.HrServer.reset();
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("com.gardavik.app.android", Context.MODE_PRIVATE).edit().clear().commit();
    }

    static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    static HomeActivity loginAs(String username, String password) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = next(splash, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_CompanyCode)).setText("gardavik");
        ((EditText) login.findViewById(R.id.et_user_id)).setText(username);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        HomeActivity home = next(login, HomeActivity.class);
        assertNotNull(home);
        return home;
    }

    static String visibleTexts(View view) {
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
