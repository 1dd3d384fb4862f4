/*
 * Runs as a JUnit test under RobolectricTestRunner with native graphics, so drawing the decor view
 * into a bitmap produces real pixels. The start test follows up to five automatic screen changes,
 * each launched through the private start helper, and then hands the last activity to print, which
 * walks its view tree depth first.
 */
package pro.ultimate.cleaner.boost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way the home screen does, with Robolectric as the host: resolves the
 * MAIN/LAUNCHER activity from the manifest, starts it under the manifest's Application, lets the
 * main looper run past the splash, then prints the screen it lands on and writes a PNG of it.
 * Not part of the test run; started by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /**
     * Marked as a test only so the runner can host it; it asserts nothing and fails only when a
     * step throws, e.g. when no launcher activity resolves and launcher is null.
     */
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app, so no other package's launcher entry can be
        // picked.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
        System.out.println("Application: " + context.getClass().getName());
        System.out.println("Launcher: " + launcher.activityInfo.name);
        Activity activity = start(Class.forName(launcher.activityInfo.name), intent);
        // Follow the screens that start on their own until one stays.
        for (int i = 0; i < 5; i++) {
            // Nine seconds of simulated main-looper time per step let delayed posts such as a
            // splash timer run; a screen that waits longer before moving on is reported as the
            // landing screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // No new start, or an intent without a component, ends the walk and leaves the last
            // started activity as the result.
            if (next == null || next.getComponent() == null) {
                break;
            }
            // The started intent itself is passed on, so the next screen sees the extras its
            // predecessor put in it.
            activity = start(Class.forName(next.getComponent().getClassName()), next);
        }
        System.out.println("Landed on: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root, "  ");
        // Uses the size laid out by setup(); a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the test JVM's working directory; the target directory
        // must exist or FileOutputStream throws.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality argument of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static Activity start(Class<?> type, Intent intent) {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activity = (Class<? extends Activity>) type;
        // setup() takes the activity through create, start, resume and visible, so the window has
        // a laid-out decor view; the idle that follows runs what those callbacks posted.
        Activity started = Robolectric.buildActivity(activity, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    private static void print(View view, String indent) {
        // Hidden views and views with no visible area are skipped together with all their
        // children, so only what is on screen is printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // One line per tab, the selected one marked; the tab layout's children are still visited
        // below, because it is also a ViewGroup.
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                TabLayout.Tab tab = tabs.getTabAt(i);
                System.out.println(indent + "tab " + i + (tab.isSelected() ? " (selected)" : ""));
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children keep the same indent, so the printed list is flat rather than nested.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
