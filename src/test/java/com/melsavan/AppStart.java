/*
 * Runs the app under Robolectric the way a device would, and holds the helpers the other tests
 * reuse. A test first launches the launcher activity from the manifest; that creates the React
 * context holding the module. Then it can register a fake Play services binder and invoke
 * @ReactMethods through reflection with a recording Promise. Posted work, such as service
 * connections, only runs when the main looper idles, so each call drains the looper before reading
 * the result. The start test prints each step's result instead of asserting.
 */
package com.melsavan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.google.android.gms.ads.identifier.AdvertisingIdService;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, run with {@code mvn -q test -Dtest=AppStart}: Android launches the manifest's
 * activity, the phone serves Play services, and the JavaScript app calls its native module.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

  /**
   * Must equal the name the module returns from getName, since the context's module map is keyed
   * by it.
   */
  static final String MODULE = "AppmetricaAndroidModule";
  /**
   * Must match the action AdvertisingIdClient binds with, so that the intent registered in
   * bindPlayServices equals the one the client builds.
   */
  static final String PLAY_SERVICES_ACTION =
      "com.google.android.gms.ads.identifier.service.START";

  /** Launches the manifest's launcher activity, as Android does. */
  static Activity launch() throws ClassNotFoundException {
    Application application = RuntimeEnvironment.getApplication();
    Intent intent = application.getPackageManager()
        .getLaunchIntentForPackage(application.getPackageName());
    // The class comes from the launch intent's component, so the test follows whatever activity
    // the manifest marks as launcher. setup drives it through creation and resume.
    Class<? extends Activity> activity =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    return Robolectric.buildActivity(activity, intent).setup().get();
  }

  /** Serves a Play services binder to the advertising-id intent, as the phone does. */
  static void bindPlayServices(IBinder service) {
    // Later bindService calls with an equal intent connect to this binder under the given
    // component name. The connection is delivered only once the main looper runs.
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
        new Intent(PLAY_SERVICES_ACTION).setPackage("com.google.android.gms"),
        new ComponentName("com.google.android.gms", AdvertisingIdService.class.getName()),
        service);
  }

  /** The name that the activity's root view runs. */
  static CharSequence component(Activity activity) {
    // Assumes the content view's first child is a TextView, as ReactActivity sets it.
    ViewGroup content = activity.findViewById(android.R.id.content);
    return ((TextView) content.getChildAt(0)).getText();
  }

  /** Calls a running module's {@code @ReactMethod} by name, as the bridge does, and waits. */
  static Object call(Activity activity, String methodName) throws Exception {
    NativeModule module = ((ReactApplication) activity.getApplication()).getReactNativeHost()
        .getReactInstanceManager().getCurrentReactContext().getNativeModule(MODULE);
    // getMethod finds only public methods taking exactly one Promise. The annotation check keeps
    // tests from calling methods that JavaScript could not reach.
    Method method = module.getClass().getMethod(methodName, Promise.class);
    if (!method.isAnnotationPresent(ReactMethod.class)) {
      throw new NoSuchMethodException(methodName + " is not a @ReactMethod");
    }
    // The array lets the lambda store the value. Only the last resolve is kept, and the result
    // stays null if the promise never resolves.
    Object[] resolved = new Object[1];
    method.invoke(module, (Promise) value -> resolved[0] = value);
    // Idling runs work posted to the main looper, such as service connections and Handler posts,
    // so the promise can settle before the result is read.
    shadowOf(Looper.getMainLooper()).idle();
    return resolved[0];
  }

  /**
   * Nothing is asserted, so this fails only if a step throws.
   */
  @Test
  public void start() throws Exception {
    Activity activity = launch();
    bindPlayServices(new AdvertisingIdService());
    System.out.println("component: " + component(activity));
    System.out.println("getAppmetricaDeviceId: " + call(activity, "getAppmetricaDeviceId"));
    System.out.println("getAdvertisingId: " + call(activity, "getAdvertisingId"));
  }
}
