package speed.cleaner.junk.phone.security.boost.cleaner.a;

/**
 * A menu row: the label its click handler matches, and the title and icon resource ids.
 */
public final class AppItem {
    public int title;
    public String label;
    public int icon;
}
