package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberex.weather.R;

import de.hdodenhof.circleimageview.CircleImageView;

import a2.b_2;
import a2.c_2;
import l.O_2;
import l.Q_2;

/**
 * Holds the views of R.layout.avatar_text. Both child lookups must be non-null before this is
 * constructed.
 */
public final class AvatarTextBinding implements b_2 {
  @O_2
  public final LinearLayout rootView;

  @O_2
  public final CircleImageView avatar;

  @O_2
  public final TextView titleText;

  public AvatarTextBinding(@O_2 LinearLayout rootView, @O_2 CircleImageView avatar,
      @O_2 TextView titleText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.titleText = titleText;
  }

  @Override
  @O_2
  public LinearLayout G() {
    return rootView;
  }

  @O_2
  public static AvatarTextBinding inflate(@O_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @O_2
  public static AvatarTextBinding inflate(@O_2 LayoutInflater inflater,
      @Q_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.avatar_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @O_2
  public static AvatarTextBinding bind(@O_2 View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // If both views are missing, avatar is the one reported because it is checked first.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = (CircleImageView) c_2.a(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) c_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or ClassCastException is thrown.
      return new AvatarTextBinding((LinearLayout) rootView, avatar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
