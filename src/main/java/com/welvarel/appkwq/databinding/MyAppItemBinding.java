/*
 * Exposes a ConstraintLayout root with a title TextView, a LinearLayout container and an ImageView
 * icon. bind resolves those three children in a fixed order and builds the binding only when all
 * of them are present. Through inflate or a direct bind call, the result is either a set of
 * complete references or an exception.
 */
package com.welvarel.appkwq.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class MyAppItemBinding implements ViewBinding {
    public final LinearLayout container;

    public final ImageView icon;

    public final ConstraintLayout rootView;

    public final TextView title;

    /**
     * The parameter order differs from the field order: title comes second, container third and
     * icon last, which matches the order in which bind finds them.
     */
    public MyAppItemBinding(ConstraintLayout constraintLayout, TextView textView, LinearLayout linearLayout, ImageView imageView) {
        this.rootView = constraintLayout;
        this.title = textView;
        this.container = linearLayout;
        this.icon = imageView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static MyAppItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MyAppItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The inflater uses viewGroup only as a source of layout parameters. Attaching happens
        // separately, so the inflated item, not the parent, reaches bind.
        View inflate = layoutInflater.inflate(2131558536, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static MyAppItemBinding bind(View view) {
        int i = 2131361890;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131361890);
        if (textView != null) {
            i = 2131361947;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131361947);
            if (linearLayout != null) {
                i = 2131362135;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362135);
                if (imageView != null) {
                    return new MyAppItemBinding((ConstraintLayout) view, textView, linearLayout, imageView);
                }
            }
        }
        // getResourceName turns the numeric ID left in i into its resource entry name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
