// Stand-in for the AppMetrica SDK's YandexMetrica (the SDK is not served here): it makes one random
// device id for the install instead of asking the AppMetrica service for one.
package com.yandex.metrica;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/** The AppMetrica SDK's entry point. */
public final class YandexMetrica {

  private static final String DEVICE_ID = UUID.randomUUID().toString().replace("-", "");

  private YandexMetrica() {}

  /** Delivers the device id to the listener later, on the main looper. */
  public static void requestAppMetricaDeviceID(final AppMetricaDeviceIDListener listener) {
    // Always succeeds; the SDK can instead call onError.
    new Handler(Looper.getMainLooper()).post(() -> listener.onLoaded(DEVICE_ID));
  }
}
