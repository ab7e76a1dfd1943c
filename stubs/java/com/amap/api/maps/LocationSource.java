/* Stand-in for AMap's LocationSource (com.amap.api.maps), which can't be had here: something that feeds the map its own location. */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
