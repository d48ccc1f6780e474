/*
 * Binds the card layout, whose root is a ConstraintLayout, to typed view fields. inflate builds
 * the tree and calls bind. bind finds the title, image, subtitle and action button by id and
 * reuses the root itself as contentLayout. A missing child stops the search and raises an
 * exception that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalberex.weather.AppResources;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Button actionButton;

  /**
   * When built by bind, rootView and contentLayout are the same object.
   */
  public CardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ShapeableImageView imageView, @NonNull TextView subtitleText,
      @NonNull ConstraintLayout contentLayout, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates standalone, with no parent and no attaching.
   */
  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params; the addView below does the attaching, and it
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(AppResources.Layout.card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the failure message can name the view that is missing.
    int id;
    missingId: {
      id = AppResources.Id.card_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.Id.card_image;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.Id.card_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root view itself doubles as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The root cast above runs before this lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException even when card_action_button is also missing.
      id = AppResources.Id.card_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new CardBinding((ConstraintLayout) rootView, titleText, imageView, subtitleText,
          contentLayout, actionButton);
    }
    // Reached only by break; turns the recorded id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
