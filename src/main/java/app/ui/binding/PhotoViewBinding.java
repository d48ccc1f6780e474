/*
 * Binds the photo layout's views to final fields: a button, a zoomable image view, a caption and
 * the root. inflate builds the tree and passes its root to bind. bind finds three children by id,
 * reuses the root as the container, and throws a NullPointerException naming the first id it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import com.dalberex.weather.AppResources;

public final class PhotoViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from the view with id AppResources.Id.backButton, despite this field's name.
     */
    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final PhotoView photoView;

    /**
     * The same object as rootView; no separate lookup fills it.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView captionText;

    public PhotoViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageButton closeButton,
            @NonNull PhotoView photoView,
            @NonNull ConstraintLayout container,
            @NonNull TextView captionText
    ) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.photoView = photoView;
        this.container = container;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout parameters here. Attaching happens below, and
        // only when requested.
        View root = inflater.inflate(AppResources.Layout.photoView, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches in the order backButton id, photoView, captionText, and throws on the first null.
     * For example, with the button present and photoView absent, the message names photoView and
     * captionText is not searched.
     */
    @NonNull
    public static PhotoViewBinding bind(@NonNull View rootView) {
        // When a view is missing, id still holds the id that was looked up last.
        int id;
        missingId: {
            id = AppResources.Id.backButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = AppResources.Id.photoView;
            PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            // ClassCastException if the root is not a ConstraintLayout. By this point the button
            // and photo view have already been found.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = AppResources.Id.captionText;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            return new PhotoViewBinding((ConstraintLayout) rootView, closeButton, photoView,
                    container, captionText);
        }
        // Converts the failing numeric id to its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
