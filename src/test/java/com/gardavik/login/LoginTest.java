/*
 * Robolectric tests of the login screen, driven through AppDriver against HrServer. Before each
 * test the server is reset and the static session is cleared. A test then either logs in from
 * Splash through to the home screen with AppDriver.loginAs, or opens the login screen directly
 * through openLogin and types into its fields. Results are read from the static session
 * (StringUtils.bearerToken, AppUtils.myEmpId), from Robolectric's latest dialog or next started
 * activity, or, for the privacy page, by fetching the loaded URL directly.
 */
package com.gardavik.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.gardavik.R;
import com.gardavik.activities.LoginActivity;
import com.gardavik.activities.WebViewActivity;
import com.gardavik.constants.Constants;

import com.gardavik.utils.AppUtils;
import com.gardavik.utils.PreferenceUtils;
import com.gardavik.utils.StringUtils;
import com.gardavik.support.AppDriver;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void server() {
        // Runs before every test because Robolectric keeps the app's static fields between tests,
        // so a token or employee id from the last test would otherwise still be set here.
        AppDriver.startServer();
    }

    @Test
    public void theSeededCompanyAndUserLandOnTheHomeScreenWithTheSessionStored() {
        // loginAs returns only after the home screen has saved the user's roles, so the checks
        // below see a finished start-up and not just a changed screen.
        Activity home = AppDriver.loginAs("EMP001", "User@123");
        assertEquals("com.gardavik.activities.HomeActivity", home.getClass().getName());
        // A non-empty token and a positive employee id show that the session itself was stored in
        // the static fields.
        assertFalse(StringUtils.bearerToken.isEmpty());
        assertTrue(AppUtils.myEmpId() > 0);
    }

    @Test
    public void theStoredSessionHoldsNoPlainPasswordAndStillRenewsTheToken() {
        Activity home = AppDriver.loginAs("EMP001", "User@123");
        // Passes for any stored value that does not contain the typed password as a substring, so
        // only the plain text stored as-is fails.
        assertFalse(PreferenceUtils.getString(home, PreferenceUtils.KEY_PASSWORD).contains("User@123"));
        // Clearing the token makes requestToken obtain a new one from what the session stored,
        // which must work without the plain password.
        StringUtils.bearerToken = "";
        // A one-slot array lets the anonymous listener record the outcome; it stays null until
        // either callback runs, and that is what the wait below polls.
        String[] answer = new String[1];
        AppUtils.requestToken(home, new AppUtils.OnAuthenticationResponseListener() {
            @Override
            public void onAuthenticationResponse(String token) {
                answer[0] = "token";
            }

            @Override
            public void onAuthenticationFailed(String message) {
                answer[0] = message;
            }
        });
        // The callbacks arrive through the main looper, so it has to be run. A failure message
        // would also end the wait and then fail the equality check with that message shown.
        AppDriver.idleUntil(() -> answer[0] != null);
        assertEquals("token", answer[0]);
    }

    @Test
    public void aWrongPasswordShowsTheFailureAndStaysOnLogin() {
        LoginActivity login = fillIn("EMP001", "wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The failed login is reported in a dialog, and no started activity shows the screen did
        // not move on.
        assertEquals("Username or password is wrong!", awaitDialogMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anEmptyFieldShowsItsValidationMessage() {
        LoginActivity login = fillIn("EMP001", "");
        login.findViewById(R.id.btn_login).performClick();
        // The error is read straight after the click with no idling, so the empty-password check
        // must set it synchronously, before any request.
        assertEquals("Please enter password!", ((EditText) login.findViewById(R.id.et_password)).getError().toString());
    }

    @Test
    public void theTrialCompanyIsRefusedAsExpired() {
        // Only user and password are typed here. The company comes from the static token, which is
        // set before the screen opens and after startServer has cleared it.
        Constants.COMPANY_TOKEN = "<TRIAL_COMPANY_TOKEN>";
        LoginActivity login = openLogin();
        AppDriver.type(login, R.id.et_user_id, "owner@trialco.example");
        AppDriver.type(login, R.id.et_password, "Trial@123");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Trial period expired", awaitDialogMessage());
        // An empty token shows that the refused login left no session behind.
        assertTrue(StringUtils.bearerToken.isEmpty());
    }

    @Test
    public void thePrivacyLinkShowsThePageTheServerServes() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_privacy_policy).performClick();
        WebViewActivity page = AppDriver.next(login, WebViewActivity.class);
        assertTrue(AppDriver.visibleTexts(page).contains("Privacy Policy"));
        // Finds the WebView by position, as the second child of the content frame's first child,
        // so reordering that screen's layout breaks this lookup.
        WebView webView = (WebView) ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(login.getString(R.string.privacy_policy_url), url);
        // Robolectric's WebView loads nothing, so the test opens the same URL itself and checks
        // that the server serves the page heading.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Privacy Policy</h1>"));
        }
    }

    /** The login screen, once the background refresh of the (not yet chosen) company's config has had time to be answered: it shows nothing. */
    private static LoginActivity openLogin() {
        // Runs the looper for two seconds of real time so the refresh the screen starts on launch
        // is answered. This stays well under idleUntil's 15 s limit.
        LoginActivity login = AppDriver.launch(LoginActivity.class, new Intent());
        long answered = System.currentTimeMillis() + 2_000;
        AppDriver.idleUntil(() -> System.currentTimeMillis() > answered);
        // The refresh must raise no dialog; awaitDialogMessage reads the latest dialog and would
        // otherwise pick up this one.
        assertNull(ShadowDialog.getLatestDialog());
        return login;
    }

    private static LoginActivity fillIn(String username, String password) {
        // The company code is AppDriver's fixed one. An empty username or password is typed as
        // given, so validation tests can use this helper.
        LoginActivity login = openLogin();
        AppDriver.type(login, R.id.et_CompanyCode, AppDriver.COMPANY_CODE);
        AppDriver.type(login, R.id.et_user_id, username);
        AppDriver.type(login, R.id.et_password, password);
        return login;
    }

    private static String awaitDialogMessage() {
        // Waits until a dialog both exists and is showing, then reads the view with
        // android.R.id.message, which AlertDialog uses for its message text.
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
