/*
 * Assembles a registration payload as nested JSON from the user's input plus fixed device details.
 * The model and view are injected, and onDestroy only defers to the base class.
 */
package com.priraro.livefit.mvp.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.JsonObject;
import com.priraro.livefit.mvp.contract.RegisterContract;
import com.priraro.themvp.di.scope.ActivityScope;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

@ActivityScope
public class RegisterPresenter extends BasePresenter<RegisterContract.Model, RegisterContract.View> {
    @Inject
    public RegisterPresenter(RegisterContract.Model model, RegisterContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
    }

    /**
     * These are fixed values, not read from the device, so every payload carries the same
     * deviceInfo.
     */
    private String deviceId = "564321AKQK";
    private String deviceName = "华为";
    private String deviceMode = "华为";
    private String deviceVendor = "华为";
    private String bindingPosition = "深圳";

    public void register(String userName, String areaCode, String phoneNumber, String email, String password) {
        // The top-level object gets two children, userInfo and deviceInfo, and each child is a
        // flat object of string properties.
        JsonObject jsonObjects = new JsonObject();
        JsonObject userInfoJson = new JsonObject();
        // Gson's addProperty stores a null string as JSON null, so missing fields still appear as
        // keys.
        userInfoJson.addProperty("userName", userName);
        userInfoJson.addProperty("areaCode", areaCode);
        userInfoJson.addProperty("phoneNumber", phoneNumber);
        userInfoJson.addProperty("email", email);
        userInfoJson.addProperty("password", password);
        JsonObject deviceInfoJson = new JsonObject();
        deviceInfoJson.addProperty("deviceId", deviceId);
        deviceInfoJson.addProperty("deviceName", deviceName);
        deviceInfoJson.addProperty("deviceMode", deviceMode);
        deviceInfoJson.addProperty("deviceVendor", deviceVendor);
        deviceInfoJson.addProperty("bindingPosition", bindingPosition);
        jsonObjects.add("userInfo", userInfoJson);
        jsonObjects.add("deviceInfo", deviceInfoJson);
    }
}
