package com.gardavik.constants;

import com.gardavik.R;

/**
 * Picks the activity theme for a company token. Every company of this build shares AppTheme.
 */
public class ThemeSetterClass {

    public int setColorTheme(String companyToken) {
        return R.style.AppTheme;
    }
}
