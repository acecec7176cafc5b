package com.melraro.wristbandapp;

/**
 * Style IDs in type 0x7f09. SDL is 2131296256 = 0x7f090000. Java names cannot contain dots, so a
 * style declared as SDL.Group would appear here as SDL_Group. Use the resource name form when
 * editing resource files.
 */
public final class R$style {
	public static final int AppBaseTheme = 2131296276;
	public static final int AppTheme = 2131296277;
	public static final int ButtonBar = 2131296279;
	public static final int ButtonBarButton = 2131296280;
	public static final int DialogStyleDark = 2131296258;
	public static final int DialogStyleLight = 2131296259;
	public static final int FullscreenActionBarStyle = 2131296286;
	public static final int FullscreenTheme = 2131296278;
	public static final int ProgressHUD = 2131296281;
	/**
	 * SDL_Dialog and the other SDL_ styles are separate IDs from the SDL parent. Applying SDL
	 * alone does not give a child style's ID.
	 */
	public static final int SDL = 2131296256;
	public static final int SDL_Button = 2131296269;
	public static final int SDL_ButtonSeparator = 2131296267;
	public static final int SDL_DatePicker = 2131296270;
	public static final int SDL_Dialog = 2131296257;
	public static final int SDL_Group = 2131296260;
	public static final int SDL_Group_ButtonPanel = 2131296261;
	public static final int SDL_Group_Content = 2131296262;
	public static final int SDL_Group_Horizontal = 2131296263;
	public static final int SDL_Group_Horizontal_ButtonPanel = 2131296264;
	public static final int SDL_Group_Wrap = 2131296265;
	public static final int SDL_HorizontalSeparator = 2131296266;
	public static final int SDL_ListView = 2131296271;
	public static final int SDL_TextView = 2131296272;
	public static final int SDL_TextView_Message = 2131296273;
	public static final int SDL_TextView_Title = 2131296274;
	public static final int SDL_TitleSeparator = 2131296268;
	public static final int SDL_Progress = 2131296275;
	public static final int TextAppearanceFinish = 2131296282;
	public static final int WizardFormLabel = 2131296285;
	public static final int WizardPageContainer = 2131296283;
	public static final int WizardPageTitle = 2131296284;
}
