/*
 * View binding for the category_banner layout: bind finds an ImageView and a TextView under a
 * MaterialCardView root and returns them as image and title. If either is absent, it throws
 * NullPointerException with the missing view's resource name.
 */
package com.welvarel.appkwq.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.welvarel.appkwq.R;

import androidx.viewbinding.ViewBindings;

public final class CategoryBannerBinding implements ViewBinding {
    public final MaterialCardView cardView;
    public final ImageView image;
    public final TextView title;

    public CategoryBannerBinding(MaterialCardView cardView, ImageView image, TextView title) {
        this.cardView = cardView;
        this.image = image;
        this.title = title;
    }

    public static CategoryBannerBinding bind(View rootView) {
        int id = 2131362150;
        ImageView img = ViewBindings.findChildViewById(rootView, id);
        if (img != null) {
            // id advances before the second lookup, so if the TextView is missing the message
            // names this ID rather than the image's.
            id = 2131362482;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                // The root cast to MaterialCardView happens last; a root of another type throws
                // ClassCastException even when both children exist.
                return new CategoryBannerBinding((MaterialCardView) rootView, img, textView);
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static CategoryBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CategoryBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the parent only supplies layout parameters; the view joins it
        // through addView below when requested.
        View view = inflater.inflate(R.layout.category_banner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // a_2
    public final MaterialCardView getRoot() {
        return this.cardView;
    }
}
