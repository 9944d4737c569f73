package androidx.activity;

/** String concatenation as the compiler's string builder emits it. */
public final class d_2 {
    private d_2() {}

    public static String b(String first, String second) {
        return first + second;
    }
}
