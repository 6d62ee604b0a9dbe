package org.cocos2dx.javascript;

/**
 * Ad settings. The ids are placeholders, to be replaced by the ones that the ad network gives.
 * IsTestAD switches to the test ids.
 */
public class AppConfig {
    public static boolean IsTestAD = false;
    public static boolean MIADLog = false;

    public static String MIAppID = "YOUR_APP_ID";
    public static String MITestADAppID = "YOUR_TEST_APP_ID";

    public static String ADTestBannerID = "YOUR_TEST_BANNER_ID";
    public static String ADTestInterstitialID = "YOUR_TEST_INTERSTITIAL_ID";
    public static String ADTestRewardVideoID = "YOUR_TEST_REWARD_VIDEO_ID";
    public static String ADTestNativeID1 = "YOUR_TEST_NATIVE_ID_1";
    public static String ADTestNativeID2 = "YOUR_TEST_NATIVE_ID_2";
    public static String ADTestNativeID3 = "YOUR_TEST_NATIVE_ID_3";
}
