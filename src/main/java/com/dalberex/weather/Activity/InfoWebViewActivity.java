/*
 * Full-screen page viewer. Since edge-to-edge is on, it pads the root by the system bar insets. It
 * titles the screen from the intent and loads the URL into a WebView whose client hides the
 * loading animation once the page finishes.
 */
package com.dalberex.weather.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.ui.binding.AnimationBinding;

/** Shows the page at the "url" extra under the "title" extra; the animation runs until it loads. */
public class InfoWebViewActivity extends AppCompatActivity {

    public AnimationBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = AnimationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Without this listener, content would draw under the status and navigation bars once
        // EdgeToEdge.enable is on.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), InfoWebViewActivity::applyWindowInsets);

        binding.messageText.setText(getIntent().getStringExtra("title"));
        binding.backButton.setOnClickListener(v -> finish());

        // The map pages (radar, satellite, wind) draw with JavaScript.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the animation on the first finished load; later pages load without it.
                binding.animationView.setVisibility(View.GONE);
            }
        });
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }

    private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Returning the insets unconsumed lets child views still read them.
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }
}
