/*
 * Holds fixed integer tables grouped by view name, each filled once in the static block, plus
 * index constants named table_attribute that give a position inside the table with the same
 * prefix. Code reading a table by one of these indexes relies on the table's order matching the
 * constants.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

public final class StyleableAttrs {

    /**
     * AdsAttrs has three entries; AdsAttrs_adUnitId = 2 selects its third, 0x7f010002.
     */
    public static final int AdsAttrs[];
    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;
    public static final int LoadingImageView[];
    /**
     * Indexes here run opposite to declaration order: imageAspectRatioAdjust is 0 and circleCrop
     * is 2, the last of the three entries.
     */
    public static final int LoadingImageView_circleCrop = 2;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    public static final int SignInButton[];
    public static final int SignInButton_buttonSize = 0;
    public static final int SignInButton_colorScheme = 1;
    public static final int SignInButton_scopeUris = 2;
    public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
    public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
    public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
    public static final int com_facebook_like_view_com_facebook_object_id = 1;
    public static final int com_facebook_like_view_com_facebook_object_type = 2;
    public static final int com_facebook_like_view_com_facebook_style = 3;
    /**
     * Six entries, matched by the indexes 0 to 5 above, which are declared out of numeric order.
     */
    public static final int com_facebook_like_view[];
    public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
    public static final int com_facebook_login_view_com_facebook_login_text = 1;
    public static final int com_facebook_login_view_com_facebook_logout_text = 2;
    public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
    public static final int com_facebook_login_view[];
    public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
    public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
    public static final int com_facebook_profile_picture_view[];
    /**
     * customImageView has a single entry, so highZoom's index 0 is the only valid one.
     */
    public static final int customImageView_highZoom = 0;
    public static final int customImageView[];

    /**
     * Runs once when the class is first initialised, so the arrays are set before any code can
     * read them; being final fixes only the array references, not their elements.
     */
    static 
    {
        AdsAttrs = (new int[] {
            0x7f010000, 0x7f010001, 0x7f010002
        });
        LoadingImageView = (new int[] {
            0x7f010003, 0x7f010004, 0x7f010005
        });
        SignInButton = (new int[] {
            0x7f010006, 0x7f010007, 0x7f010008
        });
        com_facebook_like_view = (new int[] {
            0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e
        });
        com_facebook_login_view = (new int[] {
            0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012
        });
        com_facebook_profile_picture_view = (new int[] {
            0x7f010013, 0x7f010014
        });
        customImageView = (new int[] {
            0x7f010015
        });
    }
}
