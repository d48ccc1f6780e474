/*
 * Wraps the view tree of the city search layout and exposes each required child as a typed, final,
 * non-null field. Callers either inflate the layout, optionally attaching it to a parent, or hand
 * an already inflated root to bind. Both routes end in bind, which looks the children up by id in
 * a fixed order and throws instead of returning a partly filled object. An instance returned by
 * bind therefore has all eighteen fields set. The root LinearLayout is stored twice, as rootView
 * and as bodyLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalberex.weather.AppResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CitySearchBinding implements ViewBinding {

    /**
     * Same object as bodyLayout: bind passes the one root view into both constructor slots, and
     * getRoot returns this field.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final ImageButton clearButton;
    @NonNull
    public final RelativeLayout toolbarLayout;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final RelativeLayout footerLayout;
    /**
     * Not found by id. bind fills it with the root view cast to LinearLayout, so it never points
     * to a child of the layout when built by bind.
     */
    @NonNull
    public final LinearLayout bodyLayout;
    @NonNull
    public final CircleImageView profileImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final ImageButton moreButton;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;

    /**
     * Stores each reference exactly as given, without null checks. The non-null guarantee comes
     * from bind, which calls this only after every lookup has succeeded.
     */
    public CitySearchBinding(
            @NonNull LinearLayout rootView,
            @NonNull RelativeLayout headerLayout,
            @NonNull RelativeLayout contentLayout,
            @NonNull ImageButton backButton,
            @NonNull EditText searchInput,
            @NonNull ImageButton clearButton,
            @NonNull RelativeLayout toolbarLayout,
            @NonNull ShapeableImageView avatarImage,
            @NonNull RelativeLayout footerLayout,
            @NonNull LinearLayout bodyLayout,
            @NonNull CircleImageView profileImage,
            @NonNull RecyclerView recyclerView,
            @NonNull ImageButton menuButton,
            @NonNull ImageButton moreButton,
            @NonNull RelativeLayout bottomLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView footerText) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.backButton = backButton;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.toolbarLayout = toolbarLayout;
        this.avatarImage = avatarImage;
        this.footerLayout = footerLayout;
        this.bodyLayout = bodyLayout;
        this.profileImage = profileImage;
        this.recyclerView = recyclerView;
        this.menuButton = menuButton;
        this.moreButton = moreButton;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Typed as LinearLayout rather than View, so callers can use layout-specific methods on
        // the root without a cast.
        return rootView;
    }

    @NonNull
    public static CitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no ViewGroup to build layout params from, so layout
        // attributes on the root element of the resource are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CitySearchBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create matching layout params for the
        // root. Attach is always false here and is done by hand below.
        View root = inflater.inflate(AppResources.Layout.citySearch, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or this call throws
            // NullPointerException. The view is added before bind runs, so if bind then throws,
            // the inflated view stays attached to the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CitySearchBinding bind(@NonNull View rootView) {
        // id holds the id currently being looked up. Each later step reassigns it before its
        // lookup, so when a break leaves the block, id names exactly the view that was missing.
        int id = AppResources.Id.headerLayout;

        // The first missing view breaks out of the block and ends in the exception below.
        missingId:
        {
            // findChildViewById returns null when no child of the root carries the id, which
            // triggers the break. The generic result is assigned straight to the typed local, so a
            // view of another class under that id fails with ClassCastException instead.
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = AppResources.Id.contentLayout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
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
            id = AppResources.Id.clearButton;
            ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }
            id = AppResources.Id.toolbarLayout;
            RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            id = AppResources.Id.avatarImage;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = AppResources.Id.footerLayout;
            RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            // The root view is also bodyLayout.
            LinearLayout bodyLayout = (LinearLayout) rootView;
            // The root has already been cast for bodyLayout, so a root that is not a LinearLayout
            // stops bind with ClassCastException before any later lookup.
            id = AppResources.Id.profileImage;
            CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }
            id = AppResources.Id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = AppResources.Id.menuButton;
            ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }
            id = AppResources.Id.moreButton;
            ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }
            id = AppResources.Id.bottomLayout;
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }
            id = AppResources.Id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = AppResources.Id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = AppResources.Id.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned views. The root is passed twice,
            // first as rootView and again, already cast, as bodyLayout.
            return new CitySearchBinding(
                    (LinearLayout) rootView, headerLayout, contentLayout, backButton, searchInput,
                    clearButton, toolbarLayout, avatarImage, footerLayout, bodyLayout,
                    profileImage, recyclerView, menuButton, moreButton, bottomLayout,
                    titleText, subtitleText, footerText);
        }
        // Only the first missing view in lookup order is reported, even if several are absent. For
        // example, if headerLayout, contentLayout and backButton exist but searchInput does not,
        // id was set to AppResources.Id.searchInput just before the failing check. The message
        // then ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
