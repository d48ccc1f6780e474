/*
 * Binds the avatar_text layout, a LinearLayout holding a circular avatar image and a title
 * TextView, to typed fields. Inflation goes through bind, which checks avatar first and then
 * title_text and throws on the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberex.weather.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AvatarTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView titleText;

  public AvatarTextBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarTextBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached and without parent-derived layout params; attaching it is up
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avatar_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarTextBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast assumes the given view is a LinearLayout; a view of another type fails here
      // with ClassCastException rather than with the missing-ID message.
      return new AvatarTextBinding((LinearLayout) rootView, avatar, titleText);
    }
    // getResourceName turns the numeric ID held in id into its full package:type/name form, so the
    // message is readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
