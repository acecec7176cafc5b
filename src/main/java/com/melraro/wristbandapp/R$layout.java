package com.melraro.wristbandapp;

/**
 * Layout IDs in type 0x7f03. dialog_part_button is 2130903040 = 0x7f030000. Both layout and view
 * IDs are plain ints, so passing one where the other is expected compiles but fails at run time.
 * The type byte, 03 here and 07 in R$id, tells them apart when reading a number.
 */
public final class R$layout {
	public static final int dialog_part_button = 2130903040;
	public static final int dialog_part_button_panel = 2130903041;
	public static final int dialog_part_button_separator = 2130903042;
	public static final int dialog_part_custom = 2130903043;
	public static final int dialog_part_datepicker = 2130903044;
	public static final int dialog_part_list = 2130903045;
	public static final int dialog_part_message = 2130903046;
	public static final int dialog_part_progress = 2130903047;
	public static final int dialog_part_title = 2130903048;
	public static final int guide = 2130903049;
	public static final int guide_five = 2130903050;
	public static final int guide_four = 2130903051;
	/**
	 * guide_one to guide_five sort by word, so their IDs run five, four, one, three, two
	 * (2130903050 to 2130903054). Do not step through them by adding to guide_one.
	 */
	public static final int guide_one = 2130903052;
	public static final int guide_three = 2130903053;
	public static final int guide_two = 2130903054;
	public static final int pdlv_list_empty_main = 2130903055;
	public static final int pdlv_list_ref = 2130903056;
	public static final int pdlv_list_ref2 = 2130903057;
	public static final int pdlv_list_refresh_bar = 2130903058;
	public static final int progress_hud = 2130903059;
	public static final int splash = 2130903060;
	public static final int tab_content = 2130903061;
	public static final int tab_tabs = 2130903062;
	public static final int umeng_common_download_notification = 2130903063;
	public static final int umeng_update_dialog = 2130903064;
	public static final int view_antilost = 2130903065;
	public static final int view_detail = 2130903066;
	public static final int view_discovery = 2130903067;
	public static final int view_discovery_googlecards_card = 2130903068;
	public static final int view_history = 2130903069;
	public static final int view_history_list_item = 2130903070;
	public static final int view_report = 2130903071;
	public static final int view_report_monthly = 2130903072;
	public static final int view_report_weekly = 2130903073;
	public static final int view_setting = 2130903074;
	public static final int view_setting_about = 2130903075;
	public static final int view_setting_funny = 2130903076;
	public static final int view_setting_funny_camera = 2130903077;
	public static final int view_setting_list_item = 2130903078;
	public static final int view_setting_user = 2130903079;
	public static final int view_setting_wristband = 2130903080;
	public static final int view_setting_wristband_daymode = 2130903081;
	public static final int view_setting_wristband_language = 2130903082;
	public static final int view_setting_wristband_target = 2130903083;
	public static final int view_today = 2130903084;
}
