/*
 * Wraps one string, possibly null, that is set at construction and returned unchanged.
 */
package app.holder;

public class StringHolder {
    private String value;

    public StringHolder(String s) {
        this.value = s;
    }

    public String getValue() {
        return value;
    }
}
