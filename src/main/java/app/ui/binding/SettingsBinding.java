/*
 * Binds the settings layout: a root ConstraintLayout holding a back button, a text input, a
 * circular profile image, four row layouts, three spinners, two text views and a buttons row. Both
 * inflate overloads create the tree and hand it to bind. bind casts the root for rootView and
 * contentLayout and resolves the other thirteen views by id. The first id that cannot be found
 * aborts bind with a NullPointerException naming it, so bind never returns a half-filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalberex.weather.AppResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SettingsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageButton backButton;
    /**
     * Not looked up by id. bind stores the root itself here, so it is the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final EditText settingsInput;
    @NonNull
    public final LinearLayout firstRowLayout;
    @NonNull
    public final CircleImageView profileImage;
    @NonNull
    public final LinearLayout secondRowLayout;
    @NonNull
    public final LinearLayout thirdRowLayout;
    @NonNull
    public final LinearLayout fourthRowLayout;
    @NonNull
    public final Spinner firstSpinner;
    @NonNull
    public final Spinner secondSpinner;
    @NonNull
    public final Spinner thirdSpinner;
    @NonNull
    public final TextView settingsTitleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final LinearLayout buttonsLayout;

    /**
     * Takes the views in field order and assigns them without checks. bind calls this only once
     * none of them is null.
     */
    public SettingsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageButton backButton,
            @NonNull ConstraintLayout contentLayout,
            @NonNull EditText settingsInput,
            @NonNull LinearLayout firstRowLayout,
            @NonNull CircleImageView profileImage,
            @NonNull LinearLayout secondRowLayout,
            @NonNull LinearLayout thirdRowLayout,
            @NonNull LinearLayout fourthRowLayout,
            @NonNull Spinner firstSpinner,
            @NonNull Spinner secondSpinner,
            @NonNull Spinner thirdSpinner,
            @NonNull TextView settingsTitleText,
            @NonNull TextView descriptionText,
            @NonNull LinearLayout buttonsLayout) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.settingsInput = settingsInput;
        this.firstRowLayout = firstRowLayout;
        this.profileImage = profileImage;
        this.secondRowLayout = secondRowLayout;
        this.thirdRowLayout = thirdRowLayout;
        this.fourthRowLayout = fourthRowLayout;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.settingsTitleText = settingsTitleText;
        this.descriptionText = descriptionText;
        this.buttonsLayout = buttonsLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the root's own layout attributes have no
        // parent to be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false in this call. The parent, when present, only shapes the root's
        // layout params, and attaching is done explicitly afterwards.
        View root = inflater.inflate(AppResources.Layout.settings, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true with a null parent. Because
            // the view is attached before bind, a bind failure leaves it added to the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        // id is reassigned before each later lookup, so at any break it holds the id of the view
        // that was not found.
        int id = AppResources.Id.backButton;

        // The first missing view breaks out of the block and ends in the exception below.
        missingId:
        {
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            // The root view is also contentLayout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            // The root cast above comes after the backButton check. A missing backButton is
            // therefore reported before a wrong root type could raise ClassCastException.
            id = AppResources.Id.settingsInput;
            EditText settingsInput = ViewBindings.findChildViewById(rootView, id);
            if (settingsInput == null) {
                break missingId;
            }
            id = AppResources.Id.firstRowLayout;
            LinearLayout firstRowLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstRowLayout == null) {
                break missingId;
            }
            id = AppResources.Id.profileImage;
            CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }
            id = AppResources.Id.secondRowLayout;
            LinearLayout secondRowLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondRowLayout == null) {
                break missingId;
            }
            id = AppResources.Id.thirdRowLayout;
            LinearLayout thirdRowLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdRowLayout == null) {
                break missingId;
            }
            id = AppResources.Id.fourthRowLayout;
            LinearLayout fourthRowLayout = ViewBindings.findChildViewById(rootView, id);
            if (fourthRowLayout == null) {
                break missingId;
            }
            // The spinners, row layouts and the rest are all required alike. The order of these
            // lookups only decides which missing one is reported first.
            id = AppResources.Id.firstSpinner;
            Spinner firstSpinner = ViewBindings.findChildViewById(rootView, id);
            if (firstSpinner == null) {
                break missingId;
            }
            id = AppResources.Id.secondSpinner;
            Spinner secondSpinner = ViewBindings.findChildViewById(rootView, id);
            if (secondSpinner == null) {
                break missingId;
            }
            id = AppResources.Id.thirdSpinner;
            Spinner thirdSpinner = ViewBindings.findChildViewById(rootView, id);
            if (thirdSpinner == null) {
                break missingId;
            }
            id = AppResources.Id.settingsTitleText;
            TextView settingsTitleText = ViewBindings.findChildViewById(rootView, id);
            if (settingsTitleText == null) {
                break missingId;
            }
            id = AppResources.Id.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = AppResources.Id.buttonsLayout;
            LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeeded. The root appears twice, as
            // rootView and as the already cast contentLayout.
            return new SettingsBinding(
                    (ConstraintLayout) rootView,
                    backButton,
                    contentLayout,
                    settingsInput,
                    firstRowLayout,
                    profileImage,
                    secondRowLayout,
                    thirdRowLayout,
                    fourthRowLayout,
                    firstSpinner,
                    secondSpinner,
                    thirdSpinner,
                    settingsTitleText,
                    descriptionText,
                    buttonsLayout
                    );
        }
        // Example: if backButton and settingsInput exist but firstRowLayout does not, id is
        // AppResources.Id.firstRowLayout at the break. profileImage and every later view are never
        // searched, and the message names the firstRowLayout resource.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
