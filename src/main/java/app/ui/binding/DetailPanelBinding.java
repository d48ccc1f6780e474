/*
 * Binds the views of the detail panel layout to typed final fields. The inflate overloads build
 * the view tree and pass its root to bind. bind finds eleven child views by id, one after another,
 * and treats the root itself as the container. If any lookup returns null, bind throws a
 * NullPointerException naming that id instead of building the binding, so every field of a
 * returned object refers to a real view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberex.weather.AppResources;

public final class DetailPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageButton backButton;

    /**
     * Not a separate child: bind fills it with the same root object that rootView holds.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final EditText firstInput;

    @NonNull
    public final EditText secondInput;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final AppCompatButton secondaryButton;

    @NonNull
    public final ImageView iconView;

    /**
     * Stores the thirteen views in the order given, with no checks. The two EditText, four
     * TextView and two AppCompatButton parameters share types, so swapping two of them still
     * compiles.
     */
    public DetailPanelBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull ImageButton backButton,
            @NonNull ConstraintLayout container,
            @NonNull EditText firstInput,
            @NonNull EditText secondInput,
            @NonNull TextView labelText,
            @NonNull AppCompatButton primaryButton,
            @NonNull TextView subtitleText,
            @NonNull RelativeLayout headerLayout,
            @NonNull TextView footerText,
            @NonNull AppCompatButton secondaryButton,
            @NonNull ImageView iconView
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.backButton = backButton;
        this.container = container;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.labelText = labelText;
        this.primaryButton = primaryButton;
        this.subtitleText = subtitleText;
        this.headerLayout = headerLayout;
        this.footerText = footerText;
        this.secondaryButton = secondaryButton;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating without a parent; the returned root has no parent layout parameters
     * and is not attached.
     */
    @NonNull
    public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent but false for attach lets the inflater size the root's layout
        // parameters for that parent. Adding the root to the parent is then a separate, optional
        // step.
        View root = inflater.inflate(AppResources.Layout.detailPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the views in field order, except for the container. It throws at the first lookup
     * that comes back null, so views later in the list are not checked once an earlier one is
     * missing.
     */
    @NonNull
    public static DetailPanelBinding bind(@NonNull View rootView) {
        // When a view is missing, id still holds the id that was looked up last.
        int id;
        // A break leaves this block and skips the return. Control then reaches the exception, with
        // id still set to the lookup that failed. For example, with titleText through
        // primaryButton present and subtitleText absent, the message names subtitleText and
        // headerLayout onward are never searched.
        missingId: {
            id = AppResources.Id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = AppResources.Id.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // Throws ClassCastException unless the inflated root is a ConstraintLayout. Any
            // missing titleText or backButton is reported before this cast runs.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = AppResources.Id.firstInput;
            EditText firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            id = AppResources.Id.secondInput;
            EditText secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = AppResources.Id.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = AppResources.Id.primaryButton;
            AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = AppResources.Id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = AppResources.Id.headerLayout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = AppResources.Id.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = AppResources.Id.secondaryButton;
            AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = AppResources.Id.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView argument, so rootView and container
            // end up as the same object.
            return new DetailPanelBinding((ConstraintLayout) rootView, titleText, backButton,
                    container, firstInput, secondInput, labelText, primaryButton, subtitleText,
                    headerLayout, footerText, secondaryButton, iconView);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked exception, so inflate and bind callers see it without declaring
        // it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
