package com.gardavik.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.volley.RequestQueue;

import com.gardavik.R;
import com.gardavik.activities.LoginActivity;
import com.gardavik.activities.SplashActivity;
import com.gardavik.constants.Constants;
import com.gardavik.managers.RolesManager;
import com.gardavik.networks.VolleyRequestManager;
import com.gardavik.odSyncing.AttendanceSyncingClass;
import com.gardavik.repos.AppRepo;
import com.gardavik.room.DatabaseProvider;
import com.gardavik.utils.AppUtils;
import com.gardavik.utils.PreferenceUtils;
import com.gardavik.utils.StringUtils;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;
import java.util.function.BooleanSupplier;

import stubserver.HrServer;

/** Drives the app as a user would: through its own screens, against the stand-in server. */
public final class AppDriver {

    public static final String COMPANY_CODE = "gardavik";

    private AppDriver() {
    }

    /**
     * Starts (or resets) the stand-in and clears what a new app process would not hold: Robolectric gives each test
     * a new Application but keeps the app's static fields.
     */
    public static void startServer() {
        HrServer.start();
        HrServer.reset();
        Constants.COMPANY_TOKEN = "";
        StringUtils.bearerToken = "";
        cancelRequestsOfTheLastTest();
        forget(AppUtils.class, "volleyRequestManager", "database", "userModel", "httpRequestManager");
        forget(AppRepo.class, "appRepo");
        forget(DatabaseProvider.class, "databaseProvider");
        forget(RolesManager.class, "rolesManager");
        forget(VolleyRequestManager.class, "volleyRequestManager");
        forget(AttendanceSyncingClass.class, "onPunchAnswerListener");
    }

    /** Answers still on their way would reach the last test's screens, which live on in this one's looper. */
    private static void cancelRequestsOfTheLastTest() {
        try {
            Field field = VolleyRequestManager.class.getDeclaredField("volleyRequestManager");
            field.setAccessible(true);
            VolleyRequestManager last = (VolleyRequestManager) field.get(null);
            if (last != null) {
                last.getRequestQueue().cancelAll(request -> true);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void forget(Class<?> owner, String... fields) {
        try {
            for (String name : fields) {
                Field field = owner.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper (moving its clock on) until done, for up to 15 s of real time. */
    public static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Waits until every request the app has sent is answered and the answer handled, so that a screen's loaded data
     * cannot come in after the test has typed and replace what it typed.
     */
    public static void idleUntilAnswered() {
        VolleyRequestManager volley = VolleyRequestManager.getInstance(ApplicationProvider.getApplicationContext());
        idleUntil(() -> inFlight(volley.getRequestQueue()) == 0);
    }

    private static int inFlight(RequestQueue queue) {
        try {
            Field field = RequestQueue.class.getDeclaredField("mCurrentRequests");
            field.setAccessible(true);
            Set<?> current = (Set<?>) field.get(queue);
            synchronized (current) {
                return current.size();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next activity the app starts, checks it is the expected one and opens it. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        return expected.cast(open(nextIntent(from), expected.getName()));
    }

    /** Waits for the next activity the app starts and opens it, whichever it is. */
    public static Activity nextAny(Activity from) {
        Intent intent = nextIntent(from);
        return open(intent, intent.getComponent().getClassName());
    }

    private static Intent nextIntent(Activity from) {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        return started[0];
    }

    private static Activity open(Intent intent, String expected) {
        assertEquals(expected, intent.getComponent().getClassName());
        try {
            return launch(Class.forName(expected).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * From the launcher: Splash, then the login screen with the company code, username and password typed in; returns
     * the home screen once it has loaded the user's roles.
     */
    public static Activity loginAs(String username, String password) {
        LoginActivity login = next(launch(SplashActivity.class, new Intent()), LoginActivity.class);
        type(login, R.id.et_CompanyCode, COMPANY_CODE);
        type(login, R.id.et_user_id, username);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        Activity home = open(nextIntent(login), "com.gardavik.activities.HomeActivity");
        // the home screen's start-up calls end with the user's roles saved
        idleUntil(() -> PreferenceUtils.getUserRoleIdModel(home) != null);
        return home;
    }

    /** Taps the list row (a card, a tile) that shows the text. */
    public static void tapRow(Activity a, String text) {
        View v = withText(a.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The shown TextView under the view whose text is the one given, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the home screen's card of that title and taps it. */
    public static void tapCard(Activity home, String title) {
        idleUntil(() -> withText(home.getWindow().getDecorView(), title) != null);
        tapRow(home, title);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The texts the screen shows, one a line. */
    public static String visibleTexts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
