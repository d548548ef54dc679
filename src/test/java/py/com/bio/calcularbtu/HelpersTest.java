/*
 * Tests the static helpers directly: rounding, thousands grouping and numeric checks in Utilities,
 * the locale switch that changes both resources and grouping, and the BIOAlert dialogs with their
 * single shared loader, read back through Robolectric's dialog shadows.
 */
package py.com.bio.calcularbtu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import py.com.bio.calcularbtu.BIO.dialogs.BIOAlert;
import py.com.bio.calcularbtu.BIO.helpers.Utilities;
import py.com.bio.calcularbtu.activities.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static py.com.bio.calcularbtu.Screens.*;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    @Test
    public void roundingSeparatorAndNumericRules() {
        // Ties round upward, so 1.25 becomes 1.3 while -1.25 becomes -1.2 rather than -1.3.
        assertEquals(1.3, Utilities.redondear(1.25, 1), 0);
        assertEquals(-1.2, Utilities.redondear(-1.25, 1), 0);
        assertEquals(7852.0, Utilities.redondear(7851.5, 0), 0);

        // Surrounding spaces are dropped and, under the default English locale, a comma groups
        // thousands; the dot in 12.5 is removed rather than kept as a decimal point, giving 125.
        assertEquals("1,500", Utilities.separadorDeMilesString(" 1500 "));
        assertEquals("125", Utilities.separadorDeMilesString("12.5"));

        assertTrue(Utilities.isNumeric("12"));
        // Only digit strings count: a decimal point, empty text and null all give false.
        assertFalse(Utilities.isNumeric("3.5"));
        assertFalse(Utilities.isNumeric(""));
        assertFalse(Utilities.isNumeric(null));
    }

    @Test
    public void checkLocaleSwitchesResourcesAndGrouping() {
        Context app = RuntimeEnvironment.getApplication();
        Utilities.checkLocale(app, "es");
        // After checkLocale the default locale, the string resources and the grouping all follow
        // Spanish, so 1500 groups with a dot.
        assertEquals("es", Locale.getDefault().getLanguage());
        assertEquals("Borrar", app.getString(R.string.btnBorrar));
        assertEquals("1.500", Utilities.separadorDeMilesString("1500"));
    }

    @Test
    public void alertsAndLoader() {
        Home home = home();
        BIOAlert.errorViewErrorWithMessage(home, "falló");
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(error).getTitle().toString());
        assertEquals("falló", shadowOf(error).getMessage().toString());
        BIOAlert.alertViewErrorWithMessage(home, "cuidado");
        assertEquals("Alerta", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        BIOAlert.infoViewErrorWithMessage(home, "dato");
        assertEquals("Información", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        BIOAlert.loaderShow(home);
        Dialog loader = ShadowDialog.getLatestDialog();
        BIOAlert.loaderShow(home);
        // A second loaderShow reuses the dialog already showing instead of opening another, so one
        // loaderHide closes it.
        assertSame(loader, ShadowDialog.getLatestDialog());
        assertTrue(loader.isShowing());
        BIOAlert.loaderHide();
        assertFalse(loader.isShowing());
    }
}
