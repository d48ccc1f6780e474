/*
 * Gives typed, final references to the views of the city_search layout. inflate inflates the
 * layout and calls bind, which resolves nine children by id in a fixed order, casts the root to
 * ConstraintLayout and builds the binding. If any child is absent, bind throws a
 * NullPointerException that names the missing id. The root is stored as both rootView and
 * container, and getRoot returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberex.weather.AppResources;

public final class CitySearchBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final EditText cityInput;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  /**
   * The argument order differs from the field order and must match the positional call in bind.
   * With four TextViews and two EditTexts among the parameters, a swap compiles without error and
   * binds the wrong view.
   */
  public CitySearchBinding2(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull AppCompatButton actionButton,
      @NonNull TextView statusText, @NonNull ConstraintLayout container,
      @NonNull EditText cityInput, @NonNull EditText nameInput, @NonNull TextView hintText,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.container = container;
    this.nameInput = nameInput;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.statusText = statusText;
    this.cityInput = cityInput;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitySearchBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitySearchBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params. Attaching is done separately below, which
    // throws if attachToParent is true while parent is null.
    View root = inflater.inflate(AppResources.Layout.city_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitySearchBinding2 bind(@NonNull View rootView) {
    int id;
    // The first statement assigns id, so it is definitely assigned when control leaves the block
    // through any break. That lets the code after the block report which lookup failed.
    missingId: {
      id = AppResources.Id.search_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.Id.search_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.Id.search_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = AppResources.Id.search_action_button;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = AppResources.Id.search_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The container cast comes after five lookups. If the root is not a ConstraintLayout and
      // search_title is also missing, the NullPointerException for search_title is thrown first,
      // and the ClassCastException never happens.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = AppResources.Id.city_input;
      EditText cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      // text_input is also bound in AuthFormBinding, as passwordInput, and icon_image below is
      // shared too. Each lookup is scoped to the root passed in, so the same id in both layouts
      // does not collide.
      id = AppResources.Id.text_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = AppResources.Id.search_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = AppResources.Id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new CitySearchBinding2((ConstraintLayout) rootView, contentLayout, titleText,
          subtitleText, actionButton, statusText, container, cityInput, nameInput, hintText,
          iconImage);
    }
    // The message is built only on the break path. It names the id stored by the last assignment
    // before the failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
