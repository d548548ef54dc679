/*
 * Robolectric tests for the saved-calculation flow. The save helper drives Home's form and its
 * title dialog, and each test then reads the result back through Guardados, ResultadoGuardado or
 * the database directly. closeScreens destroys every screen the Screens helpers opened once each
 * test ends.
 */
package py.com.bio.calcularbtu;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import py.com.bio.calcularbtu.BIO.helpers.ConexionSQLiteHelper;
import py.com.bio.calcularbtu.activities.Guardados;
import py.com.bio.calcularbtu.activities.Home;
import py.com.bio.calcularbtu.activities.ResultadoGuardado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static py.com.bio.calcularbtu.Screens.*;

@RunWith(RobolectricTestRunner.class)
public class GuardadosTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    /**
     * Width 3 and height 2.5 are fixed and the people count is left at its default, so only largo
     * changes the load; the positive button saves under the typed title.
     */
    private static void save(Home home, String largo, String titulo) {
        calcular(home, largo, "3", "2.5");
        click(home, R.id.btnSave);
        answerDialog(DialogInterface.BUTTON_POSITIVE, titulo);
    }

    @Test
    public void listsSavedRowsAndDropsDeletedOne() {
        Home home = home();
        save(home, "4", "sala");
        save(home, "10", "oficina"); // 75 m³ → 18202 BTU, recommended 24.000
        drawer(home, R.id.nav_guardados);
        ActivityController<Guardados> controller = start(Guardados.class, shadowOf(home).getNextStartedActivity());
        ListView list = controller.get().findViewById(R.id.listGuardados);
        shadowOf(list).populateItems();

        // Titles are stored uppercased, so "oficina" shows as OFICINA; child 1 is the second save
        // because the rows come back in insertion order here.
        assertEquals(2, list.getCount());
        assertEquals("OFICINA", text(list.getChildAt(1), R.id.campoTituloGuardado));
        assertEquals("24.000 BTU", text(list.getChildAt(1), R.id.campoBtuGuardado));
        // Only the suffix is checked, since the timestamp text depends on when the test runs.
        assertTrue(text(list.getChildAt(1), R.id.campoFechaGuardado).endsWith(" hs."));

        shadowOf(list).performItemClick(1);
        ResultadoGuardado detalle = follow(controller.get(), ResultadoGuardado.class);
        assertEquals("OFICINA", text(detalle, R.id.campoTituloGuardado));
        click(detalle, R.id.btnEliminarGuardado);
        // null skips typing, because the delete confirmation has no field to fill.
        answerDialog(DialogInterface.BUTTON_POSITIVE, null);
        assertTrue(detalle.isFinishing());

        // Pausing and resuming runs onResume, which re-queries the table; populateItems is needed
        // again for the list to lay out its new children.
        controller.pause().resume();
        shadowOf(list).populateItems();
        assertEquals(1, list.getCount());
        assertEquals("SALA", text(list.getChildAt(0), R.id.campoTituloGuardado));
    }

    @Test
    public void detailCopiesSharesAndCancelsDelete() {
        Home home = home();
        save(home, "4", "sala");
        // id 1 is the row just saved, the only one in the table.
        Intent abrir = new Intent(home, ResultadoGuardado.class).putExtra("id", 1);
        ResultadoGuardado detalle = open(ResultadoGuardado.class, abrir);
        String calculo = text(detalle, R.id.campoRecomendadoGuardado);
        // 4 × 3 × 2.5 = 30 m³ gives 7852 BTU, whose recommendation is 9.000.
        assertTrue(calculo.contains("9.000"));

        click(detalle, R.id.btnCopiarGuardado);
        assertEquals(calculo, detalle.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        click(detalle, R.id.btnCompartirGuardado);
        Intent send = shadowOf(detalle).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(calculo, send.getStringExtra(Intent.EXTRA_TEXT));

        click(detalle, R.id.btnEliminarGuardado);
        answerDialog(DialogInterface.BUTTON_NEGATIVE, null);
        // Cancelling only shows a toast; the row and the screen both stay.
        assertEquals(detalle.getString(R.string.msgAccionCancelada), ShadowToast.getTextOfLatestToast());
        assertFalse(detalle.isFinishing());
    }

    @Test
    public void missingIdClosesDetail() {
        // With no intent the id extra is absent, so the detail screen shows the parameters error
        // and finishes.
        ResultadoGuardado detalle = open(ResultadoGuardado.class, null);
        assertTrue(detalle.isFinishing());
        assertTrue(ShadowToast.showedToast(detalle.getString(R.string.msgErrorGetParametros)));
    }

    @Test
    public void upgradeEmptiesSavedTable() {
        Home home = home();
        save(home, "4", "sala");
        // Opening the helper at version 2 over the version 1 database Home created runs its
        // upgrade path, which the test expects to leave calculos_guardados empty.
        SQLiteDatabase db = new ConexionSQLiteHelper(home, "bio_calcularbtu", null, 2).getWritableDatabase();
        assertEquals(0, db.rawQuery("SELECT id FROM calculos_guardados", null).getCount());
        db.close();
    }
}
