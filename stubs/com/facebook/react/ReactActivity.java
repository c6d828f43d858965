// Stand-in for React Native's ReactActivity.
// With no JavaScript engine, the main component is started as a plain view that shows its name.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** An activity that starts the app's React instance and runs its main component. */
public class ReactActivity extends Activity {

  /** Returns the name of the main component registered from JavaScript. */
  protected String getMainComponentName() {
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Records this activity as current already in onCreate; React Native does this on resume.
    getReactNativeHost().getReactInstanceManager().getCurrentReactContext().onHostResume(this);
    TextView rootView = new TextView(this);
    rootView.setText(getMainComponentName());
    setContentView(rootView);
  }

  protected ReactNativeHost getReactNativeHost() {
    return ((ReactApplication) getApplication()).getReactNativeHost();
  }
}
