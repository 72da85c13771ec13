/*
 * A Picasso transformation that redraws each loaded bitmap onto a new transparent bitmap of the
 * same size, as a rounded rectangle inset by margin with corners of radius pixels, and then
 * recycles the source.
 */
package whatsapp.group.ngen.com.groupforwhatsapp.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

class RoundedTransformation implements Transformation {
    private final int radius;
    private final int margin;
    static Bitmap output;
    // radius is the corner radius
    // margin is the inset from each edge
    public RoundedTransformation(final int radius, final int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(final Bitmap source) {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        output = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // The shader paints the source's own pixels inside the rounded rectangle, and everything
        // outside it stays transparent. For a 100x100 source with margin 0 and radius 20, the
        // rectangle runs from 0,0 to 100,100 with 20 px corners.
        canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);

        // output is always a newly created bitmap, so the source is always recycled, as Picasso
        // expects when a transformation returns a different bitmap.
        if (source != output) {
            source.recycle();
        }

        return output;
    }

    /**
     * Picasso adds this key to its cache key, and the key does not include radius or margin.
     */
    @Override
    public String key() {
        return "rounded";
    }
}
