/*
 * Pads the root for the system bars, wires the close button to finish, and hands the image URL
 * from the intent to Picasso.
 */
package com.dalberex.weather.View;

import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.squareup.picasso.Picasso;

import app.ui.binding.PhotoViewBinding;

/** Shows the image at the "image" extra in a zoomable PhotoView. */
public class ImageViewActivity extends AppCompatActivity {

    public PhotoViewBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = PhotoViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), ImageViewActivity::applyWindowInsets);

        binding.closeButton.setOnClickListener(v -> finish());
        // Picasso loads asynchronously and fills photoView when the image arrives; the URL is the
        // raw "image" string extra, without any checks.
        Picasso.get().load(getIntent().getStringExtra("image")).into(binding.photoView);
    }

    private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }
}
