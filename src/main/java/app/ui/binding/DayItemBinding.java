/*
 * Holds typed references to the day_item views: a container, an animation view and five text
 * fields. inflate creates the tree from the layout and passes its root to bind. bind looks up the
 * seven children by id in a fixed order and builds a binding only when all are found. The first
 * child that is absent ends the search with an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dalberex.weather.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DayItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView temperatureText;

  @NonNull
  public final TextView conditionText;

  @NonNull
  public final TextView windText;

  @NonNull
  public final TextView humidityText;

  @NonNull
  public final TextView pressureText;

  /**
   * Assigns the views unchanged; bind passes only views it has located.
   */
  public DayItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull LottieAnimationView animationView, @NonNull TextView temperatureText,
      @NonNull TextView conditionText, @NonNull TextView windText,
      @NonNull TextView humidityText, @NonNull TextView pressureText) {
    this.rootView = rootView;
    this.container = container;
    this.animationView = animationView;
    this.temperatureText = temperatureText;
    this.conditionText = conditionText;
    this.windText = windText;
    this.humidityText = humidityText;
    this.pressureText = pressureText;
  }

  /**
   * Returns the view that bind was given, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching; the caller decides where the root goes.
   */
  @NonNull
  public static DayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater; the parent only supplies layout params, and
    // the explicit addView below attaches.
    View root = inflater.inflate(AppResources.Layout.day_item, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup. For example, if wind_text is missing, the first four lookups
    // pass, id is set to AppResources.Id.wind_text, the break leaves it there, and the message
    // names that view.
    int id;
    missingId: {
      id = AppResources.Id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = AppResources.Id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = AppResources.Id.temperature_text;
      TextView temperatureText = ViewBindings.findChildViewById(rootView, id);
      if (temperatureText == null) {
        break missingId;
      }

      id = AppResources.Id.condition_text;
      TextView conditionText = ViewBindings.findChildViewById(rootView, id);
      if (conditionText == null) {
        break missingId;
      }

      id = AppResources.Id.wind_text;
      TextView windText = ViewBindings.findChildViewById(rootView, id);
      if (windText == null) {
        break missingId;
      }

      id = AppResources.Id.humidity_text;
      TextView humidityText = ViewBindings.findChildViewById(rootView, id);
      if (humidityText == null) {
        break missingId;
      }

      id = AppResources.Id.pressure_text;
      TextView pressureText = ViewBindings.findChildViewById(rootView, id);
      if (pressureText == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all seven lookups succeed; a root of another type
      // throws ClassCastException here.
      return new DayItemBinding((LinearLayout) rootView, container, animationView, temperatureText,
          conditionText, windText, humidityText, pressureText);
    }
    // Reached only by break; getResourceName converts the recorded id into the name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
