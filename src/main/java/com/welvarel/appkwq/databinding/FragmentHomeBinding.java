/*
 * Binds a home screen whose root is a StateLayout containing a scroll container, a
 * swipe-to-refresh container, a ViewPager2 and four included sections. Each section is bound
 * through RecyclerHomeBinding.bind, so its inner views are reached through a nested binding.
 * inflate builds and optionally attaches the layout, then passes the root to bind. bind stops at
 * the first missing view and reports its resource name in a NullPointerException.
 */
package com.welvarel.appkwq.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dorredor.statelayout.StateLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final StateLayout rootView;

  @NonNull
  public final StateLayout root;

  /**
   * A nested binding for one included section. Views inside the section are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final RecyclerHomeBinding firstSection;

  @NonNull
  public final RecyclerHomeBinding fourthSection;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final RecyclerHomeBinding secondSection;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerHomeBinding thirdSection;

  /**
   * The parameters come in the order bind supplies them: the sections in field-name order, then
   * swipeRefresh, the root again, and pager last. rootView and root get the same StateLayout.
   */
  public FragmentHomeBinding(@NonNull StateLayout rootView,
      @NonNull RecyclerHomeBinding firstSection, @NonNull RecyclerHomeBinding fourthSection,
      @NonNull RecyclerHomeBinding secondSection, @NonNull RecyclerHomeBinding thirdSection,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull StateLayout root,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.root = root;
    this.firstSection = firstSection;
    this.fourthSection = fourthSection;
    this.pager = pager;
    this.secondSection = secondSection;
    this.swipeRefresh = swipeRefresh;
    this.thirdSection = thirdSection;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The same split as the other bindings: the inflater uses parent only for layout parameters,
    // and the optional addView below does the attaching.
    View root = inflater.inflate(2131558471, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131361963;
      // Checked for presence and type only; the scroll container gets no field.
      if ((NestedScrollView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362337;
      View firstSectionView = ViewBindings.findChildViewById(rootView, id);
      if (firstSectionView == null) {
        break missingId;
      }
      // The nested bind runs only after its container is found. Anything it throws leaves this
      // method before the later lookups run.
      RecyclerHomeBinding firstSection = RecyclerHomeBinding.bind(firstSectionView);

      // Sections are looked up by ascending ID, which gives the order first, fourth, second,
      // third. With several sections missing, the error names the earliest one in that order.
      id = 2131362339;
      View fourthSectionView = ViewBindings.findChildViewById(rootView, id);
      if (fourthSectionView == null) {
        break missingId;
      }
      RecyclerHomeBinding fourthSection = RecyclerHomeBinding.bind(fourthSectionView);

      id = 2131362340;
      View secondSectionView = ViewBindings.findChildViewById(rootView, id);
      if (secondSectionView == null) {
        break missingId;
      }
      RecyclerHomeBinding secondSection = RecyclerHomeBinding.bind(secondSectionView);

      id = 2131362341;
      View thirdSectionView = ViewBindings.findChildViewById(rootView, id);
      if (thirdSectionView == null) {
        break missingId;
      }
      RecyclerHomeBinding thirdSection = RecyclerHomeBinding.bind(thirdSectionView);

      id = 2131362343;
      SwipeRefreshLayout swipeRefresh =
          ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root is cast before the pager lookup. A root that is not a StateLayout therefore
      // throws a ClassCastException even when the pager is also missing.
      StateLayout root = (StateLayout) rootView;

      id = 2131362510;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // firstSection through thirdSection are passed in the constructor's order, not the order
      // they were looked up.
      return new FragmentHomeBinding(root, firstSection, fourthSection, secondSection,
          thirdSection, swipeRefresh, root, pager);
    }
    // id still holds the lookup that failed, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
