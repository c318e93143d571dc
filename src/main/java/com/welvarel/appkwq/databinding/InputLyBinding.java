/*
 * Binds an input row whose LinearLayout root holds an auto-complete text field and a
 * TextInputLayout. inflate builds the layout, attaches it if asked and passes the root to bind.
 * bind stores the text field, only checks that the TextInputLayout exists, and throws a
 * NullPointerException naming the first view it cannot find.
 */
package com.welvarel.appkwq.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class InputLyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The only child kept as a field; the TextInputLayout is not exposed.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView inputText;

  public InputLyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatAutoCompleteTextView inputText) {
    this.rootView = rootView;
    this.inputText = inputText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static InputLyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputLyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps attachment out of the inflater. The addView below does it, and requires
    // a parent when attachToParent is true.
    View root = inflater.inflate(2131558478, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputLyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362157;
      AppCompatAutoCompleteTextView inputText =
          ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      // The TextInputLayout is checked for presence and type but not stored, so code that needs it
      // must find it through the root.
      id = 2131362158;
      if ((TextInputLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Built only after both lookups succeed; a root that is not a LinearLayout throws a
      // ClassCastException here.
      return new InputLyBinding((LinearLayout) rootView, inputText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
