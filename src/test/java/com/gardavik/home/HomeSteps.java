/*
 * Helpers for the home tests. Some drive the app in Robolectric: they gather the visible text of a
 * view tree, find a list row by its title, advance the main looper, fake the GPS fix and the Wi-Fi
 * state through shadows, and open the attendance screen from its home card. Others talk to the
 * backend directly over HTTP. texts and collect supply the waits in openMarkAttendance and the
 * failure text of rowTitled. punch and attendanceRow each first get a fresh bearer token from
 * token, then send a JSON POST through call.
 */
package com.gardavik.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavik.R;
import com.gardavik.activities.HomeActivity;
import com.gardavik.activities.hr.attendance.MarkAttendanceActivity;
import com.gardavik.support.AppDriver;
import com.gardavik.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;

/** What the home tests need beyond AppDriver: one part of a screen, the network switch, another device's calls. */
final class HomeSteps {

    /**
     * Only static helpers, so no instances.
     */
    private HomeSteps() {
    }

    /**
     * Gathers the text of every visible, non-empty TextView, depth-first, one per line. For
     * example, a group holding labels "A" and "B" yields "A\nB\n".
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so a child of a hidden
        // parent is skipped even if its own flag is VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are left out, so the result has no blank lines for them.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The row or card of a list whose tv_title shows the title. */
    static View rowTitled(RecyclerView list, String title) {
        // getChildCount only counts rows currently laid out, so a row scrolled out of the list is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Exact, case-sensitive match against the title's CharSequence, with no toString
            // needed.
            if (title.contentEquals(((TextView) row.findViewById(R.id.tv_title)).getText())) {
                return row;
            }
        }
        // The failure lists the list's visible text, so a mismatch shows what was actually there.
        throw new AssertionError("no " + title + " in\n" + texts(list));
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs every task due within that
        // span. For example, idle(300) runs work posted up to 300 ms ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The device's GPS is on and its last fix is here, the app allowed to read it. */
    static void standAt(Context context, double latitude, double longitude) {
        // The grant goes through the application's shadow, so the app's fine-location permission
        // check passes.
        shadowOf((Application) context.getApplicationContext()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The fix is stamped with the current wall-clock time.
        fix.setTime(System.currentTimeMillis());
        // This replaces the last GPS fix, so calling standAt again moves the device, as
        // MarkAttendanceTest does between its check-in attempts.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The home card "Attendance" opens marking; returns it once it shows the details of today. */
    static MarkAttendanceActivity openMarkAttendance(HomeActivity home) {
        RecyclerView hrCards = home.findViewById(R.id.recyclerHrModules);
        // The click waits until "Holidays" appears among the HR cards, taken as the sign that the
        // cards have loaded; rowTitled would find no "Attendance" row before that.
        AppDriver.idleUntil(() -> texts(hrCards).contains("Holidays"));
        rowTitled(hrCards, "Attendance").performClick();
        MarkAttendanceActivity screen = AppDriver.next(home, MarkAttendanceActivity.class);
        // The screen is returned only once tv_shift reads "Shift…", so callers see today's details
        // rather than an empty layout.
        AppDriver.idleUntil(() -> texts(screen.findViewById(R.id.tv_shift)).startsWith("Shift"));
        return screen;
    }

    /** Wi-Fi comes or goes, and the system says so. */
    static void setNetwork(Context context, boolean connected) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network becomes a Wi-Fi NetworkInfo whose detailed and plain states both
        // match the flag, with subtype 0 and marked available.
        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // The connectivity broadcast lets receivers registered for it react; idle(300) then runs
        // what they post.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(300);
    }

    /** A punch made on another device, straight to the stand-in. */
    static void punch(String username, String password, boolean checkIn, String isoTime) throws Exception {
        // The fixed coordinates equal the first position MarkAttendanceTest stands at. isoTime is
        // sent unchanged as attendanceDate, and workType is 1.
        call("/api/od/v1/location_attendanceV2", token(username, password), new JSONObject().put("checkIn", checkIn)
                .put("attendanceDate", isoTime).put("latitude", 28.6219).put("longitude", 77.209).put("workType", 1));
    }

    /** The stand-in's month row of the user for one day. */
    static String attendanceRow(String username, String password, LocalDate day) throws Exception {
        // The month is sent as 1 to 12 together with the year. The server answers with the whole
        // month, and the loop below picks out the one day.
        JSONObject body = new JSONObject().put("month", day.getMonthValue()).put("year", day.getYear());
        JSONArray rows = new JSONObject(call("/api/payroll/v1/user/attendance/year/month/details",
                token(username, password), body)).getJSONObject("data").getJSONArray("attendance");
        for (int i = 0; i < rows.length(); i++) {
            // Matching by prefix allows the date field to carry a time after the ISO
            // year-month-day that LocalDate.toString gives.
            if (rows.getJSONObject(i).optString("date").startsWith(day.toString())) {
                return rows.getJSONObject(i).toString();
            }
        }
        // When no row matches, the whole month array comes back as text instead of a single row.
        return rows.toString();
    }

    /**
     * The password is sent as the MD5 form from StringUtils. A token is fetched for every punch or
     * attendanceRow, so each of these makes two requests.
     */
    private static String token(String username, String password) throws Exception {
        JSONObject body = new JSONObject().put("username", username).put("password", StringUtils.getMD5Encrypted(password))
                .put("isHrm", true).put("companyToken", "GRDV-7Q2K-HR");
        // Passing a null token leaves out the Authorization header for the login request itself.
        return new JSONObject(call("/authenticate", null, body)).getString("token");
    }

    private static String call(String path, String token, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://services.example:81" + path).openConnection();
        connection.setRequestMethod("POST");
        // setDoOutput is needed before getOutputStream, or writing the body fails.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // HttpURLConnection's getInputStream throws an IOException on an error status, so a
        // refused request surfaces as an exception out of the test.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
