package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalberex.weather.R;
import com.lionzxy.trex_offline.TRexOfflineView;

import a2.b_2;
import a2.c_2;
import l.O_2;
import l.Q_2;

/**
 * When built by bind(), rootView and contentLayout are always the same object.
 */
public final class OfflineBinding implements b_2 {
  @O_2
  public final ConstraintLayout rootView;

  @O_2
  public final ConstraintLayout contentLayout;

  @O_2
  public final TextView messageText;

  @O_2
  public final TextView hintText;

  @O_2
  public final LinearLayout footer;

  @O_2
  public final TRexOfflineView offlineView;

  public OfflineBinding(@O_2 ConstraintLayout rootView,
      @O_2 ConstraintLayout contentLayout, @O_2 TextView messageText,
      @O_2 TextView hintText, @O_2 LinearLayout footer,
      @O_2 TRexOfflineView offlineView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
    this.hintText = hintText;
    this.footer = footer;
    this.offlineView = offlineView;
  }

  @Override
  @O_2
  public ConstraintLayout G() {
    return rootView;
  }

  @O_2
  public static OfflineBinding inflate(@O_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @O_2
  public static OfflineBinding inflate(@O_2 LayoutInflater inflater, @Q_2 ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only supplies layout params. Attaching is done separately below.
    View root = inflater.inflate(R.layout.offline, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @O_2
  public static OfflineBinding bind(@O_2 View rootView) {
    // The root view also serves as the content layout.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    // Breaks out with the ID of the first missing child view.
    int id;
    // The root cast above runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when every child exists.
    missingId: {
      id = R.id.message_text;
      TextView messageText = (TextView) c_2.a(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = (TextView) c_2.a(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = (LinearLayout) c_2.a(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.offline_view;
      TRexOfflineView offlineView = (TRexOfflineView) c_2.a(rootView, id);
      if (offlineView == null) {
        break missingId;
      }

      // The same object fills both the rootView and contentLayout fields.
      return new OfflineBinding(contentLayout, contentLayout, messageText, hintText, footer,
          offlineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
