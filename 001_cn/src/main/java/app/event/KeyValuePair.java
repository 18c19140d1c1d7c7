/*
 * Holds a value and an optional key; both constructors take the value first, and the one-argument
 * form leaves key null.
 */
package app.event;

public class KeyValuePair {
    private String value;
    private String key;

    public KeyValuePair(String value) {
        this.value = value;
    }

    public KeyValuePair(String value, String key) {
        this.value = value;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
