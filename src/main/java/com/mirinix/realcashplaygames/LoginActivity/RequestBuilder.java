/*
 * Builds an image load from a drawable resource id: apply merges options, copy clones the builder,
 * and into posts the drawable to a Target through the given executor. model must be set before
 * into is called.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.content.Context;

import java.util.concurrent.Executor;

public class RequestBuilder extends BaseRequestOptions implements Cloneable {
    /** A drawable resource id. */
    public Integer model;
    public boolean isModelSet;
    public final Context context;
    public final GlideContext glideContext;
    public final Class<?> transcodeClass;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<?> transcodeClass, Context context) {
        this.glideContext = glide.glideContext;
        this.transcodeClass = transcodeClass;
        this.context = context;
    }

    public RequestBuilder apply(RequestOptions options) {
        // OR only adds bits: fields 2048 with options' fields 4 gives 2052, and nothing is ever
        // cleared.
        fields |= options.fields;
        if (options.signature != null) {
            // A null signature keeps the current one.
            signature = options.signature;
        }
        return this;
    }

    public RequestBuilder copy() {
        try {
            // clone is shallow, so the copy shares context, glideContext and the signature object.
            return (RequestBuilder) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Hands the model's drawable to the target on the executor. The listener is not called.
     */
    public void into(final Target target, Object listener, BaseRequestOptions options, Executor executor) {
        // Unboxed before posting, so a null model throws NullPointerException here, on the
        // caller's thread.
        final int id = model;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // getDrawable throws Resources.NotFoundException for an unknown id, and it does so
                // on the executor's thread.
                target.setDrawable(context.getDrawable(id));
            }
        });
    }
}
