package com.gardavik.activities;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.gardavik.R;

/**
 * Base of the layout-inflating screens. Setting the content view builds the screen in a fixed
 * order: initUi (find views), setUpToolBar, initialiseListener, setData. The toolbar back icon
 * (iv_toolbar_back_icon) goes back when the screen passes its clicks here.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = BaseActivity.class.getSimpleName();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initUi();
        setUpToolBar();
        initialiseListener();
        setData();
    }

    public abstract void initUi();

    public abstract void setUpToolBar();

    public abstract void initialiseListener();

    public void setData() {
    }

    /**
     * Blocks touches on the whole screen while a request is running.
     */
    public void toggleClickViews(boolean isClickable) {
        if (isClickable) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        if (view != null && view.getId() == R.id.iv_toolbar_back_icon) {
            onBackPressed();
        }
    }
}
