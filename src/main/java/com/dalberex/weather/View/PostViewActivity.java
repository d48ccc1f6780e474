/*
 * Reads every field of the post from string extras, sets the texts directly, and builds the place
 * line and the image visibility from them.
 */
package com.dalberex.weather.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.squareup.picasso.Picasso;

import app.ui.binding.ShapedCardBinding;

/**
 * One post or notice in full, from the extras title, body, image, timestamp, division, district
 * and upazila. The place reads as in the post list: "Bangladesh" when all three are empty.
 */
public class PostViewActivity extends AppCompatActivity {

    public ShapedCardBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = ShapedCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), PostViewActivity::applyWindowInsets);

        Intent intent = getIntent();
        String image = intent.getStringExtra("image");
        String division = intent.getStringExtra("division");
        String district = intent.getStringExtra("district");
        String upazila = intent.getStringExtra("upazila");

        binding.headingText.setText(intent.getStringExtra("title"));
        binding.detailText.setText(intent.getStringExtra("body"));
        binding.timeText.setText(intent.getStringExtra("timestamp"));
        // Only when all three are empty does the line read "Bangladesh". Otherwise they are joined
        // with " - " as they are, so division "Dhaka" with empty district and upazila gives "Dhaka
        // -  - ".
        if (division.isEmpty() && district.isEmpty() && upazila.isEmpty()) {
            binding.subtitleText.setText("Bangladesh");
        } else {
            binding.subtitleText.setText(division + " - " + district + " - " + upazila);
        }

        // An empty image extra hides the image view entirely instead of leaving an empty frame;
        // any other value is loaded by Picasso asynchronously.
        if (image.isEmpty()) {
            binding.image.setVisibility(View.GONE);
        } else {
            Picasso.get().load(image).into(binding.image);
        }
    }

    private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }
}
