/*
 * Holds three fixed 32-character hexadecimal strings in a public array.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.b;

public final class HexConstants {
    public static final String[] values = new String[]{"F20689785C873100EFAA546552E345B7", "C690F28FCBC43CBE0A38CF32BB2F5B13", "D4263A272A495BCCC1E2704129A52A0E"};
}
