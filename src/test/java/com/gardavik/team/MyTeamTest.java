/*
 * Checks the My Team screen for a manager. The site spinner loads with the manager's own site
 * first, and the list shows the current month for that site. Choosing another site swaps the
 * members shown.
 */
package com.gardavik.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavik.R;
import com.gardavik.activities.myTeam.MyTeamSelectionActivity;
import com.gardavik.support.AppDriver;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.DateFormatSymbols;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MyTeamTest {

    @Test
    public void myTeamShowsTheMonthOfTheTeamPerSiteWithTheOwnSiteFirst() {
        AppDriver.startServer();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity home = AppDriver.loginAs("MGR001", "Manager@123");
        AppDriver.tapCard(home, "My Team");
        MyTeamSelectionActivity screen = AppDriver.next(home, MyTeamSelectionActivity.class);
        Spinner sites = screen.findViewById(R.id.spinnerFamilyType);
        RecyclerView team = screen.findViewById(R.id.myteamRecList);

        // the stand-in lists MGR001's sites as North Plant, South Yard, Head Office (his own)
        AppDriver.idleUntil(() -> sites.getCount() == 3 && team.getAdapter() != null && team.getChildCount() > 0);
        // The order of the remaining two sites is not fixed.
        assertEquals("Head Office", sites.getItemAtPosition(0));
        Calendar now = Calendar.getInstance();
        // Built from the default locale's full month name plus the year, matching the header text
        // the screen shows.
        String month = new DateFormatSymbols().getMonths()[now.get(Calendar.MONTH)] + " " + now.get(Calendar.YEAR);
        String texts = AppDriver.visibleTexts(screen);
        assertTrue(texts, texts.contains("Meena Joshi") && texts.contains(month));
        assertFalse(texts, texts.contains("Arjun Singh"));

        // Position 0 is the own site, so North Plant is at 1 or else at 2.
        int northPlant = sites.getItemAtPosition(1).equals("North Plant") ? 1 : 2;
        // Passing false selects the site without animation; the list then reloads, which the next
        // wait covers.
        sites.setSelection(northPlant, false);
        AppDriver.idleUntil(() -> AppDriver.visibleTexts(screen).contains("Arjun Singh"));
        assertFalse(AppDriver.visibleTexts(screen).contains("Meena Joshi"));
    }
}
