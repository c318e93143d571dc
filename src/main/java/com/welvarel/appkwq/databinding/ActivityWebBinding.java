/*
 * View binding for the activity_web layout that requires a FrameLayout child and a WebView under a
 * StateLayout root, and exposes the root and the WebView; inflate feeds the new tree to bind.
 */
package com.welvarel.appkwq.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dorredor.statelayout.StateLayout;
import com.welvarel.appkwq.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityWebBinding implements ViewBinding {
    public final StateLayout stateLayout;
    public final WebView webView;

    public ActivityWebBinding(StateLayout stateLayout, WebView webView) {
        this.stateLayout = stateLayout;
        this.webView = webView;
    }

    public static ActivityWebBinding bind(View rootView) {
        int id = 2131361978;
        // The FrameLayout is only tested for presence; if the view with this ID is some other
        // type, the cast throws ClassCastException.
        if (((FrameLayout) ViewBindings.findChildViewById(rootView, id)) != null) {
            int id2 = 2131362521;
            WebView webView = ViewBindings.findChildViewById(rootView, id2);
            if (webView != null) {
                StateLayout stateLayout = (StateLayout) rootView;
                return new ActivityWebBinding(stateLayout, webView);
            }
            // Taken only when the WebView lookup failed, so the message names its ID instead of
            // the FrameLayout's.
            id = id2;
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static ActivityWebBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing attachToParent true with a null parent throws NullPointerException at addView.
        View view = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // a_2
    public final StateLayout getRoot() {
        return this.stateLayout;
    }
}
