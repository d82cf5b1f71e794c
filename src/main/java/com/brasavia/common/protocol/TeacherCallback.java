/*
 * Defines the Binder interface that the other process calls back on: four commands without
 * arguments and showAnswer, which carries three strings. The stub receives calls in onTransact and
 * dispatches them to the implementing subclass. The proxy turns each method into a transaction and
 * routes the four argument-free commands through one shared helper. Stub and proxy share the
 * descriptor and codes, so the code each method sends is the code the switch dispatches on.
 */
package com.brasavia.common.protocol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TeacherCallback extends IInterface {
    public void next();

    public void undo();

    public void clear();

    public void commit();

    public void showAnswer(java.lang.String image, java.lang.String text, java.lang.String voice);

    /**
     * An implementation's asBinder returns the object itself, and that binder is what the service
     * proxy's registerCallback sends across.
     */
    public static abstract class TeacherCallbackStub extends Binder implements TeacherCallback {
        private static final String DESCRIPTOR = "com.brasavia.common.protocol.ITeacherCallback";
        /**
         * Offsets are not in declaration order: next 0, commit 1, showAnswer 2, undo 3 and clear 4
         * past FIRST_CALL_TRANSACTION; a peer built with a different numbering would run the wrong
         * method.
         */
        static final int TRANSACTION_next = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_undo = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_clear = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_commit = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_showAnswer = (IBinder.FIRST_CALL_TRANSACTION + 2);

        public TeacherCallbackStub() {
            // Registering under the descriptor lets asInterface return this object directly when
            // the caller and the callback share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for null, the local object when queryLocalInterface finds one of this type,
         * and otherwise a new proxy around the binder.
         */
        public static TeacherCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            final IInterface localInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (((localInterface != null) && (localInterface instanceof TeacherCallback))) {
                return ((TeacherCallback) localInterface);
            }
            return new TeacherCallbackProxy(obj);
        }


        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Replies with the descriptor without checking the caller's token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_next: {
                    // Rejects a caller whose interface token differs from DESCRIPTOR with
                    // SecurityException before the method runs.
                    data.enforceInterface(DESCRIPTOR);
                    this.next();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_undo: {
                    data.enforceInterface(DESCRIPTOR);
                    this.undo();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clear: {
                    data.enforceInterface(DESCRIPTOR);
                    this.clear();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_commit: {
                    data.enforceInterface(DESCRIPTOR);
                    this.commit();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showAnswer: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    // Strings are read in the order the proxy writes them, image, text, then
                    // voice; reordering either side swaps the arguments, and a null string sent by
                    // the proxy arrives as null.
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    java.lang.String _arg2;
                    _arg2 = data.readString();
                    this.showAnswer(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes not listed go to Binder's default handling, which returns false for
                    // codes it does not know.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * This proxy has no fallback implementation: the boolean that transact returns is not
         * checked, and readException runs on whatever reply came back.
         */
        private static class TeacherCallbackProxy implements TeacherCallback  {
            private IBinder mRemote;

            TeacherCallbackProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void next() {
                transactWithoutArguments(TRANSACTION_next);
            }

            @Override
            public void undo() {
                transactWithoutArguments(TRANSACTION_undo);
            }

            @Override
            public void clear() {
                transactWithoutArguments(TRANSACTION_clear);
            }

            @Override
            public void commit() {
                transactWithoutArguments(TRANSACTION_commit);
            }

            @Override
            public void showAnswer(java.lang.String image, java.lang.String text, java.lang.String voice) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(image);
                    _data.writeString(text);
                    _data.writeString(voice);
                    // Flags are 0 rather than one-way, so the call waits for the receiver, and an
                    // exception the stub writes into the reply is rethrown here by readException.
                    mRemote.transact(TRANSACTION_showAnswer, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException e) {
                    throw rethrow(e);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // Sends a call that carries no arguments and waits for its reply.
            private void transactWithoutArguments(int code) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException e) {
                    throw rethrow(e);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // Throws the exception unchanged although the interface methods declare no checked exceptions.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The cast is erased, so the original Throwable is thrown unchanged, and T is
                // inferred as RuntimeException where rethrow is called.
                throw (T) thrown;
            }
        }
    }
}
