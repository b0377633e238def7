package com.qualalin;

/**
 * Layout IDs for setContentView and LayoutInflater.inflate, type byte 0x03, with entries 0x0000 to
 * 0x002c in name order. They are plain ints like view IDs, so passing R$id.main_layout where
 * R$layout.main is expected still compiles.
 */
public final class R$layout {
	public static final int city=0x7f030000;
	public static final int detail=0x7f030001;
	public static final int detail_bottom=0x7f030002;
	public static final int detail_image_pager=0x7f030003;
	public static final int detail_map=0x7f030004;
	public static final int detail_map_basic=0x7f030005;
	public static final int detail_map_marker=0x7f030006;
	public static final int detail_project_info=0x7f030007;
	public static final int detail_top=0x7f030008;
	public static final int fragment_center=0x7f030009;
	public static final int fragment_left=0x7f03000a;
	public static final int list_item_broker=0x7f03000b;
	public static final int list_item_city=0x7f03000c;
	public static final int list_item_like=0x7f03000d;
	public static final int list_item_main=0x7f03000e;
	public static final int list_item_menu=0x7f03000f;
	public static final int list_item_order=0x7f030010;
	public static final int list_item_project_list=0x7f030011;
	public static final int login=0x7f030012;
	public static final int main=0x7f030013;
	public static final int main_hot=0x7f030014;
	public static final int main_last=0x7f030015;
	public static final int main_next=0x7f030016;
	public static final int mine=0x7f030017;
	public static final int mine_broker=0x7f030018;
	public static final int mine_like=0x7f030019;
	public static final int notify_info=0x7f03001a;
	public static final int order_head=0x7f03001b;
	public static final int project_list=0x7f03001c;
	public static final int project_list_top=0x7f03001d;
	public static final int pwd_forget=0x7f03001e;
	public static final int pwd_update=0x7f03001f;
	public static final int register=0x7f030020;
	public static final int slide_action=0x7f030021;
	public static final int slide_main=0x7f030022;
	public static final int slide_menu=0x7f030023;
	public static final int slide_mine=0x7f030024;
	public static final int slide_order=0x7f030025;
	public static final int slide_search=0x7f030026;
	public static final int title_button_two=0x7f030027;
	/**
	 * Only valid where a layout is expected; R$id.title_main is a different number.
	 */
	public static final int title_main=0x7f030028;
	public static final int web_view_browser=0x7f030029;
	public static final int welcome=0x7f03002a;
	public static final int xlistview_footer=0x7f03002b;
	public static final int xlistview_header=0x7f03002c;
}
