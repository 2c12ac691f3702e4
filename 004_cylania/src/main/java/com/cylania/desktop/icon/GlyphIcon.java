/*
 * Holds a larger set of icon-font characters, one per constant, each turned into a one-character
 * string when the constant is built and reported with the CSS class glyph-icon. Names such as
 * EXCLAMATION_SIGN and REMOVE also exist in GlyphHalflingIcon with different characters, so the
 * CSS class, not the name, tells the two sets apart.
 */
package com.cylania.desktop.icon;

import tasty.icon.FontIcon;

/**
 * Icons from Glyphicon.
 */
public enum GlyphIcon implements FontIcon {
    ALARM('\ue054'),

    ARROW_DOWN('\ue213'),
    ARROW_LEFT('\ue211'),
    ARROW_RIGHT('\ue212'),
    ARROW_UP('\ue214'),

    BELL('\ue334'),
    BOOK('\ue072'),
    BRIEFCASE('\ue342'),
    BUG('\ue361'),

    CIRCLE_ARROW_RIGHT('\ue218'),
    CLOCK('\ue055'),
    COGWHEEL('\ue137'),
    COGWHEELS('\ue138'),

    DOWNLOAD_ALT('\ue182'),

    EXCLAMATION_SIGN('\ue197'),
    EXPAND('\ue368'),

    FILTER('\ue321'),
    FOLDER_OPEN('\ue145'),
    FULLSCREEN('\ue350'),

    GRAPH('\ue042'),
    GROUP('\ue044'),

    HARD_DISK_DRIVE('\ue343'),
    HISTORY('\ue058'),
    HOURGLASS('\ue541'),

    INFO_SIGN('\ue196'),

    LINK('\ue051'),
    LIST('\ue115'),
    LOCK('\ue204'),

    MUTE('\ue183'),

    OK_CIRCLE('\ue199'),

    PAUSE('\ue175'),
    PLAY('\ue174'),
    POWER('\ue064'),

    QUESTION_SIGN('\ue195'),

    /**
     * Same character as GlyphHalflingIcon.MINUS_SIGN; only the CSS class differs between them.
     */
    REFRESH('\ue082'),
    REMOVE('\ue208'),
    REMOVE_CIRCLE('\ue198'),
    REMOVE_SIGN('\ue193'),
    REPEAT('\ue086'),
    RESTART('\ue366'),
    RETWEET('\ue081'),

    SEARCH('\ue028'),
    SHARE_ALT('\ue309'),
    SHOW_BIG_THUMBNAILS('\ue156'),
    SKULL('\ue291'),
    STAR('\ue050'),
    STAR_EMPTY('\ue049'),
    STATS('\ue041'),

    UNLOCK('\ue205'),
    UNSHARE('\ue222'),

    VOLUME_DOWN('\ue184'),
    VOLUME_UP('\ue185'),

    WIFI('\ue074'),

    ZOOM_IN('\ue237'),
    ZOOM_OUT('\ue238');


    public static final String CSS_CLASS = "glyph-icon";

    GlyphIcon(final char unicode) {
        this.value = String.valueOf(unicode);
    }

    /**
     * Built once per constant from the char, so getString and toString return the same String
     * object every time.
     */
    private final String value;

    @Override
    public String getString() {
        return value;
    }

    @Override
    public String getCssClass() {
        return CSS_CLASS;
    }

    @Override
    public String toString() {
        return value;
    }
}
