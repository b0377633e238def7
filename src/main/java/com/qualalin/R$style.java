package com.qualalin;

/**
 * Style IDs. Apply a theme with setTheme before any view is inflated, or views already built keep
 * the old theme.
 */
public final class R$style {
	public static final int AppBaseTheme=0x7f080000;
	public static final int AppTheme=0x7f080001;
	public static final int dialog=0x7f080002;
}
