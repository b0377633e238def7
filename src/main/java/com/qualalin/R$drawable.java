package com.qualalin;

/**
 * Drawable IDs read as 0xPPTTEEEE: package 0x7f, type 0x02, then a 16-bit entry index. Entries
 * here run from 0x0000 to 0x004a in name order, 75 drawables. Pass them to setImageResource or
 * setBackgroundResource; setImageDrawable takes a Drawable object, not an ID. Refer to each one by
 * field name and never persist the number, since adding or removing a drawable renumbers the
 * entries after it.
 */
public final class R$drawable {
	public static final int bg_black_to_transparent=0x7f020000;
	public static final int bg_circle_gray=0x7f020001;
	public static final int bg_circle_red=0x7f020002;
	public static final int bg_discount=0x7f020003;
	public static final int bg_map_normal=0x7f020004;
	public static final int bg_radio_button=0x7f020005;
	public static final int bg_radius_code_gray=0x7f020006;
	public static final int bg_radius_orange=0x7f020007;
	public static final int bg_side_circle_gray=0x7f020008;
	public static final int bg_side_radius_black=0x7f020009;
	public static final int bg_side_radius_gray=0x7f02000a;
	public static final int bg_side_radius_gray_trans=0x7f02000b;
	public static final int bg_side_radius_red=0x7f02000c;
	public static final int bg_side_radius_red_big=0x7f02000d;
	public static final int bg_side_radius_red_small=0x7f02000e;
	public static final int bg_side_radius_white=0x7f02000f;
	public static final int bg_side_radius_white_left=0x7f020010;
	public static final int bg_side_radius_white_right=0x7f020011;
	public static final int bg_trends_call=0x7f020012;
	public static final int button_back=0x7f020013;
	public static final int button_broad=0x7f020014;
	public static final int button_delete=0x7f020015;
	public static final int button_delete_small=0x7f020016;
	public static final int button_detail_share=0x7f020017;
	public static final int button_menu=0x7f020018;
	public static final int button_radio_no=0x7f020019;
	public static final int button_radio_yes=0x7f02001a;
	public static final int ic_launcher=0x7f02001b;
	public static final int icon_arrow_right=0x7f02001c;
	public static final int icon_broker_head=0x7f02001d;
	public static final int icon_city_selected=0x7f02001e;
	public static final int icon_detail_address=0x7f02001f;
	public static final int icon_detail_bank=0x7f020020;
	public static final int icon_detail_bus=0x7f020021;
	public static final int icon_detail_heart=0x7f020022;
	public static final int icon_detail_hospital=0x7f020023;
	public static final int icon_detail_like=0x7f020024;
	public static final int icon_detail_like_selected=0x7f020025;
	public static final int icon_detail_map_location=0x7f020026;
	public static final int icon_detail_market=0x7f020027;
	public static final int icon_detail_phone=0x7f020028;
	public static final int icon_detail_school=0x7f020029;
	public static final int icon_detail_time=0x7f02002a;
	public static final int icon_detail_train=0x7f02002b;
	public static final int icon_head=0x7f02002c;
	public static final int icon_list_phone=0x7f02002d;
	public static final int icon_list_time=0x7f02002e;
	public static final int icon_location=0x7f02002f;
	public static final int icon_login_phone=0x7f020030;
	public static final int icon_login_pw=0x7f020031;
	public static final int icon_main_action=0x7f020032;
	public static final int icon_main_home=0x7f020033;
	public static final int icon_main_mine=0x7f020034;
	public static final int icon_main_order=0x7f020035;
	public static final int icon_main_search=0x7f020036;
	public static final int icon_marker_bank=0x7f020037;
	public static final int icon_marker_bus=0x7f020038;
	public static final int icon_marker_hospital=0x7f020039;
	public static final int icon_marker_market=0x7f02003a;
	public static final int icon_marker_school=0x7f02003b;
	public static final int icon_marker_train=0x7f02003c;
	public static final int icon_mine_broker=0x7f02003d;
	public static final int icon_mine_like=0x7f02003e;
	public static final int icon_mine_name=0x7f02003f;
	public static final int icon_mine_order=0x7f020040;
	public static final int icon_mine_phone=0x7f020041;
	public static final int icon_mine_update_pw=0x7f020042;
	public static final int icon_time=0x7f020043;
	public static final int image_welcome=0x7f020044;
	public static final int load_default=0x7f020045;
	public static final int load_list_default_big=0x7f020046;
	public static final int load_list_default_small=0x7f020047;
	public static final int logo=0x7f020048;
	public static final int sliding_shade_bg=0x7f020049;
	/**
	 * Highest drawable entry, 0x004a.
	 */
	public static final int xlistview_arrow=0x7f02004a;
}
