/*
 * View binding for the activity_main layout: inflate builds the view tree and hands it to bind,
 * which looks up seven required children in turn and returns a binding holding the root drawer and
 * five of them. Each lookup runs only if the previous one found its view, and the int id always
 * holds the ID last tried, so a missing view stops the chain and the thrown NullPointerException
 * names that view's resource. Callers read the public fields directly, and getRoot returns the
 * root.
 */
package com.welvarel.appkwq.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.welvarel.appkwq.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
    public final DrawerLayout drawerLayout;
    public final LinearLayout container;
    public final BottomNavigationView bottomNavigation;
    /**
     * Refers to the same DrawerLayout as drawerLayout, since bind passes the cast root for both
     * parameters.
     */
    public final DrawerLayout rootDrawer;
    public final FragmentContainerView fragmentContainer;
    public final NavigationView navigationView;
    public final Toolbar toolbar;

    public ActivityMainBinding(DrawerLayout rootView, LinearLayout container, BottomNavigationView bottomNavigation, DrawerLayout rootDrawer, FragmentContainerView fragmentContainer, NavigationView navigationView, Toolbar toolbar) {
        this.drawerLayout = rootView;
        this.container = container;
        this.bottomNavigation = bottomNavigation;
        this.rootDrawer = rootDrawer;
        this.fragmentContainer = fragmentContainer;
        this.navigationView = navigationView;
        this.toolbar = toolbar;
    }

    public static ActivityMainBinding bind(View rootView) {
        int id = 2131361873;
        LinearLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = 2131361907;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation != null) {
                // The root is cast here, after two lookups succeed; a root that is not a
                // DrawerLayout throws ClassCastException rather than the NullPointerException
                // below.
                DrawerLayout rootDrawer = (DrawerLayout) rootView;
                id = 2131362231;
                // Required to exist for bind to succeed, but no field keeps it.
                LinearLayout content = ViewBindings.findChildViewById(rootView, id);
                if (content != null) {
                    id = 2131362261;
                    FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
                    if (fragmentContainer != null) {
                        id = 2131362263;
                        NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
                        if (navigationView != null) {
                            id = 2131362484;
                            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {
                                id = 2131362485;
                                // Last required child; like the third lookup it is checked but not
                                // stored.
                                AppBarLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
                                if (toolbarContainer != null) {
                                    return new ActivityMainBinding(rootDrawer, container, bottomNavigation, rootDrawer, fragmentContainer, navigationView, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the failing ID into
        // its resource name for the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // No parent and no attachment, so the returned root is detached and the caller must add it
        // to a hierarchy.
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the new root as the return value while a
        // non-null parent supplies layout parameters; addView then attaches it, and passing true
        // with a null parent throws NullPointerException there.
        View view = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // a_2
    public final DrawerLayout getRoot() {
        return this.drawerLayout;
    }
}
