package com.melraro.wristbandapp.antilost;

public class AntilostView extends android.support.v4.app.Fragment {
	public static boolean getAntilostStart() { return false; }
	public static void stopAntiLost() { }
}
