package app.auth.loader;

/**
 * The sign-in context a native library loader works for.
 */
public class AuthContext {
}
