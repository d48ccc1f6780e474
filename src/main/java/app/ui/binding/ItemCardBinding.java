/*
 * Gives typed, final references to the views of the item_card layout. inflate creates the layout
 * and delegates to bind, which fetches seven children by id, casts the root to ConstraintLayout
 * and passes them to the constructor. A missing child makes bind throw a NullPointerException
 * naming that id. rootView and container refer to the same root, which getRoot returns.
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

import com.dalberex.weather.AppResources;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ShapeableImageView photoImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView totalText;

  /**
   * tagText is declared first among the fields but comes last in this parameter list. Five
   * parameters are TextViews, so the positional call in bind must keep this exact order or texts
   * land in the wrong fields.
   */
  public ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
      @NonNull ShapeableImageView photoImage, @NonNull ConstraintLayout container,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView dateText,
      @NonNull TextView totalText, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.tagText = tagText;
    this.closeButton = closeButton;
    this.photoImage = photoImage;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater only borrows parent for layout params. The view
    // is added afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and id keeps the last one attempted. If close_button is
    // missing, bind fails at once with its name and checks nothing else.
    missingId: {
      id = AppResources.Id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = AppResources.Id.photo_image;
      // The found view must be a ShapeableImageView. A plain ImageView with the photo_image id
      // passes the null check but throws ClassCastException on this assignment.
      ShapeableImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      // The same root object becomes container. The cast fails for a non-ConstraintLayout root,
      // but only after close_button and photo_image were found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = AppResources.Id.card_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.Id.card_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = AppResources.Id.card_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = AppResources.Id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = AppResources.Id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      return new ItemCardBinding((ConstraintLayout) rootView, closeButton, photoImage, container,
          titleText, subtitleText, dateText, totalText, tagText);
    }
    // getResourceName converts the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
