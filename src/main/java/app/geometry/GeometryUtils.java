package app.geometry;

/**
 * One shown notification, kept by NotifyCache under its key until the notifications are cancelled.
 */
public class GeometryUtils {
}
