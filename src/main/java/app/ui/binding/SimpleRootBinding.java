/*
 * Binds a layout whose top view is a ConstraintLayout. Unlike the other bindings, no child is
 * looked up; the root alone fills both fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalberex.weather.AppResources;

public final class SimpleRootBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The same object as rootView, set from the root in bind.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    public SimpleRootBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout.simpleRoot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleRootBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at run time, so null is rejected explicitly
        // here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is not a ConstraintLayout. That is the
        // only way binding this layout can fail besides a null root.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        return new SimpleRootBinding((ConstraintLayout) rootView, contentLayout);
    }
}
