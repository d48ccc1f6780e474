/*
 * Binds the views of the animation layout to typed final fields so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree from the layout and passes its
 * root to bind. bind looks up each required child by id in a fixed order and stops at the first
 * one it cannot find. On success one binding object holds every view, and on failure bind throws a
 * NullPointerException that names the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import com.dalberex.weather.AppResources;

public final class AnimationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout toolbarLayout;

    @NonNull
    public final ImageButton backButton;

    /**
     * This is the same object as rootView, because bind passes the cast root for both arguments.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RelativeLayout panelLayout;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final WebView webView;

    /**
     * Stores the views exactly as given and checks none of them. Normally bind calls this only
     * after every lookup has succeeded.
     */
    public AnimationBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout toolbarLayout,
            @NonNull ImageButton backButton,
            @NonNull ConstraintLayout container,
            @NonNull RelativeLayout panelLayout,
            @NonNull TextView messageText,
            @NonNull LottieAnimationView animationView,
            @NonNull RelativeLayout footerLayout,
            @NonNull WebView webView
    ) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.backButton = backButton;
        this.container = container;
        this.panelLayout = panelLayout;
        this.messageText = messageText;
        this.animationView = animationView;
        this.footerLayout = footerLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is
     * attached nowhere.
     */
    @NonNull
    public static AnimationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater build layout parameters
        // that suit the parent. Attaching stays under this method's control on the lines below.
        View root = inflater.inflate(AppResources.Layout.animation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns either a complete binding or throws; it never returns a partial one. A layout change
     * that removes or re-ids one of these views therefore fails here, the first time the binding
     * is made.
     */
    @NonNull
    public static AnimationBinding bind(@NonNull View rootView) {
        // When a view is missing, id still holds the id that was looked up last.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the exception
        // after it. Each lookup sets id first, so the id left behind belongs to the view that
        // failed. For example, if toolbarLayout and backButton are found but panelLayout is not,
        // id holds AppResources.Id.panelLayout when the block exits.
        missingId: {
            id = AppResources.Id.toolbarLayout;
            LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = AppResources.Id.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top view is not a
            // ConstraintLayout. Because it runs after the first two lookups, a missing
            // toolbarLayout or backButton is reported before a wrong root type.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = AppResources.Id.panelLayout;
            RelativeLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
            if (panelLayout == null) {
                break missingId;
            }

            id = AppResources.Id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = AppResources.Id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = AppResources.Id.footerLayout;
            RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = AppResources.Id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new AnimationBinding((ConstraintLayout) rootView, toolbarLayout, backButton,
                    container, panelLayout, messageText, animationView, footerLayout, webView);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, which makes
        // the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
