// Stands in for the first-commit activities/HomeActivity.java only while that file is still in the
// pom's EXCLUDES block (the dashboard, attendance and binding classes it needs come with the home
// screen's own work). AppUtils, LoginActivity and SplashActivity name HomeActivity.class, and so
// does everything built on them. Delete this file in the commit that takes HomeActivity.java out of
// the EXCLUDES block.
package com.gardavik.activities;

import androidx.appcompat.app.AppCompatActivity;

public class HomeActivity extends AppCompatActivity {
}
