package com.pelnotra.electricspark;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start in Robolectric, its host here: starts the launcher activity through the
 * manifest's launcher intent (the application class runs first), draws its window for half a
 * second of frames, as a display would, and saves the window as target/electricspark.png. The
 * README's start command runs it; the default test run does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View window = activity.getWindow().getDecorView();
        UserActions.idle(window);
        Bitmap screen = UserActions.frame(window);
        try (FileOutputStream out = new FileOutputStream("target/electricspark.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
