/*
 * Binds a LinearLayout root that holds a RecyclerView, a TextView and a nested LinearLayout
 * container. inflate builds the root from a layout resource and may add it to the given parent.
 * bind then resolves the three children in order and throws on the first one that is absent.
 */
package com.welvarel.appkwq.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class RecyclerHomeBinding implements ViewBinding {
    public final LinearLayout container;

    public final LinearLayout rootView;

    public final TextView nextEpisodes;

    public final RecyclerView nextRecycler;

    /**
     * rootView and container are both LinearLayouts. The first argument must be the root and the
     * fourth the nested child, as bind passes them.
     */
    public RecyclerHomeBinding(LinearLayout linearLayout, RecyclerView recyclerView, TextView textView, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.nextRecycler = recyclerView;
        this.nextEpisodes = textView;
        this.container = linearLayout2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static RecyclerHomeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Calling addView only when z is true replaces the inflater's own attach step, so bind
     * receives the new root. If z is true and viewGroup is null, this throws.
     */
    public static RecyclerHomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131558569, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static RecyclerHomeBinding bind(View view) {
        int i = 2131362338;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362338);
        if (recyclerView != null) {
            i = 2131362482;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362482);
            if (textView != null) {
                i = 2131362508;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362508);
                if (linearLayout != null) {
                    // If the bound view is some other type, casting the root to LinearLayout
                    // throws ClassCastException.
                    return new RecyclerHomeBinding((LinearLayout) view, recyclerView, textView, linearLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
