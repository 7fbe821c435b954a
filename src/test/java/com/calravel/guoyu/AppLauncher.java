package com.calravel.guoyu;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.calravel.guoyu.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would (not a test; run it with `mvn -q test -Dtest=AppLauncher`):
 * the back-end stand-in comes up, the permissions the user would grant are granted, WelcomeActivity
 * is launched and the app goes where it goes; every screen it opens is printed (class and shown
 * texts) and saved as target/screens/N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted before launch, so no screen meets a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity screen = Screens.start(WelcomeActivity.class, null);
        for (int n = 1; screen != null; n++) {
            // Each screen is shown once the app has settled on it.
            Screens.run(800);
            System.out.println("== " + screen.getClass().getSimpleName() + ": " + Screens.texts(screen.getWindow().getDecorView()));
            // n numbers the files in the order shown, for example 1-WelcomeActivity.png, so a
            // screen opened twice is saved twice.
            Screens.savePng(screen.getWindow().getDecorView(), new File("target/screens/" + n + "-" + screen.getClass().getSimpleName() + ".png"));
            Activity from = screen;
            screen = null;
            // This polls every 200 ms for up to 8000 ms. If no further screen appears, screen
            // stays null and the launch ends.
            for (int waited = 0; screen == null && waited < 8000; waited += 200) {
                Screens.run(200);
                screen = Screens.next(from);
            }
        }
    }
}
