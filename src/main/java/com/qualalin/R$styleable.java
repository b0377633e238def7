package com.qualalin;

public final class R$styleable {
	/**
	 * Attribute IDs in ascending order, as obtainStyledAttributes requires.
	 */
	public static final int[] RoundProgressBar={
		0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
		0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a
	};
	/**
	 * Indices into the array, not attribute IDs: max=5 reads element 5, 0x7f010008, which is
	 * R$attr.max.
	 */
	public static final int RoundProgressBar_max=5;
	public static final int RoundProgressBar_roundColor=0;
	public static final int RoundProgressBar_roundProgressColor=1;
	public static final int RoundProgressBar_roundWidth=2;
	public static final int RoundProgressBar_style=7;
	public static final int RoundProgressBar_textColor=3;
	public static final int RoundProgressBar_textIsDisplayable=6;
	public static final int RoundProgressBar_textSize=4;
	/**
	 * Declares no attributes, so it has no index constants.
	 */
	public static final int[] TimeTextView={
	};
	public static final int[] roundedimageview={
		0x7f010000, 0x7f010001, 0x7f010002
	};
	public static final int roundedimageview_border_inside_color=1;
	public static final int roundedimageview_border_outside_color=2;
	public static final int roundedimageview_border_thickness=0;
}
