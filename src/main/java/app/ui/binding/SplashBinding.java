/*
 * Binds the splash layout, a root ConstraintLayout with an animation view, an action button and
 * two text views. inflate creates the tree and passes it to bind. bind finds the four children by
 * id in order and stores the root itself as both rootView and contentLayout. A missing child stops
 * bind with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalberex.weather.AppResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SplashBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView detailText;

    public SplashBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull Button actionButton,
            @NonNull TextView messageText,
            @NonNull TextView detailText) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.messageText = messageText;
        this.detailText = detailText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the view afterwards only on request, which requires
        // a non-null parent in that case.
        View root = inflater.inflate(AppResources.Layout.splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        // Lookups start with animationView, so if it is missing, the message names it and the root
        // is never cast.
        int id = AppResources.Id.animationView;

        // The first missing view breaks out of the block and ends in the exception below.
        missingId:
        {
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            // The root view is also contentLayout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            // The root cast just above throws ClassCastException if the root is not a
            // ConstraintLayout, before this and later lookups run.
            id = AppResources.Id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = AppResources.Id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = AppResources.Id.detailText;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            return new SplashBinding(
                    (ConstraintLayout) rootView, animationView, contentLayout, actionButton, messageText, detailText);
        }
        // Example: if animationView and actionButton exist but messageText does not, id holds
        // AppResources.Id.messageText here. detailText is never looked up, and the message ends
        // with the messageText resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
