package com.priraro.livefit.mvp.model.entity;

import com.priraro.livefit.manager.WeatherInfoManager;

import java.io.Serializable;

/**
 * Weather of one day for the watch and the weather screen: city, date (yyyy-MM-dd), weather code,
 * current, minimum and maximum temperature, and humidity. Serializable because the list is passed
 * in a Bundle.
 */
public class WeatherEntry implements Serializable {
    private String city;
    private String date;
    private int weatherCode;
    private int liveTemp;
    private int minTemp;
    private int maxTemp;
    private int humidity;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getWeatherCode() {
        return weatherCode;
    }

    public void setWeatherCode(int weatherCode) {
        this.weatherCode = weatherCode;
    }

    public int getLiveTemp() {
        return liveTemp;
    }

    public void setLiveTemp(int liveTemp) {
        this.liveTemp = liveTemp;
    }

    public int getMinTemp() {
        return minTemp;
    }

    public void setMinTemp(int minTemp) {
        this.minTemp = minTemp;
    }

    public int getMaxTemp() {
        return maxTemp;
    }

    public void setMaxTemp(int maxTemp) {
        this.maxTemp = maxTemp;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    /**
     * Air quality level (0 good .. 4 bad) derived from the humidity.
     */
    public int getAirQuality() {
        return WeatherInfoManager.getAirQuality(humidity);
    }
}
