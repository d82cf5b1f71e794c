// Stand-in for the pen device SDK's PenConfig (package pen), which no registry serves: the stroke
// colour the SDK draws with.
package pen;

public class PenConfig {
    private static int color;

    public static void setColor(int value) {
        color = value;
    }
}
