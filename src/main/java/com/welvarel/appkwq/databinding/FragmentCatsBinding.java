/*
 * Binds a list screen whose root is a StateLayout containing a swipe-to-refresh container and a
 * RecyclerView. inflate builds the layout, attaches it to the parent if asked, and passes the new
 * root to bind. bind finds the two children in order and throws a NullPointerException naming the
 * first one missing. Only after both are found does it cast the root to StateLayout and build the
 * binding.
 */
package com.welvarel.appkwq.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorredor.statelayout.StateLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentCatsBinding implements ViewBinding {
  @NonNull
  public final StateLayout rootView;

  @NonNull
  public final StateLayout root;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * bind passes the same object as rootView and root, so both fields refer to one view.
   */
  public FragmentCatsBinding(@NonNull StateLayout rootView, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull StateLayout root) {
    this.rootView = rootView;
    this.root = root;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for layout parameters. Attaching is done
    // below, so the result is the same whether or not a parent is given.
    View root = inflater.inflate(2131558469, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must supply a parent; a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362335;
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

      // The cast runs only after both lookups succeed. A root of another class gives a
      // ClassCastException rather than the missing-view error.
      StateLayout root = (StateLayout) rootView;

      return new FragmentCatsBinding(root, recycler, swipeRefresh, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
