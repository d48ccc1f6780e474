/*
 * Gives typed access to the search_form views: three text fields, a submit button, a close button,
 * message and hint texts, and an overlay. inflate builds the tree and passes its root to bind.
 * bind looks up eight children by id in a fixed order and builds the binding only when all are
 * present. The first absent child ends the search with an exception naming it. The root is reused
 * rather than looked up for the container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalberex.weather.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the search_form layout. container and rootView always refer to the same
 * ConstraintLayout. messageText is found by the form_message_text id.
 */
public final class SearchFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RelativeLayout overlayLayout;

  /**
   * Assigns all ten views unchanged; bind is the usual caller and passes only views it has found.
   */
  public SearchFormBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
      @NonNull Button submitButton, @NonNull EditText emailField, @NonNull EditText passwordField,
      @NonNull EditText searchField, @NonNull TextView messageText,
      @NonNull ConstraintLayout container, @NonNull TextView hintText,
      @NonNull RelativeLayout overlayLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.submitButton = submitButton;
    this.emailField = emailField;
    this.passwordField = passwordField;
    this.searchField = searchField;
    this.messageText = messageText;
    this.container = container;
    this.hintText = hintText;
    this.overlayLayout = overlayLayout;
  }

  /**
   * Returns the same ConstraintLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller must add the root itself.
   */
  @NonNull
  public static SearchFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent only shapes the root's layout
    // params, and the explicit addView below does the attaching.
    View root = inflater.inflate(AppResources.Layout.search_form, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFormBinding bind(@NonNull View rootView) {
    // Set before every lookup so the exception names the first view that was missing. The
    // container cast does not touch it, so a root that is not a ConstraintLayout throws
    // ClassCastException instead.
    int id;
    // The labeled block lets any failed lookup jump straight to the exception code after it,
    // skipping the constructor. For example, with close_button and submit_button present but
    // email_field absent, the break leaves id as AppResources.Id.email_field.
    missingId: {
      id = AppResources.Id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = AppResources.Id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = AppResources.Id.email_field;
      EditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = AppResources.Id.password_field;
      EditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = AppResources.Id.search_field;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = AppResources.Id.form_message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root view itself doubles as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // hint_text and overlay_layout are searched only after the root cast, so a wrong root type
      // fails before these lookups run.
      id = AppResources.Id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = AppResources.Id.overlay_layout;
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already assigned to container.
      return new SearchFormBinding((ConstraintLayout) rootView, closeButton, submitButton,
          emailField, passwordField, searchField, messageText, container, hintText,
          overlayLayout);
    }
    // Reached only by break; getResourceName turns the recorded id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
