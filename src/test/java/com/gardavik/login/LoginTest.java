package com.gardavik.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gardavik.utils.AppUtils;
import com.gardavik.utils.PreferenceUtils;
import com.gardavik.utils.StringUtils;
import com.gardavik.support.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void server() {
        AppDriver.startServer();
    }

    @Test
    public void theSeededCompanyAndUserLandOnTheHomeScreenWithTheSessionStored() {
        Activity home = AppDriver.loginAs("EMP001", "User@123");
        assertEquals("com.gardavik.activities.HomeActivity", home.getClass().getName());
        assertFalse(StringUtils.bearerToken.isEmpty());
        assertTrue(AppUtils.myEmpId() > 0);
    }
}
