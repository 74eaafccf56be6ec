/*
 * Logs in as fixed users against the HR server and checks the home screen. A plain user gets HR
 * cards, a hidden admin switch, a notification badge and the holiday and notification screens. An
 * admin gets summary counts and the taxation card. Other tests cover logout from the drawer and
 * clearing a blocked user's session at the next start. Each test waits with AppDriver.idleUntil,
 * because cards, menu items and counts fill in after the server replies, and two tests share
 * logoutFromTheDrawer.
 */
package com.gardavik.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavik.R;
import com.gardavik.activities.HRMNotificationActivity;
import com.gardavik.activities.HolidayListMainActivity;
import com.gardavik.activities.HomeActivity;
import com.gardavik.activities.LoginActivity;
import com.gardavik.activities.SplashActivity;
import com.gardavik.support.AppDriver;
import com.gardavik.utils.PreferenceUtils;
import com.gardavik.widgets.CountDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.HrServer;

@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @Test
    public void aPlainUserSeesTheirCardsAndOpensHolidaysAndNotifications() {
        HomeActivity home = (HomeActivity) AppDriver.loginAs("EMP001", "User@123");
        RecyclerView hrCards = home.findViewById(R.id.recyclerHrModules);
        // The cards come from the server, so the test waits until Holidays is listed before
        // reading any text.
        AppDriver.idleUntil(() -> HomeSteps.texts(hrCards).contains("Holidays"));

        String cards = HomeSteps.texts(home.findViewById(R.id.layout_content_home));
        assertTrue(cards, cards.contains("View Attendance") && cards.contains("Outdoor Duty"));
        Menu menu = shadowOf(home).getOptionsMenu();
        assertFalse(menu.findItem(R.id.item_switcher_admin_cards).isVisible());
        // The bell's count layer becomes a CountDrawable only after loading, so the test waits for
        // that type before reading the count.
        LayerDrawable bell = (LayerDrawable) menu.findItem(R.id.item_notifications).getIcon();
        AppDriver.idleUntil(() -> bell.findDrawableByLayerId(R.id.ic_notification_count) instanceof CountDrawable);
        assertEquals("1", ((CountDrawable) bell.findDrawableByLayerId(R.id.ic_notification_count)).getCount());

        HomeSteps.rowTitled(hrCards, "Holidays").performClick();
        HolidayListMainActivity holidays = AppDriver.next(home, HolidayListMainActivity.class);
        View list = holidays.findViewById(R.id.rv_holiday_list);
        AppDriver.idleUntil(() -> HomeSteps.texts(list).contains("Gandhi Jayanti"));
        String shown = HomeSteps.texts(list);
        // Each row's texts are joined with newlines in view order, so the first holiday reads
        // serial number, then date as dd/MM/yyyy, then name.
        assertTrue(shown, shown.contains("1\n15/08/2026\nIndependence Day") && shown.contains("Diwali"));

        shadowOf(home).clickMenuItem(R.id.item_notifications);
        HRMNotificationActivity notifications = AppDriver.next(home, HRMNotificationActivity.class);
        AppDriver.idleUntil(() -> AppDriver.visibleTexts(notifications).contains("Welcome to Gardavik HR"));
    }

    @Test
    public void anAdminSeesTheSummaryCardsAndTaxation() {
        HomeActivity home = (HomeActivity) AppDriver.loginAs("ADM001", "Admin@123");
        Menu menu = shadowOf(home).getOptionsMenu();
        // For the admin the switcher item turns visible only after loading, so the test waits
        // before clicking it.
        AppDriver.idleUntil(() -> menu.findItem(R.id.item_switcher_admin_cards).isVisible());

        shadowOf(home).clickMenuItem(R.id.item_switcher_admin_cards);
        View summary = home.findViewById(R.id.llDashboardAdmin);
        assertEquals(View.VISIBLE, summary.getVisibility());
        AppDriver.idleUntil(() -> HomeSteps.texts(summary).contains("Total Employees"));
        String counts = HomeSteps.texts(summary);
        // Counts come before their labels in the joined text, so three employees read as "3\nTotal
        // Employees".
        assertTrue(counts, counts.contains("3\nTotal Employees"));

        RecyclerView workplace = home.findViewById(R.id.recyclerHrnewModules);
        AppDriver.idleUntil(() -> HomeSteps.texts(workplace).contains("Taxation"));
        HomeSteps.rowTitled(workplace, "Taxation").performClick();
        // The next started activity is matched by its class name string.
        assertEquals("com.gardavik.activities.tax.itDeclration.TaxActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutFromTheDrawerReturnsToLoginWithTheSessionCleared() {
        HomeActivity home = (HomeActivity) AppDriver.loginAs("EMP001", "User@123");
        // The drawer returned after logout must still list Policy.
        assertTrue(HomeSteps.texts(logoutFromTheDrawer(home)).contains("Policy"));
        assertTrue(home.isFinishing());
        assertEquals(0, PreferenceUtils.getInt(home, PreferenceUtils.KEY_LOGIN_STATUS));
        assertEquals("", PreferenceUtils.getString(home, PreferenceUtils.KEY_USER_MODEL));
    }

    @Test
    public void aUserBlockedByTheAdminIsSignedOutWhenTheTokenIsRefreshed() {
        // the drawer's logout keeps her name as the previous login; a block still ends her session
        logoutFromTheDrawer((HomeActivity) AppDriver.loginAs("EMP002", "User@123"));
        HomeActivity home = (HomeActivity) AppDriver.loginAs("EMP002", "User@123");
        // The block is set on the server between the two launches, so it meets the app at the next
        // start.
        HrServer.block(104);
        // A fresh splash still routes to HomeActivity because the session is saved; the block only
        // shows after that.
        AppDriver.next(AppDriver.launch(SplashActivity.class, new Intent()), HomeActivity.class);

        // stops as the toast shows, before restartApp's exit one second later
        AppDriver.idleUntil(() -> "Sorry! You have been blocked by admin.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, PreferenceUtils.getInt(home, PreferenceUtils.KEY_LOGIN_STATUS));
        assertEquals("", PreferenceUtils.getString(home, PreferenceUtils.KEY_USER_MODEL));
        AlarmManager alarms = home.getSystemService(AlarmManager.class);
        // Besides clearing the session, the sign-out leaves an alarm whose PendingIntent targets
        // SplashActivity, found here among all scheduled alarms.
        assertTrue(shadowOf(alarms).getScheduledAlarms().stream().anyMatch(alarm -> SplashActivity.class.getName()
                .equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())));
    }

    /**
     * Waits for the drawer's Logout row, clicks it, confirms the dialog's positive button and
     * waits for LoginActivity. It returns the drawer for the caller to inspect.
     */
    private static RecyclerView logoutFromTheDrawer(HomeActivity home) {
        RecyclerView drawer = home.findViewById(R.id.rv_diesel_list);
        AppDriver.idleUntil(() -> HomeSteps.texts(drawer).contains("Logout"));
        HomeSteps.rowTitled(drawer, "Logout").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.next(home, LoginActivity.class);
        return drawer;
    }
}
