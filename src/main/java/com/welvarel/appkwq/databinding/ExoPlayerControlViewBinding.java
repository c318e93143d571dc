/*
 * View binding for the exo_player_control_view layout. bind walks a chain of twenty-three lookups
 * under one FrameLayout root, each run only if the previous one found its view, and returns a
 * binding holding the root plus twelve of the found views; the other eleven must exist but are
 * only checked. The int id is overwritten before every lookup, so when one returns null the thrown
 * NullPointerException carries the resource name of exactly that view. inflate creates the tree
 * and passes it to bind, and getRoot returns the root.
 */
package com.welvarel.appkwq.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.material.chip.ChipGroup;
import com.welvarel.appkwq.R;

import androidx.viewbinding.ViewBindings;

public final class ExoPlayerControlViewBinding implements ViewBinding {
    public final LinearLayout controlsContainer;
    public final ChipGroup chipGroup;
    public final FrameLayout progressContainer;
    public final FrameLayout rootLayout;
    public final ImageButton nextButton;
    public final ImageButton pauseButton;
    public final ImageButton playButton;
    public final ImageButton previousButton;
    public final ImageButton repeatButton;
    public final ImageButton rewindButton;
    public final ImageButton fastForwardButton;
    public final ImageButton shuffleButton;
    public final LinearLayout timeContainer;

    /**
     * Arguments are stored by position: bind passes the views in lookup order, so the first five
     * ImageButtons found become playButton, pauseButton, previousButton, nextButton and
     * rewindButton in that order.
     */
    public ExoPlayerControlViewBinding(FrameLayout rootView, ImageButton playButton, ImageButton pauseButton, ImageButton previousButton, ImageButton nextButton, ImageButton rewindButton, FrameLayout progressContainer, LinearLayout timeContainer, LinearLayout controlsContainer,
                                        ImageButton fastForwardButton, ImageButton shuffleButton, ImageButton repeatButton, ChipGroup chipGroup) {
        this.rootLayout = rootView;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.rewindButton = rewindButton;
        this.progressContainer = progressContainer;
        this.timeContainer = timeContainer;
        this.controlsContainer = controlsContainer;
        this.fastForwardButton = fastForwardButton;
        this.shuffleButton = shuffleButton;
        this.repeatButton = repeatButton;
        this.chipGroup = chipGroup;
    }

    public static ExoPlayerControlViewBinding bind(View rootView) {
        // The first five lookups are ImageButtons that are all kept; the chain is nested so each
        // later lookup runs only after the earlier ones succeed.
        int id = 2131361877;
        ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
        if (imageButton != null) {
            id = 2131361914;
            ImageButton imageButton2 = ViewBindings.findChildViewById(rootView, id);
            if (imageButton2 != null) {
                id = 2131361915;
                ImageButton imageButton3 = ViewBindings.findChildViewById(rootView, id);
                if (imageButton3 != null) {
                    id = 2131361916;
                    ImageButton imageButton4 = ViewBindings.findChildViewById(rootView, id);
                    if (imageButton4 != null) {
                        id = 2131361917;
                        ImageButton imageButton5 = ViewBindings.findChildViewById(rootView, id);
                        if (imageButton5 != null) {
                            // The root is cast before the remaining lookups; a root that is not a
                            // FrameLayout throws ClassCastException here, after five lookups pass
                            // but before any of the others run.
                            FrameLayout frameLayout = (FrameLayout) rootView;
                            id = 2131362039;
                            // Presence-only check: the cast is applied to the returned view, so
                            // null passes through to the test while a view of another type throws
                            // ClassCastException.
                            if (((LinearLayout) ViewBindings.findChildViewById(rootView, id)) != null) {
                                id = 2131362040;
                                // Kept and stored as progressContainer.
                                FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
                                if (frameLayout2 != null) {
                                    id = 2131362041;
                                    if (((FrameLayout) ViewBindings.findChildViewById(rootView, id)) != null) {
                                        id = 2131362043;
                                        // Kept and stored as timeContainer.
                                        LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (linearLayout != null) {
                                            id = 2131362049;
                                            // No cast here, so a View of any type with this ID
                                            // satisfies the check.
                                            if (ViewBindings.findChildViewById(rootView, id) != null) {
                                                id = 2131362050;
                                                // This run of checks (TextView, three ImageButtons,
                                                // TextView, DefaultTimeBar, ImageButton) only
                                                // confirms that each view exists; none of them
                                                // reaches a field.
                                                if (((TextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                    id = 2131362054;
                                                    if (((ImageButton) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                        id = 2131362065;
                                                        if (((ImageButton) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                            id = 2131362066;
                                                            if (((ImageButton) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                id = 2131362069;
                                                                if (((TextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                    id = 2131362071;
                                                                    // A view of another class with this ID fails the
                                                                    // DefaultTimeBar cast with ClassCastException.
                                                                    if (((DefaultTimeBar) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                        id = 2131362074;
                                                                        if (((ImageButton) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                            id = 2131362084;
                                                                            // Kept and stored as controlsContainer.
                                                                            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (linearLayout2 != null) {
                                                                                id = 2131362085;
                                                                                // Checked but not stored, unlike the LinearLayout
                                                                                // just before it.
                                                                                if (((LinearLayout) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                                    id = 2131362111;
                                                                                    // The last three ImageButtons are kept as
                                                                                    // fastForwardButton, shuffleButton and repeatButton,
                                                                                    // in lookup order.
                                                                                    ImageButton imageButton6 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (imageButton6 != null) {
                                                                                        id = 2131362163;
                                                                                        ImageButton imageButton7 = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (imageButton7 != null) {
                                                                                            id = 2131362331;
                                                                                            ImageButton imageButton8 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (imageButton8 != null) {
                                                                                                id = 2131362386;
                                                                                                // The final lookup; the ChipGroup is kept as
                                                                                                // chipGroup.
                                                                                                ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (chipGroup != null) {
                                                                                                    // Reached only when all twenty-three lookups
                                                                                                    // succeed; the twelve kept views are passed in the
                                                                                                    // order the constructor expects.
                                                                                                    return new ExoPlayerControlViewBinding(frameLayout, imageButton, imageButton2, imageButton3, imageButton4, imageButton5, frameLayout2, linearLayout, linearLayout2, imageButton6, imageButton7, imageButton8, chipGroup);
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
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls through to here with id set to the failing ID; for example, if the
        // first five views are found but the sixth is missing, the message names the sixth ID's
        // resource.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static ExoPlayerControlViewBinding inflate(LayoutInflater inflater) {
        // No parent and no attachment: the root comes back detached.
        return inflate(inflater, null, false);
    }

    public static ExoPlayerControlViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent false keeps the inflated FrameLayout as the return value, which bind
        // needs as its root; a non-null parent still supplies layout parameters, and addView below
        // attaches it when asked, throwing NullPointerException if parent is null.
        View view = inflater.inflate(R.layout.exo_player_control_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the FrameLayout root that bind cast and stored as rootLayout.
     */
    @Override // a_2
    public final FrameLayout getRoot() {
        return this.rootLayout;
    }
}
