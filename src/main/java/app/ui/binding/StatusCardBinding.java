package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dalberex.weather.R;

import a2.b_2;
import a2.c_2;
import l.O_2;
import l.Q_2;

/**
 * The root here is a ConstraintLayout, so G() returns that type. R.id.image is cast to
 * LottieAnimationView in this layout but to ShapeableImageView in the card bindings.
 */
public final class StatusCardBinding implements b_2 {
  @O_2
  public final ConstraintLayout rootView;

  @O_2
  public final Button buttonAction;

  @O_2
  public final LottieAnimationView image;

  @O_2
  public final TextView statusTitleText;

  @O_2
  public final TextView statusSubtitleText;

  @O_2
  public final TextView statusValueText;

  public StatusCardBinding(@O_2 ConstraintLayout rootView, @O_2 Button buttonAction,
      @O_2 LottieAnimationView image, @O_2 TextView statusTitleText,
      @O_2 TextView statusSubtitleText, @O_2 TextView statusValueText) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.image = image;
    this.statusTitleText = statusTitleText;
    this.statusSubtitleText = statusSubtitleText;
    this.statusValueText = statusValueText;
  }

  @Override
  @O_2
  public ConstraintLayout G() {
    return rootView;
  }

  @O_2
  public static StatusCardBinding inflate(@O_2 LayoutInflater inflater) {
    // Null parent, so the result is detached and the root's layout_* attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @O_2
  public static StatusCardBinding inflate(@O_2 LayoutInflater inflater,
      @Q_2 ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.status_card, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @O_2
  public static StatusCardBinding bind(@O_2 View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Order decides the reported ID: button_action first, status_value_text last.
    missingId: {
      id = R.id.button_action;
      Button buttonAction = (Button) c_2.a(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.image;
      LottieAnimationView image = (LottieAnimationView) c_2.a(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.status_title_text;
      TextView statusTitleText = (TextView) c_2.a(rootView, id);
      if (statusTitleText == null) {
        break missingId;
      }

      id = R.id.status_subtitle_text;
      TextView statusSubtitleText = (TextView) c_2.a(rootView, id);
      if (statusSubtitleText == null) {
        break missingId;
      }

      id = R.id.status_value_text;
      TextView statusValueText = (TextView) c_2.a(rootView, id);
      if (statusValueText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new StatusCardBinding((ConstraintLayout) rootView, buttonAction, image,
          statusTitleText, statusSubtitleText, statusValueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
