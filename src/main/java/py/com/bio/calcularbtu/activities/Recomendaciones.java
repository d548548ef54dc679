/*
 * Lists the air-conditioner capacities from the capacidadesList array on one line, each followed
 * by the unit string, under the saved night-mode setting and between two banner ads. The up arrow
 * closes the screen.
 */
package py.com.bio.calcularbtu.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Objects;

import py.com.bio.calcularbtu.R;

public class Recomendaciones extends AppCompatActivity {

    TextView txtCapacidades;
    SharedPreferences preferences;
    private AdView mAdView, mAdView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same "dark" flag from the "push" preferences as the other screens, applied before the
        // layout is inflated.
        preferences = getSharedPreferences("push", Context.MODE_PRIVATE);

        boolean modoNocturno = preferences.getBoolean("dark", false);

        if (modoNocturno) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        setContentView(R.layout.activity_recomendaciones);
        // requireNonNull throws a NullPointerException at once if the theme provides no action
        // bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        MobileAds.initialize(this, initializationStatus -> {
        });

        // Each banner gets its own AdRequest and loads independently of the other.
        mAdView = findViewById(R.id.adViewRecomendaciones);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView2 = findViewById(R.id.adViewRecomendaciones2);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest2);

        txtCapacidades = findViewById(R.id.txtCapacidades);

        String[] capacidades = getResources().getStringArray(R.array.capacidadesList);
        // The text starts with a space, and each entry is written as the capacity, then the unit
        // with no space between, then a space.
        StringBuilder acum = new StringBuilder(" ");
        for (String cap : capacidades) {
            acum.append(cap).append(getString(R.string.BTU)).append(" ");
        }
        txtCapacidades.setText(acum.toString());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // finish closes this screen, and the call still falls through to the superclass handler
        // afterwards.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
