/*
 * Binds a layout whose root is itself an ImageView, so there are no children to look up and both
 * fields refer to that single view.
 */
package com.welvarel.appkwq.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class SliderItemsBinding implements ViewBinding {

    public final ImageView image;

    public final ImageView rootView;

    /**
     * bind passes the same ImageView for both parameters, so image and rootView point to one
     * object.
     */
    public SliderItemsBinding(ImageView imageView, ImageView imageView2) {
        this.rootView = imageView;
        this.image = imageView2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static SliderItemsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SliderItemsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131558574, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static SliderItemsBinding bind(View view) {
        // With no child lookups, the only check here is for a null view, which throws with the
        // message rootView. A root that is not an ImageView fails on the cast instead.
        if (view != null) {
            ImageView imageView = (ImageView) view;
            return new SliderItemsBinding(imageView, imageView);
        }
        throw new NullPointerException("rootView");
    }
}
