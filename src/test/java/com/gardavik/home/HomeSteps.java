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
        // singletons keep the Application of the test that created them: drop them for this one
        clearStatic(com.gardavik.repos.AppRepo.class, "appRepo");
        clearStatic(com.gardavik.room.DatabaseProvider.class, "databaseProvider");
        clearStatic(com.gardavik.networks.VolleyRequestManager.class, "volleyRequestManager");
        clearStatic(com.gardavik.utils.AppUtils.class, "volleyRequestManager");
        com.gardavik.utils.AppUtils.resetAppStaticReferences();
        com.gardavik.managers.RolesManager.destroy();
        com.gardavik.utils.StringUtils.bearerToken = "";
        com.gardavik.constants.Constants.COMPANY_TOKEN = "";
        com.gardavik.constants.Constants.isSyncing = false;
    }

    private static void clearStatic(Class<?> owner, String field) {
        try {
            java.lang.reflect.Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    /** A punch made elsewhere (another device), straight to the stand-in. */
    static String punch(String username, String password, boolean checkIn, String isoTime) throws Exception {
        org.json.JSONObject body = new org.json.JSONObject().put("checkIn", checkIn).put("attendanceDate", isoTime)
                .put("latitude", 28.6219).put("longitude", 77.209).put("workType", 1);
        return call("/api/od/v1/location_attendanceV2", token(username, password), body);
    }

    /** The stand-in's month rows of the user, cut to the given day's row. */
    static String monthDay(String username, String password, String day) throws Exception {
        java.time.LocalDate date = java.time.LocalDate.parse(day);
        String month = call("/api/payroll/v1/user/attendance/year/month/details", token(username, password),
                new org.json.JSONObject().put("month", date.getMonthValue()).put("year", date.getYear()));
        org.json.JSONArray rows = new org.json.JSONObject(month).getJSONObject("data").getJSONArray("attendance");
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).optString("date").startsWith(day)) {
                return rows.getJSONObject(i).toString();
            }
        }
        return month;
    }

    private static String token(String username, String password) throws Exception {
        org.json.JSONObject body = new org.json.JSONObject().put("username", username)
                .put("password", com.gardavik.utils.StringUtils.getMD5Encrypted(password))
                .put("isHrm", true).put("companyToken", "GRDV-7Q2K-HR");
        return new org.json.JSONObject(call("/authenticate", null, body)).getString("token");
    }

    private static String call(String path, String token, org.json.JSONObject body) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection)
                new java.net.URL("http://services.example:81" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        connection.getOutputStream().write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try (java.util.Scanner scanner = new java.util.Scanner(connection.getInputStream(), "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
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
