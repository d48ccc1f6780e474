package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalberex.weather.R;

import a2.b_2;
import a2.c_2;
import l.O_2;
import l.Q_2;

/**
 * Holds the views of R.layout.selectable_item. bind() constructs it only after all five child
 * lookups are non-null.
 */
public final class SelectableItemBinding implements b_2 {
  @O_2
  public final LinearLayout rootView;

  @O_2
  public final ImageView badgeImage;

  @O_2
  public final ImageView iconImage;

  @O_2
  public final TextView itemTitleText;

  @O_2
  public final TextView itemSubtitleText;

  @O_2
  public final RadioButton selectRadio;

  public SelectableItemBinding(@O_2 LinearLayout rootView, @O_2 ImageView badgeImage,
      @O_2 ImageView iconImage, @O_2 TextView itemTitleText,
      @O_2 TextView itemSubtitleText, @O_2 RadioButton selectRadio) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.iconImage = iconImage;
    this.itemTitleText = itemTitleText;
    this.itemSubtitleText = itemSubtitleText;
    this.selectRadio = selectRadio;
  }

  @Override
  @O_2
  public LinearLayout G() {
    return rootView;
  }

  @O_2
  public static SelectableItemBinding inflate(@O_2 LayoutInflater inflater) {
    // Null parent, so the result is detached and the root's layout_* attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @O_2
  public static SelectableItemBinding inflate(@O_2 LayoutInflater inflater,
      @Q_2 ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.selectable_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @O_2
  public static SelectableItemBinding bind(@O_2 View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Checked from badge_image to select_radio. Only the first missing ID is reported. A
    // select_radio view that is not a RadioButton throws ClassCastException instead.
    missingId: {
      id = R.id.badge_image;
      ImageView badgeImage = (ImageView) c_2.a(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = (ImageView) c_2.a(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.item_title_text;
      TextView itemTitleText = (TextView) c_2.a(rootView, id);
      if (itemTitleText == null) {
        break missingId;
      }

      id = R.id.item_subtitle_text;
      TextView itemSubtitleText = (TextView) c_2.a(rootView, id);
      if (itemSubtitleText == null) {
        break missingId;
      }

      id = R.id.select_radio;
      RadioButton selectRadio = (RadioButton) c_2.a(rootView, id);
      if (selectRadio == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SelectableItemBinding((LinearLayout) rootView, badgeImage, iconImage,
          itemTitleText, itemSubtitleText, selectRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
