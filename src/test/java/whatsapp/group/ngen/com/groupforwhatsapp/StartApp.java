/*
 * Waits until the category grid has children, then gives the main looper simulated time for image
 * loads. It walks the whole decor view depth-first, printing each shown TextView that has text,
 * and draws the same view into a bitmap saved as PNG. NATIVE graphics mode makes Robolectric
 * render real pixels for the screenshot. The output path is relative to the working directory, and
 * its target folder must already exist.
 */
package whatsapp.group.ngen.com.groupforwhatsapp;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;
import static whatsapp.group.ngen.com.groupforwhatsapp.BackendRule.waitFor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ngen.groupforwhatsapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command, left out of the test run: starts the backend stand-in, launches
 * MainActivity under Robolectric, prints the texts that the screen shows and saves
 * target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Rule
    public final BackendRule backend = new BackendRule();

    private static void printTexts(View view) {
        // isShown is false under any hidden ancestor, so text from hidden views is left out.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // A view that is not a ViewGroup runs this loop zero times; a parent prints before its
        // children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        // Child views exist only after the grid has an adapter and has been laid out, which is
        // later than the adapter being set.
        waitFor(() -> ((ViewGroup) activity.findViewById(R.id.gridCategories)).getChildCount() > 0);
        // Lets Picasso load and deliver the icons.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // Depends on setupActivity having laid out the decor view, since createBitmap throws on a
        // zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
