/*
 * Adds an indeterminate ProgressBar and a TextView to a host frame the first time each is shown;
 * after that it only toggles their visibility. host() prefers the window's content frame, found
 * from root's top view, and falls back to root when root is a FrameLayout. When neither exists
 * nothing is shown, and the next call tries again. The onLoading methods map a screen's load steps
 * onto the loader and the empty message, and only notifyContentChanges(false) ever shows the
 * message.
 */
package com.gardavik.managers;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows a screen's loading spinner and its "nothing to show" message. Both are drawn over the
 * screen's content frame (or over the given root when that is itself a frame), centred.
 */
public class ContentManager {

    public static final String NO_CONTENT_MESSAGE = "No data found";

    private final View root;
    private final Context context;
    private ProgressBar loader;
    private TextView emptyView;

    public ContentManager(View root) {
        this.root = root;
        this.context = root.getContext();
    }

    private FrameLayout host() {
        // Before root is attached, getRootView() is root itself, so only root's own subtree is
        // searched.
        View content = root.getRootView().findViewById(android.R.id.content);
        if (content instanceof FrameLayout) {
            return (FrameLayout) content;
        }
        return root instanceof FrameLayout ? (FrameLayout) root : null;
    }

    private FrameLayout.LayoutParams centred() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    public void showLoader() {
        if (loader == null) {
            FrameLayout host = host();
            if (host == null) {
                return;
            }
            loader = new ProgressBar(context);
            loader.setIndeterminate(true);
            host.addView(loader, centred());
        }
        // The spinner is brought to front on every show so it sits above views added to the host
        // since it was made, such as the empty message.
        loader.bringToFront();
        loader.setVisibility(View.VISIBLE);
    }

    public void hideLoader() {
        // Calling this before showLoader has created the spinner does nothing.
        if (loader != null) {
            loader.setVisibility(View.GONE);
        }
    }

    public void enableLoader(boolean enable) {
        if (enable) {
            showLoader();
        } else {
            hideLoader();
        }
    }

    /**
     * Shows the "nothing to show" message when the screen has no content, hides it otherwise.
     */
    public void notifyContentChanges(boolean hasContent) {
        // When hasContent is true, this only hides a message that already exists; it never creates
        // one.
        if (hasContent) {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            return;
        }
        if (emptyView == null) {
            FrameLayout host = host();
            if (host == null) {
                return;
            }
            emptyView = new TextView(context);
            emptyView.setText(NO_CONTENT_MESSAGE);
            host.addView(emptyView, centred());
        }
        emptyView.setVisibility(View.VISIBLE);
    }

    public void onContentLoading() {
        showLoader();
    }

    public void onLoadingFinished() {
        hideLoader();
    }

    public void onLoadingSuccess() {
        hideLoader();
        // A successful load also hides the empty message, while onLoadingFailed leaves the message
        // as it was.
        notifyContentChanges(true);
    }

    public void onLoadingFailed() {
        hideLoader();
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
