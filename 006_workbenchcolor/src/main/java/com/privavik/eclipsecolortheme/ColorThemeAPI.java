package com.privavik.eclipsecolortheme;

/**
 * Names of the editor color themes.
 */
public class ColorThemeAPI {

    /** The light editor theme: the editors' own colors. */
    public static final String ECLIPSE_COLORS = "Eclipse Colors";
}
