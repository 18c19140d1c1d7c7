/*
 * Holds a key and a value string; the constructor takes the key first, unlike KeyValuePair.
 */
package app.event;

public class LabelPair {
    private String value;
    private String key;

    public LabelPair(String key, String value) {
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
