/*
 * Defines a Binder interface for reading pen settings and registering callbacks across processes.
 * The nested stub is the receiving side: onTransact checks the interface token, calls the matching
 * method on the concrete subclass and writes any result into the reply. The nested proxy is the
 * sending side: each method writes the token and arguments, sends them under a fixed transaction
 * code, then reads an exception marker and the result in the order the stub wrote them.
 * asInterface decides which side a caller gets, and both sides must agree on the descriptor, the
 * codes and the order of values.
 */
package com.brasavia.common.protocol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TeacherAidlService extends IInterface {
    public void unregisterCallback(com.brasavia.common.protocol.TeacherCallback callback);

    public void registerCallback(com.brasavia.common.protocol.TeacherCallback callback);

    public String getToolType();

    public boolean isPenEnabled();

    public String getColor();

    public int getPenSize();

    /**
     * Concrete services subclass this and implement the six interface methods; the constructor
     * registers the object under the descriptor so that lookups in the same process find it.
     */
    public static abstract class TeacherAidlServiceStub extends Binder implements TeacherAidlService {
        /**
         * The token both sides write and check; a proxy and a stub holding different strings
         * reject each other's calls.
         */
        private static final String DESCRIPTOR = "com.brasavia.common.protocol.ITeacherAidlService";
        /**
         * Codes start at 1, the value of IBinder.FIRST_CALL_TRANSACTION, and each proxy method
         * must send the number that the stub's switch expects for it.
         */
        static final int TRANSACTION_registerCallback = 1;
        static final int TRANSACTION_unregisterCallback = 2;
        static final int TRANSACTION_getToolType = 3;
        static final int TRANSACTION_getColor = 4;
        static final int TRANSACTION_getPenSize = 5;
        static final int TRANSACTION_isPenEnabled = 6;

        public TeacherAidlServiceStub() {
            // Without this, queryLocalInterface would return null even in-process, and every
            // caller would go through a proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when the binder lives in this process
         * and implements the interface, and otherwise a proxy that forwards each call over the
         * binder.
         */
        public static TeacherAidlService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof TeacherAidlService))) {
                return ((TeacherAidlService) iin);
            }
            return new TeacherAidlService.TeacherAidlServiceStub.TeacherAidlServiceProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * The fallback the proxy uses when the remote side reports an unhandled transaction; it
         * stays null unless code elsewhere assigns sDefaultImpl.
         */
        public static TeacherAidlService getDefaultImpl() {
            return TeacherAidlService.TeacherAidlServiceStub.TeacherAidlServiceProxy.sDefaultImpl;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query; no token check is done for this code.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    // Throws SecurityException if the caller's token differs from DESCRIPTOR, so a
                    // mismatched client fails before any method runs.
                    data.enforceInterface(DESCRIPTOR);
                    com.brasavia.common.protocol.TeacherCallback _arg0;
                    // A null binder from the caller becomes a null callback here, and a binder
                    // from another process becomes a callback proxy.
                    _arg0 = com.brasavia.common.protocol.TeacherCallback.TeacherCallbackStub.asInterface(data.readStrongBinder());
                    this.registerCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    com.brasavia.common.protocol.TeacherCallback _arg0;
                    _arg0 = com.brasavia.common.protocol.TeacherCallback.TeacherCallbackStub.asInterface(data.readStrongBinder());
                    this.unregisterCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getToolType: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _result = this.getToolType();
                    // The exception marker goes before the value because the proxy calls
                    // readException before it reads the result.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getColor: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _result = this.getColor();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getPenSize: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getPenSize();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_isPenEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isPenEnabled();
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false; the proxy treats any
                    // non-zero value as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                default: {
                    // Codes not listed go to Binder's own handling, which returns false for codes
                    // it does not know, so the proxy's transact reports failure.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class TeacherAidlServiceProxy implements TeacherAidlService {
            /**
             * Shared by every proxy instance; when it is set and a transact returns false, the
             * proxy calls this object instead of reading a reply.
             */
            public static TeacherAidlService sDefaultImpl;
            private IBinder mRemote;

            TeacherAidlServiceProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void registerCallback(TeacherCallback callback) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder, which the stub turns back into
                    // null.
                    data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    boolean _status = mRemote.transact(TeacherAidlService.TeacherAidlServiceStub.TRANSACTION_registerCallback, data, reply, 0);
                    // transact returns false when the remote side did not handle the code; with a
                    // fallback set, the call goes there and the empty reply is never read.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().registerCallback(callback);
                        return;
                    }
                    // Rethrows on this side any exception the stub recorded in the reply, and
                    // otherwise just consumes the no-exception marker.
                    reply.readException();
                } catch (RemoteException e) {
                    // rethrow never returns; the throw keyword only lets the compiler see that the
                    // method ends here.
                    throw rethrow(e);
                } finally {
                    // Both parcels come from a pool and go back in the finally block whether the
                    // call returned, fell back or threw.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterCallback(com.brasavia.common.protocol.TeacherCallback callback) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    boolean _status = mRemote.transact(TeacherAidlService.TeacherAidlServiceStub.TRANSACTION_unregisterCallback, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().unregisterCallback(callback);
                        return;
                    }
                    _reply.readException();
                } catch (RemoteException e) {
                    throw rethrow(e);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getToolType() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TeacherAidlService.TeacherAidlServiceStub.TRANSACTION_getToolType, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        // The fallback value is returned at once, and the finally block still
                        // recycles both parcels before the method exits.
                        return getDefaultImpl().getToolType();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } catch (RemoteException e) {
                    throw rethrow(e);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isPenEnabled() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TeacherAidlService.TeacherAidlServiceStub.TRANSACTION_isPenEnabled, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().isPenEnabled();
                    }
                    _reply.readException();
                    // Example: a reply int of 1 gives true, and 0 gives false.
                    _result = (0 != _reply.readInt());
                } catch (RemoteException e) {
                    throw rethrow(e);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getColor() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TeacherAidlService.TeacherAidlServiceStub.TRANSACTION_getColor, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getColor();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } catch (RemoteException e) {
                    throw rethrow(e);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getPenSize() {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TeacherAidlService.TeacherAidlServiceStub.TRANSACTION_getPenSize, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getPenSize();
                    }
                    _reply.readException();
                    // Read after readException, matching the stub, which writes the marker before
                    // the int.
                    _result = _reply.readInt();
                } catch (RemoteException e) {
                    throw rethrow(e);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            // Throws the exception unchanged although the interface methods declare no checked exceptions.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The cast is erased at run time, so no check happens and the original Throwable,
                // checked or not, propagates; T is inferred as RuntimeException at each call site.
                throw (T) thrown;
            }
        }
    }
}
