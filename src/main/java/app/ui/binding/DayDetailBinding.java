/*
 * Binds the day detail layout. inflate builds the view tree and bind resolves six children by id
 * into final typed fields, throwing if any is absent. The root ConstraintLayout serves as both
 * rootView and contentLayout. Lookups run in a fixed order with closeButton first, so the order
 * decides which missing view is reported.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalberex.weather.AppResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DayDetailBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button closeButton;
    @NonNull
    public final LinearLayout filterLayout;
    @NonNull
    public final ImageButton overflowButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView descriptionText;

    /**
     * Assigns the references unchecked. When built by bind, rootView and contentLayout receive the
     * same view.
     */
    public DayDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button closeButton,
            @NonNull LinearLayout filterLayout,
            @NonNull ImageButton overflowButton,
            @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView dateText,
            @NonNull TextView descriptionText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.filterLayout = filterLayout;
        this.overflowButton = overflowButton;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DayDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DayDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false in the inflate call, so the parent only supplies
        // layout params. A true argument then needs a non-null parent, because the view is added
        // directly and a null parent throws NullPointerException.
        View root = inflater.inflate(AppResources.Layout.dayDetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DayDetailBinding bind(@NonNull View rootView) {
        int id = AppResources.Id.closeButton;

        // The first missing view breaks out of the block and ends in the exception below.
        missingId:
        {
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = AppResources.Id.filterLayout;
            LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterLayout == null) {
                break missingId;
            }
            id = AppResources.Id.overflowButton;
            ImageButton overflowButton = ViewBindings.findChildViewById(rootView, id);
            if (overflowButton == null) {
                break missingId;
            }
            // The root view is also contentLayout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            // The root was cast to ConstraintLayout just above. A root of any other type therefore
            // ends bind with ClassCastException rather than the missing-view exception.
            id = AppResources.Id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = AppResources.Id.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = AppResources.Id.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            return new DayDetailBinding(
                    (ConstraintLayout) rootView, closeButton, filterLayout, overflowButton, contentLayout,
                    recyclerView, dateText, descriptionText);
        }
        // Example: if closeButton is found but filterLayout is not, id was reassigned to
        // AppResources.Id.filterLayout before that lookup, so the message names filterLayout. In
        // that case overflowButton and the later views are never searched.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
