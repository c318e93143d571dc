/*
 * View binding for the activity_player layout; bind requires an included block, bound through
 * PlayerContentsBinding, and a PlayerView, then returns them with the root cast to LinearLayout. A
 * missing view raises NullPointerException naming its resource.
 */
package com.welvarel.appkwq.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.welvarel.appkwq.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityPlayerBinding implements ViewBinding {
    public final PlayerContentsBinding playerContents;
    public final PlayerView playerView;
    public final LinearLayout rootLayout;

    public ActivityPlayerBinding(LinearLayout rootLayout, PlayerContentsBinding playerContents, PlayerView playerView) {
        this.rootLayout = rootLayout;
        this.playerContents = playerContents;
        this.playerView = playerView;
    }

    public static ActivityPlayerBinding bind(View rootView) {
        int id = 2131361962;
        View playerContents = ViewBindings.findChildViewById(rootView, id);
        if (playerContents != null) {
            // The included view is bound immediately, before the PlayerView lookup, so any
            // exception from PlayerContentsBinding.bind surfaces first.
            PlayerContentsBinding bindPlayerContents = PlayerContentsBinding.bind(playerContents);
            int id2 = 2131362320;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id2);
            if (playerView != null) {
                return new ActivityPlayerBinding((LinearLayout) rootView, bindPlayerContents, playerView);
            }
            // Copying the second ID into id makes the message below name the PlayerView ID when
            // only that lookup fails; if the first fails, id keeps its first value.
            id = id2;
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static ActivityPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_player, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // a_2
    public final LinearLayout getRoot() {
        return this.rootLayout;
    }
}
