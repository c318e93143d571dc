/*
 * Holds typed references to a RelativeLayout-rooted view tree that contains a LinearLayout and a
 * ProgressBar. Either inflate overload builds that tree from a layout resource and hands it to
 * bind. bind looks up every required child by ID and throws, naming the first one it cannot find.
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
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class LoadingSeriesBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final LinearLayout layout;

    public final ProgressBar progressBar;

    /**
     * Stores the views exactly as given and checks nothing, so any caller other than bind must
     * pass the matching children itself.
     */
    public LoadingSeriesBinding(RelativeLayout relativeLayout, LinearLayout linearLayout, ProgressBar progressBar2) {
        this.rootView = relativeLayout;
        this.layout = linearLayout;
        this.progressBar = progressBar2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static LoadingSeriesBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is passed to the inflater with attachToRoot false, so the parent still supplies
     * layout parameters while the return value stays the inflated root rather than the parent. A
     * true z then attaches it by hand, which means z true needs a non-null viewGroup.
     */
    public static LoadingSeriesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131558482, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LoadingSeriesBinding bind(View view) {
        // i is reassigned just before each lookup, so the exception names the lookup that failed.
        // The TextView and the ImageView must exist, but neither is kept in a field.
        int i = 2131362030;
        if (((TextView) ViewBindings.findChildViewById(view, 2131362030)) != null) {
            i = 2131362033;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362033);
            if (linearLayout != null) {
                i = 2131362143;
                if (((ImageView) ViewBindings.findChildViewById(view, 2131362143)) != null) {
                    i = 2131362313;
                    ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, 2131362313);
                    if (progressBar2 != null) {
                        return new LoadingSeriesBinding((RelativeLayout) view, linearLayout, progressBar2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
