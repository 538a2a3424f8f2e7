/*
 * Starts the app the way a launcher does, follows the splash to the first real screen and renders
 * that screen to a PNG. launchAndFollow checks that the Application is MyApplication and resolves
 * the package's launch intent. It then builds that activity, idles five seconds of main-looper
 * time and returns the activity the splash started. The two tests differ only in whether a saved
 * language exists, which decides between the language screen and the home screen.
 */
package minonex.mensuit.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import minonex.mensuit.photo.editor.NewAds.application.MyApplication;
import minonex.mensuit.photo.editor.activity.LanguageActivity;
import minonex.mensuit.photo.editor.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// The app started as its host starts it: the manifest's launcher activity in the app's Application.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    private Intent launchAndFollow() {
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals(MyApplication.class, context.getClass());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest names a launcher activity", launch);
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        // Five seconds outlasts the splash waits seen in LaunchTest: 1500 ms offline and 2000 ms
        // online.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash opens the next screen by itself", next);
        return next;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The component's class name is loaded as an Activity class; a missing class becomes
            // an AssertionError, so the test fails without a checked exception.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void firstRunOpensTheLanguageScreen() throws Exception {
        Intent next = launchAndFollow();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        screenshot(next);
    }

    @Test
    public void savedLanguageOpensTheHomeScreen() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("language_change", Context.MODE_PRIVATE).edit()
                .putString("check_language", "en").putBoolean("checkkk", true).commit();
        Intent next = launchAndFollow();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        screenshot(next);
    }

    // Prints the screen reached and writes it as a PNG to target/screenshots/ (the README's start command).
    private static void screenshot(Intent next) throws Exception {
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = screen.getWindow().getDecorView();
        // The fixed w360dp-h640dp-xhdpi qualifiers give the decor view a nonzero size to copy,
        // with 360dp at xhdpi's density of 2 giving 720 pixels. Native graphics mode makes draw
        // put real pixels into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screenshots.dir system property can move the output folder; each file is named after
        // its activity, so each run overwrites that screen's last image.
        File dir = new File(System.getProperty("screenshots.dir", "target/screenshots"));
        dir.mkdirs();
        File png = new File(dir, screen.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + screen.getClass().getSimpleName() + " -> " + png.getAbsolutePath());
    }
}
