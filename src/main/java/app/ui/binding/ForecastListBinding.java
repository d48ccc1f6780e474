package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalberex.weather.R;

import a2.b_2;
import a2.c_2;
import l.O_2;
import l.Q_2;

/**
 * Holds the views of R.layout.forecast_list. bind() builds it only once all five child lookups are
 * non-null.
 */
public final class ForecastListBinding implements b_2 {
  @O_2
  public final LinearLayout rootView;

  @O_2
  public final LinearLayout content;

  @O_2
  public final RecyclerView list;

  @O_2
  public final TextView emptyText;

  @O_2
  public final TextView footerText;

  @O_2
  public final TextView headerText;

  public ForecastListBinding(@O_2 LinearLayout rootView, @O_2 LinearLayout content,
      @O_2 RecyclerView list, @O_2 TextView emptyText, @O_2 TextView footerText,
      @O_2 TextView headerText) {
    this.rootView = rootView;
    this.content = content;
    this.list = list;
    this.emptyText = emptyText;
    this.footerText = footerText;
    this.headerText = headerText;
  }

  @Override
  @O_2
  public LinearLayout G() {
    return rootView;
  }

  @O_2
  public static ForecastListBinding inflate(@O_2 LayoutInflater inflater) {
    // Null parent, so the result is detached and the root's layout_* attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @O_2
  public static ForecastListBinding inflate(@O_2 LayoutInflater inflater,
      @Q_2 ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. The parent, if any, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.forecast_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @O_2
  public static ForecastListBinding bind(@O_2 View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Checked in this order. With several views missing, only the first is named in the exception.
    missingId: {
      id = R.id.content;
      LinearLayout content = (LinearLayout) c_2.a(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) c_2.a(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = (TextView) c_2.a(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = (TextView) c_2.a(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = (TextView) c_2.a(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ForecastListBinding((LinearLayout) rootView, content, list, emptyText,
          footerText, headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
