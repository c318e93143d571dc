/*
 * Binds a RelativeLayout root that carries a LinearLayout and a ProgressBar, after confirming that
 * an ImageView and an AppCompatButton also exist beneath it. The one-argument inflate passes no
 * parent; the three-argument one inflates and may attach the result. Both end in bind, which stops
 * at the first required child it cannot find.
 */
package com.welvarel.appkwq.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBindings;

public final class MoviesLoaderBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final LinearLayout layout;

    public final ProgressBar progressBar;

    public MoviesLoaderBinding(RelativeLayout relativeLayout, LinearLayout linearLayout, ProgressBar progressBar2) {
        this.rootView = relativeLayout;
        this.layout = linearLayout;
        this.progressBar = progressBar2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static MoviesLoaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * If z is true and viewGroup is null, addView throws a NullPointerException, because the null
     * parent is passed through unchecked.
     */
    public static MoviesLoaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131558503, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The lookup order decides which ID gets reported. For example, if the LinearLayout is present
     * but the button is missing, i has already moved on to the button's ID when the exception is
     * built.
     */
    public static MoviesLoaderBinding bind(View view) {
        int i = 2131362033;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362033);
        if (linearLayout != null) {
            i = 2131362233;
            if (((ImageView) ViewBindings.findChildViewById(view, 2131362233)) != null) {
                i = 2131362234;
                if (((AppCompatButton) ViewBindings.findChildViewById(view, 2131362234)) != null) {
                    i = 2131362313;
                    ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, 2131362313);
                    if (progressBar2 != null) {
                        // If the bound view is not a RelativeLayout, this cast throws
                        // ClassCastException instead of the missing-view error.
                        return new MoviesLoaderBinding((RelativeLayout) view, linearLayout, progressBar2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
