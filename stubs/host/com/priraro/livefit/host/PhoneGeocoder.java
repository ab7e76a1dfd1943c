/* Host stand-in: the phone's geocoder on Robolectric. Robolectric's answers only what a test set on one Geocoder;
 * on a phone every Geocoder asks the system's geocode provider, and this one names the nearest town of the weather
 * stand-in's table, for whichever Geocoder the app or its libraries make. */
package com.priraro.livefit.host;

import android.location.Address;
import android.location.Geocoder;

import com.priraro.livefit.server.WeatherServer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class PhoneGeocoder {

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address address = new Address(Locale.getDefault());
        String town = WeatherServer.reverse(latitude, longitude).getJSONObject(0).getString("name");
        address.setLocality(town);
        address.setAddressLine(0, town);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return Collections.singletonList(address);
    }
}
