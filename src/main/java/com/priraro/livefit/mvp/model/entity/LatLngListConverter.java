/*
 * Converts a list of track points to one text column and back. Each point is written with
 * StringBuilder's double formatting and read back with Double.parseDouble, so [(1.5, 2.0)] becomes
 * "1.5,2.0".
 */
package com.priraro.livefit.mvp.model.entity;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.ArrayList;

/**
 * SportEntry.pathLine的数据库转换：轨迹点存为一列文本 "lat,lng;lat,lng;..."
 */
public class LatLngListConverter implements PropertyConverter<ArrayList<LatLng>, String> {

    @Override
    public ArrayList<LatLng> convertToEntityProperty(String databaseValue) {
        // Null maps to null in both directions. An empty list becomes an empty string, which reads
        // back as an empty list because empty pieces are skipped.
        if (databaseValue == null) {
            return null;
        }
        ArrayList<LatLng> list = new ArrayList<>();
        for (String point : databaseValue.split(";")) {
            if (point.isEmpty()) {
                continue;
            }
            String[] latLng = point.split(",");
            // A piece without a comma throws ArrayIndexOutOfBoundsException, and non-numeric text
            // throws NumberFormatException. Any fields after the second comma are ignored.
            list.add(new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1])));
        }
        return list;
    }

    @Override
    public String convertToDatabaseValue(ArrayList<LatLng> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (LatLng latLng : entityProperty) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(latLng.latitude).append(',').append(latLng.longitude);
        }
        return sb.toString();
    }
}
