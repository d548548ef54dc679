/*
 * Follows the launch chain in two hops, each opened through Screens by class name: the launch
 * intent names the splash activity, and the intent the splash starts names the home activity.
 * Home's toolbar title is printed, then its view tree is walked depth-first so that each visible
 * TextView with text or a hint prints one line.
 */
package py.com.bio.calcularbtu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher does, on Robolectric as the Android host, and prints what Home
 * shows. Not part of the test run; the README gives the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // so the next line then throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Launcher: " + launch.getComponent().getClassName());
        Activity splash = Screens.open(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        Intent next = Screens.awaitStarted(splash);
        System.out.println("Splash started: " + next.getComponent().getClassName());
        Activity home = Screens.open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        System.out.println("Title: " + ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        print(home.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown also requires every ancestor to be visible, so text inside hidden panels is
        // skipped.
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            // A hint of "Watts" becomes " (Watts)", so an empty field with a hint still prints.
            String hint = text.getHint() == null ? "" : " (" + text.getHint() + ")";
            if (text.getText().length() > 0 || !hint.isEmpty()) {
                System.out.println(view.getClass().getSimpleName() + ": " + text.getText() + hint);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
