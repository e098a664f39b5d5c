/*
 * Runs the app's launcher activity under Robolectric on a 360 by 640 dp xhdpi screen and writes
 * what it draws to target/screen.png. The launcher intent is resolved through the package manager,
 * and the activity class is loaded by name and taken through its lifecycle until it is visible.
 * Its decor view is then drawn into a bitmap that is compressed to PNG.
 */
package com.example.nameart;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start command (see README): starts the launcher activity that the manifest names, under
 * Robolectric, and saves a picture of its screen to target/screen.png. Its name keeps it out of
 * the test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match and throws IndexOutOfBoundsException if no activity in the
        // package answers the launcher intent.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // The launcher intent is made explicit for the resolved class, so the built activity
        // receives the launcher action and category along with its own component.
        Activity activity = Robolectric.buildActivity(type, launcher.setClassName(info.activityInfo.packageName,
                info.activityInfo.name)).setup().visible().get();
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the size the decor view was laid out to by visible().
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + info.activityInfo.name + "; screen saved to " + file);
    }
}
