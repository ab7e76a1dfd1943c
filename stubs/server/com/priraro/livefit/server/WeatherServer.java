/* Stand-in for the OpenWeather API (reverse geocoding, current weather, 5-day forecast) that MainPresenter asks, which can't be had here: places from a small table, weather worked out from latitude, season and hour. */
package com.priraro.livefit.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * GET /geo/1.0/reverse?lon&lat: the nearest place of the table (name, local_names, lat, lon).
 * GET /data/2.5/weather?lon&lat: now (cod, weather[0].id, main.temp, main.humidity).
 * GET /data/2.5/forecast?lon&lat: 40 three-hour steps from now (cod, list[].dt, list[].main.temp_min/temp_max, list[].weather[0].id).
 * Temperatures follow a yearly and a daily swing around a mean set by latitude; sky and humidity come from a
 * generator seeded with the place and the hour, so one place at one hour always gets the same weather.
 */
public class WeatherServer {

    /** Name (en), name (zh), latitude, longitude. */
    private static final Object[][] PLACES = {
            {"Shenzhen", "深圳", 22.54, 114.06}, {"Beijing", "北京", 39.90, 116.41}, {"Shanghai", "上海", 31.23, 121.47},
            {"Hong Kong", "香港", 22.32, 114.17}, {"London", "伦敦", 51.51, -0.13}, {"New York", "纽约", 40.71, -74.01},
            {"Madrid", "马德里", 40.42, -3.70}, {"Sydney", "悉尼", -33.87, 151.21}, {"Moscow", "莫斯科", 55.76, 37.62},
    };

    private HttpServer http;

    public synchronized void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Map<String, String> q = new HashMap<>();
            String raw = ex.getRequestURI().getQuery();
            if (raw != null) for (String kv : raw.split("&")) q.put(kv.split("=", 2)[0], kv.contains("=") ? kv.split("=", 2)[1] : "");
            Object reply;
            int status = 200;
            try {
                double lat = Double.parseDouble(q.get("lat")), lon = Double.parseDouble(q.get("lon"));
                switch (ex.getRequestURI().getPath()) {
                    case "/geo/1.0/reverse": reply = reverse(lat, lon); break;
                    case "/data/2.5/weather": reply = current(lat, lon, System.currentTimeMillis() / 1000); break;
                    case "/data/2.5/forecast": reply = forecast(lat, lon, System.currentTimeMillis() / 1000); break;
                    default: status = 404; reply = error(404, "Internal error");
                }
            } catch (RuntimeException e) {
                status = 400;
                reply = error(400, "wrong latitude or longitude");
            }
            byte[] out = String.valueOf(reply).getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
        }
    }

    private static JSONObject error(int cod, String message) {
        JSONObject e = new JSONObject();
        e.put("cod", cod);
        e.put("message", message);
        return e;
    }

    public static JSONArray reverse(double lat, double lon) {
        Object[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Object[] p : PLACES) {
            double d = distance(lat, lon, (double) p[2], (double) p[3]);
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        JSONObject names = new JSONObject();
        names.put("en", best[0]);
        names.put("zh", best[1]);
        JSONObject place = new JSONObject();
        place.put("name", best[0]);
        place.put("local_names", names);
        place.put("lat", best[2]);
        place.put("lon", best[3]);
        JSONArray all = new JSONArray();
        all.add(place);
        return all;
    }

    /** Great-circle distance in km. */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    static JSONObject current(double lat, double lon, long time) {
        JSONObject now = step(lat, lon, time);
        now.put("cod", 200);
        return now;
    }

    static JSONObject forecast(double lat, double lon, long time) {
        JSONArray list = new JSONArray();
        long start = time - time % 10800 + 10800;
        for (int i = 0; i < 40; i++) list.add(step(lat, lon, start + i * 10800L));
        JSONObject all = new JSONObject();
        all.put("cod", 200);
        all.put("cnt", list.size());
        all.put("list", list);
        return all;
    }

    /** The weather at one place and time (seconds). */
    private static JSONObject step(double lat, double lon, long time) {
        ZonedDateTime local = Instant.ofEpochSecond(time).atZone(ZoneOffset.ofTotalSeconds((int) Math.round(lon / 15) * 3600));
        // Mean falls with latitude; the year swings more away from the equator, coldest in January up north.
        double mean = 28 - 0.45 * Math.abs(lat);
        double season = Math.cos(2 * Math.PI * (local.getDayOfYear() - 15) / 365.0) * (Math.abs(lat) / 4.0) * (lat >= 0 ? -1 : 1);
        double day = -4 * Math.cos(2 * Math.PI * (local.getHour() - 3) / 24.0);
        Random r = new Random(Math.round(lat * 100) * 100_003L + Math.round(lon * 100) * 31L + time / 3600);
        double temp = Math.round((mean + season + day + r.nextGaussian()) * 10) / 10.0;
        int sky = r.nextInt(10);
        int id = sky < 4 ? 800 : sky < 7 ? 801 + r.nextInt(4) : temp < 0 ? 600 + r.nextInt(2) : 500 + r.nextInt(2);
        JSONObject main = new JSONObject();
        main.put("temp", temp);
        main.put("temp_min", Math.round((temp - r.nextDouble()) * 10) / 10.0);
        main.put("temp_max", Math.round((temp + r.nextDouble()) * 10) / 10.0);
        main.put("humidity", id >= 500 && id < 700 ? 80 + r.nextInt(20) : 35 + r.nextInt(40));
        JSONObject condition = new JSONObject();
        condition.put("id", id);
        JSONArray weather = new JSONArray();
        weather.add(condition);
        JSONObject step = new JSONObject();
        step.put("dt", time);
        step.put("main", main);
        step.put("weather", weather);
        return step;
    }
}
