package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberex.weather.R;
import com.google.android.material.imageview.ShapeableImageView;

import a2.b_2;
import a2.c_2;
import l.O_2;
import l.Q_2;

/**
 * Holds the views of R.layout.shaped_card. IDs such as image, content and subtitle_text also
 * appear in other layouts, and each bind() casts them to the type its own layout uses.
 */
public final class ShapedCardBinding implements b_2 {
  @O_2
  public final LinearLayout rootView;

  @O_2
  public final ShapeableImageView image;

  @O_2
  public final LinearLayout content;

  @O_2
  public final TextView timeText;

  @O_2
  public final TextView subtitleText;

  @O_2
  public final TextView headingText;

  @O_2
  public final TextView detailText;

  public ShapedCardBinding(@O_2 LinearLayout rootView, @O_2 ShapeableImageView image,
      @O_2 LinearLayout content, @O_2 TextView timeText,
      @O_2 TextView subtitleText, @O_2 TextView headingText, @O_2 TextView detailText) {
    this.rootView = rootView;
    this.image = image;
    this.content = content;
    this.timeText = timeText;
    this.subtitleText = subtitleText;
    this.headingText = headingText;
    this.detailText = detailText;
  }

  @Override
  @O_2
  public LinearLayout G() {
    return rootView;
  }

  @O_2
  public static ShapedCardBinding inflate(@O_2 LayoutInflater inflater) {
    // Null parent, so the result is detached and the root's layout_* attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @O_2
  public static ShapedCardBinding inflate(@O_2 LayoutInflater inflater,
      @Q_2 ViewGroup parent, boolean attachToParent) {
    // The layout is never attached here. The parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.shaped_card, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @O_2
  public static ShapedCardBinding bind(@O_2 View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // The order fixes which ID is reported: image is checked first, detail_text last.
    missingId: {
      id = R.id.image;
      ShapeableImageView image = (ShapeableImageView) c_2.a(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = (LinearLayout) c_2.a(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = (TextView) c_2.a(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) c_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.heading_text;
      TextView headingText = (TextView) c_2.a(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = (TextView) c_2.a(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or ClassCastException is thrown.
      return new ShapedCardBinding((LinearLayout) rootView, image, content, timeText, subtitleText,
          headingText, detailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
