/*
 * Final holder class exposing one public, mutable WhiteListTipsPopup reference.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

public final class ViewHolder {
    /**
     * Null until assigned; read and written directly, with no accessors.
     */
    public WhiteListTipsPopup content;
}
