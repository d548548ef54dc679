/*
 * Loads the terms page in an embedded WebView. onCreate applies the night mode saved under "dark"
 * in the "push" preferences, inflates the layout and loads the address; the up arrow finishes the
 * activity.
 */
package py.com.bio.calcularbtu.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.Objects;

import py.com.bio.calcularbtu.R;

/**
 * Shows the terms and conditions page inside the app, at the address that
 * Utilities.abrirWebSiteTerminosCondiciones opens in a browser.
 */
public class WebViewPoliticas extends AppCompatActivity {

    SharedPreferences preferences;
    WebView webViewPoliticas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preferences = getSharedPreferences("push", MODE_PRIVATE);
        if (preferences.getBoolean("dark", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // Night mode is chosen before super.onCreate so the screen starts in the matching theme.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_politicas);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        webViewPoliticas = findViewById(R.id.webViewPoliticas);
        // Redirects stay in this view instead of opening a browser.
        webViewPoliticas.setWebViewClient(new WebViewClient());
        webViewPoliticas.loadUrl("http://" + getString(R.string.infoWebTerminosCondiciones));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
