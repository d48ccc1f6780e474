/*
 * Binds the shaped_card_alt layout: a LinearLayout with a ShapeableImageView, an inner content
 * LinearLayout and four TextViews for time, caption, heading and detail. bind checks the six
 * children in order and throws for the first one it cannot find; the constructor only stores them.
 * The fields match ShapedCardBinding except that caption_text stands where that class has
 * subtitle_text, so code moving between the two needs a different field and ID.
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

public final class ShapedCardAltBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up by R.id.image, an ID the status card layout also uses for a Lottie view; here it
   * must be a ShapeableImageView.
   */
  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final TextView detailText;

  public ShapedCardAltBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView image,
      @NonNull LinearLayout content, @NonNull TextView timeText,
      @NonNull TextView captionText, @NonNull TextView headingText, @NonNull TextView detailText) {
    this.rootView = rootView;
    this.image = image;
    this.content = content;
    this.timeText = timeText;
    this.captionText = captionText;
    this.headingText = headingText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapedCardAltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShapedCardAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the new root rather than parent, which is
    // what bind expects; attaching follows separately.
    View root = inflater.inflate(R.layout.shaped_card_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapedCardAltBinding bind(@NonNull View rootView) {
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

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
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

      // The root cast comes after all lookups, so a wrong root type surfaces only when every child
      // was found.
      return new ShapedCardAltBinding((LinearLayout) rootView, image, content, timeText,
          captionText, headingText, detailText);
    }
    // Example: a view missing only detail_text passes the first five lookups and then breaks out,
    // so the message names detail_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
