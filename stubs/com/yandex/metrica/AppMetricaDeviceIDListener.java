// Stand-in for the AppMetrica SDK's AppMetricaDeviceIDListener (the SDK is not served here).
package com.yandex.metrica;

/** Receives the AppMetrica device id, or why it could not be had. */
public interface AppMetricaDeviceIDListener {

  void onLoaded(String deviceId);

  void onError(Reason reason);

  /** Why the device id could not be had. */
  enum Reason {
    UNKNOWN,
    NETWORK,
    INVALID_RESPONSE
  }
}
