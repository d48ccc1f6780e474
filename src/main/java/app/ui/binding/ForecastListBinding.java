/*
 * Binds the forecast_list layout: a LinearLayout root holding an inner content LinearLayout, a
 * RecyclerView and three TextViews for empty, footer and header text. bind looks up the five
 * children in a fixed order and builds the binding only when every lookup succeeds. The
 * constructor just stores what bind found, and getRoot hands back the outer LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalberex.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ForecastListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested container found by R.id.content, an ID the shaped card layouts also use; each lookup
   * searches only under the root it is given, so the shared ID does not clash.
   */
  @NonNull
  public final LinearLayout content;

  /**
   * Nothing in this binding sets an adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView headerText;

  public ForecastListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull RecyclerView list, @NonNull TextView emptyText, @NonNull TextView footerText,
      @NonNull TextView headerText) {
    this.rootView = rootView;
    this.content = content;
    this.list = list;
    this.emptyText = emptyText;
    this.footerText = footerText;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForecastListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForecastListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params match it. Attachment is decided by the flag
    // below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.forecast_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForecastListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      return new ForecastListBinding((LinearLayout) rootView, content, list, emptyText,
          footerText, headerText);
    }
    // Example: with both list and empty_text missing, the block exits at list, so only the list ID
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
