package com.melraro.wristbandapp;

/**
 * Dimension IDs in type 0x7f06. activity_horizontal_margin is 2131099648 = 0x7f060000.
 */
public final class R$dimen {
	public static final int activity_horizontal_margin = 2131099648;
	public static final int activity_vertical_margin = 2131099649;
	/**
	 * The number after grid_ is only part of the name, not an offset. grid_9 is 2131099664 and
	 * grid_20 is 2131099674, one entry apart. No grid_19 exists, so a loop building names from a
	 * counter will miss.
	 */
	public static final int grid_1 = 2131099656;
	public static final int grid_10 = 2131099665;
	public static final int grid_11 = 2131099666;
	public static final int grid_12 = 2131099667;
	public static final int grid_13 = 2131099668;
	public static final int grid_14 = 2131099669;
	public static final int grid_15 = 2131099670;
	public static final int grid_16 = 2131099671;
	public static final int grid_17 = 2131099672;
	public static final int grid_18 = 2131099673;
	public static final int grid_2 = 2131099657;
	public static final int grid_20 = 2131099674;
	public static final int grid_26 = 2131099675;
	public static final int grid_27 = 2131099676;
	public static final int grid_28 = 2131099677;
	public static final int grid_3 = 2131099658;
	public static final int grid_4 = 2131099659;
	public static final int grid_43 = 2131099678;
	public static final int grid_44 = 2131099679;
	public static final int grid_45 = 2131099680;
	public static final int grid_46 = 2131099681;
	public static final int grid_5 = 2131099660;
	public static final int grid_55 = 2131099682;
	public static final int grid_57 = 2131099683;
	public static final int grid_58 = 2131099684;
	public static final int grid_6 = 2131099661;
	public static final int grid_7 = 2131099662;
	public static final int grid_8 = 2131099663;
	public static final int grid_9 = 2131099664;
	public static final int grid_90 = 2131099685;
	public static final int list_updatebar_content_height = 2131099651;
	public static final int list_updatebar_height = 2131099650;
	public static final int list_updatebar_padding = 2131099652;
	public static final int step_pager_tab_height = 2131099654;
	public static final int step_pager_tab_spacing = 2131099655;
	public static final int step_pager_tab_width = 2131099653;
}
