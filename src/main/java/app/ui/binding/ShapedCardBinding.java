/*
 * Binds the shaped_card layout, a LinearLayout holding a ShapeableImageView, an inner content
 * LinearLayout and four TextViews for time, subtitle, heading and detail. bind resolves the six
 * children in a fixed order and stops at the first missing one, reporting its resource name. Only
 * a full set reaches the constructor, and each field is assigned once there.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberex.weather.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ShapedCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  /**
   * Resolved by R.id.content, the same ID ForecastListBinding uses; lookups stay under the given
   * root, so the two layouts do not interfere.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final TextView detailText;

  public ShapedCardBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView image,
      @NonNull LinearLayout content, @NonNull TextView timeText,
      @NonNull TextView subtitleText, @NonNull TextView headingText, @NonNull TextView detailText) {
    this.rootView = rootView;
    this.image = image;
    this.content = content;
    this.timeText = timeText;
    this.subtitleText = subtitleText;
    this.headingText = headingText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapedCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShapedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; getting the new root back instead of
    // parent depends on passing false here.
    View root = inflater.inflate(R.layout.shaped_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapedCardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // subtitle_text is where this layout differs from shaped_card_alt, which looks up
      // caption_text at the same point in its order.
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.heading_text;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      return new ShapedCardBinding((LinearLayout) rootView, image, content, timeText, subtitleText,
          headingText, detailText);
    }
    // Example: if image is missing, id is still R.id.image when the block exits, so the message
    // names image and no later ID is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
