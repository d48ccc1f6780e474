package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dalberex.weather.R;

import de.hdodenhof.circleimageview.CircleImageView;

import a2.b_2;
import a2.c_2;
import l.O_2;
import l.Q_2;

/**
 * Holds the views of R.layout.weather_detail. All fields are final and set once here; bind()
 * constructs this only after all ten child lookups come back non-null.
 */
public final class WeatherDetailBinding implements b_2 {
  @O_2
  public final LinearLayout rootView;

  @O_2
  public final LinearLayout rowBottom;

  @O_2
  public final LottieAnimationView iconAnimation;

  @O_2
  public final LinearLayout rowExtra;

  @O_2
  public final LinearLayout rowMiddle;

  @O_2
  public final LottieAnimationView loadingAnimation;

  @O_2
  public final LinearLayout rowTop;

  @O_2
  public final CircleImageView avatar;

  @O_2
  public final TextView subtitleText;

  @O_2
  public final TextView titleText;

  @O_2
  public final TextView valueText;

  /**
   * Stores the arguments as given and checks nothing; the non-null guarantee comes from bind().
   */
  public WeatherDetailBinding(@O_2 LinearLayout rootView, @O_2 LinearLayout rowBottom,
      @O_2 LottieAnimationView iconAnimation, @O_2 LinearLayout rowExtra,
      @O_2 LinearLayout rowMiddle, @O_2 LottieAnimationView loadingAnimation,
      @O_2 LinearLayout rowTop, @O_2 CircleImageView avatar,
      @O_2 TextView subtitleText, @O_2 TextView titleText, @O_2 TextView valueText) {
    this.rootView = rootView;
    this.rowBottom = rowBottom;
    this.iconAnimation = iconAnimation;
    this.rowExtra = rowExtra;
    this.rowMiddle = rowMiddle;
    this.loadingAnimation = loadingAnimation;
    this.rowTop = rowTop;
    this.avatar = avatar;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @O_2
  public LinearLayout G() {
    return rootView;
  }

  @O_2
  public static WeatherDetailBinding inflate(@O_2 LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout_* attributes have no parent to
    // be resolved against.
    return inflate(inflater, null, false);
  }

  @O_2
  public static WeatherDetailBinding inflate(@O_2 LayoutInflater inflater,
      @Q_2 ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so a given parent only supplies layout params.
    // Attaching happens below.
    View root = inflater.inflate(R.layout.weather_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @O_2
  public static WeatherDetailBinding bind(@O_2 View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Lookups run in a fixed order, so when several views are missing only the first in this order
    // is reported. Each cast throws ClassCastException if a view with that ID has a different
    // type.
    missingId: {
      id = R.id.row_bottom;
      LinearLayout rowBottom = (LinearLayout) c_2.a(rootView, id);
      if (rowBottom == null) {
        break missingId;
      }

      id = R.id.icon_animation;
      LottieAnimationView iconAnimation = (LottieAnimationView) c_2.a(rootView, id);
      if (iconAnimation == null) {
        break missingId;
      }

      id = R.id.row_extra;
      LinearLayout rowExtra = (LinearLayout) c_2.a(rootView, id);
      if (rowExtra == null) {
        break missingId;
      }

      id = R.id.row_middle;
      LinearLayout rowMiddle = (LinearLayout) c_2.a(rootView, id);
      if (rowMiddle == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = (LottieAnimationView) c_2.a(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.row_top;
      LinearLayout rowTop = (LinearLayout) c_2.a(rootView, id);
      if (rowTop == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = (CircleImageView) c_2.a(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) c_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) c_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = (TextView) c_2.a(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new WeatherDetailBinding((LinearLayout) rootView, rowBottom, iconAnimation, rowExtra,
          rowMiddle, loadingAnimation, rowTop, avatar, subtitleText, titleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name for the ID, not the bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
