// Stand-in: the request that t's chains return, handing each call on to Picasso's RequestCreator.
package com.c.a;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

public class ImageRequest {

    private final RequestCreator creator;

    ImageRequest(RequestCreator creator) {
        this.creator = creator;
    }

    public ImageRequest a(ac transformation) {
        creator.transform(transformation);
        return this;
    }

    public ImageRequest a(int placeholderResId) {
        creator.placeholder(placeholderResId);
        return this;
    }

    /** Resizes the image to the size of the ImageView it goes into. */
    public ImageRequest a() {
        creator.fit();
        return this;
    }

    public void a(ImageView target) {
        creator.into(target);
    }
}
