/*
 * Shows a static maintenance screen whose toolbar has the title "Maintenance" and a back icon that
 * triggers onBackPressed; the remaining lifecycle hooks are empty.
 */
package com.gardavik.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gardavik.R;

public class MaintenanceActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "MaintenanceActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance);
    }


    @Override
    public void initUi() {

    }

    @Override
    public void initialiseListener() {

    }

    @Override
    public void setData() {
        // The toolbar is wired in setData, not in setUpToolBar, which stays empty.
        setupToolbar();
    }

    @Override
    public void setUpToolBar() {

    }

    private void setupToolbar() {
        // The title view is looked up through the R class of com.gardavik.unifiednyggs_sgkindia,
        // while the back icon uses com.gardavik.R.
        TextView tvTitle = findViewById(com.gardavik.unifiednyggs_sgkindia.R.id.tv_toolbar_title);
        tvTitle.setText("Maintenance");
        findViewById(R.id.iv_toolbar_back_icon).setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon is the only view given this listener, so no other id reaches this
            // switch.
            case R.id.iv_toolbar_back_icon:
                onBackPressed();
                break;
        }
    }
}
