/*
 * Lets subclasses split bottom-sheet setup into a view lookup step and a listener step, both given
 * the created view, and makes the sheet itself a click listener.
 */
package com.gardavik.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the bottom sheets: once the view exists it runs initUi and initialiseListener with it.
 */
public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUi runs first, so the views it finds exist before listeners are attached.
        initUi(view);
        initialiseListener(view);
    }

    public abstract void initUi(View view);

    public abstract void initialiseListener(View view);

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /**
     * Empty by default, so a sheet that registers itself for clicks must override it.
     */
    @Override
    public void onClick(View view) {
    }
}
