/*
 * A started service owning one OkHttp websocket; the listener callbacks run on OkHttp's threads
 * while retries are scheduled on a main-thread handler. The stopped flag and the handler cleanup
 * in onDestroy end the retry loop.
 */
package com.priraro.livefit.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.priraro.livefit.util.HttpUtil;
import com.priraro.livefit.util.SPUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import timber.log.Timber;

/**
 * Keeps a websocket to the app's server (HttpUtil.ws) open while the app runs: sends the signed-in
 * user's token on open and whenever a login or logout changes it, hands each message on to
 * MemberActiviy's broadcast, and reconnects 10 s after the link drops.
 */
public class WebSocketService extends Service {

    private static final long RECONNECT_DELAY_MS = 10_000;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WebSocket webSocket;
    private boolean stopped;
    /** A login or logout changes the token: the server learns who is signed in now. */
    private final SharedPreferences.OnSharedPreferenceChangeListener tokenListener = (prefs, key) -> {
        // Other keys in the same preferences file are ignored; with no socket yet the change is
        // skipped, since onOpen sends whatever token is stored when the link comes up.
        if ("authori-zation".equals(key) && webSocket != null) {
            webSocket.send(SPUtils.getString(this, "authori-zation"));
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated starts land here; the null check keeps one listener and one connection, and
        // webSocket stays set after a drop, so a restart opens no second link.
        if (webSocket == null) {
            getSharedPreferences(SPUtils.SP_NAME, MODE_PRIVATE).registerOnSharedPreferenceChangeListener(tokenListener);
            connect();
        }
        return START_STICKY;
    }

    private void connect() {
        Request request = new Request.Builder().url(HttpUtil.ws).build();
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(@NonNull WebSocket socket, @NonNull Response response) {
                // The token is the first frame on every new link, so each reconnect sends it
                // again.
                socket.send(SPUtils.getString(WebSocketService.this, "authori-zation"));
            }

            @Override
            public void onMessage(@NonNull WebSocket socket, @NonNull String text) {
                Timber.i("websocket: %s", text);
                // setPackage limits the broadcast to this app's receivers; the raw text travels in
                // the current_time extra.
                sendBroadcast(new Intent("com.example.timer.broadcast").setPackage(getPackageName()).putExtra("current_time", text));
            }

            @Override
            public void onFailure(@NonNull WebSocket socket, @NonNull Throwable t, Response response) {
                Timber.w("websocket failed: %s", t.toString());
                // A failure and a close both retry in 10 s; connect then replaces the old socket
                // object.
                reconnect();
            }

            @Override
            public void onClosed(@NonNull WebSocket socket, int code, @NonNull String reason) {
                reconnect();
            }
        });
    }

    private void reconnect() {
        handler.postDelayed(() -> {
            // Checked when the retry runs, because the close made by onDestroy can still schedule
            // one after the callbacks were removed.
            if (!stopped) {
                connect();
            }
        }, RECONNECT_DELAY_MS);
    }

    @Override
    public void onDestroy() {
        // Set before closing so the onClosed caused by this close does not reconnect.
        stopped = true;
        getSharedPreferences(SPUtils.SP_NAME, MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(tokenListener);
        handler.removeCallbacksAndMessages(null);
        if (webSocket != null) {
            webSocket.close(1000, null);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
