/*
 * Splits a string at its first arrowChar into a key before it and a value after it.
 */
package unnamed;

public class KeyValuePair {

    public String key;
    public String value;

    public KeyValuePair(String splitMe) {
        int splitPoint = splitMe.indexOf(GameResources.arrowChar);
        this.key = splitMe.substring(0, splitPoint);
        this.value = splitMe.substring(splitPoint+1);
    }
}
