/*
 * Base for fragments whose layout swaps between a progress view and a content view, with an
 * optional empty view. onViewCreated looks up the three views by id and starts in the progress
 * state without animation, so a subclass calls showContent(true) once its data is ready. The
 * one-argument show methods animate by default and pass on to the two-argument forms, which do
 * nothing when the views they need are absent from the layout.
 */
package com.calreren.driverphase2.ui.fragments;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calreren.driverphase2.R;

public class BaseFragment extends Fragment {
    /**
     * Both holders stay null when the layout lacks those ids, and showContent then does nothing at
     * all.
     */
    public View progressHolder;
    public View contentHolder;
    protected View empty;

    public BaseFragment() {
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.contentHolder = view.findViewById(R.id.content_holder);
        this.progressHolder = view.findViewById(R.id.progress_holder);
        // The empty view is optional; empty stays null when the layout has no android.R.id.empty
        // view.
        if(view.findViewById(android.R.id.empty) != null) {
            this.empty = view.findViewById(android.R.id.empty);
        }

        this.showContent(false, false);
    }

    public void showContent(boolean show) {
        this.showContent(show, true);
    }

    public void showEmpty(boolean show) {
        this.showEmpty(show, true);
    }

    /**
     * Showing fades progress out and content in; hiding does the reverse and also hides the empty
     * view. In both cases the view being hidden is set GONE right after its fade starts.
     */
    public void showContent(boolean show, boolean animate) {
        if(this.contentHolder != null && this.progressHolder != null) {
            if(show) {
                this.contentHolder.setVisibility(View.VISIBLE);
                if(animate) {
                    ObjectAnimator.ofFloat(this.progressHolder, "alpha", new float[]{1.0F, 0.0F}).start();
                    ObjectAnimator.ofFloat(this.contentHolder, "alpha", new float[]{0.0F, 1.0F}).start();
                }

                this.progressHolder.setVisibility(View.GONE);
            } else {
                this.progressHolder.setVisibility(View.VISIBLE);
                if(animate) {
                    ObjectAnimator.ofFloat(this.progressHolder, "alpha", new float[]{0.0F, 1.0F}).start();
                    ObjectAnimator.ofFloat(this.contentHolder, "alpha", new float[]{1.0F, 0.0F}).start();
                }

                this.contentHolder.setVisibility(View.GONE);
                this.showEmpty(false, animate);
            }

        }
    }

    public void showEmpty(boolean show, boolean animate) {
        if(this.empty != null) {
            if(show) {
                this.empty.setVisibility(View.VISIBLE);
                if(animate) {
                    ObjectAnimator.ofFloat(this.empty, "alpha", new float[]{0.0F, 1.0F}).start();
                }
            } else if(this.empty.getVisibility() == View.VISIBLE) {
                if(animate) {
                    ObjectAnimator.ofFloat(this.empty, "alpha", new float[]{1.0F, 0.0F}).start();
                }

                this.empty.setVisibility(View.GONE);
            }

        }
    }
}
