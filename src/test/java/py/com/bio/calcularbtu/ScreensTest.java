/*
 * Robolectric tests for the secondary screens reached from Home's menu and drawer, and for the
 * language and dark-mode settings. Language is seeded or read in the "user_data" preferences under
 * "user_language", and dark mode in "push" under "dark". follow checks that each started intent
 * names the expected activity before opening it with that intent. Because the night mode is static
 * across the process, the dark-mode test sets it back to MODE_NIGHT_NO at its end.
 */
package py.com.bio.calcularbtu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import py.com.bio.calcularbtu.activities.Formula;
import py.com.bio.calcularbtu.activities.Home;
import py.com.bio.calcularbtu.activities.Informacion;
import py.com.bio.calcularbtu.activities.Recomendaciones;
import py.com.bio.calcularbtu.activities.ResultadoGuardado;
import py.com.bio.calcularbtu.activities.Setting;
import py.com.bio.calcularbtu.activities.Splash;
import py.com.bio.calcularbtu.activities.WebViewPoliticas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static py.com.bio.calcularbtu.Screens.*;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    /**
     * commit writes synchronously, so the value is in place before the next screen reads it.
     */
    private static void saveLanguage(String lang) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_data", Context.MODE_PRIVATE)
                .edit().putString("user_language", lang).commit();
    }

    private static boolean checked(Activity activity, int id) {
        return ((CheckBox) activity.findViewById(id)).isChecked();
    }

    @Test
    public void splashAppliesSavedLanguageAndOpensHome() throws Exception {
        saveLanguage("pt");
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher intent targets Splash.
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());

        Splash splash = open(Splash.class, launch);
        // Nothing is started during creation; Home comes later, so awaitStarted polls for it.
        assertNull(shadowOf(splash).getNextStartedActivity());
        Intent next = awaitStarted(splash);
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        // The saved "pt" is applied to the base context's configuration instead of the device
        // language.
        assertEquals("pt", splash.getBaseContext().getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void menuOpensCapacitiesAndFormula() {
        Home home = home();
        shadowOf(home).clickMenuItem(R.id.actionUtilidades);
        Recomendaciones capacidades = follow(home, Recomendaciones.class);
        // The eight capacities, 9.000 to 60.000, are the same steps that Home's recommendations
        // move through.
        assertEquals(" 9.000BTU 12.000BTU 18.000BTU 24.000BTU 30.000BTU 36.000BTU 48.000BTU 60.000BTU ",
                text(capacidades, R.id.txtCapacidades));

        shadowOf(home).clickMenuItem(R.id.actionConsultarFormula);
        Formula formula = follow(home, Formula.class);
        // Formula's layout puts the formula text as the first child of the content view, so it is
        // read by position.
        TextView shown = (TextView) ((ViewGroup) formula.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shown.getText().toString().contains("× 230 + "));
    }

    @Test
    public void informationOpensSiteFromTextAndLogo() {
        Home home = home();
        drawer(home, R.id.nav_info);
        Informacion info = follow(home, Informacion.class);
        Uri site = Uri.parse("http://" + info.getString(R.string.infoWebSite));

        click(info, R.id.campoWebSite);
        assertEquals(site, shadowOf(info).getNextStartedActivity().getData());
        click(info, R.id.logo);
        assertEquals(site, shadowOf(info).getNextStartedActivity().getData());
    }

    @Test
    public void termsLoadInWebView() {
        Home home = home();
        drawer(home, R.id.nav_terminos_condiciones);
        WebViewPoliticas terms = follow(home, WebViewPoliticas.class);
        WebView web = terms.findViewById(R.id.webViewPoliticas);
        // The WebView shadow records the last URL passed to loadUrl.
        assertEquals("http://" + terms.getString(R.string.infoWebTerminosCondiciones), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void languageChoiceIsSavedAndShownOnHome() {
        Home home = home();
        shadowOf(home).clickMenuItem(R.id.actionSetting);
        Setting setting = follow(home, Setting.class);
        assertTrue(checked(setting, R.id.check_en)); // from the phone's language

        click(setting, R.id.check_pt);
        // The language checkboxes act as one choice: checking one clears the others.
        assertFalse(checked(setting, R.id.check_en));
        assertFalse(checked(setting, R.id.check_es));
        click(setting, R.id.btnAceptar);
        // Accepting saves the code under user_language and starts a new Home.
        assertEquals("pt", setting.getSharedPreferences("user_data", Context.MODE_PRIVATE).getString("user_language", ""));

        Home again = follow(setting, Home.class);
        // The new Home uses Portuguese resources, so the clear button reads Limpar.
        assertEquals("Limpar", text(again, R.id.btnBorrar));
    }

    @Test
    public void settingPreselectsSavedLanguage() {
        saveLanguage("es");
        Setting setting = open(Setting.class, null);
        // A saved language takes precedence over the device one when the screen preselects a box.
        assertTrue(checked(setting, R.id.check_es));
        assertFalse(checked(setting, R.id.check_en));
    }

    @Test
    public void darkModeIsSavedAndRelaunchesApp() {
        Setting setting = open(Setting.class, null);
        // Toggling the switch saves dark mode, restarts from Splash with the task cleared and
        // finishes Setting.
        click(setting, R.id.mode_switch);

        assertTrue(setting.getSharedPreferences("push", Context.MODE_PRIVATE).getBoolean("dark", false));
        Intent relaunch = shadowOf(setting).getNextStartedActivity();
        assertEquals(Splash.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(setting.isFinishing());

        Home home = home();
        // A Home created afterwards reads the flag and runs in night mode.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, home.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // The default night mode is static, so it is reset here to keep it from reaching later
        // tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void bannersShowOnEveryAdScreen() {
        Activity[] screens = {home(), open(Recomendaciones.class, null),
                open(Setting.class, null),
                open(ResultadoGuardado.class, new Intent().putExtra("id", 1))};
        // banners[i] is the banner id on screens[i], so the two arrays must keep the same order.
        int[] banners = {R.id.adView, R.id.adViewRecomendaciones, R.id.adViewLanguage, R.id.adViewGuardadoDetail};
        for (int i = 0; i < screens.length; i++) {
            assertTrue(screens[i].findViewById(banners[i]) instanceof AdView);
            // isShown needs the banner and all its parents to be visible, not just present in the
            // layout.
            assertTrue(screens[i].findViewById(banners[i]).isShown());
        }
    }
}
