/*
 * Launches one activity under Robolectric with the stub server up, lets it settle, prints the
 * visible texts and saves a PNG of the whole window. The activity name and string extras come from
 * the start.args system property, parsed before launch.
 */
package com.talvivik.shoppingguide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvivik.shoppingguide.page.index.aindex.IndexActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (./start): runs an activity under Robolectric against the stub server, prints
 * the texts it shows and writes target/screen.png. Not part of the test run (its name doesn't end
 * in Test). Arguments in -Dstart.args: [activity class] [extra=value ...]; the launcher by default.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * The rule starts the stub server and sets api.base.url before start runs, and stops it
     * afterwards.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Without a plain word among the arguments, the launcher activity is started.
        String name = IndexActivity.class.getName();
        Intent intent = new Intent();
        // Arguments split on whitespace, so values cannot hold spaces; an empty property trims to
        // one empty string, which both branches skip.
        for (String arg : System.getProperty("start.args", "").trim().split("\\s+")) {
            if (arg.contains("=")) {
                // The split is at the first '=', so "q=a=b" gives key q and value "a=b"; all
                // extras are strings.
                intent.putExtra(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            } else if (!arg.isEmpty()) {
                // Any word without '=' is taken as a full class name, and a later one overrides an
                // earlier one.
                name = arg;
            }
        }
        // setup drives the activity through create, start and resume and makes it visible before
        // anything is read.
        Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup().get();
        // Idles the main looper every 20 ms for three seconds so stub server replies and posted UI
        // work settle before the screen is captured.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size; createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The assertion makes the run fail when compression reports failure.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    /**
     * Walks the view tree depth first and prints only shown views with non-empty text; buttons and
     * edit fields are TextView subclasses, so their text prints too.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
