package com.melraro.wristbandapp;

/**
 * Drawable IDs in type 0x7f02. actionbar_back_indicator is 2130837504 = 0x7f020000. Entry numbers
 * here run in name order, so adding a drawable can shift every later ID. A number stored outside
 * the app only matches the build it came from.
 */
public final class R$drawable {
	public static final int actionbar_back_indicator = 2130837504;
	public static final int actionbar_compat_background = 2130837505;
	public static final int actionbar_compat_logo = 2130837506;
	public static final int actionbar_compat_separator = 2130837507;
	public static final int arrow_down = 2130837508;
	public static final int arrow_gray_right = 2130837509;
	public static final int arrow_up = 2130837510;
	public static final int btn_bg_pressed = 2130837511;
	public static final int btn_bg_selected = 2130837512;
	public static final int card_background_white = 2130837513;
	public static final int contact_listitem = 2130837514;
	public static final int drawer_shadow = 2130837515;
	/**
	 * The en_ and zh_ drawables pair up by suffix: en_about with zh_about, en_guider_1 to 5 with
	 * zh_guider_1 to 5, and so on. Code choosing a set by language needs both sets to keep the
	 * same suffixes.
	 */
	public static final int en_about = 2130837516;
	public static final int en_discovery_1 = 2130837517;
	public static final int en_discovery_2 = 2130837518;
	public static final int en_discovery_3 = 2130837519;
	public static final int en_discovery_4 = 2130837520;
	public static final int en_guider_1 = 2130837521;
	public static final int en_guider_2 = 2130837522;
	public static final int en_guider_3 = 2130837523;
	public static final int en_guider_4 = 2130837524;
	public static final int en_guider_5 = 2130837525;
	public static final int en_scroller_1 = 2130837526;
	public static final int en_scroller_2 = 2130837527;
	public static final int en_scroller_3 = 2130837528;
	public static final int en_splash = 2130837529;
	public static final int finish_background = 2130837530;
	public static final int ic_action_search = 2130837531;
	public static final int ic_drawer = 2130837532;
	public static final int ic_launcher = 2130837533;
	public static final int ic_title_home_default = 2130837534;
	public static final int ic_title_refresh_default = 2130837535;
	public static final int ic_title_share_default = 2130837536;
	public static final int item_focused = 2130837537;
	public static final int item_pressed = 2130837538;
	public static final int mm_listitem_normal = 2130837539;
	public static final int mm_listitem_pressed = 2130837540;
	public static final int mm_listitem_simple = 2130837541;
	public static final int navigation_go = 2130837542;
	public static final int page_indicator = 2130837543;
	public static final int page_indicator_focused = 2130837544;
	public static final int progress_hud_bg = 2130837545;
	public static final int sdl_background_dark = 2130837546;
	public static final int sdl_background_light = 2130837547;
	public static final int selectable_item_background = 2130837548;
	public static final int selector_tab = 2130837549;
	public static final int sleep = 2130837550;
	/**
	 * spinner_0 to spinner_11 sort as text, so spinner_10 and spinner_11 fall between spinner_1
	 * and spinner_2. spinner_0 is 2130837551, so spinner_0 + 2 is spinner_10, not spinner_2. Pick
	 * frames by name, not by adding to spinner_0.
	 */
	public static final int spinner_0 = 2130837551;
	public static final int spinner_1 = 2130837552;
	public static final int spinner_10 = 2130837553;
	public static final int spinner_11 = 2130837554;
	public static final int spinner_2 = 2130837555;
	public static final int spinner_3 = 2130837556;
	public static final int spinner_4 = 2130837557;
	public static final int spinner_5 = 2130837558;
	public static final int spinner_6 = 2130837559;
	public static final int spinner_7 = 2130837560;
	public static final int spinner_8 = 2130837561;
	public static final int spinner_9 = 2130837562;
	public static final int step = 2130837563;
	/**
	 * Only the two tab_ble_ drawables have _big variants. Code building a _big name for another
	 * tab has no resource to find.
	 */
	public static final int tab_ble_disable = 2130837564;
	public static final int tab_ble_disable_big = 2130837565;
	public static final int tab_ble_enable = 2130837566;
	public static final int tab_ble_enable_big = 2130837567;
	public static final int tab_discovery = 2130837568;
	public static final int tab_history = 2130837569;
	public static final int tab_setting = 2130837570;
	public static final int tab_today = 2130837571;
	public static final int umeng_common_gradient_green = 2130837572;
	public static final int umeng_common_gradient_orange = 2130837573;
	public static final int umeng_common_gradient_red = 2130837574;
	public static final int umeng_update_btn_check_off_focused_holo_light = 2130837575;
	public static final int umeng_update_btn_check_off_holo_light = 2130837576;
	public static final int umeng_update_btn_check_off_pressed_holo_light = 2130837577;
	public static final int umeng_update_btn_check_on_focused_holo_light = 2130837578;
	public static final int umeng_update_btn_check_on_holo_light = 2130837579;
	public static final int umeng_update_btn_check_on_pressed_holo_light = 2130837580;
	public static final int umeng_update_button_cancel_bg_focused = 2130837581;
	public static final int umeng_update_button_cancel_bg_normal = 2130837582;
	public static final int umeng_update_button_cancel_bg_selector = 2130837583;
	public static final int umeng_update_button_cancel_bg_tap = 2130837584;
	public static final int umeng_update_button_check_selector = 2130837585;
	public static final int umeng_update_button_close_bg_selector = 2130837586;
	public static final int umeng_update_button_ok_bg_focused = 2130837587;
	public static final int umeng_update_button_ok_bg_normal = 2130837588;
	public static final int umeng_update_button_ok_bg_selector = 2130837589;
	public static final int umeng_update_button_ok_bg_tap = 2130837590;
	public static final int umeng_update_close_bg_normal = 2130837591;
	public static final int umeng_update_close_bg_tap = 2130837592;
	public static final int umeng_update_dialog_bg = 2130837593;
	public static final int umeng_update_title_bg = 2130837594;
	public static final int umeng_update_wifi_disable = 2130837595;
	public static final int zh_about = 2130837596;
	public static final int zh_discovery_1 = 2130837597;
	public static final int zh_discovery_2 = 2130837598;
	public static final int zh_discovery_3 = 2130837599;
	public static final int zh_discovery_4 = 2130837600;
	public static final int zh_guider_1 = 2130837601;
	public static final int zh_guider_2 = 2130837602;
	public static final int zh_guider_3 = 2130837603;
	public static final int zh_guider_4 = 2130837604;
	public static final int zh_guider_5 = 2130837605;
	public static final int zh_scroller_1 = 2130837606;
	public static final int zh_scroller_2 = 2130837607;
	public static final int zh_scroller_3 = 2130837608;
	public static final int zh_splash = 2130837609;
}
