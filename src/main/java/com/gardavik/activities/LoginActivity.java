/*
 * Runs the login screen: it fetches and caches the company configuration, decides which company
 * token applies, shows a company logo and an auto-advancing banner carousel, and submits
 * credentials. The token lives in the shared static Constants.COMPANY_TOKEN, which initUi and the
 * config success handler rewrite from stored preferences. onClick branches on that token to choose
 * between logging in directly and first fetching the company config for it. A login through
 * AppViewModel that succeeds without the delay flag replaces the whole task with HomeActivity. The
 * views and lists used by decideAdapter and the click handlers are assigned in initUi, so initUi
 * must have run before they are reached.
 */
package com.gardavik.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.VolleyError;
import com.google.android.material.button.MaterialButton;
import com.gardavik.R;
import com.gardavik.adapters.ImageAdapter;
import com.gardavik.adapters.login.ImageOnlineAdapter;
import com.gardavik.constants.Constants;
import com.gardavik.listeners.OnCompanyConfigListener;
import com.gardavik.listeners.OnLoginListener;
import com.gardavik.managers.ContentManager;
import com.gardavik.models.companyConfig.CompanyConfigModel;
import com.gardavik.models.loginImage.IdNamePathModel;
import com.gardavik.models.loginImage.LoginImageBannerModel;
import com.gardavik.repos.LoginRepo;
import com.gardavik.utils.DialogUtils;
import com.gardavik.utils.LogUtils;
import com.gardavik.utils.NetworkUtils;
import com.gardavik.utils.PreferenceUtils;
import com.gardavik.utils.StringUtils;
import com.gardavik.utils.ViewUtils;
import com.gardavik.viewmodels.AppViewModel;
import com.gardavik.viewmodels.LoginViewModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = LoginActivity.class.getName();
    private EditText etUsername, etPassword, etCompanyCode;
    private LinearLayout llCompanyCode;
    private ImageButton showHidePasswordButton;
    private CheckBox cbRemember;
    private MaterialButton btnLogin, btnForgotPassword;
    private TextView tvVersion, tvPrivacyPolicy;
    private LoginViewModel loginViewModel;
    private Picasso picasso;
    private ContentManager contentManager;
    private AppViewModel appViewModel;
    private ImageView ivLoginLogo;

    private ViewPager2 viewPager2;
    private ImageAdapter imageAdapter;
    private ImageOnlineAdapter imageOnlineAdapter;
    private ArrayList<IdNamePathModel> idNamePathModelArrayList;
    private ArrayList<Integer> imageList;

    /**
     * Runs sliderRunnable on the thread that created the activity; each selected page reposts it,
     * and onDestroy removes any pending post.
     */
    private Handler sliderHandler = new Handler();
    /**
     * Replaced in onCreate by the config stored in preferences, which can be null when none has
     * been saved yet.
     */
    CompanyConfigModel companyConfigModel = new CompanyConfigModel();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        picasso = new Picasso.Builder(this).build();
        picasso.setIndicatorsEnabled(false);

        appViewModel = ViewModelProviders.of(this).get(AppViewModel.class);
        loginViewModel = ViewModelProviders.of(this, new LoginViewModel.Factory(new LoginRepo(this)))
                .get(LoginViewModel.class);
        setContentView(R.layout.activity_login);

        // Refreshes the cached company config for the current token, lowercased and trimmed; the
        // status string must parse as an integer, and only a status of 200 is written to
        // preferences.
        loginViewModel.hitCompanyConfigApi(this, Constants.COMPANY_TOKEN.toLowerCase().trim(), new OnCompanyConfigListener() {
            @Override
            public void onCompanyConfigSuccess(CompanyConfigModel companyConfigModel) {
                if (companyConfigModel != null && Integer.parseInt(companyConfigModel.getStatus()) == 200) {
                    PreferenceUtils.setCompanyConfig(LoginActivity.this, companyConfigModel);
                    PreferenceUtils.setCompanyToken(LoginActivity.this, companyConfigModel.getCompanyToken());
                }
            }

            @Override
            public void onCompanyConfigFailed(String errorMessage) {
                LogUtils.i(TAG, "onCompanyConfigFailed: " + errorMessage);
            }

            @Override
            public void onCompanyConfigError(VolleyError error) {
                LogUtils.i(TAG, "onCompanyConfigError: ");
            }
        });


        // Reads whatever config preferences already hold; the success handler above only writes
        // preferences and never updates the logo itself.
        companyConfigModel = PreferenceUtils.getCompanyConfig(this);
        setLogoImage(companyConfigModel);
        decideAdapter();
    }

    /**
     * Uses the online adapter only when a stored banner model has a non-null, non-empty list, and
     * the bundled images in every other case; for example, a stored model with zero banners still
     * falls back to offline.
     */
    private void decideAdapter() {

        LoginImageBannerModel loginImageBannerModel = PreferenceUtils.getLoginBannerImageModel(this);

        if (loginImageBannerModel != null) {

            ArrayList<IdNamePathModel> loginBannersList = loginImageBannerModel.getLoginBannersList();
            // Kept in the field because setOnlineAdapter reads the list from there rather than
            // taking it as a parameter; it may be null here, but that case never reaches the
            // online adapter.
            idNamePathModelArrayList = loginBannersList;

            if (loginBannersList != null) {

                if (loginBannersList.size() > 0) {
                    setOnlineAdapter();
                } else {
                    setOfflineAdapter();
                }
            } else {
                setOfflineAdapter();
            }

        } else {
            setOfflineAdapter();
        }
    }

    private void setOnlineAdapter() {

        imageOnlineAdapter = new ImageOnlineAdapter(this, idNamePathModelArrayList, viewPager2);
        viewPager2.setAdapter(imageOnlineAdapter);
        imageOnlineAdapter.notifyDataSetChanged();
        setViewPagerTransformer();
    }

    private void setOfflineAdapter() {

        // The adapter gets the same list object that is filled right after, so the three drawables
        // appear once notifyDataSetChanged runs.
        imageAdapter = new ImageAdapter(this, imageList, viewPager2);
        imageList.add(R.drawable.splash_bg);
        imageList.add(R.drawable.splash_bg2);
        imageList.add(R.drawable.splash_bg_3);
        imageAdapter.notifyDataSetChanged();
        viewPager2.setAdapter(imageAdapter);
        setViewPagerTransformer();

    }

    private void setViewPagerTransformer() {
        // Turning off clipping lets neighbouring pages draw outside the current page's bounds, so
        // parts of them stay visible beside it.
        viewPager2.setClipToPadding(false);
        viewPager2.setClipChildren(false);
        viewPager2.setOffscreenPageLimit(3);
        // Child 0 of a ViewPager2 is its internal RecyclerView, and the overscroll glow is
        // switched off on that view.
        viewPager2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);

        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        compositePageTransformer.addTransformer(new MarginPageTransformer(0));

        // Shrinks neighbouring pages vertically, down to 85% of their height
        compositePageTransformer.addTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // r is 1 for the centred page and 0 one page away; position 0.5 gives r 0.5 and a
                // scale of 0.85 + 0.075 = 0.925.
                float r = 1 - Math.abs(position);
                page.setScaleY(0.85f + r * 0.15f);
            }
        });

        viewPager2.setPageTransformer(compositePageTransformer);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Dropping any pending post before reposting keeps a single timer alive, so a
                // manual swipe restarts the 3000 ms wait instead of adding a second advance.
                sliderHandler.removeCallbacks(sliderRunnable);
                sliderHandler.postDelayed(sliderRunnable, 3000);
            }
        });
    }


    private Runnable sliderRunnable = new Runnable() {

        public void run() {
            // Moves one page forward; the page change fires onPageSelected, which schedules the
            // next advance.
            viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);

        }
    };

    @Override
    public void initUi() {
        contentManager = new ContentManager(ViewUtils.getRootView(this));
        etCompanyCode = findViewById(R.id.et_CompanyCode);
        etUsername = findViewById(R.id.et_user_id);
        etPassword = findViewById(R.id.et_password);
        llCompanyCode = findViewById(R.id.ll_CompanyCode);
        showHidePasswordButton = findViewById(R.id.ib_showPassword);
        cbRemember = findViewById(R.id.cb_remember_me);
        tvVersion = findViewById(R.id.tv_version);
        btnLogin = findViewById(R.id.btn_login);
        btnForgotPassword = findViewById(R.id.btn_forgot_password);
        tvPrivacyPolicy = findViewById(R.id.tv_privacy_policy);
        ivLoginLogo = findViewById(R.id.iv_login_logo);

        viewPager2 = findViewById(R.id.viewPager2);
        imageList = new ArrayList<>();
        idNamePathModelArrayList = new ArrayList<>();

        // The trial token is remembered in preferences; otherwise a previously stored non-empty
        // trial token takes over the shared token.
        if (Constants.COMPANY_TOKEN.equalsIgnoreCase("<TRIAL_COMPANY_TOKEN>")) {
            PreferenceUtils.setTrialCompanyToken(LoginActivity.this, "<TRIAL_COMPANY_TOKEN>");
        } else if (!PreferenceUtils.getTrialCompanyToken(LoginActivity.this).equalsIgnoreCase("")) {
            Constants.COMPANY_TOKEN = PreferenceUtils.getTrialCompanyToken(LoginActivity.this).trim();
        }

        // Outside trial mode, a stored company config wins over the current token.
        if (!Constants.COMPANY_TOKEN.trim().equalsIgnoreCase("<TRIAL_COMPANY_TOKEN>")) {

            if (PreferenceUtils.getCompanyConfig(LoginActivity.this) != null) {
                Constants.COMPANY_TOKEN = PreferenceUtils.getCompanyConfig(LoginActivity.this).getCompanyToken();
            }
        }

        // With no token known yet, the user must type a company code, so its field is shown; in
        // trial mode the username field asks for an email and the code field is hidden.
        if (StringUtils.checkEmptyOrNull(Constants.COMPANY_TOKEN).equals("")) {
            llCompanyCode.setVisibility(View.VISIBLE);
            System.out.println(Constants.COMPANY_TOKEN);
        } else if (Constants.COMPANY_TOKEN.equalsIgnoreCase("<TRIAL_COMPANY_TOKEN>")) {
            etUsername.setHint("Enter Email");
            llCompanyCode.setVisibility(View.GONE);
        }

        try {
            // Looking up the app's own package can throw; the exception is only printed and the
            // version label keeps its layout text.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            tvVersion.setText("Version : " + packageInfo.versionName);
            Log.d("version", packageInfo.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Two specific company tokens hide the privacy policy link and make it unclickable.
        if (StringUtils.checkEmptyOrNull(Constants.COMPANY_TOKEN).equalsIgnoreCase("<COMPANY_TOKEN_A>") ||
                StringUtils.checkEmptyOrNull(Constants.COMPANY_TOKEN).equalsIgnoreCase("<COMPANY_TOKEN_B>")) {
            tvPrivacyPolicy.setClickable(false);
            tvPrivacyPolicy.setFocusable(false);
            tvPrivacyPolicy.setEnabled(false);
            tvPrivacyPolicy.setVisibility(View.GONE);

        }

    }

    @Override
    protected void onDestroy() {
        // Removing the pending slide keeps the runnable from touching the pager after the activity
        // is gone, and the Picasso instance built in onCreate is shut down.
        sliderHandler.removeCallbacks(sliderRunnable);
        picasso.shutdown();
        super.onDestroy();
    }

    @Override
    public void setUpToolBar() {

    }

    @Override
    public void initialiseListener() {
        btnLogin.setOnClickListener(this);
        btnForgotPassword.setOnClickListener(this);
        if (!StringUtils.checkEmptyOrNull(Constants.COMPANY_TOKEN).equalsIgnoreCase("<COMPANY_TOKEN_A>") || !StringUtils.checkEmptyOrNull(Constants.COMPANY_TOKEN).equalsIgnoreCase("<COMPANY_TOKEN_B>")) {
            tvPrivacyPolicy.setOnClickListener(this);
        }
        showHidePasswordButton.setOnClickListener(this);
    }


    @Override
    public void setData() {
        contentManager.onLoadingFinished();
    }

    /**
     * The checks run left to right and stop at the first field that isInvalid flags; the company
     * code is checked last.
     */
    private boolean isRequestWithCodeValid() {
        return !StringUtils.isInvalid(etUsername, "Please enter username!")
                && !StringUtils.isInvalid(etPassword, "Please enter password!")
                && !StringUtils.isInvalid(etCompanyCode, "Please Enter Company Code");
    }

    /**
     * Checks only username and password; trial mode differs only in the message for an empty
     * username.
     */
    private boolean isRequestWithoutCodeValid() {
        if (Constants.COMPANY_TOKEN.equalsIgnoreCase("<TRIAL_COMPANY_TOKEN>")) {
            return !StringUtils.isInvalid(etUsername, "Please enter E-mail!")
                    && !StringUtils.isInvalid(etPassword, "Please enter password!");
        } else {
            return !StringUtils.isInvalid(etUsername, "Please enter username!")
                    && !StringUtils.isInvalid(etPassword, "Please enter password!");
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_login:
                // The button is disabled first so repeated taps cannot start a second request;
                // every branch that does not go on to a request re-enables it.
                toggleLoginButton(false);
                if (NetworkUtils.isConnected(this)) {
                    hideKeyboard();

                    // Trial mode logs in with the token directly, an empty token fetches the
                    // config for the typed code, and any other token fetches the config for itself
                    // before logging in.
                    if (StringUtils.checkEmptyOrNull(Constants.COMPANY_TOKEN).trim().equalsIgnoreCase("<TRIAL_COMPANY_TOKEN>")) {
                        if (isRequestWithoutCodeValid()) {
                            loginFunction(Constants.COMPANY_TOKEN);
                        } else {
                            toggleLoginButton(true);
                        }
                    } else if (StringUtils.checkEmptyOrNull(Constants.COMPANY_TOKEN).equals("")) {
                        if (isRequestWithCodeValid()) {
                            // The typed company code is lowercased and trimmed before being used
                            // as the token.
                            requestCompanyConfig(etCompanyCode.getText().toString().toLowerCase().trim());
                        } else {
                            toggleLoginButton(true);
                        }
                    } else {
                        if (isRequestWithoutCodeValid()) {
                            requestCompanyConfig(Constants.COMPANY_TOKEN.trim());
                        } else {
                            toggleLoginButton(true);
                        }
                    }
                } else {
                    DialogUtils.showLoginFailureDialog(this, "No Internet Connection", true);
                    toggleLoginButton(true);
                }
                break;
            case R.id.btn_forgot_password:
                break;

            case R.id.tv_privacy_policy:
                Intent i = new Intent(this, WebViewActivity.class);
                i.putExtra("FILE_NAME", "Privacy Policy");
                i.putExtra("FILE_PATH", getString(R.string.privacy_policy_url));
                startActivity(i);
                break;

            case R.id.ib_showPassword:
                // Compares against the shared PasswordTransformationMethod instance: if the text
                // is masked, it is shown and the icon switches to visibility-off, and otherwise it
                // is masked again.
                if (etPassword.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                    ((ImageView) view).setImageResource(R.drawable.outline_visibility_off_24);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ((ImageView) view).setImageResource(R.drawable.outline_visibility_24);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation swap.
                etPassword.setSelection(etPassword.getText().length());
                break;

        }
    }

    /**
     * Sets enabled, clickable and focusable together so the button's state stays consistent
     * whichever path turns it back on.
     */
    private void toggleLoginButton(boolean isClickable) {
        btnLogin.setEnabled(isClickable);
        btnLogin.setClickable(isClickable);
        btnLogin.setFocusable(isClickable);
    }

    /**
     * On a config with status 200 this persists it, adopts its token as the shared token, hides
     * the code field, loads its logo and then logs in with that token.
     */
    private void requestCompanyConfig(String companyToken) {

        loginViewModel.hitCompanyConfigApi(this, companyToken, new OnCompanyConfigListener() {
            @Override
            public void onCompanyConfigSuccess(CompanyConfigModel companyConfigModel) {
                LogUtils.i(TAG, "onCompanyConfigSuccess: ");
                if (companyConfigModel != null && Integer.parseInt(companyConfigModel.getStatus()) == 200) {
                    PreferenceUtils.setCompanyConfig(LoginActivity.this, companyConfigModel);
                    PreferenceUtils.setCompanyToken(LoginActivity.this, companyConfigModel.getCompanyToken());
                    // The shared token is read back from preferences, so it matches what initUi
                    // will find on the next launch.
                    Constants.COMPANY_TOKEN = PreferenceUtils.getCompanyToken(LoginActivity.this);
                    llCompanyCode.setVisibility(View.GONE);

                    picasso.load(companyConfigModel.getPrintLogo())
                            .error(R.mipmap.ic_launchernew)
                            .into(ivLoginLogo);

                    loginFunction(companyConfigModel.getCompanyToken());
                }
            }

            @Override
            public void onCompanyConfigFailed(String errorMessage) {
                LogUtils.i(TAG, "onLoginFailed: ");
                DialogUtils.showLoginFailureDialog(LoginActivity.this, errorMessage, true);
                toggleLoginButton(true);
            }

            @Override
            public void onCompanyConfigError(VolleyError error) {
                // An error that carries a non-empty message gets the connection error text; a null
                // error or one with an empty message gets the generic network failure text.
                if (error != null) {
                    if (!StringUtils.checkEmptyOrNull(error.getMessage()).equalsIgnoreCase("")) {
                        DialogUtils.showLoginFailureDialog(LoginActivity.this, getString(R.string.connection_exceptionerror), true);
                    } else {
                        DialogUtils.showLoginFailureDialog(LoginActivity.this, getString(R.string.network_failed_message), true);
                    }
                } else {
                    DialogUtils.showLoginFailureDialog(LoginActivity.this, getString(R.string.network_failed_message), true);
                }

                toggleLoginButton(true);
            }
        });
    }

    @Override
    public void toggleClickViews(boolean isClickable) {
        // The parent's toggle runs first; these fields are disabled and the loader shown while a
        // request is in flight, and the reverse when it ends.
        super.toggleClickViews(isClickable);

        etUsername.setEnabled(isClickable);
        etPassword.setEnabled(isClickable);
        cbRemember.setEnabled(isClickable);
        btnLogin.setEnabled(isClickable);
        btnForgotPassword.setEnabled(isClickable);

        contentManager.enableLoader(!isClickable);
    }

    /**
     * Validates username and password again, locks the form, and sends them trimmed with the given
     * token; each callback unlocks the form and re-enables the login button.
     */
    private void loginFunction(@NonNull String companyCodeTextget) {

        if (isRequestWithoutCodeValid()) {
            toggleClickViews(false);
            appViewModel.requestLoginByHRM(LoginActivity.this, etUsername.getText().toString().trim(),
                    etPassword.getText().toString().trim(), companyCodeTextget, new OnLoginListener() {

                        @Override
                        public void onLoginSuccess(boolean delay, boolean from) {
                            LogUtils.i(TAG, "onLoginSuccess: ");
                            toggleClickViews(true);
                            // When delay is true the user stays on this screen with an alert about
                            // an unset primary work location.
                            if (delay) {
                                DialogUtils.showAlert(LoginActivity.this, "Primary work location not set,Please contact to your HR");
                                toggleLoginButton(true);
                            } else {
                                toggleLoginButton(true);
                                PreferenceUtils.saveBoolean(LoginActivity.this, PreferenceUtils.KEY_FRESH_LOGIN, true);
                                appViewModel.onSiteChanged(null);
                                Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                                // NEW_TASK together with CLEAR_TASK starts HomeActivity in a fresh
                                // task and removes this screen from the back stack.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onLoginFailed(String errorMessage) {
                            LogUtils.i(TAG, "onLoginFailed: ");
                            toggleClickViews(true);

                            toggleLoginButton(true);
                            LogUtils.i(TAG, "onLoginFailed: " + errorMessage);
                            DialogUtils.showLoginFailureDialog(LoginActivity.this, errorMessage, true);
                        }

                        @Override
                        public void onError(VolleyError volleyError) {
                            if (volleyError != null) {
                                // Same split as in requestCompanyConfig: a non-empty error message
                                // gets the weak-connection text, and anything else gets the
                                // network failure string.
                                if (!StringUtils.checkEmptyOrNull(volleyError.getMessage()).equalsIgnoreCase("")) {
                                    DialogUtils.showLoginFailureDialog(LoginActivity.this, "Something went wrong , check your Internet Connection either Your Internet Connection weak", true);
                                } else {
                                    DialogUtils.showLoginFailureDialog(LoginActivity.this, getString(R.string.network_failed_message), true);
                                }
                            } else {
                                DialogUtils.showLoginFailureDialog(LoginActivity.this, getString(R.string.network_failed_message), true);
                            }

                            toggleClickViews(true);
                            toggleLoginButton(true);
                        }

                    });
        } else {
            toggleLoginButton(true);
        }
    }

    /**
     * Loads the user company logo if available, otherwise loads the default {@link com.gardavik.R.mipmap#ic_launchernew}
     * to {@link #ivLoginLogo}.
     *
     * @param companyConfigModel contains the user company details, here using to fetch the logo.
     */
    private void setLogoImage(CompanyConfigModel companyConfigModel) {

        if (companyConfigModel != null) {

            // A logo path that is null, empty or only spaces counts as missing, so Picasso is only
            // asked to load a non-blank path.
            if (!StringUtils.checkEmptyOrNull(companyConfigModel.getPrintLogo()).trim().equalsIgnoreCase("")) {
                picasso.load(companyConfigModel.getPrintLogo())
                        .error(R.mipmap.ic_launchernew)
                        .into(ivLoginLogo);
            } else {
                ivLoginLogo.setImageResource(R.mipmap.ic_launchernew);
            }

        } else {
            ivLoginLogo.setImageResource(R.mipmap.ic_launchernew);
        }

    }

}
