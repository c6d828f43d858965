/*
 * Fetches the Google advertising id asynchronously. getAdvertisingId binds the Play services
 * identifier service by action and package, and its anonymous ServiceConnection does the rest once
 * connected: it reads the id over a raw binder transaction in readId, unbinds, then reports to the
 * Listener as an AdInfo or as an exception. Each call binds its own connection, and nothing is
 * shared between calls. If the bind is accepted but the service never connects, the listener is
 * never called.
 */
package com.melsavan;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Получение рекламного идентификатора (GAID) у сервиса Google Play services
 */
public final class AdvertisingIdClient {

  /**
   * The action and package must match the service that Play services exports. Setting the package
   * makes the intent explicit, which bindService needs for service intents.
   */
  private static final String ACTION = "com.google.android.gms.ads.identifier.service.START";
  private static final String PACKAGE = "com.google.android.gms";
  /**
   * Written first in every request. It must equal the token the service enforces; the test
   * AdvertisingIdService rejects any other.
   */
  private static final String DESCRIPTOR =
      "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
  /**
   * The transaction code for the id request. The reply carries an exception header, then the id
   * string.
   */
  private static final int TRANSACTION_GET_ID = 1;

  private AdvertisingIdClient() {}

  /**
   * Receives the result of {@link #getAdvertisingId}.
   */
  public interface Listener {

    void onAdvertisingIdClientFinish(AdInfo adInfo);

    void onAdvertisingIdClientFail(Exception exception);
  }

  /**
   * The advertising id that Play services holds.
   */
  public static final class AdInfo {

    private final String id;

    /**
     * Only this class builds it. The id may be null if the reply held a null string.
     */
    AdInfo(String id) {
      this.id = id;
    }

    public String getId() {
      return id;
    }
  }

  /**
   * Binds Play services' advertising-id service, asks it for the id, unbinds and hands the id to
   * the listener; a refused bind, a missing binder or a remote error goes to its fail method.
   * @param context Контекст, из которого привязывается сервис
   * @param listener Получатель результата
   */
  public static void getAdvertisingId(final Context context, final Listener listener) {
    ServiceConnection connection = new ServiceConnection() {
      @Override
      public void onServiceConnected(ComponentName name, IBinder service) {
        // The result and the failure are captured first, so unbinding happens before the listener
        // runs, however the read ended.
        String id = null;
        Exception failure = null;
        try {
          id = readId(service);
        } catch (Exception e) {
          failure = e;
        }
        // Unbinding right after the one read frees the service. The connection is never reused.
        context.unbindService(this);
        if (failure == null) {
          listener.onAdvertisingIdClientFinish(new AdInfo(id));
        } else {
          listener.onAdvertisingIdClientFail(failure);
        }
      }

      // Called when the service binds but hands out no binder. Passing null to onServiceConnected
      // makes readId throw, so the binding is still released and the fail method is called.
      @Override
      public void onNullBinding(ComponentName name) {
        onServiceConnected(name, null);
      }

      // A disconnect needs no handling, since the connection is unbound right after its one read.
      @Override
      public void onServiceDisconnected(ComponentName name) {}
    };
    // bindService returns false when no service matches or the bind is refused, and then no
    // callback ever arrives, so the failure must be reported here. A thrown SecurityException goes
    // to the listener the same way.
    try {
      if (!context.bindService(new Intent(ACTION).setPackage(PACKAGE), connection,
          Context.BIND_AUTO_CREATE)) {
        listener.onAdvertisingIdClientFail(new IllegalStateException("Play services is missing"));
      }
    } catch (Exception e) {
      listener.onAdvertisingIdClientFail(e);
    }
  }

  /**
   * Sends one request that holds only the interface token, then unpacks the reply. readException
   * rethrows an exception the service wrote, as the test's remote SecurityException shows;
   * otherwise the next value is the id.
   */
  private static String readId(IBinder binder) throws RemoteException {
    // A null binder, from onNullBinding, becomes a RemoteException, so the caller reports it like
    // any remote failure.
    if (binder == null) {
      throw new RemoteException("Play services gave no advertising-id binder");
    }
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken(DESCRIPTOR);
      // Flags 0 make the call synchronous. It blocks the thread that delivered onServiceConnected
      // until the reply arrives.
      binder.transact(TRANSACTION_GET_ID, data, reply, 0);
      reply.readException();
      return reply.readString();
    } finally {
      reply.recycle();
      data.recycle();
    }
  }
}
