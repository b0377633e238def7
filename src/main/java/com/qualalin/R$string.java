package com.qualalin;

/**
 * String IDs, type byte 0x07, entries 0x0000 to 0x0077. Unlike drawables and layouts, these are
 * not numbered in name order: app_name is entry 0x0000, NoSignalException 0x0001 and Loading
 * 0x0002. Resolve them with getString or getText. Where a method is overloaded for int and
 * CharSequence, the ID selects the int overload, which loads the text. String.valueOf(app_name)
 * gives the number "2131165184", not the text.
 */
public final class R$string {
	public static final int Loading=0x7f070002;
	/**
	 * A string resource, not an exception type; it cannot be thrown or caught, only resolved to
	 * text.
	 */
	public static final int NoSignalException=0x7f070001;
	/**
	 * Also a string ID despite the exception-style name.
	 */
	public static final int ShareNoSignalException=0x7f070062;
	public static final int Updating=0x7f070003;
	public static final int app_name=0x7f070000;
	public static final int cancel=0x7f07000b;
	public static final int city_other=0x7f070038;
	public static final int detail_bottom_call=0x7f07003d;
	public static final int detail_bottom_see=0x7f07003c;
	public static final int detail_compare=0x7f07003e;
	public static final int detail_map_bank=0x7f070058;
	public static final int detail_map_hospital=0x7f070056;
	public static final int detail_map_market=0x7f070057;
	public static final int detail_map_school=0x7f070053;
	public static final int detail_map_text=0x7f070052;
	public static final int detail_map_traffic=0x7f070054;
	public static final int detail_map_train=0x7f070055;
	public static final int detail_more_area=0x7f070046;
	public static final int detail_more_building_type=0x7f070049;
	public static final int detail_more_business=0x7f070045;
	public static final int detail_more_carport_info=0x7f070051;
	public static final int detail_more_developer=0x7f070047;
	public static final int detail_more_feature=0x7f070048;
	public static final int detail_more_gross_area=0x7f07004e;
	public static final int detail_more_land_area=0x7f07004f;
	public static final int detail_more_launch_time=0x7f07004c;
	public static final int detail_more_property_type=0x7f07004a;
	public static final int detail_more_right_years=0x7f07004d;
	public static final int detail_more_sale_license=0x7f07004b;
	public static final int detail_more_volume_rate=0x7f070050;
	public static final int detail_number_flag1=0x7f070041;
	public static final int detail_number_flag2=0x7f070042;
	public static final int detail_project_info=0x7f070044;
	public static final int detail_recommend=0x7f070043;
	public static final int detail_remain=0x7f070040;
	public static final int detail_sale=0x7f07003f;
	public static final int errcode_cancel=0x7f070070;
	public static final int errcode_deny=0x7f070071;
	public static final int errcode_success=0x7f07006f;
	public static final int errcode_unknown=0x7f070072;
	public static final int error_data_analysis=0x7f070075;
	public static final int error_data_format=0x7f070074;
	public static final int error_fail_data=0x7f070073;
	public static final int error_server_request=0x7f070076;
	public static final int exit_login=0x7f070031;
	public static final int has_end=0x7f070008;
	public static final int list_call=0x7f07003b;
	public static final int list_launch_time=0x7f070039;
	public static final int list_property=0x7f07003a;
	public static final int login_forget_pw=0x7f070030;
	public static final int login_pw=0x7f07002f;
	public static final int login_text=0x7f07002e;
	public static final int main_discount=0x7f070015;
	public static final int main_hot=0x7f070012;
	public static final int main_last=0x7f070011;
	public static final int main_next=0x7f070013;
	public static final int main_notify=0x7f070016;
	public static final int main_once_text=0x7f070014;
	public static final int main_time_day=0x7f070018;
	public static final int main_time_hour=0x7f070019;
	public static final int main_time_label=0x7f070017;
	public static final int main_time_min=0x7f07001a;
	public static final int main_time_sec=0x7f07001b;
	public static final int menu_default_city=0x7f070023;
	public static final int menu_login_register=0x7f070022;
	public static final int menu_version_declaration_c=0x7f070024;
	public static final int menu_version_declaration_e=0x7f070025;
	public static final int mine_broker=0x7f07005b;
	public static final int mine_call=0x7f07005d;
	public static final int mine_like=0x7f07005a;
	public static final int mine_order=0x7f070059;
	public static final int mine_update_pw=0x7f07005c;
	public static final int more=0x7f07000f;
	public static final int new_text=0x7f07000c;
	public static final int no_broker=0x7f070007;
	public static final int no_like=0x7f070006;
	public static final int no_order=0x7f070005;
	public static final int nodata=0x7f070004;
	public static final int notify_code=0x7f07001e;
	public static final int notify_female=0x7f070021;
	public static final int notify_male=0x7f070020;
	public static final int notify_message=0x7f07001c;
	public static final int notify_phone=0x7f07001d;
	public static final int notify_sex=0x7f07001f;
	public static final int publish=0x7f070069;
	public static final int publish_fail=0x7f07006a;
	public static final int publish_success=0x7f07006b;
	public static final int register_agreement=0x7f07002b;
	public static final int register_explain_text=0x7f07002a;
	public static final int register_get_code=0x7f07002d;
	public static final int register_get_pw=0x7f07002c;
	public static final int register_phone_hint=0x7f070028;
	public static final int register_pw_hint=0x7f070029;
	public static final int register_text=0x7f070027;
	public static final int reset=0x7f07000e;
	public static final int save=0x7f07000a;
	public static final int share_sina_text=0x7f070060;
	public static final int share_weixin_fres_text=0x7f07005f;
	public static final int share_weixin_text=0x7f07005e;
	public static final int share_yixin_text=0x7f070061;
	/**
	 * Highest string entry, 0x0077.
	 */
	public static final int sorry_no_data=0x7f070077;
	public static final int submit=0x7f07000d;
	public static final int sure=0x7f070009;
	public static final int sure_update=0x7f070010;
	public static final int update_pw_new_hint=0x7f070036;
	public static final int update_pw_new_text=0x7f070033;
	public static final int update_pw_old_hint=0x7f070035;
	public static final int update_pw_old_text=0x7f070032;
	public static final int update_pw_sure_hint=0x7f070037;
	public static final int update_pw_sure_text=0x7f070034;
	public static final int user_register_text=0x7f070026;
	public static final int wei_chat_down=0x7f07006e;
	public static final int weibo_auth_faild=0x7f070065;
	public static final int weibo_bind_faild=0x7f070067;
	public static final int weibo_content_is_empty=0x7f070063;
	public static final int weibo_content_too_long=0x7f070064;
	public static final int weibo_over_the_unaudited=0x7f070068;
	public static final int weibo_repeat_content=0x7f070066;
	public static final int weibo_repost=0x7f07006c;
	public static final int weibo_share=0x7f07006d;
}
