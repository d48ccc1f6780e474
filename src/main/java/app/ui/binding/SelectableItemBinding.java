/*
 * Binds the selectable_item layout: a LinearLayout row with a badge image, an icon image, title
 * and subtitle texts and a RadioButton. bind resolves the five children in a fixed order, badge
 * first and radio last, and returns a binding only when all are present. Otherwise it throws
 * naming the first absent ID. The fields are final, so a binding stays tied to one row view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalberex.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SelectableItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView itemTitleText;

  @NonNull
  public final TextView itemSubtitleText;

  /**
   * Only the view is exposed; nothing in this binding tracks or groups its checked state.
   */
  @NonNull
  public final RadioButton selectRadio;

  public SelectableItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeImage,
      @NonNull ImageView iconImage, @NonNull TextView itemTitleText,
      @NonNull TextView itemSubtitleText, @NonNull RadioButton selectRadio) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.iconImage = iconImage;
    this.itemTitleText = itemTitleText;
    this.itemSubtitleText = itemSubtitleText;
    this.selectRadio = selectRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row parent-derived layout params;
    // attachment happens only through the flag below.
    View root = inflater.inflate(R.layout.selectable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectableItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.badge_image;
      // The generic return of findChildViewById is inferred from this local's type, so a
      // badge_image view that is not an ImageView fails at this assignment.
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.item_title_text;
      TextView itemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleText == null) {
        break missingId;
      }

      id = R.id.item_subtitle_text;
      TextView itemSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitleText == null) {
        break missingId;
      }

      id = R.id.select_radio;
      RadioButton selectRadio = ViewBindings.findChildViewById(rootView, id);
      if (selectRadio == null) {
        break missingId;
      }

      return new SelectableItemBinding((LinearLayout) rootView, badgeImage, iconImage,
          itemTitleText, itemSubtitleText, selectRadio);
    }
    // Example: a layout lacking both icon_image and select_radio reports icon_image, since that
    // lookup comes first and breaks out before the radio is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
