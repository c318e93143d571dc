/*
 * View binding for the activity_splash layout: bind checks four children in order, keeps only the
 * FragmentContainerView, and wraps it with the root cast to StateLayout; inflate creates the tree
 * and passes it to bind.
 */
package com.welvarel.appkwq.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import com.dorredor.statelayout.StateLayout;
import com.google.android.material.card.MaterialCardView;
import com.welvarel.appkwq.R;

import androidx.viewbinding.ViewBindings;

public final class ActivitySplashBinding implements ViewBinding {
    public final FragmentContainerView fragmentContainer;
    public final StateLayout stateLayout;

    public ActivitySplashBinding(StateLayout rootView, FragmentContainerView fragmentContainer) {
        this.stateLayout = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    public static ActivitySplashBinding bind(View rootView) {
        // id is overwritten before each lookup, so when a lookup returns null the exception
        // reports the ID that just failed; for example, a missing image after a found container
        // reports the second ID.
        int id = 2131361958;
        FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer != null) {
            id = 2131362146;
            // This image, its card and the text view are required to exist, yet bind discards them
            // once checked.
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img != null) {
                id = 2131362196;
                MaterialCardView imgContainer = ViewBindings.findChildViewById(rootView, id);
                if (imgContainer != null) {
                    id = 2131362520;
                    TextView textView = ViewBindings.findChildViewById(rootView, id);
                    if (textView != null) {
                        // The StateLayout cast happens only after all four lookups pass; a root of
                        // another type throws ClassCastException here.
                        return new ActivitySplashBinding((StateLayout) rootView, fragmentContainer);
                    }
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // a_2
    public final StateLayout getRoot() {
        return this.stateLayout;
    }
}
