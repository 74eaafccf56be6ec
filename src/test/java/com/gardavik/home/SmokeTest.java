package com.gardavik.home;

import com.gardavik.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void smoke() {
        HomeSteps.startServer();
        HomeActivity home = HomeSteps.loginAs("EMP001", "User@123");
        HomeSteps.idle(4000);
        System.out.println("TEXTS:\n" + HomeSteps.visibleTexts(home.getWindow().getDecorView()));
    }
}
