/*
 * Shows a receipt for a paid package and turns it into an image the user can keep or send.
 * onCreate fills the text views from string extras on the launching Intent, plus the address held
 * in SessionManager's static fields. It then posts a capture of invoiceLayout so the capture runs
 * after layout. The bitmap that capture produces is stored in invoiceBitmap, which is the one
 * piece of state the save and share handlers read. Save hands the bitmap to MediaStore; share
 * writes it as a PNG into the cache directory and offers it through a FileProvider content URI.
 */
package com.dalberex.weather.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.core.content.FileProvider;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.dalberex.weather.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import androidx.appcompat.app.AppCompatActivity;

import app.session.SessionManager;

public class InvoiceActivity extends AppCompatActivity {
    /**
     * Each view is looked up once in onCreate and holds one invoice value.
     */
    public TextView  userIdText,packageNameText,amountText,paymentStatusText,packageStatusText,startDateText,endDateText,paymentMethodText,transactionIdText,invoiceDateText,invoiceText,customerNameText,addressText,periodStartText,periodEndText;
    public LinearLayout invoiceLayout;
    public Button saveButton,shareButton;
    /**
     * Set only by captureInvoiceBitmap and null until that posted task has run; both button
     * handlers pass it on as it is.
     */
    public Bitmap invoiceBitmap;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_invoice);
        // Pads the root by the system bar insets so content drawn edge to edge is not hidden under
        // the status or navigation bar, and returns the insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        //invoice info
        userIdText = findViewById(R.id.user_id_text);
        packageNameText = findViewById(R.id.package_name_text);
        amountText = findViewById(R.id.amount_text);
        paymentStatusText = findViewById(R.id.payment_status_text);
        packageStatusText = findViewById(R.id.package_status_text);
        startDateText = findViewById(R.id.start_date_text);
        endDateText = findViewById(R.id.end_date_text);
        paymentMethodText = findViewById(R.id.payment_method_text);
        transactionIdText = findViewById(R.id.transaction_id_text);
        invoiceDateText = findViewById(R.id.invoice_date_text);

        invoiceText = findViewById(R.id.invoice_text);
        customerNameText = findViewById(R.id.customer_name_text);

        //customer info
        addressText = findViewById(R.id.address_text);

        //period info
        periodStartText = findViewById(R.id.period_start_text);
        periodEndText = findViewById(R.id.period_end_text);

        // layout that is captured as the invoice image
        invoiceLayout = findViewById(R.id.invoice_layout);
        //button
        saveButton = findViewById(R.id.save_button);
        shareButton = findViewById(R.id.share_button);

        // The invoice date is the moment this screen opens, not a value sent by the caller:
        // day-month-year with a 12-hour clock and AM/PM marker, in the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault());
        String currentDateAndTime = sdf.format(new Date());


        String user_id, package_name,package_status,Amount,payment_method,transaction_id,invoice,user_name,start_date,end_date;

        // Every value comes from a string extra, and a key the caller did not set reads as null;
        // the keys here must match the ones the launching screen puts.
        Intent intent = getIntent();
        user_id = intent.getStringExtra("user_id");
        package_name = intent.getStringExtra("package_name");
        package_status = intent.getStringExtra("package_status");
        Amount = intent.getStringExtra("amount");
        payment_method = intent.getStringExtra("payment_method");
        transaction_id = intent.getStringExtra("transaction_id");
        invoice = intent.getStringExtra("invoice");
        user_name = intent.getStringExtra("name");
        start_date = intent.getStringExtra("start_date");
        end_date = intent.getStringExtra("end_date");

        userIdText.setText(user_id);
        packageNameText.setText(package_name);
        // The currency prefix is added here, so the caller passes only the number, for example
        // "500" shows as "BDT 500".
        amountText.setText("BDT " +Amount);
        startDateText.setText(start_date);
        endDateText.setText(end_date);
        packageStatusText.setText(package_status);
        // Payment status is fixed text rather than read from the Intent.
        paymentStatusText.setText("Paid");
        paymentMethodText.setText(payment_method);
        transactionIdText.setText(transaction_id);
        invoiceDateText.setText(currentDateAndTime);
        invoiceText.setText(invoice);
        customerNameText.setText(user_name);

        // The period rows repeat the start and end dates shown above.
        periodEndText.setText(end_date);
        periodStartText.setText(start_date);
        // The address joins three static SessionManager fields with commas, so it reflects
        // whatever the session holds when this screen opens.
        addressText.setText(SessionManager.address + "," + SessionManager.city + "," + SessionManager.region);

        // Capture the invoice section as a bitmap after the layout has finished
        scheduleBitmapCapture();

        // Button Actions
        saveButton.setOnClickListener(this::onSaveClicked);
        shareButton.setOnClickListener(this::onShareClicked);

    }

    // Method to capture the bitmap after the layout is drawn
    public final void scheduleBitmapCapture() {
        // post queues the capture behind the pending layout pass; before that pass the layout's
        // width and height are still zero, and createBitmap rejects a zero size.
        invoiceLayout.post(this::captureInvoiceBitmap);
    }

    // Method to capture the LinearLayout as a bitmap
    public final void captureInvoiceBitmap() {
        // ARGB_8888 takes four bytes per pixel, so a 1080 by 2000 layout needs 8,640,000 bytes,
        // about 8.6 MB.
        Bitmap bitmap = Bitmap.createBitmap(invoiceLayout.getWidth(), invoiceLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Renders the layout and its children as they look right now, so text changed after this
        // point is not in the image unless the capture runs again.
        invoiceLayout.draw(canvas);
        invoiceBitmap = bitmap;
    }

    // Save bitmap to gallery
    private void onSaveClicked(View view) {
        saveBitmapToGallery(invoiceBitmap);
    }

    // Share bitmap via intent
    private void onShareClicked(View view) {
        shareBitmap(invoiceBitmap);
    }

    // Method to save the bitmap to the gallery
    public final void saveBitmapToGallery(Bitmap bitmap) {

        // The millisecond timestamp gives each saved image its own title.
        String imageFileName = "invoice_" + System.currentTimeMillis();
        // insertImage writes the bitmap into the shared image store and returns its content URI as
        // a string, or null when the insert fails; that return value is the only success signal
        // checked.
        String savedImageURL = MediaStore.Images.Media.insertImage(
                getContentResolver(),
                bitmap,
                imageFileName,
                "Invoice Image"
        );

        if (savedImageURL != null) {
            Toast.makeText(this, "Image saved successfully", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Failed to save image", Toast.LENGTH_SHORT).show();
        }
    }

    // Method to share the bitmap via a system intent
    public final void shareBitmap(Bitmap bitmap) {
        try {
            // The image goes under the app's private cache in an images folder; getUriForFile
            // throws IllegalArgumentException if the FileProvider path configuration does not
            // cover this folder.
            File cachePath = new File(getCacheDir(), "images");
            cachePath.mkdirs(); // Create directory if it doesn't exist
            // The file name is fixed, so each share overwrites the previous image.
            File file = new File(cachePath, "shared_image.png");
            FileOutputStream stream = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();

            Uri imageUri = FileProvider.getUriForFile(
                    this,
                    getPackageName() + ".provider", // Authority must match the provider in AndroidManifest.xml
                    file
            );

            if (imageUri != null) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.setType("image/png");
                // The read grant lets the receiving app open the content URI without the cache
                // file being exposed directly.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Share Invoice"));
            }
        } catch (IOException e) {
            // A failure to create or write the file is only logged, and no message reaches the
            // user.
            e.printStackTrace();
        }
    }

}
