/*
 * Binds an update screen whose root is a LinearLayout holding a content layout, a progress bar,
 * three text views and two buttons. inflate builds the layout, attaches it if asked and passes the
 * root to bind. bind finds the seven children in ascending ID order. The first one missing becomes
 * a NullPointerException naming its resource. Otherwise bind casts the root to LinearLayout and
 * stores every child in a field.
 */
package com.welvarel.appkwq.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class FragmentUpdateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the constructor parameter named button.
   */
  @NonNull
  public final Button updateButton;

  /**
   * Filled from the constructor parameter contentLayout.
   */
  @NonNull
  public final LinearLayout progressLayout;

  /**
   * Filled from the constructor parameter detailText.
   */
  @NonNull
  public final TextView progressText;

  /**
   * Filled from the constructor parameter messageText.
   */
  @NonNull
  public final TextView statusText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter names differ from the fields they fill: contentLayout goes to progressLayout,
   * detailText to progressText, messageText to statusText and button to updateButton. Keep this
   * mapping in mind when tracing which view a field holds.
   */
  public FragmentUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView detailText, @NonNull TextView messageText, @NonNull TextView titleText,
      @NonNull Button button, @NonNull Button secondButton) {
    this.rootView = rootView;
    this.updateButton = button;
    this.progressLayout = contentLayout;
    this.progressText = detailText;
    this.statusText = messageText;
    this.progressBar = progressBar;
    this.secondButton = secondButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads layout parameters from parent. Attaching happens below, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558472, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in ascending ID order, so when several views are missing the error names the
      // one with the smallest ID.
      id = 2131362002;
      LinearLayout contentLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362003;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362329;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131362330;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131362397;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362504;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362523;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all seven lookups succeed; a root of
      // another class throws a ClassCastException.
      return new FragmentUpdateBinding((LinearLayout) rootView, contentLayout, progressBar,
          detailText, messageText, titleText, button, secondButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
