package com.qualalin;

/**
 * These are resource IDs, not ARGB values; resolve them through Resources before use. Used
 * directly, white=0x7f060000 would read as alpha 0x7f, red 0x06, a half-transparent near black.
 */
public final class R$color {
	public static final int bg_gray=0x7f06000d;
	public static final int bg_light_gray=0x7f06000e;
	public static final int bg_light_orange=0x7f06000c;
	public static final int bg_orange=0x7f060012;
	public static final int bg_red=0x7f060011;
	public static final int bg_title_gray=0x7f06000b;
	public static final int black=0x7f060001;
	public static final int black_deep_transparent=0x7f060004;
	public static final int black_more_transparent=0x7f060006;
	public static final int detail_line_gray=0x7f060010;
	public static final int font_black=0x7f060007;
	public static final int font_blue=0x7f060008;
	public static final int font_deep_gray=0x7f06000a;
	public static final int font_gray=0x7f060009;
	public static final int half_black_transparent=0x7f060005;
	public static final int half_transparent=0x7f060003;
	public static final int line_gray=0x7f06000f;
	public static final int shadow=0x7f060013;
	public static final int transparent=0x7f060002;
	public static final int white=0x7f060000;
}
