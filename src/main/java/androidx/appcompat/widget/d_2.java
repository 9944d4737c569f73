package androidx.appcompat.widget;

/** String concatenation of a text and a number into a builder of the given capacity. */
public final class d_2 {
    private d_2() {}

    public static String c(int capacity, String text, int number) {
        return new StringBuilder(capacity).append(text).append(number).toString();
    }
}
