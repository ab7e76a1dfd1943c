/* Host stand-in: runs the app on Robolectric (instead of a phone) with the app's server and weather stand-ins on this machine. */
package com.priraro.livefit.host;

import com.priraro.livefit.server.AppServer;
import com.priraro.livefit.server.WeatherServer;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/**
 * Robolectric runner that first starts the server and weather stand-ins on 127.0.0.1 and points the
 * app's livefit.server and livefit.weather settings at them, before the app's classes read them. The phone's clock
 * runs in China Standard Time, where its GPS fix is.
 */
public class LiveFitRunner extends RobolectricTestRunner {

    private static AppServer server;

    public LiveFitRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        startServer();
    }

    static synchronized void startServer() {
        if (server == null) {
            try {
                server = new AppServer();
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException("server stand-in did not start", e);
            }
            System.setProperty("livefit.server", "127.0.0.1:" + server.getPort());
            try {
                WeatherServer weather = new WeatherServer();
                weather.start();
                System.setProperty("livefit.weather", "127.0.0.1:" + weather.getPort());
            } catch (Exception e) {
                throw new IllegalStateException("weather stand-in did not start", e);
            }
        }
    }
}
