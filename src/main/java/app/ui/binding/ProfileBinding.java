/*
 * Gives typed, final references to the twenty-four child views of the profile layout, plus its
 * ConstraintLayout root. inflate creates the layout and calls bind. bind looks up each child by id
 * in a fixed order, casting each result to its field's type, then passes all of them positionally
 * to the constructor. The first id that is not found stops the lookups and raises a
 * NullPointerException that names it, so a returned binding holds no null view. The root is
 * exposed as both rootView and container, and getRoot returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberex.weather.AppResources;
import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final EditText noteInput;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView valueText;

  /**
   * There are twenty-five positional parameters, in an order unlike the field order, among them
   * ten TextViews, four LinearLayouts and three ImageViews. A swap among same-typed parameters
   * compiles and silently binds the wrong view, so this list and the call in bind must change
   * together.
   */
  public ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull ImageView imageView, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull CheckBox checkBox, @NonNull Button button, @NonNull ImageButton imageButton,
      @NonNull ConstraintLayout container, @NonNull LinearLayout footerLayout,
      @NonNull ImageView badgeImage, @NonNull TextView labelText, @NonNull TextView valueText,
      @NonNull LinearLayout detailsLayout, @NonNull ShapeableImageView avatarImage,
      @NonNull LinearLayout actionsLayout, @NonNull ImageView thumbnailImage,
      @NonNull TextView captionText, @NonNull TextView footerText,
      @NonNull AppCompatButton confirmButton, @NonNull EditText noteInput,
      @NonNull TextView dateText, @NonNull TextView timeText, @NonNull TextView priceText,
      @NonNull TextView totalText) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.contentLayout = contentLayout;
    this.container = container;
    this.captionText = captionText;
    this.imageView = imageView;
    this.checkBox = checkBox;
    this.button = button;
    this.titleText = titleText;
    this.footerText = footerText;
    this.labelText = labelText;
    this.avatarImage = avatarImage;
    this.noteInput = noteInput;
    this.confirmButton = confirmButton;
    this.subtitleText = subtitleText;
    this.detailsLayout = detailsLayout;
    this.dateText = dateText;
    this.badgeImage = badgeImage;
    this.timeText = timeText;
    this.actionsLayout = actionsLayout;
    this.thumbnailImage = thumbnailImage;
    this.priceText = priceText;
    this.totalText = totalText;
    this.footerLayout = footerLayout;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. It is attached by the addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each check, so leaving the block leaves id set to the first missing
    // view in the order below. If profile_title and price_text are both missing, for example, only
    // profile_title is reported.
    missingId: {
      id = AppResources.Id.profile_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // profile_image is cast to ImageView. A view of any other class under this id throws
      // ClassCastException rather than taking the missing-view path.
      id = AppResources.Id.profile_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.Id.profile_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.Id.profile_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = AppResources.Id.profile_check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = AppResources.Id.profile_button;
      // button is typed as Button, so any Button subclass, AppCompatButton included, is accepted
      // under profile_button.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = AppResources.Id.profile_image_button;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      // The root cast comes after seven lookups. For a root that is not a ConstraintLayout, a
      // missing view among the first seven is reported as a NullPointerException, and only when
      // all seven exist does ClassCastException surface.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = AppResources.Id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = AppResources.Id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = AppResources.Id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = AppResources.Id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = AppResources.Id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = AppResources.Id.avatar_image;
      // avatar_image must be a ShapeableImageView, while thumbnail_image below accepts any
      // ImageView. A plain ImageView under avatar_image fails here with ClassCastException.
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = AppResources.Id.actions_layout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = AppResources.Id.thumbnail_image;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = AppResources.Id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = AppResources.Id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = AppResources.Id.confirm_button;
      // Unlike profile_button, confirm_button must be an AppCompatButton. A plain Button under
      // this id throws ClassCastException.
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = AppResources.Id.note_input;
      EditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = AppResources.Id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = AppResources.Id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = AppResources.Id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // total_text is also the id ItemCardBinding binds as totalText.
      id = AppResources.Id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the order of the lookups or the
      // fields.
      return new ProfileBinding((ConstraintLayout) rootView, contentLayout, imageView, titleText,
          subtitleText, checkBox, button, imageButton, container, footerLayout, badgeImage,
          labelText, valueText, detailsLayout, avatarImage, actionsLayout, thumbnailImage,
          captionText, footerText, confirmButton, noteInput, dateText, timeText, priceText,
          totalText);
    }
    // Runs only after a break. getResourceName gives the id's package:id/name form, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
