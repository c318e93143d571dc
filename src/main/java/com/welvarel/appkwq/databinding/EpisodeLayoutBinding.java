/*
 * View binding for the episode_layout layout that requires a single TextView and returns it with
 * the root cast to LinearLayout.
 */
package com.welvarel.appkwq.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvarel.appkwq.R;

import androidx.viewbinding.ViewBindings;

public final class EpisodeLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView text;

    public EpisodeLayoutBinding(LinearLayout rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    public static EpisodeLayoutBinding bind(View rootView) {
        // With one lookup no id variable is needed; the same literal ID is used here and for the
        // error message.
        TextView textView = ViewBindings.findChildViewById(rootView, 2131362030);
        if (textView != null) {
            // The cast runs only when the TextView exists; a root that is not a LinearLayout
            // throws ClassCastException.
            return new EpisodeLayoutBinding((LinearLayout) rootView, textView);
        }
        String name = rootView.getResources().getResourceName(2131362030);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static EpisodeLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EpisodeLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is the new root that bind expects;
        // addView attaches it afterwards when requested and throws NullPointerException if parent
        // is null.
        View inflate = inflater.inflate(R.layout.episode_layout, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // a_2
    public final LinearLayout getRoot() {
        return this.rootView;
    }
}
