/*
 * Robolectric tests of the main calculator screen through the Screens helpers: the load formula
 * and capacity choice, input validation, clearing, copy and share, saving under a title, the exit
 * paths, and the store and apps links. Each test opens a fresh Home. Where a load is checked, the
 * comments trace it with 230 BTU per cubic metre and 476 per person.
 */
package py.com.bio.calcularbtu;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import py.com.bio.calcularbtu.BIO.helpers.ConexionSQLiteHelper;
import py.com.bio.calcularbtu.activities.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static py.com.bio.calcularbtu.Screens.*;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    @Test
    public void calculatesLoadAndRecommendsCapacity() {
        Home home = home();
        calcular(home, "4", "3", "2.5");

        // 30 m³ × 230 + 2 people × 476 = 7852
        assertEquals(home.getString(R.string.txtAproximado) + " 7.852 BTU", text(home, R.id.campoResultado));
        // 7852 is below 9.000, the smallest listed capacity, so 9.000 is recommended.
        assertTrue(text(home, R.id.campoRecomendado).contains(" 9.000  BTU"));
        // The copy, share and save options appear once a result exists.
        assertEquals(View.VISIBLE, home.findViewById(R.id.resultOptions).getVisibility());
    }

    @Test
    public void recommendationBoundaries() {
        Home home = home();
        type(home, R.id.campoNroPersonas, "14");
        calcular(home, "23.2", "1", "1"); // 5336 + 6664 = 12000, exactly a listed capacity
        // A load exactly equal to a listed capacity keeps that capacity instead of moving to the
        // next one.
        assertTrue(text(home, R.id.campoRecomendado).contains(" 12.000  BTU"));

        type(home, R.id.campoNroPersonas, "14");
        calcular(home, "23.3", "1", "1"); // 12023, just above it
        // Exceeding 12.000 by only 23 BTU is enough to move up one step.
        assertTrue(text(home, R.id.campoRecomendado).contains(" 18.000  BTU"));

        type(home, R.id.campoNroPersonas, "1");
        calcular(home, "258.8", "1", "1"); // 60000, the largest capacity
        // Unlike the exact 12000 above, an exact 60000 is not matched to 60.000: reaching the
        // largest capacity gives the recMayor text instead.
        assertTrue(text(home, R.id.campoRecomendado).endsWith(home.getString(R.string.recMayor) + " "));
    }

    @Test
    public void emptyZeroAndBadValuesAreRejected() {
        Home home = home();
        type(home, R.id.campoLargo, "4");
        click(home, R.id.btnCalcular);
        // An empty field gets an inline error and no calculation runs, so the result stays empty.
        assertNotNull(((EditText) home.findViewById(R.id.campoAncho)).getError());
        assertEquals("", text(home, R.id.campoResultado));

        calcular(home, "4", "0", "2");
        // A zero dimension shows the zeros toast and empties largo.
        assertEquals(home.getString(R.string.msgErrorValoresCeros), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(home, R.id.campoLargo));

        calcular(home, "4", "1.2.3", "2");
        // A value with two dots cannot be parsed, so it gets the same toast and the result area
        // stays hidden.
        assertEquals(home.getString(R.string.msgErrorValoresCeros), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.linearResultado).getVisibility());
    }

    @Test
    public void clearEmptiesTheForm() {
        Home home = home();
        type(home, R.id.campoNroPersonas, "5");
        calcular(home, "4", "3", "2.5");
        click(home, R.id.btnBorrar);

        assertEquals("", text(home, R.id.campoLargo));
        // The people count returns to its default of 2 instead of becoming empty.
        assertEquals("2", text(home, R.id.campoNroPersonas));
        assertEquals("", text(home, R.id.campoRecomendado));
        assertEquals(View.INVISIBLE, home.findViewById(R.id.resultOptions).getVisibility());
        assertEquals(home.getString(R.string.msgTextoBorrado), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copiesResultToClipboard() {
        Home home = home();
        click(home, R.id.btnCopiar);
        // Before any calculation there is nothing to copy, so only a toast appears.
        assertEquals(home.getString(R.string.msgNoHayTextoQueCopiar), ShadowToast.getTextOfLatestToast());

        calcular(home, "4", "3", "2.5");
        click(home, R.id.btnCopiar);
        String copied = home.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        // The clip begins with the recommendation line followed by a newline, with more text after
        // it.
        assertTrue(copied.startsWith(text(home, R.id.campoRecomendado) + "\n"));
        assertEquals(home.getString(R.string.msgCopiado), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesResultThroughChooser() {
        Home home = home();
        click(home, R.id.btnCompartir);
        assertEquals(home.getString(R.string.msgNoHayTextoQueCompartir), ShadowToast.getTextOfLatestToast());

        calcular(home, "4", "3", "2.5");
        click(home, R.id.btnCompartir);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // Sharing wraps the send intent in a chooser; the text sits in the wrapped intent's extra.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(text(home, R.id.campoRecomendado)));
    }

    @Test
    public void savesResultUnderTypedTitle() {
        Home home = home();
        calcular(home, "4", "3", "2.5");
        click(home, R.id.btnSave);
        // Cancelling the title dialog saves nothing and shows the cancelled toast.
        answerDialog(DialogInterface.BUTTON_NEGATIVE, null);
        assertEquals(home.getString(R.string.msgAccionCancelada), ShadowToast.getTextOfLatestToast());

        click(home, R.id.btnSave);
        answerDialog(DialogInterface.BUTTON_POSITIVE, "dormitorio");

        // Opens the same database file directly to check what the save wrote.
        ConexionSQLiteHelper conn = new ConexionSQLiteHelper(home, "bio_calcularbtu", null, 1);
        Cursor row = conn.getReadableDatabase().rawQuery("SELECT titulo, btu, calculo FROM calculos_guardados", null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        // The typed title is stored uppercased, and btu holds the formatted recommendation.
        assertEquals("DORMITORIO", row.getString(0));
        assertEquals("9.000 BTU", row.getString(1));
        assertTrue(row.getString(2).contains("9.000"));
        row.close();
        // A successful save clears the recommendation on screen.
        assertEquals("", text(home, R.id.campoRecomendado));

        // At or above the largest capacity the row keeps "more than" it, not a former capacity.
        type(home, R.id.campoNroPersonas, "14");
        // This first pass recommends 18.000 for 12023 BTU, so a stale value left over from it
        // would fail the check below.
        calcular(home, "23.3", "1", "1");
        type(home, R.id.campoNroPersonas, "1");
        calcular(home, "258.8", "1", "1");
        click(home, R.id.btnSave);
        answerDialog(DialogInterface.BUTTON_POSITIVE, "sala");
        row = conn.getReadableDatabase().rawQuery("SELECT btu FROM calculos_guardados WHERE titulo = ?", new String[]{"SALA"});
        row.moveToFirst();
        assertEquals("> 60.000 BTU", row.getString(0));
        row.close();
        conn.close();
    }

    @Test
    public void exitsThroughInterstitialByEachPath() {
        Home back = home();
        back.onBackPressed();
        assertEquals(back.getString(R.string.txtDobleBack), ShadowToast.getTextOfLatestToast());
        // Waiting 2100 ms lets the double-press window lapse, so the next press counts as a first
        // press again.
        shadowOf(back.getMainLooper()).idleFor(Duration.ofMillis(2100));
        back.onBackPressed();
        idle();
        // That press only restarted the window, so the screen stays open.
        assertFalse(back.isFinishing());
        back.onBackPressed();
        idle();
        // A press inside the window finishes Home once the main looper has run the pending work.
        assertTrue(back.isFinishing());

        Home menu = home();
        shadowOf(menu).clickMenuItem(R.id.actionSalir);
        idle();
        // The Salir menu item finishes Home the same way, after the looper is idled.
        assertTrue(menu.isFinishing());

        Home drawer = home();
        drawer(drawer, R.id.nav_exit);
        idle();
        // The drawer's exit item takes the same path.
        assertTrue(drawer.isFinishing());
    }

    @Test
    public void ratesAndSharesTheAppAndOpensAppsPage() {
        Home home = home();
        drawer(home, R.id.nav_evaluar);
        // Rating first tries the store app through a market: link built from the package name.
        assertEquals(Uri.parse("market://details?id=py.com.bio.calcularbtu"), shadowOf(home).getNextStartedActivity().getData());

        // Without a store app the market: link fails and the same listing opens over https.
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=py.com.bio.calcularbtu");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With activity checking on, starting an intent that nothing resolves throws, which is how
        // the market: failure is produced.
        shadowOf(home.getApplication()).checkActivities(true);
        drawer(home, R.id.nav_evaluar);
        assertEquals(web, shadowOf(home).getNextStartedActivity().getData());
        // Checking is turned off again so the share chooser below can start without a resolver.
        shadowOf(home.getApplication()).checkActivities(false);

        drawer(home, R.id.nav_share);
        Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing the app sends this package's https store address as plain text.
        assertEquals("https://play.google.com/store/apps/details?id=py.com.bio.calcularbtu", send.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(home).clickMenuItem(R.id.actionBIOApps);
        // The apps menu item opens the infoAndroidDevWebSite address exactly as given in
        // resources.
        assertEquals(Uri.parse(home.getString(R.string.infoAndroidDevWebSite)), shadowOf(home).getNextStartedActivity().getData());
    }
}
