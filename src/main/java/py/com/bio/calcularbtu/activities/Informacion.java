package py.com.bio.calcularbtu.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import py.com.bio.calcularbtu.R;

public class Informacion extends AppCompatActivity {

    TextView campoWebSite;
    ImageView logo;
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Night mode is read from the "dark" flag in the "push" preferences and applied before the
        // layout is inflated, as on the home screen.
        preferences = getSharedPreferences("push", Context.MODE_PRIVATE);

        boolean modoNocturno = preferences.getBoolean("dark", false);

        if (modoNocturno) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        setContentView(R.layout.activity_informacion);

        // getSupportActionBar returns null when the theme has no action bar, so this line needs a
        // theme that provides one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        campoWebSite = findViewById(R.id.campoWebSite);
        logo = findViewById(R.id.logo);

        campoWebSite.setOnClickListener(v -> abrirWebSiteBIO());

        logo.setOnClickListener(v -> abrirWebSiteBIO());

    }

    private void abrirWebSiteBIO() {
        String url = "http://" + getString(R.string.infoWebSite);
        Intent iWeb = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(iWeb);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow reuses onBackPressed, returning to the previous screen.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
