/*
 * Gives typed, final references to the views of the auth_form layout. Either inflate overload
 * inflates that layout and passes its root to bind, and bind also accepts a root inflated
 * elsewhere. bind looks up each required child by id in a fixed order, casts the root to
 * ConstraintLayout and hands everything to the constructor, so no binding it returns holds a null
 * view. The root is exposed twice, as rootView and as container, and getRoot returns that same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberex.weather.AppResources;

public final class AuthFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final AppCompatButton secondaryButton;

  /**
   * Parameters come in a different order from the fields, and bind passes them by position.
   * Several share a type (two EditTexts, three TextViews), so swapping two of them still compiles
   * and silently binds the wrong view.
   */
  public AuthFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ConstraintLayout container, @NonNull EditText phoneInput,
      @NonNull EditText passwordInput, @NonNull TextView messageText,
      @NonNull AppCompatButton primaryButton, @NonNull TextView captionText,
      @NonNull AppCompatButton secondaryButton, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.container = container;
    this.phoneInput = phoneInput;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.captionText = captionText;
    this.passwordInput = passwordInput;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while attachToRoot false
    // stops it from adding the view. The addView below does that step instead, so calling with
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(AppResources.Layout.auth_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthFormBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break leaves it naming the first view that was not
    // found. With auth_title and email_input both absent, for example, the message names
    // auth_title, because it is checked first.
    missingId: {
      id = AppResources.Id.auth_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root itself is the container. This cast throws ClassCastException if the layout's root
      // is not a ConstraintLayout, but that is only reached once auth_title has been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // phoneInput is whichever view carries the email_input id. The generic lookup result is cast
      // to EditText on assignment, so a view of another type with that id throws
      // ClassCastException.
      id = AppResources.Id.email_input;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = AppResources.Id.text_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = AppResources.Id.auth_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = AppResources.Id.primary_button;
      AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = AppResources.Id.auth_caption;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = AppResources.Id.secondary_button;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = AppResources.Id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new AuthFormBinding((ConstraintLayout) rootView, titleText, container, phoneInput,
          passwordInput, messageText, primaryButton, captionText, secondaryButton, iconImage);
    }
    // getResourceName turns the numeric id back into its package:id/name form for the message.
    // This line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
