/*
 * Binds the status_card layout to typed fields for an action button, a Lottie animation and three
 * status TextViews. bind checks the five children in order. It builds the binding when all are
 * found and otherwise throws naming the first missing ID. Both inflate overloads end in bind, so a
 * binding made by inflate and one made from an existing view go through the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dalberex.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The root here is a ConstraintLayout, so getRoot() returns that type. R.id.image is cast to
 * LottieAnimationView in this layout but to ShapeableImageView in the card bindings.
 */
public final class StatusCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Shares R.id.button_action with the action panel layout; each binding finds only the button
   * under its own root.
   */
  @NonNull
  public final Button buttonAction;

  @NonNull
  public final LottieAnimationView image;

  @NonNull
  public final TextView statusTitleText;

  @NonNull
  public final TextView statusSubtitleText;

  @NonNull
  public final TextView statusValueText;

  public StatusCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonAction,
      @NonNull LottieAnimationView image, @NonNull TextView statusTitleText,
      @NonNull TextView statusSubtitleText, @NonNull TextView statusValueText) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.image = image;
    this.statusTitleText = statusTitleText;
    this.statusSubtitleText = statusSubtitleText;
    this.statusValueText = statusValueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.status_card, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here, so callers that attach must supply the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusCardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.button_action;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.image;
      LottieAnimationView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.status_title_text;
      TextView statusTitleText = ViewBindings.findChildViewById(rootView, id);
      if (statusTitleText == null) {
        break missingId;
      }

      id = R.id.status_subtitle_text;
      TextView statusSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (statusSubtitleText == null) {
        break missingId;
      }

      id = R.id.status_value_text;
      TextView statusValueText = ViewBindings.findChildViewById(rootView, id);
      if (statusValueText == null) {
        break missingId;
      }

      // Casting to ConstraintLayout ties this binding to a root of that type; an existing view
      // with another root type fails here after its children were found.
      return new StatusCardBinding((ConstraintLayout) rootView, buttonAction, image,
          statusTitleText, statusSubtitleText, statusValueText);
    }
    // The lookups stop at the first null, so with title and value both missing the message names
    // status_title_text only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
