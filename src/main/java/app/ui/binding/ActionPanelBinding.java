package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dalberex.weather.R;

import a2.b_2;
import a2.c_2;
import l.O_2;
import l.Q_2;

/**
 * Holds the two buttons and the animation of R.layout.action_panel. bind() constructs it only when
 * all three are found.
 */
public final class ActionPanelBinding implements b_2 {
  @O_2
  public final LinearLayout rootView;

  @O_2
  public final Button buttonAction;

  @O_2
  public final Button buttonRetry;

  @O_2
  public final LottieAnimationView animation;

  public ActionPanelBinding(@O_2 LinearLayout rootView, @O_2 Button buttonAction,
      @O_2 Button buttonRetry, @O_2 LottieAnimationView animation) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonRetry = buttonRetry;
    this.animation = animation;
  }

  @Override
  @O_2
  public LinearLayout G() {
    return rootView;
  }

  @O_2
  public static ActionPanelBinding inflate(@O_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @O_2
  public static ActionPanelBinding inflate(@O_2 LayoutInflater inflater,
      @Q_2 ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.action_panel, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @O_2
  public static ActionPanelBinding bind(@O_2 View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Checked as button_action, button_retry, then animation. The first missing one is the one
    // named.
    missingId: {
      id = R.id.button_action;
      Button buttonAction = (Button) c_2.a(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.button_retry;
      Button buttonRetry = (Button) c_2.a(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.animation;
      LottieAnimationView animation = (LottieAnimationView) c_2.a(rootView, id);
      if (animation == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActionPanelBinding((LinearLayout) rootView, buttonAction, buttonRetry, animation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
