package com.dalberex.weather.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalberex.weather.StandIn;
import com.dalberex.weather.Activity.InfoWebViewActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.weather.support.ServerUrls;

@RunWith(RobolectricTestRunner.class)
public class PostViewActivityTest {

    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void postImageAndPageScreensShowWhatTheirExtrasCarry() throws Exception {
        String image = StandIn.start().url() + "images/rain.png";
        PostViewActivity post = open(PostViewActivity.class, "title", "Heavy rain in Dhaka", "body", "Carry an umbrella.",
                "image", image, "timestamp", "11-12-2026 08:30 AM", "division", "Dhaka", "district", "Dhaka", "upazila", "Dhanmondi");
        assertTrue(StandIn.visibleText(post).containsAll(List.of("Heavy rain in Dhaka", "Carry an umbrella.",
                "11-12-2026 08:30 AM", "Dhaka - Dhaka - Dhanmondi")));
        StandIn.awaitImage(post.binding.image);
        PostViewActivity general = open(PostViewActivity.class, "title", "Weekly outlook", "body", "Mostly dry.",
                "image", "", "timestamp", "10-12-2026 09:00 AM", "division", "", "district", "", "upazila", "");
        assertTrue(StandIn.visibleText(general).contains("Bangladesh"));
        assertEquals(View.GONE, general.binding.image.getVisibility());

        ImageViewActivity full = open(ImageViewActivity.class, "image", image);
        StandIn.awaitImage(full.binding.photoView);
        assertTrue(StandIn.visibleText(full).contains("Back"));
        full.binding.closeButton.performClick();
        assertTrue(full.isFinishing());

        InfoWebViewActivity page = open(InfoWebViewActivity.class, "title", "About Us", "url", ServerUrls.aboutUsUrl);
        assertTrue(StandIn.visibleText(page).containsAll(List.of("About Us", "Back")));
        assertEquals(ServerUrls.aboutUsUrl, shadowOf(page.binding.webView).getLastLoadedUrl());
        page.binding.backButton.performClick();
        assertTrue(page.isFinishing());
    }
}
