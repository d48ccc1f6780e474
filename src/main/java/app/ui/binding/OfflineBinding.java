/*
 * Binds the offline layout, whose root is a ConstraintLayout, to typed fields for a message, a
 * hint, a footer row and a TRexOfflineView. bind looks up the four children in order and throws on
 * the first missing one. Unlike the other layouts here, the root itself serves as the content
 * layout, so rootView and contentLayout end up as the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalberex.weather.R;
import com.lionzxy.trex_offline.TRexOfflineView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OfflineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Never looked up by ID: bind stores the root here, so anything done to it is done to rootView
   * too.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TRexOfflineView offlineView;

  public OfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView messageText,
      @NonNull TextView hintText, @NonNull LinearLayout footer,
      @NonNull TRexOfflineView offlineView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
    this.hintText = hintText;
    this.footer = footer;
    this.offlineView = offlineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand below after inflating with attachToParent false, so the value
    // passed to bind is the inflated layout itself rather than the parent.
    View root = inflater.inflate(R.layout.offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineBinding bind(@NonNull View rootView) {
    // The root view also serves as the content layout.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.offline_view;
      TRexOfflineView offlineView = ViewBindings.findChildViewById(rootView, id);
      if (offlineView == null) {
        break missingId;
      }

      return new OfflineBinding(contentLayout, contentLayout, messageText, hintText, footer,
          offlineView);
    }
    // Resolving the name needs the view's Resources, so the message shows the ID's resource name
    // instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
