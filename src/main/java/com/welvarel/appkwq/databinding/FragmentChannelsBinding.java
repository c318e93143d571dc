/*
 * Binds a channel list screen whose root is a StateLayout holding a RecyclerView, a
 * swipe-to-refresh container and two LinearLayouts. inflate builds the layout, attaches it if
 * requested and passes the root to bind. bind checks the children in ascending ID order and stops
 * at the first one missing, turning it into a NullPointerException with the resource name. It then
 * casts the root to StateLayout and builds the binding.
 */
package com.welvarel.appkwq.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorredor.statelayout.StateLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentChannelsBinding implements ViewBinding {
  @NonNull
  public final StateLayout rootView;

  @NonNull
  public final StateLayout root;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Only one of the two LinearLayouts bind checks is kept; the other is verified and then dropped.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The constructor takes the root first and again last. bind passes the same StateLayout in both
   * positions, so rootView and root are one object.
   */
  public FragmentChannelsBinding(@NonNull StateLayout rootView, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout linearLayout,
      @NonNull StateLayout root) {
    this.rootView = rootView;
    this.root = root;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the addView below is the only attachment.
    // With attachToParent true, a null parent fails there.
    View root = inflater.inflate(2131558470, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked for presence and type only; the reference is not stored, so code that needs this
      // view must find it through the root.
      id = 2131361872;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362336;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = 2131362343;
      SwipeRefreshLayout swipeRefresh =
          ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = 2131362374;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. A root that is not a StateLayout throws a
      // ClassCastException here.
      StateLayout root = (StateLayout) rootView;

      return new FragmentChannelsBinding(root, recycler, swipeRefresh, linearLayout, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
