/*
 * Displays a static formula screen: onCreate reads the "dark" flag from the private "push"
 * preferences and sets the process-wide night mode from it, then inflates the layout and enables
 * the up arrow, which onOptionsItemSelected turns into finish().
 */
package py.com.bio.calcularbtu.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.Objects;

import py.com.bio.calcularbtu.R;

/**
 * Shows the formula that Home applies to compute the load and pick a capacity.
 */
public class Formula extends AppCompatActivity {

    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preferences = getSharedPreferences("push", MODE_PRIVATE);
        if (preferences.getBoolean("dark", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // The night mode is chosen before super.onCreate so this activity starts in the matching
        // theme.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formula);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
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
