package holder;

/**
 * Posted on the EventBus when a push message asks the app to fetch the pen configuration again.
 */
public class PenConfig {
}
