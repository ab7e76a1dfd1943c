/* Stand-in for the Jieli bmp_convert SDK's OnConvertListener (com.jieli.bmp_convert), which can't be had here: start and end of a conversion. */
package com.jieli.bmp_convert;

public interface OnConvertListener {
    void onStart(String path);

    void onStop(boolean result, String path);
}
