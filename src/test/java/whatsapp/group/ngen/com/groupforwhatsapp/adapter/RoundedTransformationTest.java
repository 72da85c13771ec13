/*
 * Runs RoundedTransformation(20, 0) on a 100 by 100 opaque red bitmap and samples four pixels. The
 * corners (0, 0) and (99, 99) must turn transparent, while the centre and the middle of the top
 * edge stay red. NATIVE graphics mode gives real pixel values from getPixel.
 */
package whatsapp.group.ngen.com.groupforwhatsapp.adapter;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedTransformationTest {

    @Test
    public void cornersBecomeTransparentAndTheMiddleKeepsItsColour() {
        Bitmap source = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        Bitmap rounded = new RoundedTransformation(20, 0).transform(source);

        assertEquals(Color.TRANSPARENT, rounded.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, rounded.getPixel(99, 99));
        assertEquals(Color.RED, rounded.getPixel(50, 50));
        // (50, 0) lies on the border itself, so a cut along the whole edge, rather than only at
        // the corners, would fail here.
        assertEquals(Color.RED, rounded.getPixel(50, 0));
    }
}
