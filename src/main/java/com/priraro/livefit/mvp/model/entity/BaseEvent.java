package com.priraro.livefit.mvp.model.entity;

/**
 * Event posted on EventBus between the BLE layer, the presenters and the screens: a type and an
 * optional payload (Boolean, Integer, Float, an entry or a list, depending on the type).
 */
public class BaseEvent {

    public enum EventType {
        DEVICE_CONNECT_STATE_CHANGE,
        DEVICE_SERVICES_DISCOVERED,
        UPDATE_DEVICE_INFO,
        UPDATE_BETTERY_LEVEL,
        UPDATE_REAL_TIME_DATA,
        SYNCING_DATA,
        SYNC_ONE_DAY_DATA_FINISH,
        SYNC_SPORT_DATA_FINISH,
        UPDATE_MEASURE_UNIT,
        UPDATE_TEMP_UNIT,
        UPDATE_TARGET_STEP,
        UPDATE_TARGET_SPORT_DISTANCE,
        UPDATE_USERNAME,
        UPDATE_WEATHER_INFO,
        UPDATE_CLOCK_REMINDER,
        CLEAR_PHONE_DATA,
        CHECK_APP_UPDATE,
        MTU_UPDATE_SUCCESS,
        ERASE_FLASH_SUCCESSED,
        UPDATE_DIAL_PROGRESS,
        UPDATE_DIAL_SUCCESSED,
        UPDATE_DIAL_FAILED,
        SEND0X44,
        START,
        TAKE_PHOTO
    }

    private EventType eventType;
    private Object object;

    public BaseEvent(EventType eventType) {
        this.eventType = eventType;
    }

    public EventType getEventType() {
        return eventType;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
