/*
 * Binds a player layout that is merged straight into a parent the caller supplies, and gives typed
 * references to its child views. inflate merges the layout into the parent and hands that same
 * parent to bind. bind looks up each required child in a fixed order, keeps some as public final
 * fields and only checks that the rest exist. The first child not found ends the search and
 * becomes a NullPointerException naming that resource. On success a new holder of final references
 * is returned, built once per bind call, with no state shared between instances.
 */
package com.welvarel.appkwq.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

/**
 * Holds only final references. getRoot returns the view passed in as rootView, which after inflate
 * is the caller's parent rather than a freshly inflated view.
 */
public final class ExoPlayerViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as plain View, so any widget-specific call needs a cast by the caller.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order differs from the field order: errorImage comes before button, and
   * subtitleText sits between errorText and controlsLayout. Callers must pass arguments by this
   * signature, as bind does, not by the field list.
   */
  public ExoPlayerViewBinding(@NonNull View rootView, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView errorImage, @NonNull MaterialButton button,
      @NonNull TextView errorText, @NonNull TextView subtitleText,
      @NonNull LinearLayout controlsLayout, @NonNull LinearLayout errorLayout,
      @NonNull LinearLayout progressLayout, @NonNull ProgressBar progressBar,
      @NonNull View overlayView, @NonNull LinearLayout topLayout, @NonNull ImageView imageView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.button = button;
    this.controlsLayout = controlsLayout;
    this.errorImage = errorImage;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.imageView = imageView;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.overlayView = overlayView;
    this.subtitleText = subtitleText;
    this.topLayout = topLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check matters because the layout has no root of its own to return. Without a
    // parent there is nothing for bind to search, so the call fails here with a message naming the
    // argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is merged into the parent, which then serves as the root.
    inflater.inflate(2131558459, parent);
    // bind searches the parent itself, so the binding's root is a view the caller already owns and
    // may also hold children that belong to other layouts.
    return bind(parent);
  }

  @NonNull
  public static ExoPlayerViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was not
    // found, and that is the ID the error message reports.
    int id;
    // Each lookup below breaks out of this labelled block on null, which skips the return, so the
    // binding is built only when every lookup succeeds. Example: if the first three lookups
    // succeed and the fourth returns null, id still holds the fourth ID and the exception names
    // that resource.
    missingId: {
      id = 2131361912;
      // A view that has this ID but a different class fails the implicit cast with a
      // ClassCastException instead of taking the missing-view path.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131361913;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = 2131361918;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131361971;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = 2131361972;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // From here several lookups only check that a view exists, and the cast checks its type,
      // then the view is discarded. The binding exposes no field for these views, yet binding
      // still fails without them.
      id = 2131362036;
      if ((FrameLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362037;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362046;
      if ((AspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362047;
      if ((PlayerControlView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362048;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362064;
      if ((FrameLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362079;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362082;
      if ((SubtitleView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362109;
      if ((FrameLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362186;
      LinearLayout controlsLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = 2131362187;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362188;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = 2131362189;
      LinearLayout progressLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = 2131362314;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362347;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362395;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = 2131362518;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131362519;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362524;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which is why button comes after errorImage here.
      return new ExoPlayerViewBinding(rootView, bottomLayout, errorImage, button, errorText,
          subtitleText, controlsLayout, errorLayout, progressLayout, progressBar, overlayView,
          topLayout, imageView, titleText);
    }
    // getResourceName turns the numeric ID into its resource name for the message. If the ID is
    // unknown to these resources, this call throws its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
