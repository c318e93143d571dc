/*
 * Gathers references to a StateLayout-rooted view tree with a header area, several labels, a
 * RecyclerView, a FrameLayout, a circular image, a horizontal scroller and an image button. bind
 * walks seventeen child IDs in a fixed nested order, and each must resolve before the next one is
 * tried. The first failure raises a NullPointerException that names that resource. Five lookups,
 * including a ChipGroup, only check that a view exists and then drop it. The root StateLayout is
 * stored twice, as rootView and as stateLayout.
 */
package com.welvarel.appkwq.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorredor.statelayout.StateLayout;
import com.google.android.material.chip.ChipGroup;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class PlayerContentsBinding implements ViewBinding {
    public final ImageView actionBar;

    public final LinearLayout header;

    public final TextView label;

    public final TextView name;

    public final TextView pl;

    /**
     * This is the same object as stateLayout, since bind passes the cast root for both.
     */
    public final StateLayout rootView;

    public final RecyclerView serversContainer;

    public final TextView video;

    public final FrameLayout frameLayout;

    public final CircleImageView circleImageView;

    public final LinearLayout linearLayout;

    public final HorizontalScrollView scrollView;

    public final ImageButton imageButton;

    public final StateLayout stateLayout;

    /**
     * The returned binding's root is the inflated view, not viewGroup, because the inflater runs
     * with attachToRoot false and any attaching is done by addView afterwards. viewGroup must be
     * non-null when z is true.
     */
    public static PlayerContentsBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean z) {
        View inflate = inflater.inflate(2131558552, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Delegates with a null parent, so the inflated root gets no parent-derived layout parameters
     * and stays detached.
     */
    public static PlayerContentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * The arguments arrive in the order bind looks them up, not in field order. For example,
     * textView goes to label, textView3 to pl and textView4 to video. stateLayout2 is expected to
     * be the same view as stateLayout.
     */
    public PlayerContentsBinding(StateLayout stateLayout, LinearLayout linearLayout, TextView textView, RecyclerView recyclerView, TextView textView2, FrameLayout frameLayout, CircleImageView circleImageView, ImageView imageView, LinearLayout linearLayout2, HorizontalScrollView horizontalScrollView, TextView textView3, ImageButton imageButton, StateLayout stateLayout2, TextView textView4) {
        this.rootView = stateLayout;
        this.header = linearLayout;
        this.label = textView;
        this.serversContainer = recyclerView;
        this.name = textView2;
        this.frameLayout = frameLayout;
        this.circleImageView = circleImageView;
        this.actionBar = imageView;
        this.linearLayout = linearLayout2;
        this.scrollView = horizontalScrollView;
        this.pl = textView3;
        this.imageButton = imageButton;
        this.stateLayout = stateLayout2;
        this.video = textView4;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static PlayerContentsBinding bind(View view) {
        // i is overwritten just before each lookup, so when a lookup returns null the final throw
        // reports exactly that ID. For instance, if everything through the HorizontalScrollView
        // resolves but the next TextView does not, i holds 2131362344.
        int i = 2131361796;
        // This LinearLayout is required but not kept, unlike the one looked up next, which becomes
        // header.
        if (((LinearLayout) ViewBindings.findChildViewById(view, 2131361796)) != null) {
            i = 2131361874;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131361874);
            if (linearLayout != null) {
                i = 2131361875;
                if (((LinearLayout) ViewBindings.findChildViewById(view, 2131361875)) != null) {
                    i = 2131361938;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131361938);
                    if (textView != null) {
                        i = 2131361940;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131361940);
                        if (recyclerView != null) {
                            i = 2131361941;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131361941);
                            if (textView2 != null) {
                                i = 2131362134;
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362134);
                                if (frameLayout != null) {
                                    i = 2131362148;
                                    CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, 2131362148);
                                    if (circleImageView != null) {
                                        i = 2131362149;
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362149);
                                        if (imageView != null) {
                                            i = 2131362155;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362155);
                                            if (linearLayout2 != null) {
                                                i = 2131362156;
                                                // This TextView and the one checked at the next step
                                                // are both required, yet neither is stored; if
                                                // either is missing, binding stops.
                                                if (((TextView) ViewBindings.findChildViewById(view, 2131362156)) != null) {
                                                    i = 2131362180;
                                                    if (((TextView) ViewBindings.findChildViewById(view, 2131362180)) != null) {
                                                        i = 2131362221;
                                                        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(view, 2131362221);
                                                        if (horizontalScrollView != null) {
                                                            i = 2131362344;
                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131362344);
                                                            if (textView3 != null) {
                                                                i = 2131362385;
                                                                // The ChipGroup must exist for binding to succeed,
                                                                // even though no field holds it.
                                                                if (((ChipGroup) ViewBindings.findChildViewById(view, 2131362385)) != null) {
                                                                    i = 2131362388;
                                                                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, 2131362388);
                                                                    if (imageButton != null) {
                                                                        // The root is cast before the last lookup. If every
                                                                        // child up to here exists but the root is not a
                                                                        // StateLayout, this fails with ClassCastException.
                                                                        StateLayout stateLayout = (StateLayout) view;
                                                                        i = 2131362498;
                                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131362498);
                                                                        if (textView4 != null) {
                                                                            return new PlayerContentsBinding(stateLayout, linearLayout, textView, recyclerView, textView2, frameLayout, circleImageView, imageView, linearLayout2, horizontalScrollView, textView3, imageButton, stateLayout, textView4);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed null check above ends here. The message uses the resource entry name for i
        // rather than the raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
