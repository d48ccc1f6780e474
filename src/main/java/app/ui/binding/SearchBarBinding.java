/*
 * Binds the search bar layout's views to typed final fields. The inflate overloads create the tree
 * and pass the root to bind. bind finds five child views by id in a fixed order and uses the root
 * itself as the container. The first lookup that returns null stops the process with a
 * NullPointerException naming that id, so a returned binding has every field filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberex.weather.AppResources;

public final class SearchBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final ConstraintLayout container;

    /**
     * Filled from the view with id AppResources.Id.secondaryInput.
     */
    @NonNull
    public final EditText secondInput;

    /**
     * Filled from the view with id AppResources.Id.subtitleText, so a missing title is reported by
     * that id name.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ImageButton backButton;

    /**
     * The parameter order differs from the field order: backButton comes second, right after
     * rootView. Callers must follow this signature, not the field list. searchInput and
     * secondInput are both EditText, so swapping them still compiles.
     */
    public SearchBarBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageButton backButton,
            @NonNull EditText searchInput,
            @NonNull Button submitButton,
            @NonNull ConstraintLayout container,
            @NonNull EditText secondInput,
            @NonNull TextView titleText,
            @NonNull RelativeLayout headerLayout
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.searchInput = searchInput;
        this.submitButton = submitButton;
        this.container = container;
        this.secondInput = secondInput;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the parent only for layout parameters; the root is added to it below if
        // attachToParent is set.
        View root = inflater.inflate(AppResources.Layout.searchBar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks backButton, searchInput, submitButton, secondaryInput, subtitleText and headerLayout,
     * in that order. It returns only when all six are found.
     */
    @NonNull
    public static SearchBarBinding bind(@NonNull View rootView) {
        // When a view is missing, id still holds the id that was looked up last.
        int id;
        // A break skips the return and reaches the exception, with id naming the failed lookup.
        // For example, if backButton is found and searchInput is not, the message names
        // searchInput.
        missingId: {
            id = AppResources.Id.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = AppResources.Id.searchInput;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = AppResources.Id.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // Throws ClassCastException for a non-ConstraintLayout root, but only after the first
            // three lookups succeed.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = AppResources.Id.secondaryInput;
            EditText secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = AppResources.Id.subtitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = AppResources.Id.headerLayout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // The arguments follow the constructor's order, backButton before searchInput, rather
            // than the field declarations.
            return new SearchBarBinding((ConstraintLayout) rootView, backButton, searchInput,
                    submitButton, container, secondInput, titleText, headerLayout);
        }
        // Turns the numeric id into its package:type/entry name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
