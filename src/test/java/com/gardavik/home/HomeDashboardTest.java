package com.gardavik.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavik.R;
import com.gardavik.activities.HRMNotificationActivity;
import com.gardavik.activities.HolidayListMainActivity;
import com.gardavik.activities.HomeActivity;
import com.gardavik.activities.LoginActivity;
import com.gardavik.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {

    @Before
    public void setUp() {
        HomeSteps.startServer();
    }

    @Test
    public void plainUserSeesTheirCardsAndOpensHolidaysAndNotifications() {
        HomeActivity home = HomeSteps.loginAs("EMP001", "User@123");
        RecyclerView hrCards = home.findViewById(R.id.recyclerHrModules);
        HomeSteps.idleUntil(() -> HomeSteps.visibleTexts(hrCards).contains("Holidays"));

        String texts = HomeSteps.visibleTexts(home.findViewById(R.id.layout_content_home));
        assertTrue(texts, texts.contains("View Attendance") && texts.contains("Outdoor Duty"));
        assertFalse(texts, texts.contains("Taxation"));
        Menu menu = shadowOf(home).getOptionsMenu();
        assertFalse(menu.findItem(R.id.item_switcher_admin_cards).isVisible());

        cardTitled(hrCards, "Holidays").performClick();
        HolidayListMainActivity holidays = HomeSteps.next(home, HolidayListMainActivity.class);
        View list = holidays.findViewById(R.id.rv_holiday_list);
        HomeSteps.idleUntil(() -> HomeSteps.visibleTexts(list).contains("Gandhi Jayanti"));
        String holidayTexts = HomeSteps.visibleTexts(list);
        assertTrue(holidayTexts, holidayTexts.contains("Independence Day") && holidayTexts.contains("Diwali")
                && holidayTexts.contains("15/08/2026"));

        shadowOf(home).clickMenuItem(R.id.item_notifications);
        HRMNotificationActivity notifications = HomeSteps.next(home, HRMNotificationActivity.class);
        HomeSteps.idleUntil(() -> HomeSteps.visibleTexts(notifications.findViewById(R.id.rv_notifications))
                .contains("Welcome to Gardavik HR"));
    }

    @Test
    public void adminSeesSummaryCardsAndTaxation() {
        HomeActivity home = HomeSteps.loginAs("ADM001", "Admin@123");
        Menu menu = shadowOf(home).getOptionsMenu();
        HomeSteps.idleUntil(() -> menu.findItem(R.id.item_switcher_admin_cards).isVisible());

        shadowOf(home).clickMenuItem(R.id.item_switcher_admin_cards);
        View summary = home.findViewById(R.id.llDashboardAdmin);
        assertEquals(View.VISIBLE, summary.getVisibility());
        HomeSteps.idleUntil(() -> HomeSteps.visibleTexts(summary).contains("Total Employees"));
        String summaryTexts = HomeSteps.visibleTexts(summary);
        assertTrue(summaryTexts, summaryTexts.contains("3\nTotal Employees"));

        RecyclerView workplace = home.findViewById(R.id.recyclerHrnewModules);
        HomeSteps.idleUntil(() -> HomeSteps.visibleTexts(workplace).contains("Taxation"));
        cardTitled(workplace, "Taxation").performClick();
        Intent tax = shadowOf(home).getNextStartedActivity();
        assertEquals("com.gardavik.activities.tax.itDeclration.TaxActivity", tax.getComponent().getClassName());
    }

    @Test
    public void logoutFromTheDrawerReturnsToLoginWithTheSessionCleared() {
        HomeActivity home = HomeSteps.loginAs("EMP001", "User@123");
        RecyclerView drawer = home.findViewById(R.id.rv_diesel_list);
        HomeSteps.idleUntil(() -> HomeSteps.visibleTexts(drawer).contains("Logout"));
        assertTrue(HomeSteps.visibleTexts(drawer).contains("Policy"));

        cardTitled(drawer, "Logout").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        HomeSteps.next(home, LoginActivity.class);
        assertTrue(home.isFinishing());
        assertEquals(0, PreferenceUtils.getInt(home, PreferenceUtils.KEY_LOGIN_STATUS));
        assertEquals("", PreferenceUtils.getString(home, PreferenceUtils.KEY_USER_MODEL));
    }

    private static View cardTitled(RecyclerView recyclerView, String title) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View card = recyclerView.getChildAt(i);
            if (title.contentEquals(((TextView) card.findViewById(R.id.tv_title)).getText())) {
                return card;
            }
        }
        throw new AssertionError("no card " + title + " in\n" + HomeSteps.visibleTexts(recyclerView));
    }
}
