/*
 * Wraps a FrameLayout item view and exposes its ImageView and TextView children. inflate turns a
 * layout resource into that view and passes it to bind. bind requires both children and reports
 * the first missing ID by its resource name.
 */
package com.welvarel.appkwq.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class MoviesItemsBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final ImageView image;

    public final TextView title;

    public MoviesItemsBinding(FrameLayout frameLayout, ImageView imageView, TextView textView) {
        this.rootView = frameLayout;
        this.image = imageView;
        this.title = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static MoviesItemsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing viewGroup to the inflater while attaching separately keeps the parent-derived layout
     * parameters but returns the item root. With z true, viewGroup must be non-null or addView
     * throws.
     */
    public static MoviesItemsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131558502, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static MoviesItemsBinding bind(View view) {
        // If the image lookup fails, i still holds the image ID and the message names it. The
        // title ID is reported only when the image was found.
        int i = 2131362233;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362233);
        if (imageView != null) {
            i = 2131362234;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362234);
            if (textView != null) {
                return new MoviesItemsBinding((FrameLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
