package app.paths;

import app.auth.loader.AuthContext;

/**
 * Base of the loaders of a native library, bound to one sign-in context.
 */
public abstract class NativeLibBase {

    protected final AuthContext authContext;

    protected NativeLibBase(AuthContext authContext) {
        this.authContext = authContext;
    }
}
