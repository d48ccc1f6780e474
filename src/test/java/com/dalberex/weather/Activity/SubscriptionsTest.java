/*
 * Follows a signed-in user without a plan from the main screen to the package list and then the
 * payment screen, against the StandIn server. pickYearlyPackage signs a user in, opens
 * MainActivity and follows it to Subscriptions. It then checks that both packages are listed,
 * clicks the yearly one and returns the intent for PaymentMethod. paymentsAtServer then asks the
 * server for that user's payments. The tests cover the package extras, recovery from a failed
 * load, a successful pending payment, and each check that blocks submission.
 */
package com.dalberex.weather.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalberex.weather.MainActivity;
import com.dalberex.weather.R;
import com.android.volley.VolleyError;
import com.dalberex.weather.StandIn;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.weather.support.AesCipher;
import app.weather.support.ServerUrls;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest {

    /**
     * Set by pickYearlyPackage and read by paymentsAtServer, so the helper must run before the
     * server is queried.
     */
    private String phone;

    /** A signed-in user without a plan opens the app, lands on the package list and picks the yearly package. */
    private Intent pickYearlyPackage() throws Exception {
        StandIn.start();
        phone = StandIn.signedInUser("secret1", "Dhaka", "Dhaka", "Dhanmondi");
        Robolectric.buildActivity(MainActivity.class).setup();
        // A one-slot array lets the lambda store the intent it polls for, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        // Without a plan, the main screen must send the user to Subscriptions by itself.
        StandIn.await("the package list", () -> (next[0] = StandIn.nextStarted()) != null);
        assertEquals(Subscriptions.class.getName(), next[0].getComponent().getClassName());
        Subscriptions list = Robolectric.buildActivity(Subscriptions.class, next[0]).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Both package rows must be bound before one can be clicked.
        StandIn.await("the packages", () -> rows.getChildCount() == 2);
        assertTrue(StandIn.visibleText(list).containsAll(List.of("Monthly", "30 days of forecasts and alerts",
                "BDT 100", "30 Day", "Yearly", "BDT 1000", "365 Day")));
        // Row 1 is the yearly package, as the extras checked later confirm.
        rows.getChildAt(1).performClick();
        return StandIn.nextStarted();
    }

    private JSONArray paymentsAtServer() throws Exception {
        // The phone is sent encrypted with AesCipher, together with AesCipher.securityPin, and the
        // reply is parsed as a JSON array of payments.
        return new JSONArray(StandIn.post("SubscriptionsLoad", Map.of("phone", AesCipher.encrypt(phone),
                "security_pin", AesCipher.securityPin)));
    }

    @Test
    public void userWithoutPlanPicksAPackageToPay() throws Exception {
        Intent pay = pickYearlyPackage();
        assertEquals(PaymentMethod.class.getName(), pay.getComponent().getClassName());
        assertEquals("Yearly", pay.getStringExtra("package_name"));
        // All extras are strings, including the id, the amount and the duration in days.
        assertEquals("2", pay.getStringExtra("packages_id"));
        assertEquals("1000", pay.getStringExtra("amount"));
        assertEquals("365", pay.getStringExtra("duration_days"));
    }

    @Test
    public void afterAFailedLoadAPullShowsThePackagesInPlaceOfTheEmptyView() throws Exception {
        StandIn.start();
        // Here Subscriptions is built directly, with no starting intent.
        Subscriptions list = Robolectric.buildActivity(Subscriptions.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        StandIn.await("the packages", () -> rows.getChildCount() == 2);
        // Calling onFetchError after a good load acts as a failed request: loading hides and the
        // empty view shows, while the refresh container stays visible so a pull is still possible.
        list.onFetchError(new VolleyError("no network"));
        assertEquals(View.GONE, list.loadingLayout.getVisibility());
        assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, list.swipeRefresh.getVisibility());

        StandIn.pullToRefresh(list.swipeRefresh);
        // The list counts as back once the refresh container is visible again, and the empty view
        // must then be gone.
        StandIn.await("the packages again", () -> list.swipeRefresh.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.emptyLayout.getVisibility());
        assertTrue(StandIn.visibleText(list).containsAll(List.of("Monthly", "Yearly")));
    }

    @Test
    public void paymentMethodRecordsAPendingPaymentAndReturnsToTheMainScreen() throws Exception {
        PaymentMethod screen = Robolectric.buildActivity(PaymentMethod.class, pickYearlyPackage()).setup().get();
        // The methods appear once the screen has loaded them: two are visible and the third stays
        // hidden.
        StandIn.await("the payment methods", () -> screen.bkashLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.nagadLayout.getVisibility());
        assertEquals(View.GONE, screen.rocketLayout.getVisibility());
        // The amount extra is shown as BDT followed by the yearly amount.
        assertEquals("BDT 1000 Pay now", screen.amountText.getText().toString());

        // Choosing a method shows its number and title, and the copy button then puts that number
        // on the clipboard.
        screen.nagadLayout.performClick();
        assertEquals("01700000002", screen.methodNumberText.getText().toString());
        assertEquals("Send Money to this Nagad number", screen.methodTitleText.getText().toString());
        screen.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("01700000002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Spanned terms = (Spanned) screen.refundPolicyCheckBox.getText();
        // The checkbox label carries a clickable span; clicking the first one opens
        // InfoWebViewActivity with refundPolicyUrl as its url extra.
        terms.getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(screen.refundPolicyCheckBox);
        Intent policy = StandIn.nextStarted();
        assertEquals(InfoWebViewActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(ServerUrls.refundPolicyUrl, policy.getStringExtra("url"));

        // An id of at least seven characters and a checked box let the submission through.
        screen.transactionIdInput.setText("8N7A6B5C4D");
        screen.refundPolicyCheckBox.setChecked(true);
        screen.submitButton.performClick();
        // Submission is asynchronous, so the test waits for the screen to finish before reading
        // what it started.
        StandIn.await("the return to the main screen", screen::isFinishing);
        assertEquals(MainActivity.class.getName(), StandIn.nextStarted().getComponent().getClassName());
        // The first payment on record for the user is the one just submitted, with status Pending
        // and the chosen package id, method and transaction id.
        JSONObject payment = paymentsAtServer().getJSONObject(0);
        assertEquals("Pending", payment.getString("payment_status"));
        assertEquals("2", payment.getString("package_id"));
        assertEquals("Nagad", payment.getString("payment_method"));
        assertEquals("8N7A6B5C4D", payment.getString("transaction_id"));
        // Submitting pays nothing: the plan stays inactive until the payment is approved.
        assertTrue(StandIn.post("SubscriptionsCheck", Map.of("phone", AesCipher.encrypt(phone),
                "security_pin", AesCipher.securityPin)).contains("no subscription"));
    }

    @Test
    public void submitRefusesAMissingOrShortTransactionIdAndAnUncheckedRefundBox() throws Exception {
        PaymentMethod screen = Robolectric.buildActivity(PaymentMethod.class, pickYearlyPackage()).setup().get();
        StandIn.await("the payment methods", () -> screen.bkashLayout.getVisibility() == View.VISIBLE);
        // A method is chosen and the box checked, so the first refusal can only be due to the
        // empty id.
        screen.bkashLayout.performClick();
        screen.refundPolicyCheckBox.setChecked(true);
        screen.submitButton.performClick();
        assertEquals("Transaction ID is required.", screen.transactionIdInput.getError().toString());
        screen.transactionIdInput.setText("123456");
        // Six characters is one short of the seven-digit minimum.
        screen.submitButton.performClick();
        assertEquals("Transaction ID must be at least 7 digits.", screen.transactionIdInput.getError().toString());
        screen.transactionIdInput.setText("1234567");
        // With a valid id, the unchecked box is the only reason left to refuse, and it is reported
        // as a toast rather than a field error.
        screen.refundPolicyCheckBox.setChecked(false);
        screen.submitButton.performClick();
        assertEquals("Please agree to the Refund Policy", ShadowToast.getTextOfLatestToast());

        // None of the refusals may leave the screen, start another screen or reach the server.
        assertFalse(screen.isFinishing());
        assertNull(StandIn.nextStarted());
        assertEquals(0, paymentsAtServer().length());
    }
}
