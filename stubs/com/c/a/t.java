// Stand-in: the short name the app calls for its image loader, handing on to Picasso.
package com.c.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class t {

    private final Picasso picasso;

    private t(Picasso picasso) {
        this.picasso = picasso;
    }

    /** The Picasso of this context. */
    public static t a(Context context) {
        return new t(Picasso.with(context));
    }

    /** Starts a request for the image at path. */
    public ImageRequest a(String path) {
        return new ImageRequest(picasso.load(path));
    }
}
