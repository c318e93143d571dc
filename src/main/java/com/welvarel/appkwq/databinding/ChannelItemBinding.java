/*
 * View binding for the channel_item layout: bind requires an ImageView and a TextView inside a
 * MaterialCardView root and returns them as image, title and cardView. It uses different child IDs
 * from the category banner bindings.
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

public final class ChannelItemBinding implements ViewBinding {
    public final MaterialCardView cardView;
    public final ImageView image;
    public final TextView title;

    public ChannelItemBinding(MaterialCardView cardView, ImageView image, TextView title) {
        this.cardView = cardView;
        this.image = image;
        this.title = title;
    }

    public static ChannelItemBinding bind(View rootView) {
        int id = 2131361937;
        ImageView img = ViewBindings.findChildViewById(rootView, id);
        // A null image stops the chain with id still at its first value, so the error names the
        // image's ID.
        if (img != null) {
            id = 2131362479;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                // The root is cast only after both children are found; another root type throws
                // ClassCastException.
                return new ChannelItemBinding((MaterialCardView) rootView, img, textView);
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static ChannelItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChannelItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout parameters; passing attachToParent true with a
        // null parent throws NullPointerException at addView.
        View view = inflater.inflate(R.layout.channel_item, parent, false);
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
