/*
 * Checks the Subscription tab of MainActivity under Robolectric for a user whose plan the
 * StandInServer marks active. The tests cover the time-left text, the end date, package rows with
 * the active one marked, the PaymentMethod extras, the renew button, leaving the tab before its
 * packages arrive, and the duration text, driven directly through updateDurationText.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalberex.weather.Activity.PaymentMethod;
import com.dalberex.weather.Activity.TransactionActivity;
import com.dalberex.weather.MainActivity;
import com.dalberex.weather.R;
import com.dalberex.weather.StandIn;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.weather.support.SubscriptionLoader;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class SubscriptionFragmentTest {

    /** A user whose plan the test made active for the given days opens the Subscription tab. */
    private static SubscriptionFragment openTab(String packageId, int days) throws Exception {
        MainActivity main = openMain(packageId, days);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_subscription);
        StandIn.await("the tab", () -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SubscriptionFragment);
        return (SubscriptionFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The main screen of a user whose plan the test made active, once its posts tab shows posts. */
    private static MainActivity openMain(String packageId, int days) throws Exception {
        StandIn.start().activateSubscription(StandIn.signedInUser("secret1", "Dhaka", "Dhaka", "Dhanmondi"), packageId, days);
        // The posts tab opens first; the user leaves it once its posts are shown.
        return StandIn.openMain().get();
    }

    @Test
    public void tabShowsTimeLeftAndPackagesWithTheActiveOneMarked() throws Exception {
        SubscriptionFragment tab = openTab("1", 30);
        RecyclerView rows = tab.packageList;
        StandIn.await("the packages", () -> rows.getChildCount() == 2);
        // A plan activated for 30 days has slightly under 30 days left by the time the tab reads
        // it, so the whole-day count is 29.
        assertEquals("Duration\n29 Days left", tab.durationText.getText().toString());
        assertEquals("Subscription end date \n" + SubscriptionLoader.getEndDate(), tab.endDateText.getText().toString());
        assertEquals("Active", ((TextView) rows.getChildAt(0).findViewById(R.id.statusId)).getText().toString());
        assertEquals("Renew now", ((TextView) rows.getChildAt(0).findViewById(R.id.actionId)).getText().toString());
        assertEquals("New", ((TextView) rows.getChildAt(1).findViewById(R.id.statusId)).getText().toString());
        assertEquals("Upgrade now", ((TextView) rows.getChildAt(1).findViewById(R.id.actionId)).getText().toString());

        // The second row is the package that is not active; tapping it starts PaymentMethod with
        // its name, id, amount and days as string extras.
        rows.getChildAt(1).performClick();
        Intent pay = StandIn.nextStarted();
        assertEquals(PaymentMethod.class.getName(), pay.getComponent().getClassName());
        assertEquals("Yearly", pay.getStringExtra("package_name"));
        assertEquals("2", pay.getStringExtra("packages_id"));
        assertEquals("1000", pay.getStringExtra("amount"));
        assertEquals("365", pay.getStringExtra("duration_days"));
        tab.renewButton.performClick();
        assertEquals(TransactionActivity.class.getName(), StandIn.nextStarted().getComponent().getClassName());
    }

    @Test
    public void leavingTheTabBeforeThePackagesArriveKeepsTheAppRunning() throws Exception {
        MainActivity main = openMain("1", 30);
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        // In one turn of the main thread the tab asks for its packages and the user leaves it.
        tabs.setSelectedItemId(R.id.nav_subscription);
        main.getSupportFragmentManager().executePendingTransactions();
        tabs.setSelectedItemId(R.id.nav_home);
        main.getSupportFragmentManager().executePendingTransactions();
        // Waits a full second so the packages reply arrives after the tab is gone; the test passes
        // if nothing crashes.
        long end = System.currentTimeMillis() + 1000;
        StandIn.await("the late packages", () -> System.currentTimeMillis() > end);
    }

    @Test
    public void timeLeftFallsBackToHoursThenMinutesThenEnded() throws Exception {
        SubscriptionFragment tab = openTab("1", 1);
        // With a one-day plan less than 24 hours remain, so the text falls back to hours: 23.
        assertEquals("Duration\n23 Hours left", tab.durationText.getText().toString());
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault());
        // The pattern drops seconds, so the end time is cut to the minute. For example, at
        // 12:00:30 the end 12:10:30 becomes 12:10, leaving 9.5 minutes, shown as 9; at exactly
        // 12:00:00 it shows 10.
        tab.updateDurationText(format.format(new Date(System.currentTimeMillis() + 10 * 60_000)));
        assertTrue(tab.durationText.getText().toString().matches("Duration\n(9|10) Minutes left"));
        // An end time already past gives "Subscription ended" instead of a negative count.
        tab.updateDurationText(format.format(new Date(System.currentTimeMillis() - 60_000)));
        assertEquals("Subscription ended", tab.durationText.getText().toString());
        // A date that does not match "dd-MM-yyyy hh:mm a" fails to parse and gives "Incorrect date
        // format".
        tab.updateDurationText("2027-01-14");
        assertEquals("Incorrect date format", tab.durationText.getText().toString());
    }
}
