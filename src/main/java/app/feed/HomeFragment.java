/*
 * Shows the signed-in user's name, email, avatar and contact details from SessionManager, plus a
 * sun or moon animation chosen by the local hour. onCreateView binds the views and calls
 * loadProfile, and onResume calls it again, so a fetch runs on creation and on every return to the
 * screen. loadProfile hands two callbacks to SessionManager.fetchProfile: on success bindProfile
 * reads the stored session values into the views and refreshes the day/night icon, and on failure
 * an error activity is started from the UI thread.
 */
package app.feed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.dalberex.weather.Activity.ErrorActivity;
import com.dalberex.weather.AppResources;
import com.dalberex.weather.MyAccount.EditProfileActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.session.SessionManager;
import com.squareup.picasso.Picasso;

import java.util.Calendar;

public class HomeFragment extends Fragment {

    /**
     * View references are assigned in onCreateView and stay null until it has run, so methods that
     * touch them need the view to have been created first.
     */
    public CircleImageView avatarImage;
    public TextView nameText, emailText, detailsText;
    public LinearLayout headerLayout;
    public LottieAnimationView sunIcon, moonIcon;
    public LinearLayout editProfileLayout;



    //Set day/night icon based on current time
    public final void updateDayNightIcon(){
        // HOUR_OF_DAY is 0 to 23 in the device's default time zone.
        int hour= Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        // Hours 6 through 17 count as day; for example 17:59 shows the sun, while 18:00 and 05:59
        // show the moon.
        if(hour >= 6 && hour < 18){
            sunIcon.setVisibility(View.VISIBLE);
            moonIcon.setVisibility(View.GONE);
        }
        else{
            sunIcon.setVisibility(View.GONE);
            moonIcon.setVisibility(View.VISIBLE);
        }
    }

    //Fetch saved session values and update home screen UI
    public final void bindProfile() {
        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // must run while the fragment is attached.
        String name        = SessionManager.getInstance(requireContext()).getName();
        String email    = SessionManager.getInstance(requireContext()).getEmail();
        String imageUrl = SessionManager.getInstance(requireContext()).getImageUrl();
        String phone= SessionManager.getInstance(requireContext()).getPhone();
        String gender= SessionManager.getInstance(requireContext()).getGender();
        String dob= SessionManager.getInstance(requireContext()).getDob();


        nameText.setText(name);
        emailText.setText(email);

        // Only URLs beginning with "https" go to Picasso; an empty value, an "http" URL or any
        // other string falls back to the placeholder drawable.
        if (imageUrl.isEmpty()) {
            avatarImage.setImageResource(AppResources.Drawable.placeholder);
        } else if (imageUrl.startsWith("https")) {
            Picasso.get().load(imageUrl).into(avatarImage);
        }  else {
            avatarImage.setImageResource(AppResources.Drawable.placeholder);
        }

        // Joins the three values with " - ", giving a line such as phone - gender - dob.
        detailsText.setText(phone+" - "+gender+" - "+dob);


        // The icon is set from the hour at the time of this bind and is not updated again until
        // the next successful load.
        updateDayNightIcon();
    }


    public final void openErrorScreen() {
        Intent in = new Intent(requireContext(), ErrorActivity.class);
        // NEW_TASK together with CLEAR_TOP reuses an existing ErrorActivity in the task and drops
        // the activities above it.
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
    }

    public final void openErrorScreenOnUiThread() {
        // Posts the launch to the main thread, so it works whichever thread the failure callback
        // arrives on; requireActivity throws if the fragment has been detached.
        requireActivity().runOnUiThread(() -> openErrorScreen());
    }

    public final void openEditProfile(View v) {
        Intent i = new Intent(requireContext(), EditProfileActivity.class);
        startActivity(i);
    }

    public final void loadProfile() {
        // The success callback calls bindProfile directly, while the failure callback goes through
        // openErrorScreenOnUiThread.
        SessionManager.getInstance(requireContext()).fetchProfile(
                () -> bindProfile(),
                () -> openErrorScreenOnUiThread()
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view= inflater.inflate(AppResources.Layout.homeLayout, container, false);

        //Bind Views
        avatarImage   = view.findViewById(AppResources.Id.avatarId);
        nameText      = view.findViewById(AppResources.Id.nameId);
        emailText     = view.findViewById(AppResources.Id.emailId);
        detailsText   = view.findViewById(AppResources.Id.detailsId);
        sunIcon       = view.findViewById(AppResources.Id.sunIconId);
        moonIcon      = view.findViewById(AppResources.Id.moonIconId);
        editProfileLayout = view.findViewById(AppResources.Id.editProfileId);

        //Load profile into the UI
        loadProfile();
        // Tapping the edit-profile row opens EditProfileActivity; returning from it triggers
        // onResume, which reloads the profile.
        editProfileLayout.setOnClickListener(v -> openEditProfile(v));


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        //Reload profile
        loadProfile();
    }
}
