/*
 * Defines a fixed set of enum constants, each carrying one constant string in stringValue that
 * callers read instead of the constant's own name. The constants hold no other state and declare
 * no methods. Their only behaviour is Kotlin's built-in enum support: entries or values(),
 * valueOf() by constant name, and ordinal in declaration order. Related constants sit together,
 * for example sign-in, lesson, subscription, onboarding, rate-us and widget entries.
 */
package com.dalnolor.haby.android.data.repository

/**
 * stringValue is the text exposed to callers, and it often differs from name. For example,
 * valueOf("Signup") throws IllegalArgumentException while SIGN_UP.stringValue is "Signup". Turning
 * an incoming string back into a constant therefore means searching the entries by stringValue,
 * and the compiler does not stop two constants from sharing one string.
 */
enum class EventName(val stringValue: String) {
    LOGIN("Login"),
    /**
     * The name is SIGN_UP but the string drops the underscore. It is one of several entries where
     * the text is not simply the name with different casing.
     */
    SIGN_UP("Signup"),
    LOGOUT("Logout"),
    DISCOVER_EXPLORATION("Discover_Exploration"),
    TOPIC_PREVIEW("Topic_Preview"),
    TOPIC_PREVIEW_CLOSE("Topic_Preview_Close"),
    DISCOVER_CLOSE("Discover_Close"),
    LESSON_START("Lesson_Start"),
    THEORY_START("Theory_Start"),
    THEORY_CLOSE("Theory_Close"),
    QUESTION_START("Question_Start"),
    QUESTION_SKIP("Question_Skip"),
    QUESTION_REPORT("Question_Report"),
    LESSON_STOP("Lesson_Stop"),
    ANSWER_ACCEPTABLE("Answer_Acceptable"),
    ANSWER_UNACCEPTABLE("Answer_Unacceptable"),
    LESSON_SUCCESS("Lesson_Success"),
    TOPIC_SUCCESS("Topic_Success"),
    APP_MINIMIZED("App_Minimized"),
    APP_RESUMED("App_Resumed"),
    /**
     * "KeyFact" is written as one word here, as it is for KEYFACT_SAVED and KEYFACT_UNSAVED
     * further down. A prefix check for "KeyFact_" therefore matches exactly those three entries.
     */
    KEY_FACT_SHARED("KeyFact_Shared"),
    TERMINATE_ACCOUNT("Terminate_Account"),
    PRACTICE_REMINDER_CLICK("Practice_Reminder_Click"),
    PRACTICE_REMINDER_SENT("Practice_Reminder_Sent"),
    PLAY_CLICK("Play_Click"),
    RANDOM_PLAY_CLOSE("Random_Play_Close"),
    RANDOM_TOPIC_START("Random_Topic_Start"),
    REPETITION_START("Repetition_Start"),
    REPETITION_STOP("Repetition_Stop"),
    REPETITION_SUCCESS("Repetition_Success"),
    NOTIFICATION_CLICK("Notification_Click"),
    LEVEL_RATED("Level_Rated"),
    FRESHMAN_CHECKLIST_EXPLORATION("Freshman_Checklist_Exploration"),
    QUESTION_CLOSE("Question_Close"),
    LEVEL_SUCCESS("Level_Success"),
    VIDEO_START("Video_Start"),
    VIDEO_SKIP("Video_Skip"),
    VIDEO_SUCCESS("Video_Success"),
    VIDEO_CLOSE("Video_Close"),
    FRESHMAN_CHECKLIST_CARD_CLICK("Freshman_Checklist_Card_Click"),
    FRESHMAN_CHECKLIST_COMPLETED_ITEM("Freshman_Checklist_Completed_Item"),
    MY_INTERESTS_CARD_CLICK("My_Interests_Card_Click"),
    MY_INTERESTS_SAVE("My_Interests_Save"),
    HINT_CLICK("Hint_Click"),
    /**
     * This string contains an apostrophe, the only one in this enum. The constant name leaves it
     * out because Kotlin identifiers cannot contain one.
     */
    IM_FEELING_LUCKY_CLICK("I'm_Feeling_Lucky_Click"),
    ACTIVE_DAYS_STREAK_ICON_CLICK("Active_Days_Streak_Icon_Click"),
    LESSONS_ICON_CLICK("Lessons_Icon_Click"),
    DAILY_PRACTICE_SESSIONS_CLICK("Daily_Practice_Sessions_Click"),
    PROFILE_EXPLORATION("Profile_Exploration"),
    PRACTICE_SESSION_THEORY_REOPEN("Practice_Session_Theory_Reopen"),
    PRACTICE_SESSION_THEORY_CLOSE("Practice_Session_Theory_Close"),
    CONTINUE_LESSON_CLICK("Continue_Lesson_Click"),
    FONT_SIZE_CHANGE("Font_Size_Change"),
    SUBSCRIPTION_SCREEN_EXPLORATION("Subscription_Screen_Exploration"),
    SUBSCRIPTION_SCREEN_ACTIVATE("Subscription_Screen_Activate"),
    SUBSCRIPTION_REUSE("Subscription_Reuse"),
    SUBSCRIPTION_SCREEN_ACTIVATE_SUCCESS("Subscription_Screen_Activate_Success"),
    THEORY_VIDEO_START("Theory_Video_Start"),
    THEORY_VIDEO_PAUSE("Theory_Video_Pause"),
    THEORY_VIDEO_SUCCESS("Theory_Video_Success"),
    ERROR_SERVER("Error_Server"),
    ERROR_RESPONSE_DATA("Error_Response_Data"),
    ERROR_QUESTION_PAYLOAD("Error_Question_Payload"),
    ERROR_USER_ALERT("Error_User_Alert"),
    /**
     * ERROR carries the bare "Error", while the four entries above add a suffix to it. All five
     * strings start with "Error", and no other entry does, so startsWith("Error") selects exactly
     * this group.
     */
    ERROR("Error"),
    SHARE_ALL_KEY_FACTS_CLICK("Share_All_Key_Facts_Click"),
    SHOW_ANOTHER_FACT_CLICK("Show_Another_Fact_Click"),

    NEW_TOPIC_CLICK("New_Topic_Click"),
    ACTIVE_DAYS_SHOWN("Active_Days_Shown"),
    GAME_MECHANIC_PAUSE_CLICK("Game_Mechanic_Pause_Click"),
    PROFILE_SHARE("Profile_Share"),
    FRIEND_FOLLOW("Friend_Follow"),
    FRIEND_UNFOLLOW("Friend_Unfollow"),
    FRIENDS_SEARCH("Friends_Search"),
    TOP_BAR_COINS_CLICK("Top_Bar_Coins_Click"),
    BUY_OUTFIT_CLICK("Buy_Outfit_Click"),
    COINS_BUY_CLICK("Coins_Buy_Click"),
    HABY_POSE_CHOOSE("Haby_Pose_Choose"),
    NOTIFICATION_SETTINGS_UPDATE("Notification_Settings_Update"),
    NOTIFICATION_SETTINGS_OPEN("Notification_Settings_Open"),
    NOTIFICATION_SETTINGS_CLOSE("Notification_Settings_Close"),
    FREEZE_POPUP_SHOW("Freeze_Popup_Show"),
    SAVE_STREAK_CLICK("Save_Streak_Click"),
    SAVE_STREAK_CANCEL("Save_Streak_Cancel"),
    BUY_FREEZE_CLICK("Buy_Freeze_Click"),
    STREAK_FREEZE_SUCCESS_POPUP_SHOWN("Streak_Freeze_Success_Popup_Shown"),
    DAILY_GOAL_SUCCESS_SHOWN("Daily_Goal_Success_Shown"),
    POSTPONED_ON_DAILY_GOAL_SUCCESS("Postponed_On_Daily_Goal_Success"),
    BUY_GOLD_CLICKED_ON_DAILY_GOAL_SUCCESS("Buy_Gold_Clicked_On_Daily_Goal_Success"),
    MAIN_GOAL_CHOOSE("Main_Goal_Choose"),
    DAILY_GOAL_CHOOSE("Daily_Goal_Choose"),
    SUBSCRIPTION_SCREEN_CLOSE("Subscription_Screen_Close"),
    SUBSCRIPTION_FREE_VERSION_CLICK("Subscription_Free_Version_Click"),
    RESTORE_PURCHASES_RESULT("Restore_Purchases_Result"),
    DAILY_GOAL_ANIMATION_CONTINUE("Daily_Goal_Animation_Continue"),
    DAILY_GOAL_ANIMATION_CLOSE("Daily_Goal_Animation_Close"),
    PROFILE_DAILY_GOAL_CLICK("Profile_Daily_Goal_Click"),
    SKIP_QUESTION_CLICK("Skip_Question_Click"),
    DAILY_LOTTERY_START("Daily_Lottery_Start"),
    WIN_NOW_CLICK("Win_Now_Click"),
    DAILY_LOTTERY_GET_CLICK("Daily_Lottery_Get_Click"),
    DAILY_LOTTERY_PRESENT_CLOSE("Daily_Lottery_Present_Close"),
    DISCOVER_REFRESH("Discover_Refresh"),
    AUTH_ME("Auth_Me"),
    LESSON_SUCCESS_HOME("Lesson_Success_Home"),
    ADS_START("Ads_Start"),
    ADS_CLOSE("Ads_Close"),
    ADS_FINISH("Ads_Finish"),
    CTA_OPEN_TOPIC_SHOWN("CTA_Open_Topic_Shown"),
    CTA_OPEN_TOPIC_SUBSCRIBE_CLICK("CTA_Open_Topic_Subscribe_Click"),
    /**
     * Unlike its neighbours, this string keeps "for" in lowercase. The strings follow no single
     * casing rule, so code that tries to derive a value from the constant name by changing case
     * would not reproduce it.
     */
    CTA_OPEN_TOPIC_BUY_FOR_COINS_CLICK("CTA_Open_Topic_Buy_for_Coins_Click"),
    CTA_OPEN_TOPIC_WATCH_AD_CLICK("CTA_Open_Topic_Watch_Ad_Click"),
    CTA_OPEN_TOPIC_CLOSE("CTA_Open_Topic_Close"),
    KEYFACT_SAVED("KeyFact_Saved"),
    KEYFACT_UNSAVED("KeyFact_Unsaved"),
    HABYPEDIA_OPEN("Habypedia_Open"),
    HABYPEDIA_CLOSE("Habypedia_Close"),
    TOPIC_PREVIEW_LEVEL_OPEN("Topic_Preview_Level_Open"),
    SHOP_OPEN("Shop_Open"),
    SHOP_CLOSE("Shop_Close"),
    FREE_CHEST_CLICK("Free_Chest_Click"),
    /**
     * From here on, many strings capitalise only their first word, e.g. "Welcome_1_page_shown"
     * against "Welcome_Start_Learn_Tap" four lines below. Each value has to be copied exactly
     * rather than derived from a pattern.
     */
    WELCOME_1_PAGE_SHOWN("Welcome_1_page_shown"),
    WELCOME_2_PAGE_SHOWN("Welcome_2_page_shown"),
    WELCOME_3_PAGE_SHOWN("Welcome_3_page_shown"),
    WELCOME_4_PAGE_SHOWN("Welcome_4_page_shown"),
    WELCOME_START_LEARN_TAP("Welcome_Start_Learn_Tap"),
    WELCOME_LOGIN_TAP("Welcome_Login_Tap"),
    SAVE_SHOWN("Save_shown"),
    SAVE_CLOSED("Save_closed"),
    SAVE_BUTTON_TAP("Save_button_tap"),
    FIRST_LESSON_TOPIC("First_lesson_topic"),
    HAPTIC_STATE("Haptic_state"),
    QUESTION_OPTIONS_CLICK("Question_options_click"),
    FIFTEEN_PUZZLES_FINISHED("Fifteen_puzzles_finished"),

    ON_BOARDING_TYPE("On_boarding_type"),
    SET_GENDER_SCREEN("Set_gender_screen"),
    SET_GENDER("Set_gender"),
    SET_AGE_SCREEN("Set_age_screen"),
    SET_MAIN_GOAL_SCREEN("Set_main_goal_screen"),
    SET_INTERESTS_SCREEN("Set_interests_screen"),
    SET_DAILY_GOAL_SCREEN("Set_daily_goal_screen"),
    SET_AGE("Set_age"),
    /**
     * The name and the string are independent. Renaming this constant through refactoring leaves
     * stringValue untouched, and editing the string leaves the name as it is; only the string
     * reaches readers of stringValue.
     */
    SET_LEARING_TIME_SCREEN("Set_learing_time_screen"),
    SET_LEARING_TIME("Set_learing_time"),

    NOTIFICATIONS_SYSTEM_POPUP_YES("Notifications_System_Popup_Yes"),
    NOTIFICATIONS_SYSTEM_POPUP_NO("Notifications_System_Popup_No"),
    SET_INTERESTS_QUIZ_SCREEN("Set_interests_quiz_screen"),
    SET_INTERESTS_QUIZ("Set_interests_quiz"),
    SET_LEARNING_EXPERIENCE_QUIZ_SCREEN("Set_learning_experience_quiz_screen"),
    SET_LEARNING_EXPERIENCE_QUIZ("Set_learning_experience_quiz"),
    SET_IMPROVEMENT_AREAS_SCREEN("Set_improvement_areas_screen"),
    SET_IMPROVEMENT_AREAS("Set_improvement_areas"),
    RATE_US_LOBBY_TAP("Rate_us_lobby_tap"),
    RATE_US_POPUP_OPEN("Rate_us_popup_open"),
    RATE_US_POPUP_CLOSE("Rate_us_popup_close"),
    RATE_US_START("Rate_us_start"),
    /**
     * RATE_US_Q1 to RATE_US_Q4 are four separate constants with numbered strings. No parameter
     * carries the question number, so a fifth question needs its own new constant.
     */
    RATE_US_Q1("Rate_us_q1"),
    RATE_US_Q2("Rate_us_q2"),
    RATE_US_Q3("Rate_us_q3"),
    RATE_US_Q4("Rate_us_q4"),
    RATE_US_COMPLETE("Rate_us_complete"),
    RATE_US_GOOD("Rate_us_good"),
    RATE_US_FAIL("Rate_us_fail"),
    TIME_OFFER_SUBSCRIPTION_START("Time_Offer_Subscription_Start"),
    TIME_OFFER_SUBSCRIPTION_CLOSE("Time_Offer_Subscription_Close"),
    TIME_OFFER_SUBSCRIPTION_SUCCESS("Time_Offer_Subscription_Success"),
    TIME_OFFER_SUBSCRIPTION_EXPLORATION("Time_Offer_Subscription_Exploration"),
    TIME_OFFER_SUBSCRIPTION_POPUP_SHOWN("Time_Offer_Subscription_Popup_Shown"),
    FORCE_UPDATE_SHOWN("Force_Update_Shown"),
    FORCE_UPDATE_SKIP("Force_Update_Skip"),
    FORCE_UPDATE_START("Force_Update_Start"),
    PUSH_SENT("Push_sent"),
    QUESTION_PAUSE("Question_Pause"),

    ADS_FREE_CLICK("Ads_Free_Click"),
    REMOVE_ADS_SYSTEM_POPUP_CLICK("Remove_Ads_System_Popup_Click"),
    REMOVE_ADS_SYSTEM_POPUP_SKIP("Remove_Ads_System_Popup_Skip"),


    GAME_PREVIEW_EXPLORATION("Game_Preview_Exploration"),
    GAME_PREVIEW_SWAP("Game_Preview_Swap"),
    QUESTION_RESTART("Question_Restart"),
    QUESTION_RESUME("Question_Resume"),
    APPS_FLYER_LINK_HANDLED("Apps_Flyer_Link_Handled"),
    
    WIDGET_ADDED("Widget_added"),
    WIDGET_REMOVED("Widget_removed"),
    WIDGET_TAP("Widget_tap"),
    /**
     * The trailing comma after the last entry compiles because the enum declares no members.
     * Adding a property or function below the entries requires ending the list with a semicolon.
     * Appending new constants here keeps every existing ordinal unchanged, while inserting one
     * higher up shifts the ordinal of each entry after it.
     */
    WIDGET_UPDATE("Widget_update"),


}
