/*
 * Starts the server, builds IndexActivity and shows the bottom page given by the page property,
 * which defaults to 0. It then lets three seconds of wall time pass so that asynchronous loads can
 * land. Next it prints the text of every shown, non-empty TextView by walking the view tree, and
 * draws the decor view into an ARGB bitmap that it saves as a PNG under target/. Native graphics
 * mode and the fixed screen qualifiers give real pixels at a set size.
 */
package com.prisarix.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisarix.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Runs the app as a user starts it (README): the stub server, IndexActivity under Robolectric, the
 * bottom tab given by -Dpage (0 home ... 4 personal); prints the texts the page shows and writes a
 * screenshot to target/. Not part of the test suite (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    @Test
    public void run() throws Exception {
        System.out.println("Stub API server at " + AppTestSupport.startServer().baseUrl());
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // A value of page that is not a number makes parseInt throw before anything is drawn.
        int page = Integer.parseInt(System.getProperty("page", "0"));
        activity.showPage(page);
        final long end = System.currentTimeMillis() + 3000;
        // waitFor is used here as a pause, because its condition only becomes true after 3000 ms.
        AppTestSupport.waitFor(() -> System.currentTimeMillis() > end);
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        String file = "target/screenshot-page" + page + ".png";
        // The target/ folder must already exist, or FileOutputStream throws.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    private static void printTexts(View view) {
        // A view that is not shown hides its whole subtree, so the walk returns without visiting
        // its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
