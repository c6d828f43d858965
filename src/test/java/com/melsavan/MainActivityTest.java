/*
 * Checks the app end to end through AppStart's helpers. Each test launches the activity, then
 * asserts on the root view's text or on what the module's @ReactMethods resolve. Play services is
 * faked with the stub AdvertisingIdService or with a failing Binder, and the shadow application's
 * bind setup is changed after launch and before the call it affects.
 */
package com.melsavan;

import static com.melsavan.AppStart.call;
import static com.melsavan.AppStart.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.ads.identifier.AdvertisingIdService;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void startsTheMainComponentFromTheManifest() throws Exception {
    Activity activity = launch();

    assertTrue(activity instanceof MainActivity);
    assertTrue(activity.getApplication() instanceof MainApplication);
    // The root view shows the main component name, so this pins the name that MainActivity
    // returns.
    assertEquals("AppmetricaHeroku", AppStart.component(activity).toString());
  }

  @Test
  public void getAppmetricaDeviceIdResolvesTheSameIdOnLaterCalls() throws Exception {
    Activity activity = launch();

    Object deviceId = call(activity, "getAppmetricaDeviceId");

    assertNotNull(deviceId);
    assertNotEquals("", deviceId);
    // The second call must give the same value, so the id is stable rather than made anew per
    // request.
    assertEquals(deviceId, call(activity, "getAppmetricaDeviceId"));
  }

  @Test
  public void getAdvertisingIdResolvesThePlayServicesId() throws Exception {
    Activity activity = launch();
    AppStart.bindPlayServices(new AdvertisingIdService());

    String id = (String) call(activity, "getAdvertisingId");

    // Round-tripping through UUID.fromString checks the id is in canonical UUID form. A malformed
    // id either throws or prints back differently.
    assertEquals(UUID.fromString(id).toString(), id);
    // The same registered service instance answers both calls and keeps one id, so both results
    // match.
    assertEquals(id, call(activity, "getAdvertisingId"));
  }

  @Test
  public void getAdvertisingIdResolvesEmptyWhenPlayServicesIsMissingOrFails() throws Exception {
    // Each scenario changes the bind setup and expects an empty string, not a missing result, for
    // every kind of failure.
    Activity activity = launch();
    assertEquals("no service bound", "", call(activity, "getAdvertisingId"));

    // The reply carries a written exception, which readException in AdvertisingIdClient rethrows,
    // so this exercises the remote-error path.
    AppStart.bindPlayServices(new Binder() {
      @Override
      protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        reply.writeException(new SecurityException("remote error"));
        return true;
      }
    });
    assertEquals("remote error", "", call(activity, "getAdvertisingId"));

    // An unbindable action makes bindService return false, which is the path AdvertisingIdClient
    // reports before any callback.
    shadowOf(RuntimeEnvironment.getApplication())
        .declareActionUnbindable(AppStart.PLAY_SERVICES_ACTION);
    assertEquals("bind refused", "", call(activity, "getAdvertisingId"));
  }
}
