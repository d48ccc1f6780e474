/*
 * Binds the main screen layout's views to typed final fields: two buttons, a title, four icons,
 * two linear layouts and nineteen numbered labels. The inflate overloads create the view tree from
 * the layout and hand its root to bind. bind performs twenty-eight child lookups by id in a fixed
 * sequence and casts the root itself to serve as the container. The first lookup that returns null
 * ends the search, and a NullPointerException naming that id is thrown. A returned binding
 * therefore always has every field filled, and each field is fixed for the life of the object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalberex.weather.AppResources;

public final class MainScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    /**
     * Holds the view found under AppResources.Id.headlineText, not under an id matching this
     * field's name.
     */
    @NonNull
    public final TextView titleText;

    /**
     * The four icon fields are bound to ids iconView1 to iconView4 in matching order.
     */
    @NonNull
    public final ImageView iconView1;

    @NonNull
    public final ImageView iconView2;

    @NonNull
    public final ImageView iconView3;

    @NonNull
    public final ImageView iconView4;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    /**
     * Refers to the same object as rootView; bind passes the cast root for both.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Holds the view found under AppResources.Id.extraButton.
     */
    @NonNull
    public final Button secondaryButton;

    /**
     * label1 to label19 are each bound to the id with the same number, so label7 comes from
     * AppResources.Id.label7.
     */
    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final TextView label4;

    @NonNull
    public final TextView label5;

    @NonNull
    public final TextView label6;

    @NonNull
    public final TextView label7;

    @NonNull
    public final TextView label8;

    @NonNull
    public final TextView label9;

    @NonNull
    public final TextView label10;

    @NonNull
    public final TextView label11;

    @NonNull
    public final TextView label12;

    @NonNull
    public final TextView label13;

    @NonNull
    public final TextView label14;

    @NonNull
    public final TextView label15;

    @NonNull
    public final TextView label16;

    @NonNull
    public final TextView label17;

    @NonNull
    public final TextView label18;

    @NonNull
    public final TextView label19;

    /**
     * Takes thirty views positionally and stores them unchecked. Nineteen of the parameters are
     * TextView, so passing two labels in the wrong order still compiles and only shows up at run
     * time as text in the wrong place.
     */
    public MainScreenBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button actionButton,
            @NonNull TextView titleText,
            @NonNull ImageView iconView1,
            @NonNull ImageView iconView2,
            @NonNull ImageView iconView3,
            @NonNull ImageView iconView4,
            @NonNull LinearLayout leftLayout,
            @NonNull LinearLayout rightLayout,
            @NonNull ConstraintLayout container,
            @NonNull Button secondaryButton,
            @NonNull TextView label1,
            @NonNull TextView label2,
            @NonNull TextView label3,
            @NonNull TextView label4,
            @NonNull TextView label5,
            @NonNull TextView label6,
            @NonNull TextView label7,
            @NonNull TextView label8,
            @NonNull TextView label9,
            @NonNull TextView label10,
            @NonNull TextView label11,
            @NonNull TextView label12,
            @NonNull TextView label13,
            @NonNull TextView label14,
            @NonNull TextView label15,
            @NonNull TextView label16,
            @NonNull TextView label17,
            @NonNull TextView label18,
            @NonNull TextView label19
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.iconView1 = iconView1;
        this.iconView2 = iconView2;
        this.iconView3 = iconView3;
        this.iconView4 = iconView4;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.container = container;
        this.secondaryButton = secondaryButton;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
        this.label12 = label12;
        this.label13 = label13;
        this.label14 = label14;
        this.label15 = label15;
        this.label16 = label16;
        this.label17 = label17;
        this.label18 = label18;
        this.label19 = label19;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, leaving the root detached and without parent-derived layout
     * parameters.
     */
    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, is used only to build fitting layout parameters. Whether the root
        // joins the parent is decided by the flag on the next lines.
        View root = inflater.inflate(AppResources.Layout.mainScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a full binding or throws; no partially filled object escapes. The cost grows with
     * the number of required views, since each one is a separate search under rootView.
     */
    @NonNull
    public static MainScreenBinding bind(@NonNull View rootView) {
        // When a view is missing, id still holds the id that was looked up last.
        int id;
        // Breaking out of this block skips the return and lands on the exception. Because id is
        // set before every lookup, it names the view that could not be found.
        missingId: {
            id = AppResources.Id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The field is titleText but the id searched is headlineText, so the error message
            // would name headlineText if this view is missing.
            id = AppResources.Id.headlineText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = AppResources.Id.iconView1;
            ImageView iconView1 = ViewBindings.findChildViewById(rootView, id);
            if (iconView1 == null) {
                break missingId;
            }

            id = AppResources.Id.iconView2;
            ImageView iconView2 = ViewBindings.findChildViewById(rootView, id);
            if (iconView2 == null) {
                break missingId;
            }

            id = AppResources.Id.iconView3;
            ImageView iconView3 = ViewBindings.findChildViewById(rootView, id);
            if (iconView3 == null) {
                break missingId;
            }

            id = AppResources.Id.iconView4;
            ImageView iconView4 = ViewBindings.findChildViewById(rootView, id);
            if (iconView4 == null) {
                break missingId;
            }

            id = AppResources.Id.leftLayout;
            LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = AppResources.Id.rightLayout;
            LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout. This happens only
            // after all eight lookups above it have succeeded.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // Searched under extraButton; a missing view is reported by that id name, not as
            // secondaryButton.
            id = AppResources.Id.extraButton;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            // The labels are checked in numeric order. If label1 to label9 are found but label10
            // is absent, the message names label10, and label11 to label19 are never searched.
            id = AppResources.Id.label1;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = AppResources.Id.label2;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = AppResources.Id.label3;
            TextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            id = AppResources.Id.label4;
            TextView label4 = ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) {
                break missingId;
            }

            id = AppResources.Id.label5;
            TextView label5 = ViewBindings.findChildViewById(rootView, id);
            if (label5 == null) {
                break missingId;
            }

            id = AppResources.Id.label6;
            TextView label6 = ViewBindings.findChildViewById(rootView, id);
            if (label6 == null) {
                break missingId;
            }

            id = AppResources.Id.label7;
            TextView label7 = ViewBindings.findChildViewById(rootView, id);
            if (label7 == null) {
                break missingId;
            }

            id = AppResources.Id.label8;
            TextView label8 = ViewBindings.findChildViewById(rootView, id);
            if (label8 == null) {
                break missingId;
            }

            id = AppResources.Id.label9;
            TextView label9 = ViewBindings.findChildViewById(rootView, id);
            if (label9 == null) {
                break missingId;
            }

            id = AppResources.Id.label10;
            TextView label10 = ViewBindings.findChildViewById(rootView, id);
            if (label10 == null) {
                break missingId;
            }

            id = AppResources.Id.label11;
            TextView label11 = ViewBindings.findChildViewById(rootView, id);
            if (label11 == null) {
                break missingId;
            }

            id = AppResources.Id.label12;
            TextView label12 = ViewBindings.findChildViewById(rootView, id);
            if (label12 == null) {
                break missingId;
            }

            id = AppResources.Id.label13;
            TextView label13 = ViewBindings.findChildViewById(rootView, id);
            if (label13 == null) {
                break missingId;
            }

            id = AppResources.Id.label14;
            TextView label14 = ViewBindings.findChildViewById(rootView, id);
            if (label14 == null) {
                break missingId;
            }

            id = AppResources.Id.label15;
            TextView label15 = ViewBindings.findChildViewById(rootView, id);
            if (label15 == null) {
                break missingId;
            }

            id = AppResources.Id.label16;
            TextView label16 = ViewBindings.findChildViewById(rootView, id);
            if (label16 == null) {
                break missingId;
            }

            id = AppResources.Id.label17;
            TextView label17 = ViewBindings.findChildViewById(rootView, id);
            if (label17 == null) {
                break missingId;
            }

            id = AppResources.Id.label18;
            TextView label18 = ViewBindings.findChildViewById(rootView, id);
            if (label18 == null) {
                break missingId;
            }

            id = AppResources.Id.label19;
            TextView label19 = ViewBindings.findChildViewById(rootView, id);
            if (label19 == null) {
                break missingId;
            }

            // The root is cast again for the first argument. The argument order mirrors the
            // constructor, which matches the field declarations.
            return new MainScreenBinding((ConstraintLayout) rootView, actionButton, titleText,
                    iconView1, iconView2, iconView3, iconView4, leftLayout, rightLayout, container,
                    secondaryButton, label1, label2, label3, label4, label5, label6, label7, label8,
                    label9, label10, label11, label12, label13, label14, label15, label16, label17,
                    label18, label19);
        }
        // getResourceName turns the numeric id into a package:type/entry name, so the message
        // shows the id as it appears in the layout resources.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so it reaches callers of inflate and bind without being
        // declared.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
