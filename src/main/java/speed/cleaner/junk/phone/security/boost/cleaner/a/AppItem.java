package speed.cleaner.junk.phone.security.boost.cleaner.a;

/**
 * Mutable holder of a label with start and end ints; no ordering between them is enforced.
 */
public final class AppItem {
    public int end;
    public String label;
    public int start;
}
