package com.nortetra.deviceusagetimer;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static final int security_questions = 2130903040;
  }

  public static final class color {
    private color() {}

    public static final int actionbar_title = 2131099675;

    public static final int black = 2131099682;

    public static final int btn_bg_selector = 2131099689;

    public static final int btn_text_disabled = 2131099690;

    public static final int btn_text_enabled = 2131099691;

    public static final int btn_text_selector = 2131099692;

    public static final int button_bg_disabled = 2131099693;

    public static final int button_bg_enabled = 2131099694;

    public static final int green = 2131099747;

    public static final int hour_min_et_bg = 2131099750;

    public static final int hour_min_et_stroke = 2131099751;

    public static final int hour_min_text = 2131099752;

    public static final int message_et_bg = 2131100218;

    public static final int message_et_stroke = 2131100219;

    public static final int message_et_text = 2131100220;

    public static final int message_et_text_hint = 2131100221;

    public static final int message_tv = 2131100222;

    public static final int primary_text_light = 2131100288;

    public static final int purple_200 = 2131100289;

    public static final int purple_500 = 2131100290;

    public static final int purple_700 = 2131100291;

    public static final int red = 2131100292;

    public static final int screen_bg = 2131100295;

    public static final int secondary_text_light = 2131100300;

    public static final int status_bar = 2131100301;

    public static final int switch_text = 2131100302;

    public static final int teal_200 = 2131100309;

    public static final int teal_700 = 2131100310;

    public static final int time_out_dialog_bg = 2131100311;

    public static final int time_out_dialog_btn_bg = 2131100312;

    public static final int time_out_dialog_message = 2131100313;

    public static final int time_out_dialog_title_text = 2131100314;

    public static final int timer_text = 2131100315;

    public static final int white = 2131100318;
  }

  public static final class dimen {
    private dimen() {}

    public static final int actionbar_title = 2131165265;

    public static final int button_text = 2131165267;

    public static final int hour_min_text = 2131165340;

    public static final int message_et_text = 2131165675;

    public static final int message_tv = 2131165676;

    public static final int switch_text = 2131165887;

    public static final int time_out_dialog_btn_text = 2131165888;

    public static final int time_out_dialog_message_text = 2131165889;

    public static final int time_out_dialog_title_text = 2131165890;

    public static final int timer_text = 2131165891;
  }

  public static final class drawable {
    private drawable() {}

    public static final int cursor_bg = 2131230850;

    public static final int dialog_background_light = 2131230856;

    public static final int hour_min_et_bg = 2131230857;

    public static final int ic_launcher_background = 2131230862;

    public static final int ic_launcher_foreground = 2131230863;

    public static final int icon_background = 2131230872;

    public static final int message_et_bg = 2131230894;

    public static final int open_app_btn_bg = 2131230945;

    public static final int permission_item_bg = 2131230946;

    public static final int pic3 = 2131230947;

    public static final int pic5 = 2131230948;

    public static final int time_out_dialog_bg = 2131230950;
  }

  public static final class font {
    private font() {}

    public static final int mulish_medium = 2131296256;

    public static final int nunito_semi_bold = 2131296257;

    public static final int source_sans_pro_regular = 2131296258;
  }

  public static final class id {
    private id() {}

    public static final int a1Input = 2131361806;

    public static final int a2Input = 2131361807;

    public static final int a3Input = 2131361808;

    public static final int buttonCreateAccount = 2131361893;

    public static final int buttonLogin = 2131361894;

    public static final int checkInputs = 2131361908;

    public static final int child_body = 2131361911;

    public static final int child_permission_body = 2131361912;

    public static final int container = 2131361924;

    public static final int editTextInputPin = 2131361971;

    public static final int foreground_permission_switch = 2131361995;

    public static final int foreground_permission_text = 2131361996;

    public static final int foreground_rr = 2131361997;

    public static final int goToLogin = 2131362004;

    public static final int hour_et = 2131362017;

    public static final int imageView2 = 2131362024;

    public static final int iv_background = 2131362033;

    public static final int message_et = 2131362073;

    public static final int min_et = 2131362075;

    public static final int overlay_permission_switch = 2131362133;

    public static final int overlay_permission_text = 2131362134;

    public static final int overlay_rr = 2131362135;

    public static final int parent_body = 2131362142;

    public static final int phoneNumber = 2131362149;

    public static final int pinCode = 2131362151;

    public static final int pinView = 2131362152;

    public static final int q1View = 2131362158;

    public static final int q2View = 2131362159;

    public static final int q3View = 2131362160;

    public static final int save_btn = 2131362171;

    public static final int securityAnswer1 = 2131362206;

    public static final int securityAnswer2 = 2131362207;

    public static final int securityAnswer3 = 2131362208;

    public static final int securityQuestion1 = 2131362209;

    public static final int securityQuestion2 = 2131362210;

    public static final int securityQuestion3 = 2131362211;

    public static final int submit_btn = 2131362252;

    public static final int switch_btn = 2131362254;

    public static final int textView = 2131362276;

    public static final int textView16 = 2131362277;

    public static final int textView2 = 2131362278;

    public static final int textView3 = 2131362279;

    public static final int textView4 = 2131362280;

    public static final int textView6 = 2131362281;

    public static final int textViewCreateAccount = 2131362282;

    public static final int textViewForgotPin = 2131362283;

    public static final int textViewLable = 2131362284;

    public static final int textViewLable2 = 2131362285;

    public static final int time_out_dialog_app_open_btn = 2131362297;

    public static final int time_out_dialog_layout = 2131362298;

    public static final int time_out_dialog_message_tv = 2131362299;

    public static final int time_out_dialog_title_tv = 2131362300;

    public static final int timer_tv = 2131362301;

    public static final int title_tv = 2131362305;

    public static final int tv_dialog_message = 2131362318;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_create_account = 2131558428;

    public static final int activity_forgot_pin = 2131558429;

    public static final int activity_full_screen_dialog = 2131558430;

    public static final int activity_login_page = 2131558431;

    public static final int activity_main = 2131558432;

    public static final int dialog_full_screen = 2131558449;

    public static final int full_screen_window = 2131558450;

    public static final int permission_layout = 2131558508;

    public static final int time_out_dialog_layout = 2131558513;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 2131689472;

    public static final int ic_launcher_round = 2131689473;

    public static final int icon = 2131689474;

    public static final int icon_foreground = 2131689475;

    public static final int icon_round = 2131689476;
  }

  public static final class string {
    private string() {}

    public static final int answer1 = 2131820572;

    public static final int answer2 = 2131820573;

    public static final int answer3 = 2131820574;

    public static final int app_name = 2131820575;

    public static final int countdown_timer = 2131820587;

    public static final int create_account = 2131820588;

    public static final int default_timer_value = 2131820589;

    public static final int empty = 2131820590;

    public static final int enter_phone_number = 2131820591;

    public static final int enter_pin_code = 2131820592;

    public static final int forgot_pin = 2131820598;

    public static final int hour_et_hint = 2131820600;

    public static final int lock_app_text = 2131820603;

    public static final int lock_app_wrong_password = 2131820604;

    public static final int message = 2131820638;

    public static final int min_et_hint = 2131820639;

    public static final int notification_channel_name = 2131820702;

    public static final int notification_text = 2131820703;

    public static final int notification_title = 2131820704;

    public static final int open_app = 2131820705;

    public static final int permission_explain_message = 2131820711;

    public static final int phone_number = 2131820712;

    public static final int pin_code = 2131820713;

    public static final int please_enter_your_message = 2131820714;

    public static final int save = 2131820715;

    public static final int security_questions = 2131820720;

    public static final int submit = 2131820724;

    public static final int time_out_dialog_message = 2131820725;

    public static final int timeout = 2131820726;

    public static final int timer = 2131820727;

    public static final int timer_default = 2131820728;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme_MaterialDialogTheme = 2131886089;

    public static final int Theme_CountdownTimer = 2131886611;

    public static final int TransparentDialog = 2131886803;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 2132017152;

    public static final int data_extraction_rules = 2132017153;
  }
}
