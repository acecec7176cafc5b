package com.melraro.wristbandapp;

/**
 * View IDs in type 0x7f07. sdl__positive_button is 2131165184 = 0x7f070000, the lowest here. Every
 * layout that declares a given name shares the same ID. findViewById therefore only tells views
 * apart within the hierarchy it is called on.
 */
public final class R$id {
	public static final int RelativeLayout01 = 2131165340;
	public static final int about_wristband_adview = 2131165328;
	public static final int about_wristband_imgview = 2131165329;
	public static final int anti_btn = 2131165252;
	public static final int anti_textDist = 2131165247;
	public static final int anti_textID = 2131165244;
	public static final int anti_textNotify = 2131165245;
	public static final int anti_textProx = 2131165249;
	public static final int anti_textRssi = 2131165250;
	public static final int antilost_adview = 2131165243;
	public static final int button_ble = 2131165224;
	public static final int chatting_load_progress = 2131165212;
	public static final int detail_DataChart = 2131165272;
	public static final int detail_btnLeft = 2131165254;
	public static final int detail_btnRight = 2131165256;
	public static final int detail_imageSleep = 2131165265;
	public static final int detail_imageStep = 2131165258;
	public static final int detail_nav_title = 2131165255;
	public static final int detail_textDeepsleep = 2131165270;
	public static final int detail_textDeepsleepNum = 2131165271;
	public static final int detail_textDistance = 2131165261;
	public static final int detail_textDistanceNum = 2131165262;
	public static final int detail_textEnergy = 2131165263;
	public static final int detail_textEnergyNum = 2131165264;
	public static final int detail_textSleep = 2131165266;
	public static final int detail_textSleepNum = 2131165267;
	public static final int detail_textSleeptime = 2131165268;
	public static final int detail_textSleeptimeNum = 2131165269;
	public static final int detail_textStep = 2131165259;
	public static final int detail_textStepNum = 2131165260;
	public static final int detail_title = 2131165257;
	public static final int dialog_button_panel = 2131165189;
	public static final int dialog_button_separator = 2131165190;
	public static final int dialog_horizontal_separator = 2131165188;
	public static final int discovery_googlecards_card_imageview = 2131165278;
	public static final int discovery_googlecards_card_textview = 2131165277;
	public static final int discovery_googlecards_listview = 2131165276;
	public static final int discovery_nav_title = 2131165274;
	public static final int discovery_scrollview = 2131165275;
	public static final int divider = 2131165297;
	public static final int empty_main = 2131165211;
	public static final int fieldBandTarget = 2131165394;
	public static final int fieldDayEnd = 2131165373;
	public static final int fieldDayStart = 2131165370;
	public static final int fieldUserheight = 2131165357;
	public static final int fieldUsername = 2131165347;
	public static final int fieldUserweight = 2131165360;
	public static final int guidePages = 2131165203;
	/**
	 * guide_1 to guide_5 are not numbered in name order. guide_5 is 2131165206, guide_4 is
	 * 2131165207 and guide_1 is 2131165208. Do not derive one from another by arithmetic.
	 */
	public static final int guide_1 = 2131165208;
	public static final int guide_2 = 2131165210;
	public static final int guide_3 = 2131165209;
	public static final int guide_4 = 2131165207;
	public static final int guide_5 = 2131165206;
	public static final int history_btnLeft = 2131165279;
	public static final int history_btnRight = 2131165281;
	public static final int history_listData = 2131165284;
	public static final int history_list_line = 2131165285;
	public static final int history_nav_title = 2131165280;
	public static final int history_scrollview = 2131165282;
	public static final int iv_content = 2131165216;
	public static final int linearLayout01 = 2131165202;
	public static final int linearLayout1 = 2131165205;
	public static final int listitem_day = 2131165286;
	public static final int listitem_month = 2131165287;
	public static final int listitem_sleep = 2131165289;
	public static final int listitem_sleeptip = 2131165291;
	public static final int listitem_step = 2131165288;
	public static final int listitme_ratingbar = 2131165290;
	public static final int message = 2131165218;
	public static final int monthly_DataChart = 2131165310;
	public static final int monthly_btnLeft = 2131165300;
	public static final int monthly_btnRight = 2131165302;
	public static final int monthly_imageStep = 2131165303;
	public static final int monthly_textDistance = 2131165306;
	public static final int monthly_textDistanceNum = 2131165307;
	public static final int monthly_textEnergy = 2131165308;
	public static final int monthly_textEnergyNum = 2131165309;
	public static final int monthly_textStep = 2131165304;
	public static final int monthly_textStepNum = 2131165305;
	public static final int monthly_title = 2131165301;
	public static final int next_button = 2131165299;
	public static final int pager = 2131165296;
	public static final int prev_button = 2131165298;
	/**
	 * The language radio IDs mix casing: radioEnglish and radioZH versus radioFRENCH and the
	 * others. Names match exactly, including case.
	 */
	public static final int radioEnglish = 2131165382;
	public static final int radioFRENCH = 2131165384;
	public static final int radioFemale = 2131165351;
	public static final int radioITALIAN = 2131165385;
	public static final int radioImp = 2131165355;
	public static final int radioLanguage = 2131165381;
	public static final int radioMale = 2131165350;
	public static final int radioMet = 2131165354;
	public static final int radioPORTUGUESE = 2131165387;
	public static final int radioRUSSIAN = 2131165388;
	public static final int radioSPANISH = 2131165386;
	public static final int radioUsersex = 2131165349;
	public static final int radioUserunit = 2131165353;
	public static final int radioZH = 2131165383;
	public static final int radio_discovery = 2131165225;
	public static final int radio_history = 2131165223;
	public static final int radio_setting = 2131165226;
	public static final int radio_today = 2131165222;
	public static final int ref = 2131165213;
	public static final int refbar = 2131165214;
	public static final int report_btnLeft = 2131165292;
	public static final int report_btnRight = 2131165294;
	public static final int report_nav_title = 2131165293;
	/**
	 * The sdl__ IDs, with their double underscore, cover 2131165184 to 2131165201, the first block
	 * of this type. Dialog code refers to them by these exact names.
	 */
	public static final int sdl__button_panel = 2131165187;
	public static final int sdl__content = 2131165201;
	public static final int sdl__contentPanel = 2131165195;
	public static final int sdl__custom = 2131165192;
	public static final int sdl__customPanel = 2131165191;
	public static final int sdl__datepicker = 2131165193;
	public static final int sdl__listview = 2131165194;
	public static final int sdl__message = 2131165196;
	public static final int sdl__negative_button = 2131165186;
	public static final int sdl__neutral_button = 2131165185;
	public static final int sdl__positive_button = 2131165184;
	public static final int sdl__progress = 2131165198;
	public static final int sdl__progressPanel = 2131165197;
	public static final int sdl__title = 2131165199;
	public static final int sdl__titleDivider = 2131165200;
	public static final int setting_band_btnsync = 2131165375;
	public static final int setting_funny_btnLeft = 2131165330;
	public static final int setting_funny_btnRight = 2131165332;
	public static final int setting_funny_camera_btnLeft = 2131165335;
	public static final int setting_funny_camera_btnRight = 2131165336;
	public static final int setting_funny_camera_preview = 2131165338;
	public static final int setting_funny_camera_scrollview = 2131165337;
	public static final int setting_funny_camera_snapshot_btn = 2131165339;
	public static final int setting_funny_listView = 2131165334;
	public static final int setting_funny_nav_title = 2131165331;
	public static final int setting_funny_scrollview = 2131165333;
	public static final int setting_listView = 2131165324;
	public static final int setting_listitem_title = 2131165341;
	public static final int setting_listitme_btn = 2131165342;
	public static final int setting_nav_title = 2131165322;
	public static final int setting_scrollview = 2131165323;
	public static final int setting_user_btnLeft = 2131165343;
	public static final int setting_user_btnsave = 2131165362;
	public static final int setting_user_nav_title = 2131165344;
	public static final int setting_user_scrollview = 2131165345;
	public static final int setting_wristband_btnLeft = 2131165325;
	public static final int setting_wristband_btnRight = 2131165327;
	public static final int setting_wristband_daymode_btnLeft = 2131165365;
	public static final int setting_wristband_daymode_btnRight = 2131165367;
	public static final int setting_wristband_daymode_nav_title = 2131165366;
	public static final int setting_wristband_daymode_scrollview = 2131165368;
	public static final int setting_wristband_language_btnLeft = 2131165376;
	public static final int setting_wristband_language_btnRight = 2131165378;
	public static final int setting_wristband_language_nav_title = 2131165377;
	public static final int setting_wristband_language_scrollview = 2131165379;
	public static final int setting_wristband_listView = 2131165364;
	public static final int setting_wristband_nav_title = 2131165326;
	public static final int setting_wristband_scrollview = 2131165363;
	public static final int setting_wristband_target_btnLeft = 2131165389;
	public static final int setting_wristband_target_btnRight = 2131165391;
	public static final int setting_wristband_target_nav_title = 2131165390;
	public static final int setting_wristband_target_scrollview = 2131165392;
	public static final int simple_fragment = 2131165220;
	public static final int spinnerImageView = 2131165217;
	public static final int sreach_list = 2131165283;
	public static final int strip = 2131165295;
	public static final int tabs_radiogroup = 2131165221;
	public static final int textBandLanguage = 2131165380;
	public static final int textBandStart = 2131165369;
	public static final int textBandTarget = 2131165393;
	public static final int textDayEnd = 2131165372;
	public static final int textDayendClock = 2131165374;
	public static final int textDaystartClock = 2131165371;
	public static final int textDummy = 2131165273;
	public static final int textDummy1 = 2131165246;
	public static final int textDummy2 = 2131165248;
	public static final int textDummy3 = 2131165251;
	public static final int textDummy4 = 2131165253;
	public static final int textUsercm = 2131165358;
	public static final int textUserheight = 2131165356;
	public static final int textUserkg = 2131165361;
	public static final int textUsername = 2131165346;
	public static final int textUsersex = 2131165348;
	public static final int textUserunit = 2131165352;
	public static final int textUserweight = 2131165359;
	/**
	 * detail_, today_, weekly_ and monthly_ reuse suffixes such as textStep, textDistance and
	 * DataChart. Each prefix still has its own ID, so a view is found only by the ID of its own
	 * screen. weekly_ and monthly_ have no sleep entries.
	 */
	public static final int today_DataChart = 2131165410;
	public static final int today_imageSleep = 2131165403;
	public static final int today_imageStep = 2131165396;
	public static final int today_nav_title = 2131165242;
	public static final int today_textDeepsleep = 2131165408;
	public static final int today_textDeepsleepNum = 2131165409;
	public static final int today_textDistance = 2131165399;
	public static final int today_textDistanceNum = 2131165400;
	public static final int today_textEnergy = 2131165401;
	public static final int today_textEnergyNum = 2131165402;
	public static final int today_textSleep = 2131165404;
	public static final int today_textSleepNum = 2131165405;
	public static final int today_textSleeptime = 2131165406;
	public static final int today_textSleeptimeNum = 2131165407;
	public static final int today_textStep = 2131165397;
	public static final int today_textStepNum = 2131165398;
	public static final int today_title = 2131165395;
	/**
	 * tv_title here is a view ID. R$attr.tv_title is 2130771972, an attribute of a different type,
	 * and the two cannot stand in for each other.
	 */
	public static final int tv_title = 2131165215;
	public static final int umeng_common_icon_view = 2131165227;
	public static final int umeng_common_notification = 2131165231;
	public static final int umeng_common_notification_controller = 2131165228;
	public static final int umeng_common_progress_bar = 2131165234;
	public static final int umeng_common_progress_text = 2131165233;
	public static final int umeng_common_rich_notification_cancel = 2131165230;
	public static final int umeng_common_rich_notification_continue = 2131165229;
	public static final int umeng_common_title = 2131165232;
	public static final int umeng_update_content = 2131165237;
	public static final int umeng_update_id_cancel = 2131165240;
	public static final int umeng_update_id_check = 2131165238;
	public static final int umeng_update_id_close = 2131165236;
	public static final int umeng_update_id_ignore = 2131165241;
	public static final int umeng_update_id_ok = 2131165239;
	public static final int umeng_update_wifi_indicator = 2131165235;
	public static final int viewGroup = 2131165204;
	public static final int weekly_DataChart = 2131165321;
	public static final int weekly_btnLeft = 2131165311;
	public static final int weekly_btnRight = 2131165313;
	public static final int weekly_imageStep = 2131165314;
	public static final int weekly_textDistance = 2131165317;
	public static final int weekly_textDistanceNum = 2131165318;
	public static final int weekly_textEnergy = 2131165319;
	public static final int weekly_textEnergyNum = 2131165320;
	public static final int weekly_textStep = 2131165315;
	public static final int weekly_textStepNum = 2131165316;
	public static final int weekly_title = 2131165312;
	public static final int wristband_splash = 2131165219;
}
