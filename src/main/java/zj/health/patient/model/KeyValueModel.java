/*
 * Holds an immutable pair of texts, a key and its value, for display together.
 */
package zj.health.patient.model;

/**
 * A labelled value, shown as one row of details.
 */
public class KeyValueModel {

    public final String key;
    public final String value;

    public KeyValueModel(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
