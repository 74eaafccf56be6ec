package com.gardavik.activities;

/**
 * Base of list screens: after the BaseActivity steps, setUpRecycler builds the list.
 */
public abstract class BaseMediaActivity extends BaseActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setUpRecycler();
    }

    public void setUpRecycler() {
    }
}
