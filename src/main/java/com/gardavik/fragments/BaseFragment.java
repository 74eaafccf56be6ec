package com.gardavik.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's fragments: once the view exists it runs initUi, initialiseListener and
 * setData with it.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUi(view);
        initialiseListener(view);
        setData(view);
    }

    public abstract void initUi(View view);

    public abstract void initialiseListener(View view);

    public void setData(View view) {
    }

    /**
     * The activity hosting this fragment (null once detached).
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    @Override
    public void onClick(View view) {
    }
}
