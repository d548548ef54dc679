package py.com.bio.calcularbtu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import py.com.bio.calcularbtu.activities.Home;

import static org.robolectric.Shadows.shadowOf;

/** What the tests do as a user: open screens, type, press, and follow the intents they start. */
final class Screens {

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return start(type, intent).get();
    }

    /**
     * Destroys the screens a test opened, so that a later night-mode change does not recreate
     * them: AppCompat keeps every live activity in a static list.
     */
    static void closeAll() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    static Home home() {
        return open(Home.class, null);
    }

    /** Picks an item of Home's navigation drawer. */
    static void drawer(Home home, int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    /** Waits up to 5 s for the activity to start another one, as Splash does from its timer. */
    static Intent awaitStarted(Activity from) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /** Opens the screen that the given activity started last, with the intent it was started with. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent.getComponent());
        }
        return open(type, intent);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void calcular(Home home, String largo, String ancho, String alto) {
        type(home, R.id.campoLargo, largo);
        type(home, R.id.campoAncho, ancho);
        type(home, R.id.campoAlto, alto);
        click(home, R.id.btnCalcular);
    }

    /** Presses a button of the dialog on screen, after typing into its field when text is given. */
    static void answerDialog(int button, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (text != null) {
            firstEditText(dialog.getWindow().getDecorView()).setText(text);
        }
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(button).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
