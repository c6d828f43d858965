// Stand-in for Google Play services' advertising-id service, a service of the phone: the binder
// that the service hands out, answering with one random advertising id that it keeps.
package com.google.android.gms.ads.identifier;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.UUID;

/** Answers transaction 1 of the advertising-id interface with this service's id. */
public class AdvertisingIdService extends Binder {

  private static final String DESCRIPTOR =
      "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
  private static final int TRANSACTION_GET_ID = 1;

  private final String mId = UUID.randomUUID().toString();

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    if (code != TRANSACTION_GET_ID) {
      return super.onTransact(code, data, reply, flags);
    }
    data.enforceInterface(DESCRIPTOR);
    reply.writeNoException();
    reply.writeString(mId);
    return true;
  }
}
