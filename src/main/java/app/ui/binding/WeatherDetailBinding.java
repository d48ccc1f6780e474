/*
 * Binds the weather_detail layout, a LinearLayout root with top, middle, extra and bottom rows,
 * two Lottie animations, a circular avatar and three TextViews. bind resolves ten children in the
 * order they appear in its body. It hands the complete set to the constructor, or throws naming
 * the first ID it could not find. The row containers and the views are exposed as separate fields,
 * so each can be reached on its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dalberex.weather.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WeatherDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowBottom;

  /**
   * One of two Lottie views in this binding; iconAnimation and loadingAnimation are looked up by
   * different IDs.
   */
  @NonNull
  public final LottieAnimationView iconAnimation;

  @NonNull
  public final LinearLayout rowExtra;

  @NonNull
  public final LinearLayout rowMiddle;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final LinearLayout rowTop;

  /**
   * Found by R.id.avatar, the same ID AvatarTextBinding uses; it must be a CircleImageView in both
   * layouts.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * The four row parameters share the LinearLayout type, the two animations share a type and so do
   * the three TextViews. Views passed in the wrong order within a type still compile, so callers
   * must keep the argument order matching the call in bind.
   */
  public WeatherDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowBottom,
      @NonNull LottieAnimationView iconAnimation, @NonNull LinearLayout rowExtra,
      @NonNull LinearLayout rowMiddle, @NonNull LottieAnimationView loadingAnimation,
      @NonNull LinearLayout rowTop, @NonNull CircleImageView avatar,
      @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull TextView valueText) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the inflater is told not to attach so it returns
    // this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.weather_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Lookups run in a fixed order, so when several views are missing only the first in this order
    // is reported. Each lookup throws ClassCastException if a view with that ID has another
    // type.
    missingId: {
      id = R.id.row_bottom;
      LinearLayout rowBottom = ViewBindings.findChildViewById(rootView, id);
      if (rowBottom == null) {
        break missingId;
      }

      id = R.id.icon_animation;
      LottieAnimationView iconAnimation = ViewBindings.findChildViewById(rootView, id);
      if (iconAnimation == null) {
        break missingId;
      }

      id = R.id.row_extra;
      LinearLayout rowExtra = ViewBindings.findChildViewById(rootView, id);
      if (rowExtra == null) {
        break missingId;
      }

      id = R.id.row_middle;
      LinearLayout rowMiddle = ViewBindings.findChildViewById(rootView, id);
      if (rowMiddle == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.row_top;
      LinearLayout rowTop = ViewBindings.findChildViewById(rootView, id);
      if (rowTop == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null; the root cast can still fail if the
      // given view is not a LinearLayout.
      return new WeatherDetailBinding((LinearLayout) rootView, rowBottom, iconAnimation, rowExtra,
          rowMiddle, loadingAnimation, rowTop, avatar, subtitleText, titleText, valueText);
    }
    // Example: with avatar and value_text both gone, the block exits at avatar, the seventh
    // lookup, and the message names avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
