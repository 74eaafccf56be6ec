/*
 * Checks under Robolectric three things. The application object hands out the same context as the
 * test environment. app_name resolves to one id under both R classes. That id reads back as the
 * app's display name.
 */
package com.gardavik;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void resourcesLinkUnderBothRClassesAndTheApplicationStarts() {
        Context context = MyApplication.appContext();
        assertEquals(ApplicationProvider.getApplicationContext(), context);
        assertEquals(R.string.app_name, com.gardavik.unifiednyggs_sgkindia.R.string.app_name);
        assertEquals("Gardavik HR", context.getString(com.gardavik.unifiednyggs_sgkindia.R.string.app_name));
    }
}
