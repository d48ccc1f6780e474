/*
 * Drives FilterPostActivity's division filter against the posts the StandIn server returns. All
 * three posts show at first, then only those of the chosen division. A division with no posts
 * shows the empty view. The filtered list survives both the reload button and a pull to refresh.
 * The tall-screen qualifier lets the RecyclerView lay out every row, so its child count can equal
 * the size of the filtered list.
 */
package com.dalberex.weather.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dalberex.weather.R;
import com.dalberex.weather.StandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FilterPostActivityTest {

    private FilterPostActivity screen;

    /** The titles of the posts on screen, once the list is shown and laid out. */
    private List<String> shownTitles() {
        // Waiting for both a visible list and one child per filtered post avoids reading titles
        // before the adapter has bound them all.
        StandIn.await("the list", () -> screen.swipeRefresh.getVisibility() == View.VISIBLE
                && screen.recyclerView.getChildCount() == screen.filteredPosts.size());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < screen.recyclerView.getChildCount(); i++) {
            titles.add(((TextView) screen.recyclerView.getChildAt(i).findViewById(R.id.post_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void showsAllPostsThenThoseOfThePickedDivisionAcrossReloads() throws Exception {
        StandIn.start();
        screen = Robolectric.buildActivity(FilterPostActivity.class).setup().get();
        assertEquals(List.of("Weekly outlook", "Heavy rain in Dhaka", "Strong wind at the coast"), shownTitles());

        screen.divisionSpinner.setSelection(1); // Dhaka
        assertEquals(List.of("Heavy rain in Dhaka"), shownTitles());
        // The shown text includes a post's location as division, district and area joined with
        // dashes.
        assertTrue(StandIn.visibleText(screen).contains("Dhaka - Dhaka - Dhanmondi"));

        // The empty view replaces the list, which is hidden rather than just emptied.
        screen.divisionSpinner.setSelection(6); // Sylhet: no posts
        StandIn.await("the empty view", () -> screen.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.swipeRefresh.getVisibility());

        screen.divisionSpinner.setSelection(8); // Chittagong
        assertEquals(List.of("Strong wind at the coast"), shownTitles());
        assertEquals(View.GONE, screen.emptyLayout.getVisibility());

        // Reloading shows the loading layout at once and keeps the chosen division's filter once
        // the data returns.
        screen.reloadButton.performClick();
        assertEquals(View.VISIBLE, screen.loadingLayout.getVisibility());
        assertEquals(List.of("Strong wind at the coast"), shownTitles());
        // A pull to refresh behaves the same way, again keeping the filter.
        StandIn.pullToRefresh(screen.swipeRefresh);
        assertEquals(View.VISIBLE, screen.loadingLayout.getVisibility());
        assertEquals(List.of("Strong wind at the coast"), shownTitles());
    }
}
