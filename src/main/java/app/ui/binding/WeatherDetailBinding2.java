/*
 * Holds typed references to the views of the weather_detail_2 layout. It has the same fields,
 * lookup ids and lookup order as DayItemBinding. inflate builds the tree and passes its root to
 * bind. bind fetches the seven children by id and builds a binding only when all are found. The
 * first absent child ends the search with an exception naming its id.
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

public final class WeatherDetailBinding2 implements ViewBinding {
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
   * Stores the views unchanged; bind passes only views it has located.
   */
  public WeatherDetailBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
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
  public static WeatherDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only supplies layout params, and the
    // addView below attaches when requested.
    View root = inflater.inflate(AppResources.Layout.weather_detail_2, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherDetailBinding2 bind(@NonNull View rootView) {
    // Updated before each lookup. For example, if pressure_text is the only view missing, six
    // lookups pass, id ends as AppResources.Id.pressure_text, and the message names that view.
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

      // The LinearLayout cast runs only after all seven lookups succeed; a root of another type
      // throws ClassCastException here.
      return new WeatherDetailBinding2((LinearLayout) rootView, container, animationView,
          temperatureText, conditionText, windText, humidityText, pressureText);
    }
    // Reached only through a break; getResourceName converts the recorded id into the name shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
