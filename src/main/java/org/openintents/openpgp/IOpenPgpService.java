/*
 * Defines a Binder IPC contract with one call, execute, which sends an optional Intent and two
 * optional file descriptors to another process and returns an optional Intent. Stub.asInterface
 * returns the local object when the binder lives in the same process, and otherwise wraps it in
 * Proxy. Proxy marshals the arguments into a Parcel and transacts. On the receiving side,
 * onTransact unmarshals them in the same order, calls execute and writes the reply. Both sides
 * must agree on the descriptor string, the transaction code and the field order.
 */
package org.openintents.openpgp;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public interface IOpenPgpService extends IInterface {
    Intent execute(Intent intent, ParcelFileDescriptor parcelFileDescriptor, ParcelFileDescriptor parcelFileDescriptor1) throws RemoteException;

    abstract class Stub extends Binder implements IOpenPgpService {
        public static IOpenPgpService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            // queryLocalInterface returns an object only when this binder is a local Stub
            // registered under the same descriptor, so same-process callers skip marshaling
            // entirely.
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IOpenPgpService) {
                return (IOpenPgpService) iInterface;
            }

            return new Proxy(obj);
        }

        private static class Proxy implements IOpenPgpService {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }

            public Intent execute(Intent data,
                ParcelFileDescriptor pfdInput,
                ParcelFileDescriptor pfdOutput) throws RemoteException 
            {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);

                    // Each nullable argument is preceded by a 1/0 presence flag, in the order
                    // data, input, output; onTransact reads the flags in that exact order, so
                    // changing the order on one side only would misread the parcel.
                    if (data != null) {
                        in.writeInt(1);

                        data.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }

                    if (pfdInput != null) {
                        in.writeInt(1);

                        pfdInput.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }

                    if (pfdOutput != null) {
                        in.writeInt(1);

                        pfdOutput.writeToParcel(in, 0);
                    } else {
						in.writeInt(0);
					}

                    remote.transact(Stub.TRANSACTION_execute, in, out, 0);
                    
                    // Rethrows any exception the remote side recorded with writeNoException's
                    // counterpart, before the result flag is read.
                    out.readException();
                    
                    Intent result = null;
                    if (out.readInt() != 0) {
                        result = Intent.CREATOR.createFromParcel(out);
                    }

                    return result;
                }
                finally {
                    // Both parcels come from a shared pool and are handed back here even when
                    // transact or readException throws.
                    out.recycle();
                    in.recycle();
                }
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            Intent input = null;

            ParcelFileDescriptor parcelIn = null;
            ParcelFileDescriptor parcelOut = null;

            Intent result = null;

            switch (code) {
                 case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_execute: {
                    // Throws if the caller wrote a different interface token, rejecting
                    // transactions meant for another interface.
                    data.enforceInterface(DESCRIPTOR);
                    if (0 != data.readInt()) {
                        input = Intent.CREATOR.createFromParcel(data);
                    }

                    if (0 != data.readInt()) {
                        parcelIn =
                            ParcelFileDescriptor.CREATOR.createFromParcel(data);
                    }

                    if (0 != data.readInt()) {
                        parcelOut =
                            ParcelFileDescriptor.CREATOR.createFromParcel(data);
                    }

                    result = execute(input, parcelIn, parcelOut);

                    reply.writeNoException();
                    if (null != result) {
                        reply.writeInt(1);

                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the Intent
                        // as a return value.
                        result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }

           
        }


        private static final String DESCRIPTOR = "org.openintents.openpgp.IOpenPgpService";
        /**
         * The first and only call code; Proxy and onTransact must use this same value.
         */
        private static final int TRANSACTION_execute = (IBinder.FIRST_CALL_TRANSACTION + 0);

    }

}
