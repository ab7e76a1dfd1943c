/*
 * Static helpers that turn weather values into display data: an icon for an internal weather
 * number, a 0 to 4 rating derived from relative humidity, and an internal weather number for a
 * three-digit condition code. The methods share no state and can be called in any order.
 */
package com.priraro.livefit.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.priraro.livefit.R;

public class WeatherInfoManager {

    /**
     * Several numbers share an icon (3 to 5 give rain, 7 to 9 give snow), while 0, negatives and
     * anything above 11 get the no-weather icon.
     */
    public static Drawable getWeatherIcon(Context context, int weatherCode) {
        Drawable drawable;
        switch (weatherCode) {
            case 1:
                drawable = context.getResources().getDrawable(R.drawable.icon_weather_sunny);
                break;
            case 2:
                drawable = context.getResources().getDrawable(R.drawable.icon_weather_cloudy);
                break;
            case 3:
            case 4:
            case 5:
                drawable = context.getResources().getDrawable(R.drawable.icon_weather_rain);
                break;
            case 6:
                drawable = context.getResources().getDrawable(R.drawable.icon_weather_thunder_shower);
                break;
            case 7:
            case 8:
            case 9:
                drawable = context.getResources().getDrawable(R.drawable.icon_weather_snow);
                break;
            case 10:
                drawable = context.getResources().getDrawable(R.drawable.icon_weather_sunny_cloudy);
                break;
            case 11:
                drawable = context.getResources().getDrawable(R.drawable.icon_weather_wind);
                break;
            default:
                drawable = context.getResources().getDrawable(R.drawable.ic_weather_no);
                break;
        }
        return drawable;
    }

    /**
     * 获取空气质量
     *
     * @param humidity relative humidity
     * @return 0 to 4, lower is better
     */
    public static int getAirQuality(int humidity) {
        // The bands widen outward from the 46 to 64 range. For example, 50 gives 0, 30 gives 1, 22
        // gives 2, 15 gives 3 and 5 gives 4. The bounds are exclusive, so 45 and 65 both give 1.
        if (humidity > 45 && humidity < 65) {
            return 0;
        } else if (humidity < 10 || humidity > 95) {
            return 4;
        } else {
            return (humidity < 20 || humidity > 90) ? 3 : (humidity < 25 || humidity > 85 ? 2 : 1);
        }
    }

    /**
     * Groups condition codes by their hundreds: 2xx goes to 4, 3xx and 5xx to 3, and 6xx to 5.
     * Among the 7xx codes, 701 to 762 go to 7, while 771 and 781 go to 6. Finally, 800 goes to 1
     * and 801 to 804 go to 2. Any code not listed leaves the result at 0.
     */
    public static int getWeatherCode(int weatherCode) {
        int weather = 0;
        switch (weatherCode) {
            case 200:
            case 201:
            case 202:
            case 210:
            case 211:
            case 212:
            case 221:
            case 230:
            case 231:
            case 232:
                //雷阵雨
                weather = 4;
                break;
            case 300:
            case 301:
            case 302:
            case 310:
            case 311:
            case 312:
            case 313:
            case 314:
            case 321://毛毛雨
            case 500://小雨
            case 501://中雨 5 - 10 mm/h
            case 502://大 10- 25 mm/h
            case 503://暴 50 -100 mm/h
            case 504://大暴 >100 mm/h
            case 511://冻雨
            case 520://阵雨 <3
            case 521://阵雨 3- 10
            case 522://阵雨 10 -50 mm/h
            case 531://阵雨 >50mm/h
                //雨
                weather = 3;
                break;
            case 600:
            case 601:
            case 602:

            case 611:
            case 612:
            case 613:
            case 615:
            case 616:
            case 620:
            case 621:
            case 622:
                //雪
                weather = 5;
                break;
            case 701://薄雾
            case 711://烟
            case 721://霾
            case 731://扬沙
            case 741://雾
            case 751://沙尘
            case 761://浮尘 能见度0 - 1000
            case 762://火山灰
                weather = 7;
                break;
            // 771 falls through to the 781 case, so both give 6.
            case 771:
                //阵风
            case 781:
                //龙卷风 飑线
                weather = 6;
                break;
            case 800:
                //晴 清澈
                weather = 1;
                break;
            // 801 to 803 fall through to the 804 case, so all four give 2.
            case 801:
                //少量云
            case 802:
                //散云
            case 803:
                //碎云
            case 804:
                //阴
                weather = 2;
                break;
        }
        return weather;
    }
}
