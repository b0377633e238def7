package com.qualalin;

/**
 * Attribute IDs; each is one element of a styleable array, e.g. max=0x7f010008 is
 * RoundProgressBar[5].
 */
public final class R$attr {
	public static final int border_inside_color=0x7f010001;
	public static final int border_outside_color=0x7f010002;
	public static final int border_thickness=0x7f010000;
	public static final int max=0x7f010008;
	public static final int roundColor=0x7f010003;
	public static final int roundProgressColor=0x7f010004;
	public static final int roundWidth=0x7f010005;
	public static final int style=0x7f01000a;
	public static final int textColor=0x7f010006;
	public static final int textIsDisplayable=0x7f010009;
	public static final int textSize=0x7f010007;
}
