/*
 * Launches MainActivity under Robolectric, prints the view tree below its content frame with the
 * text of every TextView, then renders the whole decor view into a PNG for a visual check.
 */
package net.soldavik.metalform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the phone would, from its launcher activity, under Robolectric: prints what
 * the launcher screen shows and draws it to target/start.png. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        System.out.println("Started " + activity.getLocalClassName() + ": " + activity.getTitle());
        print(activity.findViewById(android.R.id.content), "  ");

        View screen = activity.getWindow().getDecorView();
        // Native graphics mode makes Bitmap and Canvas draw real pixels; a zero width or height
        // after setup would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen drawn to target/start.png");
    }

    /**
     * Walks depth first, adding two spaces of indent per level, and quotes the text of each
     * TextView, buttons included since they extend TextView.
     */
    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName()
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
                print(((ViewGroup) view).getChildAt(n), indent + "  ");
            }
        }
    }
}
