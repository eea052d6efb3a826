package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.config;

public class BuildConfig {

        public static String Inter_splash;
        public static String Interstitial_test;
        public static String Banner_home;
        public static String Native_test;
        public static String Reward_test;
        public static String Inter_category;
        public static String Inter_click;
        public static String Inter_navigation;

        public static String Inter_back_home;
        public static String Inter_apply_free;
        public static String Reward_apply;

        public static String Native_home;
        public static String Native_onboarding;
        public static String Native_language;
        public static String Native_theme;
        public static String Native_premium_theme;
        public static String Native_call_icon;
        public static String Collapsible_banner_test;

        static {

            Collapsible_banner_test = "ca-app-pub-3940256099942544/2014213617";
//            Inter splash
            Inter_splash = "ca-app-pub-0000000000000000/0000000007";
//            Inter test
            Interstitial_test = "ca-app-pub-3940256099942544/1033173712";
//            Banner_home
            Banner_home = "ca-app-pub-0000000000000000/0000000002";
//            Native test
            Native_test = "ca-app-pub-3940256099942544/2247696110";
//            Inter click
            Inter_click = "ca-app-pub-0000000000000000/0000000005";
//            Inter navigation
            Inter_navigation = "ca-app-pub-0000000000000000/0000000006";
//            Reward
            Reward_test = "ca-app-pub-3940256099942544/5224354917";
//            Inter category
            Inter_category = "ca-app-pub-0000000000000000/0000000004";
//            Inter back home
            Inter_back_home = "ca-app-pub-0000000000000000/0000000003";
//            Inter Apply
            Inter_apply_free = "ca-app-pub-0000000000000000/0000000003";

            Reward_apply = "ca-app-pub-0000000000000000/0000000014";
//            Native Home Basic
            Native_home = "ca-app-pub-0000000000000000/0000000009";
//            Native OnBoarding
            Native_onboarding = "ca-app-pub-0000000000000000/0000000011";
//            Native Language
            Native_language = "ca-app-pub-0000000000000000/0000000010";
//            Native Theme Free
            Native_theme = "ca-app-pub-0000000000000000/0000000013";
//          Native Theme Premium
            Native_premium_theme = "ca-app-pub-0000000000000000/0000000012";
            Native_call_icon = "ca-app-pub-0000000000000000/0000000008";

        }
    }
