/*
 * View binding for the cat_item layout that checks for an ImageView and a TextView child and, if
 * both exist, keeps only the root CardView.
 */
package com.welvarel.appkwq.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.welvarel.appkwq.R;

import androidx.viewbinding.ViewBindings;

public final class CatItemBinding implements ViewBinding {
    /**
     * The only field; bind checks two children but keeps neither.
     */
    public final CardView rootView;

    public CatItemBinding(CardView rootView) {
        this.rootView = rootView;
    }

    public static CatItemBinding bind(View rootView) {
        int id = 2131361926;
        // Each cast sits inside the null test; a null result passes through the cast, while a view
        // of the wrong type throws ClassCastException.
        if (((ImageView) ViewBindings.findChildViewById(rootView, id)) != null) {
            int id2 = 2131361927;
            if (((TextView) ViewBindings.findChildViewById(rootView, id2)) != null) {
                return new CatItemBinding((CardView) rootView);
            }
            // The failing second ID replaces the first so the error names it.
            id = id2;
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static CatItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CatItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.cat_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // a_2
    public final CardView getRoot() {
        return this.rootView;
    }
}
