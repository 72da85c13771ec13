// Stand-in: the short name the app implements for an image transformation, seen by Picasso as one.
package com.c.a;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public interface ac extends Transformation {

    Bitmap a(Bitmap source);

    /** The key that tells this transformation apart in Picasso's cache. */
    String a();

    @Override
    default Bitmap transform(Bitmap source) {
        return a(source);
    }

    @Override
    default String key() {
        return a();
    }
}
