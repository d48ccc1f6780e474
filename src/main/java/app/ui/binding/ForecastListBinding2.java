/*
 * Binds the second forecast list layout: a ConstraintLayout holding a swipe-to-refresh container,
 * a list, a floating add button, three spinners and other views. Both inflate overloads funnel
 * into bind. bind casts the root to ConstraintLayout for rootView and contentLayout, then finds
 * the other ten views by id in declaration order. A missing view makes bind throw with that view's
 * resource name, so an instance returned by bind has every field non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalberex.weather.AppResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ForecastListBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final LinearLayout filterLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LinearLayout contentItem2Layout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FloatingActionButton addButton;
    @NonNull
    public final Spinner firstSpinner;
    @NonNull
    public final Spinner secondSpinner;
    @NonNull
    public final Spinner thirdSpinner;
    /**
     * refreshLayout and recyclerView are each looked up from the root on their own, so nothing
     * here checks which of them contains the other.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView descriptionText;

    /**
     * Keeps the arguments as they are. When built by bind, rootView and contentLayout receive the
     * same ConstraintLayout.
     */
    public ForecastListBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageButton backButton,
            @NonNull LinearLayout filterLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull LinearLayout contentItem2Layout,
            @NonNull RecyclerView recyclerView,
            @NonNull FloatingActionButton addButton,
            @NonNull Spinner firstSpinner,
            @NonNull Spinner secondSpinner,
            @NonNull Spinner thirdSpinner,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TextView descriptionText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.filterLayout = filterLayout;
        this.contentLayout = contentLayout;
        this.contentItem2Layout = contentItem2Layout;
        this.recyclerView = recyclerView;
        this.addButton = addButton;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.refreshLayout = refreshLayout;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForecastListBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching. The caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForecastListBinding2 inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater build the root's layout params
        // from the parent, while leaving the attach decision to the check below.
        View root = inflater.inflate(AppResources.Layout.forecastList2, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true. Adding happens before bind, so
            // a bind failure leaves the view in the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForecastListBinding2 bind(@NonNull View rootView) {
        // id tracks the view being searched for. Every later lookup reassigns it first, which is
        // what lets the exception name the right id.
        int id = AppResources.Id.backButton;

        // The first missing view breaks out of the block and ends in the exception below.
        missingId:
        {
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = AppResources.Id.filterLayout;
            LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterLayout == null) {
                break missingId;
            }
            // The root view is also contentLayout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            // The cast for contentLayout runs before this lookup. A root that is not a
            // ConstraintLayout therefore fails here with ClassCastException instead of reaching
            // the missing-view path.
            id = AppResources.Id.contentItem2Layout;
            LinearLayout contentItem2Layout = ViewBindings.findChildViewById(rootView, id);
            if (contentItem2Layout == null) {
                break missingId;
            }
            id = AppResources.Id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = AppResources.Id.addButton;
            FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }
            id = AppResources.Id.firstSpinner;
            // The three spinners are separate ids checked one after another. If firstSpinner is
            // missing, the later two are never searched and only firstSpinner is reported.
            Spinner firstSpinner = ViewBindings.findChildViewById(rootView, id);
            if (firstSpinner == null) {
                break missingId;
            }
            id = AppResources.Id.secondSpinner;
            Spinner secondSpinner = ViewBindings.findChildViewById(rootView, id);
            if (secondSpinner == null) {
                break missingId;
            }
            id = AppResources.Id.thirdSpinner;
            Spinner thirdSpinner = ViewBindings.findChildViewById(rootView, id);
            if (thirdSpinner == null) {
                break missingId;
            }
            id = AppResources.Id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = AppResources.Id.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            return new ForecastListBinding2(
                    (ConstraintLayout) rootView, backButton, filterLayout, contentLayout,
                    contentItem2Layout, recyclerView, addButton, firstSpinner, secondSpinner,
                    thirdSpinner, refreshLayout, descriptionText);
        }
        // Example: if backButton, filterLayout and contentItem2Layout are present but recyclerView
        // is absent, id equals AppResources.Id.recyclerView at the break. The message then ends
        // with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
