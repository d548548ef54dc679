package py.com.bio.calcularbtu.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import py.com.bio.calcularbtu.BIO.helpers.Utilities;
import py.com.bio.calcularbtu.R;

public class Splash extends AppCompatActivity {
    private Timer t;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Night mode is set before super.onCreate, as in the other screens, so the splash uses the
        // saved theme.
        SharedPreferences preferences = getSharedPreferences("push", MODE_PRIVATE);
        boolean isDarkModeOn = preferences.getBoolean("dark",false);
        if(isDarkModeOn) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Objects.requireNonNull(getSupportActionBar()).hide();

        // definiendo Timer
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // seteando el idioma establecido si lo hubiera
                Utilities.setDefaultLanguage(getBaseContext());

                Intent intent = new Intent(Splash.this, Home.class);
                startActivity(intent);
                finish();
            }
        };
        // The task runs on the Timer's background thread about 700 ms later. It applies the saved
        // language before starting Home, then closes the splash. Leaving or rotating the splash
        // cancels it in onDestroy, and a rotated splash schedules its own.
        t = new Timer();
        t.schedule(task, 700);
    }

    @Override
    protected void onDestroy() {
        t.cancel();
        super.onDestroy();
    }
}
