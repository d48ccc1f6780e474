/*
 * Robolectric tests of the payment list and its invoice screen, run against the server that
 * StandIn.start brings up. openTransactions seeds three subscriptions for one signed-in user and
 * settles two of them on the server. It then runs MainActivity until the session holds the user's
 * address, opens TransactionActivity and waits for three rows. The tests read rows by position:
 * row 0 is the approved payment, row 1 the waiting one and row 2 the rejected one. From there they
 * follow the invoice button, reload after a failed load, and save and share the invoice image.
 */
package com.dalberex.weather.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.dalberex.weather.MainActivity;
import com.dalberex.weather.R;
import com.dalberex.weather.StandIn;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.session.SessionManager;
import app.weather.support.AesCipher;
import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class TransactionActivityTest {

    /**
     * A user in Patiya has paid three times: the test approves one and rejects one. From the main
     * screen (which holds the user's phone and address) the transaction list opens.
     */
    private static RecyclerView openTransactions() throws Exception {
        StandInServer server = StandIn.start();
        String phone = StandIn.signedInUser("secret1", "Chittagong", "Chittagong", "Patiya");
        // Each transaction id is a four-letter tag followed by the phone, so ids differ between
        // users. substring(0, 4) turns "PAID" plus the phone into the invoice "INV-PAID", which
        // the invoice test looks for.
        for (String txn : List.of("PAID" + phone, "WAIT" + phone, "DENY" + phone)) {
            StandIn.post("SubscriptionsCreate", Map.of("phone", AesCipher.encrypt(phone), "amount", "100",
                    "package_id", "1", "package_name", "Monthly", "end_date", "31-12-2026 10:00 AM", "payment_method", "Bkash", "transaction_id", txn,
                    "timestamp", "01-12-2026 10:00 AM", "invoice", "INV-" + txn.substring(0, 4), "security_pin", AesCipher.securityPin));
        }
        // Only the PAID and DENY payments are settled; the WAIT payment keeps the state it was
        // created in and is listed as Pending.
        server.approvePayment("PAID" + phone);
        server.rejectPayment("DENY" + phone);
        // Emptying the address first makes the wait below pass only once MainActivity has loaded
        // this user, not on a value left over from another test.
        SessionManager.address = "";
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.await("the user's data", () -> SessionManager.address.equals("Patiya"));
        // Empties the queue of activities that MainActivity started, so later checks of started
        // intents see only what the list and invoice screens start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        TransactionActivity list = Robolectric.buildActivity(TransactionActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The rows come from a network load, so the test polls for them instead of counting right
        // away.
        StandIn.await("the payments", () -> rows.getChildCount() == 3);
        return rows;
    }

    /**
     * Each row shows the status colour on both the status and the date text, and the seeded amount
     * "100" appears as "BDT 100".
     */
    private static void assertRow(RecyclerView rows, int index, String status, int colour) {
        TextView statusView = rows.getChildAt(index).findViewById(R.id.payment_status_text);
        TextView dateView = rows.getChildAt(index).findViewById(R.id.date_text);
        assertEquals(status, statusView.getText().toString());
        assertEquals(rows.getContext().getColor(colour), statusView.getCurrentTextColor());
        assertEquals("01-12-2026 10:00 AM", dateView.getText().toString());
        assertEquals(rows.getContext().getColor(colour), dateView.getCurrentTextColor());
        assertEquals("BDT 100", ((TextView) rows.getChildAt(index).findViewById(R.id.amount_text)).getText().toString());
    }

    @Test
    public void paymentsShowTheirStatusAndOnlyASuccessfulOneOpensItsInvoice() throws Exception {
        RecyclerView rows = openTransactions();
        assertRow(rows, 0, "Success", R.color.status_success);
        assertRow(rows, 1, "Pending", R.color.status_pending);
        assertRow(rows, 2, "Rejected", R.color.status_rejected);
        // Clicks on the pending and rejected rows must start nothing; the single assertNull after
        // both clicks covers the two of them.
        rows.getChildAt(1).findViewById(R.id.invoice_button).performClick();
        rows.getChildAt(2).findViewById(R.id.invoice_button).performClick();
        assertNull(StandIn.nextStarted());
        rows.getChildAt(0).findViewById(R.id.invoice_button).performClick();
        Intent invoice = StandIn.nextStarted();
        assertEquals(InvoiceActivity.class.getName(), invoice.getComponent().getClassName());
        // The invoice intent carries the full transaction id, and the status in lower case
        // ("success") while the row's label reads "Success".
        assertTrue(invoice.getStringExtra("transaction_id").startsWith("PAID"));
        assertEquals("success", invoice.getStringExtra("payment_status"));

        // The successful row's holder, recycled for the pending payment, opens no invoice.
        RecyclerView.ViewHolder recycled = rows.getChildViewHolder(rows.getChildAt(0));
        ((TransactionActivity.TransactionAdapter) rows.getAdapter()).onBindViewHolder(
                (TransactionActivity.TransactionAdapter.TransactionViewHolder) recycled, 1);
        recycled.itemView.findViewById(R.id.invoice_button).performClick();
        assertNull(StandIn.nextStarted());
    }

    @Test
    public void afterAFailedLoadAPullShowsThePaymentsInPlaceOfTheEmptyView() throws Exception {
        RecyclerView rows = openTransactions();
        // A view's context is its activity, so the RecyclerView leads back to the
        // TransactionActivity without keeping a reference to it.
        TransactionActivity list = (TransactionActivity) rows.getContext();
        // Calls the error callback directly instead of failing the network. The error path must
        // hide the loading view and show the empty view, and it must keep swipeRefresh visible so
        // that a pull can still reach it.
        list.onLoadError(new VolleyError("no network"));
        assertEquals(View.GONE, list.loadingLayout.getVisibility());
        assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, list.swipeRefresh.getVisibility());

        StandIn.pullToRefresh(list.swipeRefresh);
        StandIn.await("the payments again", () -> list.swipeRefresh.getVisibility() == View.VISIBLE);
        // After the reload the empty view is hidden again, and the three rows come back in its
        // place.
        assertEquals(View.GONE, list.emptyLayout.getVisibility());
        StandIn.await("the rows", () -> rows.getChildCount() == 3);
    }

    @Test
    public void invoiceShowsThePaymentAndAddressAndIsSavedAndSharedAsAnImage() throws Exception {
        RecyclerView rows = openTransactions();
        rows.getChildAt(0).findViewById(R.id.invoice_button).performClick();
        // The button's intent is passed on, so InvoiceActivity gets the transaction extras from
        // the clicked row.
        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class, StandIn.nextStarted()).setup().get();
        List<String> shown = StandIn.visibleText(invoice);
        // The address line joins the signedInUser arguments with commas, last argument first:
        // ("Chittagong", "Chittagong", "Patiya") shows as "Patiya,Chittagong,Chittagong".
        assertTrue(shown.toString(), shown.containsAll(List.of("INV-PAID", "Monthly", "BDT 100", "Paid", "Active",
                "31-12-2026 10:00 AM", "Bkash", "Patiya,Chittagong,Chittagong")));
        // Saving and sharing both use invoiceBitmap, so the test waits until the bitmap exists
        // before pressing either button.
        StandIn.await("the invoice image", () -> invoice.invoiceBitmap != null);

        // The device's media store takes the saved image.
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // Registers gallery as the stream behind the images URI with id 1, the row the save's
        // insert is expected to get, so the written bytes can be decoded back.
        shadowOf(invoice.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery);
        invoice.saveButton.performClick();
        assertEquals("Image saved successfully", ShadowToast.getTextOfLatestToast());
        // Decoding the saved bytes and comparing widths shows that a complete image of the invoice
        // size was written, not just some bytes.
        assertEquals(invoice.invoiceBitmap.getWidth(), BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size()).getWidth());
        invoice.shareButton.performClick();
        Intent chooser = StandIn.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, and that inner intent
        // carries the type and the stream.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertEquals(Uri.parse("content://com.dalberex.weather.provider/images/shared_image.png"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The content URI's path images/shared_image.png matches this file under the cache
        // directory, so the shared URI and the written file are the same image.
        File shared = new File(invoice.getCacheDir(), "images/shared_image.png");
        assertEquals(invoice.invoiceBitmap.getWidth(), BitmapFactory.decodeFile(shared.getPath()).getWidth());
    }
}
