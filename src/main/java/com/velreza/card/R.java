package com.velreza.card;

public final class R {
  private R() {}

  public static final class anim {
    public static int dialog_enter_anim = 0x7f01001d;

    public static int dialog_exit_anim = 0x7f01001e;

    public static int not_exit_push_left_in = 0x7f01002d;

    public static int not_exit_push_left_out = 0x7f01002e;

    public static int push_left_out = 0x7f01002f;

    public static int push_right_in = 0x7f010030;

    public static int push_right_out = 0x7f010031;

    public static int rolling_text_in = 0x7f010032;

    public static int rolling_text_out = 0x7f010033;

    private anim() {}
  }

  public static final class attr {
    public static int autoStart = 0x7f030045;

    public static int bottomLine = 0x7f03006f;

    public static int drawableLeft = 0x7f03016d;

    public static int flipDuration = 0x7f0301be;

    public static int flipInterval = 0x7f0301bf;

    public static int hint = 0x7f030203;

    public static int inAnimation = 0x7f03021d;

    public static int inputType = 0x7f030226;

    public static int maxLength = 0x7f0302f9;

    public static int outAnimation = 0x7f03034f;

    public static int tbBgColor = 0x7f03045e;

    public static int tbImage = 0x7f03045f;

    public static int tbImageRt = 0x7f030460;

    public static int tbLeftText = 0x7f030461;

    public static int tbRightText = 0x7f030462;

    public static int tbRtTextColor = 0x7f030463;

    public static int tbShowBottomLine = 0x7f030464;

    public static int tbText = 0x7f030465;

    public static int tbTextColor = 0x7f030466;

    public static int tbTopPadding = 0x7f030467;

    public static int title = 0x7f0304c3;

    private attr() {}
  }

  public static final class color {
    public static int black = 0x7f050021;

    public static int color_131313 = 0x7f05002e;

    public static int color_165dff = 0x7f05002f;

    public static int color_17 = 0x7f050030;

    public static int color_17000000 = 0x7f050031;

    public static int color_1875ff = 0x7f050032;

    public static int color_1d2129 = 0x7f050033;

    public static int color_1f000000 = 0x7f050034;

    public static int color_2f7ffc = 0x7f050035;

    public static int color_3185f0 = 0x7f050036;

    public static int color_323233 = 0x7f050037;

    public static int color_33 = 0x7f050038;

    public static int color_3eb266 = 0x7f050039;

    public static int color_40000000 = 0x7f05003a;

    public static int color_454545 = 0x7f05003b;

    public static int color_47ffffff = 0x7f05003c;

    public static int color_487aff = 0x7f05003d;

    public static int color_4991fb = 0x7f05003e;

    public static int color_4a4a4a = 0x7f05003f;

    public static int color_4d7ef4 = 0x7f050040;

    public static int color_4e5969 = 0x7f050041;

    public static int color_5c000000 = 0x7f050042;

    public static int color_5c6166 = 0x7f050043;

    public static int color_61c058 = 0x7f050044;

    public static int color_62 = 0x7f050045;

    public static int color_646566 = 0x7f050046;

    public static int color_66000000 = 0x7f050047;

    public static int color_666 = 0x7f050048;

    public static int color_6ae8bd = 0x7f050049;

    public static int color_6d6d6d = 0x7f05004a;

    public static int color_73000000 = 0x7f05004b;

    public static int color_86909c = 0x7f05004c;

    public static int color_8a000000 = 0x7f05004d;

    public static int color_969799 = 0x7f05004e;

    public static int color_989898 = 0x7f05004f;

    public static int color_99 = 0x7f050050;

    public static int color_99000000 = 0x7f050051;

    public static int color_b54d7ef4 = 0x7f050052;

    public static int color_bfbfbf = 0x7f050053;

    public static int color_cc000000 = 0x7f050054;

    public static int color_cccccc = 0x7f050055;

    public static int color_d1f4fd = 0x7f050056;

    public static int color_d2d305 = 0x7f050057;

    public static int color_d5effe = 0x7f050058;

    public static int color_dcdcdc = 0x7f050059;

    public static int color_e1e1e1 = 0x7f05005a;

    public static int color_e1edf9 = 0x7f05005b;

    public static int color_e6000000 = 0x7f05005c;

    public static int color_e8e8e8 = 0x7f05005d;

    public static int color_eaeaea = 0x7f05005e;

    public static int color_ebedf0 = 0x7f05005f;

    public static int color_ec = 0x7f050060;

    public static int color_ecf3fe = 0x7f050061;

    public static int color_ed6a0c = 0x7f050062;

    public static int color_eef7ff = 0x7f050063;

    public static int color_eefaf6 = 0x7f050064;

    public static int color_f0f0f0 = 0x7f050065;

    public static int color_f1 = 0x7f050066;

    public static int color_f2f3f5 = 0x7f050067;

    public static int color_f2f9ff = 0x7f050068;

    public static int color_f3f8fb = 0x7f050069;

    public static int color_f4f4f4 = 0x7f05006a;

    public static int color_f5f7fa = 0x7f05006b;

    public static int color_f6f6f6 = 0x7f05006c;

    public static int color_f7f8fa = 0x7f05006d;

    public static int color_f7faff = 0x7f05006e;

    public static int color_f90808 = 0x7f05006f;

    public static int color_f97030 = 0x7f050070;

    public static int color_fa4141 = 0x7f050071;

    public static int color_fa5151 = 0x7f050072;

    public static int color_fc926a = 0x7f050073;

    public static int color_fdc74a = 0x7f050074;

    public static int color_fde8e8 = 0x7f050075;

    public static int color_ff4444 = 0x7f050076;

    public static int color_ff8f06 = 0x7f050077;

    public static int color_ffe1e1 = 0x7f050078;

    public static int color_ffebe3 = 0x7f050079;

    public static int color_fff0d3 = 0x7f05007a;

    public static int color_fff1ef = 0x7f05007b;

    public static int color_fff2d4 = 0x7f05007c;

    public static int color_fffbe8 = 0x7f05007d;

    public static int transparent = 0x7f0502cf;

    public static int white = 0x7f0502d0;

    private color() {}
  }

  public static final class dimen {
    public static int text_normal_size = 0x7f0602bb;

    private dimen() {}
  }

  public static final class drawable {
    public static int arrow_right_blue = 0x7f070078;

    public static int ic_agree_false = 0x7f070094;

    public static int ic_agree_true = 0x7f070095;

    public static int ic_alipay = 0x7f070096;

    public static int ic_arrow_blue = 0x7f070098;

    public static int ic_arrow_down = 0x7f070099;

    public static int ic_arrow_left_gray = 0x7f07009a;

    public static int ic_arrow_right_gray = 0x7f07009b;

    public static int ic_arrow_right_gray_new = 0x7f07009c;

    public static int ic_arrow_sale_right_gray = 0x7f07009d;

    public static int ic_auth_dialog_bg = 0x7f07009e;

    public static int ic_auth_dialog_icon = 0x7f07009f;

    public static int ic_back = 0x7f0700a0;

    public static int ic_bank = 0x7f0700a1;

    public static int ic_card_new = 0x7f0700a2;

    public static int ic_close_dialog = 0x7f0700a5;

    public static int ic_commit_dialog_icon = 0x7f0700a6;

    public static int ic_company_auth_bg = 0x7f0700a7;

    public static int ic_company_bg = 0x7f0700a8;

    public static int ic_company_custom_index = 0x7f0700a9;

    public static int ic_company_sign = 0x7f0700aa;

    public static int ic_copy = 0x7f0700ab;

    public static int ic_copy_dialog = 0x7f0700ac;

    public static int ic_customer = 0x7f0700ad;

    public static int ic_customer_icon = 0x7f0700ae;

    public static int ic_customer_phone = 0x7f0700af;

    public static int ic_customer_qq = 0x7f0700b0;

    public static int ic_customer_wx = 0x7f0700b1;

    public static int ic_delect = 0x7f0700b2;

    public static int ic_dialog_company_customer = 0x7f0700b3;

    public static int ic_dialog_customer = 0x7f0700b4;

    public static int ic_down = 0x7f0700b5;

    public static int ic_edit_text_clear = 0x7f0700b6;

    public static int ic_edit_text_eyes_close = 0x7f0700b7;

    public static int ic_edit_text_eyes_open = 0x7f0700b8;

    public static int ic_hint = 0x7f0700b9;

    public static int ic_home_black_custom = 0x7f0700ba;

    public static int ic_home_card_bg = 0x7f0700bb;

    public static int ic_home_hot_icon = 0x7f0700bc;

    public static int ic_home_hot_logo = 0x7f0700bd;

    public static int ic_home_menu_title = 0x7f0700be;

    public static int ic_home_notice_icon = 0x7f0700bf;

    public static int ic_home_search_icon = 0x7f0700c0;

    public static int ic_home_top_bg = 0x7f0700c1;

    public static int ic_home_top_customer = 0x7f0700c2;

    public static int ic_home_top_icon = 0x7f0700c3;

    public static int ic_home_top_search = 0x7f0700c4;

    public static int ic_invita_bottom_bg = 0x7f0700c5;

    public static int ic_invita_one_title = 0x7f0700c6;

    public static int ic_invita_top_bg = 0x7f0700c7;

    public static int ic_launcher_background = 0x7f0700c9;

    public static int ic_launcher_foreground = 0x7f0700ca;

    public static int ic_level_0 = 0x7f0700cb;

    public static int ic_level_1 = 0x7f0700cc;

    public static int ic_level_2 = 0x7f0700cd;

    public static int ic_level_3 = 0x7f0700ce;

    public static int ic_link_title = 0x7f0700cf;

    public static int ic_login_bg = 0x7f0700d0;

    public static int ic_login_head = 0x7f0700d1;

    public static int ic_login_nav_logo = 0x7f0700d2;

    public static int ic_login_nav_title = 0x7f0700d3;

    public static int ic_mine_account = 0x7f0700d7;

    public static int ic_mine_all_order = 0x7f0700d8;

    public static int ic_mine_auth = 0x7f0700d9;

    public static int ic_mine_balance_re = 0x7f0700da;

    public static int ic_mine_batch_order = 0x7f0700db;

    public static int ic_mine_company = 0x7f0700dc;

    public static int ic_mine_customer = 0x7f0700dd;

    public static int ic_mine_flow = 0x7f0700de;

    public static int ic_mine_help = 0x7f0700df;

    public static int ic_mine_invita = 0x7f0700e0;

    public static int ic_mine_notice = 0x7f0700e1;

    public static int ic_mine_password = 0x7f0700e2;

    public static int ic_mine_record = 0x7f0700e3;

    public static int ic_mine_top_bg = 0x7f0700e4;

    public static int ic_mine_withdrawal = 0x7f0700e5;

    public static int ic_notice_icon = 0x7f0700ea;

    public static int ic_notice_logo = 0x7f0700eb;

    public static int ic_order_status = 0x7f0700ec;

    public static int ic_pass_hint_icon = 0x7f0700ed;

    public static int ic_real_company = 0x7f0700ee;

    public static int ic_real_high = 0x7f0700ef;

    public static int ic_real_low = 0x7f0700f0;

    public static int ic_real_name_bg = 0x7f0700f1;

    public static int ic_recommend = 0x7f0700f2;

    public static int ic_refresh = 0x7f0700f3;

    public static int ic_sale = 0x7f0700f4;

    public static int ic_sale_flow = 0x7f0700f5;

    public static int ic_scan_title = 0x7f0700f6;

    public static int ic_search_black = 0x7f0700f7;

    public static int ic_search_hot = 0x7f0700f9;

    public static int ic_search_icon = 0x7f0700fa;

    public static int ic_setting = 0x7f0700fb;

    public static int ic_sign_true = 0x7f0700fc;

    public static int ic_sort_default = 0x7f0700fd;

    public static int ic_sort_down = 0x7f0700fe;

    public static int ic_sort_up = 0x7f0700ff;

    public static int ic_splash = 0x7f070100;

    public static int ic_version_top = 0x7f070101;

    public static int ic_weixin = 0x7f070102;

    public static int ic_withdraw = 0x7f070103;

    public static int img_quick_title = 0x7f070104;

    public static int iv_empty_order = 0x7f070105;

    public static int loading = 0x7f070106;

    public static int selector_bg_checkbox = 0x7f07014e;

    public static int selector_edit_text_eyes_selector = 0x7f07014f;

    public static int selector_home_tab_text_check = 0x7f070150;

    public static int selector_radio_tab_home = 0x7f070151;

    public static int selector_radio_tab_invita = 0x7f070152;

    public static int selector_radio_tab_mine = 0x7f070153;

    public static int selector_radio_tab_order = 0x7f070154;

    public static int selector_radio_tab_sale = 0x7f070155;

    public static int selector_tab_indicator = 0x7f070156;

    public static int shape_2f7ffc_bottom_14dp = 0x7f070157;

    public static int shape_4dp_e9f1fc = 0x7f070158;

    public static int shape_button_bg = 0x7f070159;

    public static int shape_dash_ccc = 0x7f07015a;

    public static int shape_home_gradient = 0x7f07015b;

    public static int shape_indicator_false = 0x7f07015c;

    public static int shape_indicator_true = 0x7f07015d;

    public static int shape_layer_shaddow = 0x7f07015e;

    public static int shape_rect_round_10dp_f2f9ff = 0x7f07015f;

    public static int shape_rect_round_11dp_487aff = 0x7f070160;

    public static int shape_rect_round_11dp_f0 = 0x7f070161;

    public static int shape_rect_round_13dp_fdc74a = 0x7f070162;

    public static int shape_rect_round_14dp_white = 0x7f070163;

    public static int shape_rect_round_15dp_d1f4fd = 0x7f070164;

    public static int shape_rect_round_15dp_ffe1e1 = 0x7f070165;

    public static int shape_rect_round_16dp_4d7ef4 = 0x7f070166;

    public static int shape_rect_round_18dp_f7f8fa = 0x7f070167;

    public static int shape_rect_round_18dp_white = 0x7f070168;

    public static int shape_rect_round_19dp_fff2d4 = 0x7f070169;

    public static int shape_rect_round_19dp_white = 0x7f07016a;

    public static int shape_rect_round_20dp_3583fc = 0x7f07016b;

    public static int shape_rect_round_4dp_4d7ef4 = 0x7f07016c;

    public static int shape_rect_round_4dp_61c058 = 0x7f07016d;

    public static int shape_rect_round_4dp_ffcccccc = 0x7f07016e;

    public static int shape_rect_round_4dp_white = 0x7f07016f;

    public static int shape_rect_round_50dp_4d7ef4 = 0x7f070170;

    public static int shape_rect_round_5dp_f90808 = 0x7f070171;

    public static int shape_rect_round_6dp_487aff = 0x7f070172;

    public static int shape_rect_round_6dp_ecf3fe = 0x7f070173;

    public static int shape_rect_round_6dp_eef7ff = 0x7f070174;

    public static int shape_rect_round_6dp_f6f6f6 = 0x7f070175;

    public static int shape_rect_round_6dp_fff1ef = 0x7f070176;

    public static int shape_rect_round_7dp_white = 0x7f070177;

    public static int shape_rect_round_8dp_f3f8fb = 0x7f070178;

    public static int shape_rect_round_8dp_ff8f06 = 0x7f070179;

    public static int shape_rect_round_8dp_fffbe8 = 0x7f07017a;

    public static int shape_rect_round_8dp_white = 0x7f07017b;

    public static int shape_rect_round_9dp_47ffffff = 0x7f07017c;

    public static int shape_rect_round_line_12dp_4991fb = 0x7f07017d;

    public static int shape_rect_round_line_12dp_bfbfbf = 0x7f07017e;

    public static int shape_rect_round_line_12dp_fa4141 = 0x7f07017f;

    public static int shape_rect_round_line_4dp_4d7ef4 = 0x7f070180;

    public static int shape_rect_round_line_5dp_6ae8bd = 0x7f070181;

    public static int shape_rect_round_line_5dp_f90808 = 0x7f070182;

    public static int shape_rect_round_line_5dp_fa5151 = 0x7f070183;

    public static int shape_rect_round_line_5dp_fc926a = 0x7f070184;

    public static int shape_rect_round_line_6dp_4d7ef4 = 0x7f070185;

    public static int shape_rect_round_line_7dp_dcdcdc = 0x7f070186;

    public static int shape_red_top_7dp = 0x7f070187;

    public static int shape_right_left_7dp_ffe8d7 = 0x7f070188;

    public static int shape_round_white = 0x7f070189;

    public static int shape_white_bottom_14dp = 0x7f07018a;

    public static int shape_white_bottom_left_14dp = 0x7f07018b;

    public static int shape_white_top_20dp = 0x7f07018c;

    public static int splash_bg = 0x7f07018d;

    public static int tab_home_nor = 0x7f07018e;

    public static int tab_home_sel = 0x7f07018f;

    public static int tab_invita_nor = 0x7f070190;

    public static int tab_invita_sel = 0x7f070191;

    public static int tab_mine_nor = 0x7f070192;

    public static int tab_mine_sel = 0x7f070193;

    public static int tab_order_nor = 0x7f070194;

    public static int tab_order_sel = 0x7f070195;

    public static int tab_sale_nor = 0x7f070196;

    public static int tab_sale_sel = 0x7f070197;

    private drawable() {}
  }

  public static final class id {
    public static int activity_web_view = 0x7f08004b;

    public static int ad_rl = 0x7f08004c;

    public static int btn_close = 0x7f08007b;

    public static int btn_refresh = 0x7f08007c;

    public static int cb_check_agreement = 0x7f080082;

    public static int cb_check_agreement01 = 0x7f080083;

    public static int cb_eyes = 0x7f080084;

    public static int dialog_view = 0x7f0800b6;

    public static int et_account = 0x7f0800d2;

    public static int et_address = 0x7f0800d3;

    public static int et_batch = 0x7f0800d4;

    public static int et_company_email = 0x7f0800d5;

    public static int et_company_id = 0x7f0800d6;

    public static int et_company_name = 0x7f0800d7;

    public static int et_company_phone = 0x7f0800d8;

    public static int et_content = 0x7f0800d9;

    public static int et_face = 0x7f0800da;

    public static int et_letter = 0x7f0800db;

    public static int et_name = 0x7f0800dc;

    public static int et_number = 0x7f0800dd;

    public static int et_password = 0x7f0800de;

    public static int et_search = 0x7f0800df;

    public static int et_sum_money = 0x7f0800e0;

    public static int icv_banner = 0x7f080108;

    public static int img = 0x7f08010d;

    public static int iv_back = 0x7f080116;

    public static int iv_bank = 0x7f080117;

    public static int iv_business = 0x7f080118;

    public static int iv_card_dialog = 0x7f080119;

    public static int iv_card_icon = 0x7f08011a;

    public static int iv_clear = 0x7f08011b;

    public static int iv_close = 0x7f08011c;

    public static int iv_company_bg = 0x7f08011d;

    public static int iv_company_customer = 0x7f08011e;

    public static int iv_company_qrcode = 0x7f08011f;

    public static int iv_company_true = 0x7f080120;

    public static int iv_content = 0x7f080121;

    public static int iv_copy = 0x7f080122;

    public static int iv_copy_number = 0x7f080123;

    public static int iv_customer = 0x7f080124;

    public static int iv_delect = 0x7f080125;

    public static int iv_empty = 0x7f080126;

    public static int iv_high_real = 0x7f080127;

    public static int iv_high_sign = 0x7f080128;

    public static int iv_hint = 0x7f080129;

    public static int iv_hot = 0x7f08012a;

    public static int iv_icon = 0x7f08012b;

    public static int iv_left = 0x7f08012c;

    public static int iv_level = 0x7f08012d;

    public static int iv_low_real = 0x7f08012e;

    public static int iv_low_sign = 0x7f08012f;

    public static int iv_menu = 0x7f080130;

    public static int iv_mine_copy = 0x7f080131;

    public static int iv_mine_hint = 0x7f080132;

    public static int iv_mine_level = 0x7f080133;

    public static int iv_mine_refresh = 0x7f080134;

    public static int iv_mine_setting = 0x7f080135;

    public static int iv_order_card_icon = 0x7f080136;

    public static int iv_qrcode = 0x7f080137;

    public static int iv_right = 0x7f080138;

    public static int iv_search = 0x7f080139;

    public static int iv_search_icon = 0x7f08013a;

    public static int iv_sort = 0x7f08013b;

    public static int iv_suggest = 0x7f08013c;

    public static int iv_top_logo = 0x7f08013d;

    public static int iv_zfb = 0x7f08013e;

    public static int ll_account = 0x7f08014b;

    public static int ll_agree = 0x7f08014c;

    public static int ll_agreement = 0x7f08014d;

    public static int ll_all_order = 0x7f08014e;

    public static int ll_auth = 0x7f08014f;

    public static int ll_balance_re = 0x7f080150;

    public static int ll_batch_order = 0x7f080151;

    public static int ll_bottom = 0x7f080152;

    public static int ll_code = 0x7f080153;

    public static int ll_company = 0x7f080154;

    public static int ll_content = 0x7f080155;

    public static int ll_copy = 0x7f080156;

    public static int ll_customer = 0x7f080157;

    public static int ll_empty = 0x7f080158;

    public static int ll_face_right = 0x7f080159;

    public static int ll_fail_reason = 0x7f08015a;

    public static int ll_flow = 0x7f08015b;

    public static int ll_help = 0x7f08015c;

    public static int ll_history = 0x7f08015d;

    public static int ll_inviation_refresh = 0x7f08015e;

    public static int ll_invita = 0x7f08015f;

    public static int ll_left = 0x7f080160;

    public static int ll_low_id = 0x7f080161;

    public static int ll_low_info = 0x7f080162;

    public static int ll_low_name = 0x7f080163;

    public static int ll_more = 0x7f080164;

    public static int ll_more_notice = 0x7f080165;

    public static int ll_notice = 0x7f080166;

    public static int ll_number = 0x7f080167;

    public static int ll_password = 0x7f080168;

    public static int ll_phone = 0x7f080169;

    public static int ll_qq = 0x7f08016a;

    public static int ll_record = 0x7f08016b;

    public static int ll_root = 0x7f08016c;

    public static int ll_save = 0x7f08016d;

    public static int ll_search = 0x7f08016e;

    public static int ll_search_container = 0x7f08016f;

    public static int ll_search_custom = 0x7f080170;

    public static int ll_single = 0x7f080171;

    public static int ll_top = 0x7f080172;

    public static int ll_upgrade_btn = 0x7f080173;

    public static int ll_upgrade_progress = 0x7f080174;

    public static int ll_weixin = 0x7f080175;

    public static int ll_withdrawal = 0x7f080176;

    public static int ll_wx = 0x7f080177;

    public static int ll_wx_customer = 0x7f080178;

    public static int main = 0x7f08017a;

    public static int met_code = 0x7f080195;

    public static int met_confirm_password = 0x7f080196;

    public static int met_id_card = 0x7f080197;

    public static int met_mobile = 0x7f080198;

    public static int met_name = 0x7f080199;

    public static int met_password = 0x7f08019a;

    public static int met_password_confirm = 0x7f08019b;

    public static int met_search = 0x7f08019c;

    public static int mtv_hot_order = 0x7f0801bd;

    public static int number = 0x7f0801d2;

    public static int numberDecimal = 0x7f0801d3;

    public static int numberPassword = 0x7f0801d4;

    public static int pager_banner = 0x7f0801dc;

    public static int pb_experience = 0x7f0801e5;

    public static int pb_loading = 0x7f0801e6;

    public static int rb_home = 0x7f0801f6;

    public static int rb_invita = 0x7f0801f7;

    public static int rb_market = 0x7f0801f8;

    public static int rb_mine = 0x7f0801f9;

    public static int rb_order = 0x7f0801fa;

    public static int recycle_card = 0x7f0801fc;

    public static int recycle_type = 0x7f0801fd;

    public static int refreshLayout = 0x7f0801fe;

    public static int rg_control_button = 0x7f080200;

    public static int rl_about = 0x7f080205;

    public static int rl_about_us = 0x7f080206;

    public static int rl_all = 0x7f080207;

    public static int rl_bank_content = 0x7f080208;

    public static int rl_batch = 0x7f080209;

    public static int rl_card = 0x7f08020a;

    public static int rl_company = 0x7f08020b;

    public static int rl_des = 0x7f08020c;

    public static int rl_disclaimer = 0x7f08020d;

    public static int rl_discount = 0x7f08020e;

    public static int rl_fail = 0x7f08020f;

    public static int rl_finish = 0x7f080210;

    public static int rl_ing = 0x7f080211;

    public static int rl_logoff = 0x7f080212;

    public static int rl_panel = 0x7f080213;

    public static int rl_password = 0x7f080214;

    public static int rl_password_fund = 0x7f080215;

    public static int rl_password_login = 0x7f080216;

    public static int rl_private = 0x7f080217;

    public static int rl_qrcode = 0x7f080218;

    public static int rl_root = 0x7f080219;

    public static int rl_sale_flow = 0x7f08021a;

    public static int rl_single = 0x7f08021b;

    public static int rl_success = 0x7f08021c;

    public static int rl_title = 0x7f08021d;

    public static int rl_user = 0x7f08021e;

    public static int rl_withdraw_type = 0x7f08021f;

    public static int rl_zfb = 0x7f080220;

    public static int rl_zfb_content = 0x7f080221;

    public static int rv_card = 0x7f080226;

    public static int rv_face = 0x7f080227;

    public static int rv_flow = 0x7f080228;

    public static int rv_help = 0x7f080229;

    public static int rv_history = 0x7f08022a;

    public static int rv_hot = 0x7f08022b;

    public static int rv_invita = 0x7f08022c;

    public static int rv_menu = 0x7f08022d;

    public static int rv_notice = 0x7f08022e;

    public static int rv_order = 0x7f08022f;

    public static int rv_search_result = 0x7f080230;

    public static int rv_with = 0x7f080231;

    public static int rv_withdraw_type = 0x7f080232;

    public static int sml_help = 0x7f080262;

    public static int sml_order = 0x7f080263;

    public static int srl_flow = 0x7f08027c;

    public static int srl_home = 0x7f08027d;

    public static int srl_invita = 0x7f08027e;

    public static int srl_notice = 0x7f08027f;

    public static int srl_with = 0x7f080280;

    public static int tabLayout = 0x7f08028d;

    public static int tb_title = 0x7f08029c;

    public static int text = 0x7f08029d;

    public static int textPassword = 0x7f0802a0;

    public static int tipTextView = 0x7f0802af;

    public static int titleBar = 0x7f0802b1;

    public static int title_bottom_line = 0x7f0802b3;

    public static int ts_notice = 0x7f0802c1;

    public static int tv_account = 0x7f0802c2;

    public static int tv_actual_value = 0x7f0802c3;

    public static int tv_add = 0x7f0802c4;

    public static int tv_address = 0x7f0802c5;

    public static int tv_agreement = 0x7f0802c6;

    public static int tv_agreement01 = 0x7f0802c7;

    public static int tv_all = 0x7f0802c8;

    public static int tv_amount = 0x7f0802c9;

    public static int tv_auth_false = 0x7f0802ca;

    public static int tv_auth_true = 0x7f0802cb;

    public static int tv_bank = 0x7f0802cc;

    public static int tv_bank_card_unavailable = 0x7f0802cd;

    public static int tv_bank_delete = 0x7f0802ce;

    public static int tv_bank_name = 0x7f0802cf;

    public static int tv_batch = 0x7f0802d0;

    public static int tv_button = 0x7f0802d1;

    public static int tv_camara = 0x7f0802d2;

    public static int tv_cancel = 0x7f0802d3;

    public static int tv_card_dialog = 0x7f0802d4;

    public static int tv_card_dialog_status = 0x7f0802d5;

    public static int tv_card_discount = 0x7f0802d6;

    public static int tv_card_face = 0x7f0802d7;

    public static int tv_card_id = 0x7f0802d8;

    public static int tv_card_name = 0x7f0802d9;

    public static int tv_card_number = 0x7f0802da;

    public static int tv_card_password = 0x7f0802db;

    public static int tv_commission = 0x7f0802dc;

    public static int tv_commit = 0x7f0802dd;

    public static int tv_company_email = 0x7f0802de;

    public static int tv_company_fail_hint = 0x7f0802df;

    public static int tv_company_false = 0x7f0802e0;

    public static int tv_company_id = 0x7f0802e1;

    public static int tv_company_name = 0x7f0802e2;

    public static int tv_company_no_hint = 0x7f0802e3;

    public static int tv_company_phone = 0x7f0802e4;

    public static int tv_company_true = 0x7f0802e5;

    public static int tv_confirm = 0x7f0802e6;

    public static int tv_content = 0x7f0802e7;

    public static int tv_delete = 0x7f0802e8;

    public static int tv_detail = 0x7f0802e9;

    public static int tv_discount = 0x7f0802ea;

    public static int tv_download = 0x7f0802eb;

    public static int tv_empty = 0x7f0802ec;

    public static int tv_example = 0x7f0802ed;

    public static int tv_fa_id = 0x7f0802ee;

    public static int tv_fa_id_right = 0x7f0802ef;

    public static int tv_fa_name = 0x7f0802f0;

    public static int tv_fa_name_right = 0x7f0802f1;

    public static int tv_fail_num = 0x7f0802f2;

    public static int tv_fail_reason = 0x7f0802f3;

    public static int tv_flow = 0x7f0802f4;

    public static int tv_forget = 0x7f0802f5;

    public static int tv_forget_password = 0x7f0802f6;

    public static int tv_high_auth_btn = 0x7f0802f7;

    public static int tv_high_no_hint = 0x7f0802f8;

    public static int tv_high_success_hint = 0x7f0802f9;

    public static int tv_hint = 0x7f0802fa;

    public static int tv_hot = 0x7f0802fb;

    public static int tv_isAuth = 0x7f0802fc;

    public static int tv_left = 0x7f0802fd;

    public static int tv_link = 0x7f0802fe;

    public static int tv_login = 0x7f0802ff;

    public static int tv_login_register = 0x7f080300;

    public static int tv_logout = 0x7f080301;

    public static int tv_low_auth_btn = 0x7f080302;

    public static int tv_low_contract = 0x7f080303;

    public static int tv_low_id = 0x7f080304;

    public static int tv_low_name = 0x7f080305;

    public static int tv_low_no_hint = 0x7f080306;

    public static int tv_menu = 0x7f080307;

    public static int tv_mine_balance = 0x7f080308;

    public static int tv_mine_can_withdraw_amount = 0x7f080309;

    public static int tv_mine_freeze_amount = 0x7f08030a;

    public static int tv_mine_is_auth = 0x7f08030b;

    public static int tv_mine_name = 0x7f08030c;

    public static int tv_mine_number = 0x7f08030d;

    public static int tv_mine_settled_amount = 0x7f08030e;

    public static int tv_mine_unsettled_amount = 0x7f08030f;

    public static int tv_name = 0x7f080310;

    public static int tv_new_password = 0x7f080311;

    public static int tv_nickName = 0x7f080312;

    public static int tv_nick_name = 0x7f080313;

    public static int tv_notice_content = 0x7f080314;

    public static int tv_notice_time = 0x7f080315;

    public static int tv_notice_title = 0x7f080316;

    public static int tv_num = 0x7f080317;

    public static int tv_order_card_handle = 0x7f080318;

    public static int tv_order_card_key = 0x7f080319;

    public static int tv_order_card_name = 0x7f08031a;

    public static int tv_order_card_number = 0x7f08031b;

    public static int tv_order_card_price = 0x7f08031c;

    public static int tv_order_card_time = 0x7f08031d;

    public static int tv_order_note = 0x7f08031e;

    public static int tv_order_num = 0x7f08031f;

    public static int tv_order_number = 0x7f080320;

    public static int tv_order_price = 0x7f080321;

    public static int tv_order_price_after = 0x7f080322;

    public static int tv_order_price_change = 0x7f080323;

    public static int tv_order_real_face_value = 0x7f080324;

    public static int tv_order_real_value = 0x7f080325;

    public static int tv_order_sett_price = 0x7f080326;

    public static int tv_order_status = 0x7f080327;

    public static int tv_order_status_title = 0x7f080328;

    public static int tv_order_sub_time = 0x7f080329;

    public static int tv_order_time = 0x7f08032a;

    public static int tv_order_time_title = 0x7f08032b;

    public static int tv_order_type = 0x7f08032c;

    public static int tv_password = 0x7f08032d;

    public static int tv_password_tips = 0x7f08032e;

    public static int tv_phone = 0x7f08032f;

    public static int tv_phone_login = 0x7f080330;

    public static int tv_photo = 0x7f080331;

    public static int tv_privacy_agreement = 0x7f080332;

    public static int tv_private_url = 0x7f080333;

    public static int tv_product_type = 0x7f080334;

    public static int tv_progress = 0x7f080335;

    public static int tv_qrcode = 0x7f080336;

    public static int tv_quick = 0x7f080337;

    public static int tv_recycle_dis = 0x7f080338;

    public static int tv_recycle_face = 0x7f080339;

    public static int tv_register = 0x7f08033a;

    public static int tv_register_text = 0x7f08033b;

    public static int tv_register_time = 0x7f08033c;

    public static int tv_right = 0x7f08033d;

    public static int tv_sale = 0x7f08033e;

    public static int tv_save = 0x7f08033f;

    public static int tv_search = 0x7f080340;

    public static int tv_search_btn = 0x7f080341;

    public static int tv_send_code = 0x7f080342;

    public static int tv_sett_amount = 0x7f080343;

    public static int tv_settlement_status = 0x7f080344;

    public static int tv_settlement_time = 0x7f080345;

    public static int tv_single = 0x7f080346;

    public static int tv_speed = 0x7f080347;

    public static int tv_status = 0x7f080348;

    public static int tv_status_all = 0x7f080349;

    public static int tv_status_card = 0x7f08034a;

    public static int tv_status_commission = 0x7f08034b;

    public static int tv_status_fail = 0x7f08034c;

    public static int tv_status_finish = 0x7f08034d;

    public static int tv_status_ing = 0x7f08034e;

    public static int tv_status_price = 0x7f08034f;

    public static int tv_status_sale = 0x7f080350;

    public static int tv_status_success = 0x7f080351;

    public static int tv_status_sucess = 0x7f080352;

    public static int tv_status_with = 0x7f080353;

    public static int tv_status_zfb = 0x7f080354;

    public static int tv_submit = 0x7f080355;

    public static int tv_submit_discount = 0x7f080356;

    public static int tv_submit_rate = 0x7f080357;

    public static int tv_submit_time = 0x7f080358;

    public static int tv_submit_value = 0x7f080359;

    public static int tv_sucess_amount = 0x7f08035a;

    public static int tv_sucess_num = 0x7f08035b;

    public static int tv_time = 0x7f08035c;

    public static int tv_tip = 0x7f08035d;

    public static int tv_tips = 0x7f08035e;

    public static int tv_title = 0x7f08035f;

    public static int tv_titles = 0x7f080360;

    public static int tv_to_sale = 0x7f080361;

    public static int tv_total = 0x7f080362;

    public static int tv_total_commission_amount = 0x7f080363;

    public static int tv_total_face_value = 0x7f080364;

    public static int tv_total_num = 0x7f080365;

    public static int tv_type = 0x7f080366;

    public static int tv_upload = 0x7f080367;

    public static int tv_use_quota = 0x7f080368;

    public static int tv_user_agreement = 0x7f080369;

    public static int tv_user_id = 0x7f08036a;

    public static int tv_user_url = 0x7f08036b;

    public static int tv_version = 0x7f08036c;

    public static int tv_withdraw = 0x7f08036d;

    public static int tv_zfb = 0x7f08036e;

    public static int tv_zfb_name = 0x7f08036f;

    public static int v_line_all = 0x7f080375;

    public static int v_line_batch = 0x7f080376;

    public static int v_line_card = 0x7f080377;

    public static int v_line_commission = 0x7f080378;

    public static int v_line_fail = 0x7f080379;

    public static int v_line_finish = 0x7f08037a;

    public static int v_line_ing = 0x7f08037b;

    public static int v_line_price = 0x7f08037c;

    public static int v_line_sale = 0x7f08037d;

    public static int v_line_single = 0x7f08037e;

    public static int v_line_success = 0x7f08037f;

    public static int v_line_sucess = 0x7f080380;

    public static int v_line_with = 0x7f080381;

    public static int v_line_zfb = 0x7f080382;

    public static int videoView = 0x7f080384;

    public static int view = 0x7f080385;

    public static int viewGroup = 0x7f080386;

    public static int view_bottom_line = 0x7f080387;

    public static int view_line = 0x7f080388;

    public static int view_mid_line = 0x7f080389;

    public static int view_top = 0x7f08038b;

    public static int vp_main = 0x7f080393;

    public static int wv_web = 0x7f08039c;

    private id() {}
  }

  public static final class layout {
    public static int activity_about_us = 0x7f0b001c;

    public static int activity_account_flow = 0x7f0b001d;

    public static int activity_add_account = 0x7f0b001e;

    public static int activity_add_bank_account = 0x7f0b001f;

    public static int activity_batch_order_detail = 0x7f0b0020;

    public static int activity_company = 0x7f0b0021;

    public static int activity_company_auth = 0x7f0b0022;

    public static int activity_find_fund_pass = 0x7f0b0023;

    public static int activity_help_center = 0x7f0b0024;

    public static int activity_login_nav = 0x7f0b0025;

    public static int activity_login_regist = 0x7f0b0026;

    public static int activity_main = 0x7f0b0027;

    public static int activity_modify_name = 0x7f0b0028;

    public static int activity_my_invita = 0x7f0b0029;

    public static int activity_notice = 0x7f0b002a;

    public static int activity_notice_detail = 0x7f0b002b;

    public static int activity_order_detail = 0x7f0b002c;

    public static int activity_password_manage = 0x7f0b002d;

    public static int activity_password_manager = 0x7f0b002e;

    public static int activity_real_name = 0x7f0b002f;

    public static int activity_sale_card = 0x7f0b0030;

    public static int activity_sale_process = 0x7f0b0031;

    public static int activity_search = 0x7f0b0032;

    public static int activity_search_result = 0x7f0b0033;

    public static int activity_setting = 0x7f0b0034;

    public static int activity_splash = 0x7f0b0035;

    public static int activity_to_withdraw = 0x7f0b0037;

    public static int activity_web_view = 0x7f0b0038;

    public static int activity_withdraw_account = 0x7f0b0039;

    public static int activity_withdraw_record = 0x7f0b003a;

    public static int activity_withdraw_record_detail = 0x7f0b003b;

    public static int custom_port_dialog_action_bar = 0x7f0b003f;

    public static int dialog_auth_status = 0x7f0b004f;

    public static int dialog_batch_example = 0x7f0b0050;

    public static int dialog_choose_card = 0x7f0b0051;

    public static int dialog_choose_face = 0x7f0b0052;

    public static int dialog_choose_withdraw_type = 0x7f0b0053;

    public static int dialog_commit = 0x7f0b0054;

    public static int dialog_custom_face = 0x7f0b0055;

    public static int dialog_customer = 0x7f0b0056;

    public static int dialog_customer_qrcode = 0x7f0b0057;

    public static int dialog_data_describe = 0x7f0b0058;

    public static int dialog_delete_account = 0x7f0b0059;

    public static int dialog_image = 0x7f0b005a;

    public static int dialog_loading = 0x7f0b005b;

    public static int dialog_login_private = 0x7f0b005c;

    public static int dialog_logoff = 0x7f0b005d;

    public static int dialog_low_real = 0x7f0b005e;

    public static int dialog_mine_auth = 0x7f0b005f;

    public static int dialog_mine_high_auth = 0x7f0b0060;

    public static int dialog_notice_detail = 0x7f0b0061;

    public static int dialog_private = 0x7f0b0062;

    public static int dialog_qrcode = 0x7f0b0063;

    public static int dialog_quota_describe = 0x7f0b0064;

    public static int dialog_select_picture = 0x7f0b0065;

    public static int dialog_version = 0x7f0b0066;

    public static int fragment_card_list = 0x7f0b0067;

    public static int fragment_home = 0x7f0b0068;

    public static int fragment_invita = 0x7f0b0069;

    public static int fragment_mine = 0x7f0b006a;

    public static int fragment_order = 0x7f0b006b;

    public static int item_batch_detail_order = 0x7f0b006c;

    public static int item_batch_order = 0x7f0b006d;

    public static int item_card_dialog = 0x7f0b006e;

    public static int item_card_header = 0x7f0b006f;

    public static int item_card_left = 0x7f0b0070;

    public static int item_card_right = 0x7f0b0071;

    public static int item_face_dialog = 0x7f0b0072;

    public static int item_flow = 0x7f0b0073;

    public static int item_help = 0x7f0b0074;

    public static int item_home_hot = 0x7f0b0075;

    public static int item_home_hot_order_scroll = 0x7f0b0076;

    public static int item_home_menu = 0x7f0b0077;

    public static int item_home_notice_scroll = 0x7f0b0078;

    public static int item_invita = 0x7f0b0079;

    public static int item_notice = 0x7f0b007a;

    public static int item_order = 0x7f0b007b;

    public static int item_record = 0x7f0b007c;

    public static int item_search_history = 0x7f0b007d;

    public static int item_search_hot = 0x7f0b007e;

    public static int item_search_result = 0x7f0b007f;

    public static int view_banner_content = 0x7f0b00bf;

    public static int view_my_edit_text = 0x7f0b00c0;

    public static int view_title_bar = 0x7f0b00c1;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0d0000;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 0x7f0f001c;

    private string() {}
  }

  public static final class style {
    public static int Base_Theme_RecycleCard = 0x7f100072;

    public static int FrameworkAppBaseTheme = 0x7f10011d;

    public static int MyTabLayout = 0x7f100132;

    public static int SplashTheme = 0x7f100187;

    public static int Theme_RecycleCard = 0x7f100266;

    public static int dialog = 0x7f10044f;

    public static int dialogTranslateAnim = 0x7f100450;

    private style() {}
  }

  public static final class styleable {
    public static int[] MyEditText;

    public static int MyEditText_bottomLine;

    public static int MyEditText_drawableLeft = 1;

    public static int MyEditText_hint = 2;

    public static int MyEditText_inputType = 3;

    public static int MyEditText_maxLength = 4;

    public static int MyEditText_title = 5;

    public static int[] TextViewSwitcher;

    public static int TextViewSwitcher_autoStart;

    public static int TextViewSwitcher_flipDuration = 1;

    public static int TextViewSwitcher_flipInterval = 2;

    public static int TextViewSwitcher_inAnimation = 3;

    public static int TextViewSwitcher_outAnimation = 4;

    public static int[] TitleBar;

    public static int TitleBar_tbBgColor;

    public static int TitleBar_tbImage = 1;

    public static int TitleBar_tbImageRt = 2;

    public static int TitleBar_tbLeftText = 3;

    public static int TitleBar_tbRightText = 4;

    public static int TitleBar_tbRtTextColor = 5;

    public static int TitleBar_tbShowBottomLine = 6;

    public static int TitleBar_tbText = 7;

    public static int TitleBar_tbTextColor = 8;

    public static int TitleBar_tbTopPadding = 9;

    static {
      MyEditText = new int[] {2130903151,2130903405,2130903555,2130903590,2130903801,2130904259};

      TextViewSwitcher = new int[] {2130903109,2130903486,2130903487,2130903581,2130903887};

      TitleBar = new int[] {2130904158,2130904159,2130904160,2130904161,2130904162,2130904163,2130904164,2130904165,2130904166,2130904167};
    }

    private styleable() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7f120000;

    public static int data_extraction_rules = 0x7f120001;

    public static int file_paths = 0x7f120002;

    private xml() {}
  }
}
