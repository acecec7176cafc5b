/*
 * Converts step counts into distance and calories using the user's settings from UserConfig, and
 * maps a sleep score to a localized quality label.
 */
package com.melraro.wristbandapp.Database;

import com.melraro.wristbandapp.R;
import com.melraro.wristbandapp.SplashActivity;
import com.melraro.wristbandapp.config.UserConfig;

public class StepMetrics {
    /**
     * For unit 0, each step covers 0.37 times the height; height 170 and 1000 steps give 0.37 *
     * 170 * 1000 / 100 = 629. Other units convert the height with getCMFromFoot and apply a fixed
     * factor.
     */
    public static float getDistanceFromSteps(int steps) {

        float distance = 0;

        if (UserConfig.getUserUnit() == 0) {// meter
            distance = 0.37f * UserConfig.getUserHeight() * steps / 100.0f;
        } else {// miles
            float steplength = 0;
            steplength = UserConfig.getCMFromFoot(UserConfig.getUserHeight())
                    * 0.0002299069f;
            distance = steplength * steps / 100.0f;
        }

        return distance;
    }

    public static float getEnergyFromSteps(int steps) {

        float calories = 0;

        // Sex 1 burns 0.07 per step and any other value 0.03, so 1000 steps give 70 or 30.
        if (UserConfig.getUserSex() == 1) {// male
            calories = 0.07f * steps;
        } else {
            calories = 0.03f * steps;
        }
        return calories;
    }

    public static String rateSleep(float temp) {
        String quality = "";

        // Each threshold is an inclusive lower bound checked from the highest down, so 60 rates
        // good and 59.9 rates normal; anything below 20, including negatives, is terrible.
        if (temp >= 80)
            quality = SplashActivity.getAppContext().getString(R.string.sleep_quality_excellent);
        else if (temp >= 60)
            quality = SplashActivity.getAppContext().getString(R.string.sleep_quality_good);
        else if (temp >= 40)
            quality = SplashActivity.getAppContext().getString(R.string.sleep_quality_normal);
        else if (temp >= 20)
            quality = SplashActivity.getAppContext().getString(R.string.sleep_quality_bad);
        else
            quality = SplashActivity.getAppContext().getString(R.string.sleep_quality_terrible);

        return quality;
    }
}
