package com.priraro.livefit.util;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide's generated options type for the app, as the Glide annotation processor writes it for
 * GlideRequests; the app adds no option extensions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
