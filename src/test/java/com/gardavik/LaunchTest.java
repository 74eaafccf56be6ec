/*
 * Drives SplashActivity through start-up under Robolectric and checks where it routes. With no
 * saved login it opens LoginActivity and finishes itself; with KEY_LOGIN_STATUS saved as 2 it
 * opens HomeActivity. Routing happens only when the main looper's clock moves forward, so each
 * test advances it by 3000 ms.
 */
package com.gardavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.gardavik.activities.HomeActivity;
import com.gardavik.activities.LoginActivity;
import com.gardavik.activities.SplashActivity;
import com.gardavik.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashWithoutLoginOpensLoginAfterItsDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Right after setup nothing has started yet, so the routing waits on a delayed task rather
        // than running at creation.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Moves the paused main looper's clock 3000 ms ahead and runs every task due by then,
        // including the splash's delayed routing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAfterALoginOpensHome() {
        // The status is written before the activity is built, so the splash finds it when it
        // starts.
        PreferenceUtils.saveInt(ApplicationProvider.getApplicationContext(), PreferenceUtils.KEY_LOGIN_STATUS, 2);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
