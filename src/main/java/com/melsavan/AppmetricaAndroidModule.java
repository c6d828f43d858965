/*
 * Exposes two asynchronous lookups to React Native JavaScript, the AppMetrica device ID and the
 * advertising ID, each returned through a Promise. Each method hands a listener to a library call
 * and resolves the promise from whichever callback fires. Failures also resolve, with an empty
 * string, so JavaScript callers must treat "" as "no ID".
 */
package com.melsavan;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.yandex.metrica.AppMetricaDeviceIDListener;
import com.yandex.metrica.YandexMetrica;

/**
 * Java-модуль для получения AppMetrica device-id
 */
class AppmetricaAndroidModule extends ReactContextBaseJavaModule {

  private SharedPreferences sharedPreferences;

  public AppmetricaAndroidModule(ReactApplicationContext reactContext) {
    super(reactContext);

    // The preferences file is opened in private mode under the module's own name.
    sharedPreferences = reactContext.getSharedPreferences("AppmetricaAndroidModule", Context.MODE_PRIVATE);
  }

  /**
   * Метод для получения AppMetrica device-id
   * @param promise Объект, через который происходит запись результата работы метода
   */
  @ReactMethod
  public void getAppmetricaDeviceId (final Promise promise) {
    YandexMetrica.requestAppMetricaDeviceID(new AppMetricaDeviceIDListener() {
      @Override
      public void onLoaded(String deviceId) {
        promise.resolve(deviceId);
      }

      @Override
      public void onError(AppMetricaDeviceIDListener.Reason error) {
        // The error reason is discarded. The promise resolves instead of rejecting, so the
        // JavaScript side never sees an exception here.
        promise.resolve("");
      }
    });
  }

  /**
   * Метод для получения GAID
   * @param promise Объект, через который происходит запись результата работы метода
   */
  @ReactMethod
  public void getAdvertisingId(final Promise promise) {
    // The current activity is passed as the context for the lookup.
    AdvertisingIdClient.getAdvertisingId(getCurrentActivity(), new AdvertisingIdClient.Listener() {
      @Override
      public void onAdvertisingIdClientFinish(AdvertisingIdClient.AdInfo adInfo) {
        promise.resolve(adInfo.getId());
      }

      @Override
      public void onAdvertisingIdClientFail(Exception exception) {
        // The exception is dropped and the promise is resolved with "", the same as an AppMetrica
        // failure.
        promise.resolve("");
      }
    });
  }

  @Override
  public String getName () {
    // JavaScript looks this module up under this exact name, so changing it breaks the callers.
    return "AppmetricaAndroidModule";
  }
}
