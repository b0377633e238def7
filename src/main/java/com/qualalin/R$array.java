package com.qualalin;

/**
 * Array resource IDs; price_array_text sorts last by name but holds entry 4.
 */
public final class R$array {
	public static final int hot_array_text=0x7f040000;
	public static final int menu_array_text=0x7f040001;
	public static final int mine_array_text=0x7f040002;
	public static final int price_array_text=0x7f040004;
	public static final int setting_array_text=0x7f040003;
}
