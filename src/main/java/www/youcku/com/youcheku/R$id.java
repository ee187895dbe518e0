/*
 * Holds a flat table of int constants, one public static final field per name, with no methods, no
 * instance state and no call order to respect. Each value uses the usual Android 0xPPTTEEEE
 * layout: package byte 0x7f, type byte 0x08 (the same in every field shown), and a 16-bit entry
 * index. Indices start at 0x0000 and rise by one as the names advance in character-code order.
 * Position in the list and numeric value therefore always agree.
 */
package www.youcku.com.youcheku;

// Generated resource identifiers for views and view attributes.
public final class R$id {
  /**
   * ALT holds entry index 0, the start of the sequence: 0x7f080000 splits into package 0x7f, type
   * 0x08 and entry 0x0000. The field is static final and set from a constant expression, so Java
   * copies its value into each class that names it at compile time. Changing a value here without
   * recompiling those classes leaves them holding the old number.
   */
  public static final int ALT=0x7f080000;

  /**
   * BOTTOM_END takes index 1, ahead of BOTTOM_START. Names are compared character by character,
   * and 'E' (0x45) sorts below 'S' (0x53). The value encodes this slot and nothing else.
   */
  public static final int BOTTOM_END=0x7f080001;

  public static final int BOTTOM_START=0x7f080002;

  /**
   * Mixed-case names such as BallBeat come after all-capital ones like BOTTOM_START. At the second
   * character, 'a' (0x61) is greater than 'O' (0x4f), so ordering is by code unit, not
   * case-insensitive. BallBeat's entry index is 0x0003, which is 3.
   */
  public static final int BallBeat=0x7f080003;

  public static final int BallClipRotate=0x7f080004;

  public static final int BallClipRotateMultiple=0x7f080005;

  public static final int BallClipRotatePulse=0x7f080006;

  public static final int BallGridBeat=0x7f080007;

  public static final int BallGridPulse=0x7f080008;

  public static final int BallPulse=0x7f080009;

  public static final int BallPulseRise=0x7f08000a;

  public static final int BallPulseSync=0x7f08000b;

  public static final int BallRotate=0x7f08000c;

  public static final int BallScale=0x7f08000d;

  public static final int BallScaleMultiple=0x7f08000e;

  public static final int BallScaleRipple=0x7f08000f;

  public static final int BallScaleRippleMultiple=0x7f080010;

  public static final int BallSpinFadeLoader=0x7f080011;

  public static final int BallTrianglePath=0x7f080012;

  public static final int BallZigZag=0x7f080013;

  public static final int BallZigZagDeflect=0x7f080014;

  /**
   * CTRL sits at index 0x15, which is 21, because 21 names sort before it: ALT, two BOTTOM_ names
   * and eighteen Ball names at 0x03 to 0x14. Since each value follows sorted position, the number
   * identifies a slot in this list rather than anything about the name's meaning.
   */
  public static final int CTRL=0x7f080015;

  public static final int ChasingDots=0x7f080016;

  public static final int Circle=0x7f080017;

  public static final int CubeGrid=0x7f080018;

  public static final int CubeTransition=0x7f080019;

  public static final int DoubleBounce=0x7f08001a;

  public static final int FUNCTION=0x7f08001b;

  public static final int FadingCircle=0x7f08001c;

  public static final int FixedBehind=0x7f08001d;

  public static final int FixedFront=0x7f08001e;

  public static final int FoldingCube=0x7f08001f;

  public static final int LineScale=0x7f080020;

  public static final int LineScaleParty=0x7f080021;

  public static final int LineScalePulseOut=0x7f080022;

  public static final int LineScalePulseOutRapid=0x7f080023;

  public static final int LineSpinFadeLoader=0x7f080024;

  public static final int META=0x7f080025;

  public static final int MULTI=0x7f080026;

  public static final int MatchLayout=0x7f080027;

  public static final int MultiplePulse=0x7f080028;

  public static final int MultiplePulseRing=0x7f080029;

  /**
   * NONE, 0x7f08002a, decodes to entry 42, since 0x2a = 2×16 + 10. Like every field here it is a
   * plain int. The compiler therefore cannot tell it apart from any other int; only the packed
   * type byte distinguishes resource kinds.
   */
  public static final int NONE=0x7f08002a;

  public static final int NO_DEBUG=0x7f08002b;

  public static final int Pacman=0x7f08002c;

  public static final int Pulse=0x7f08002d;

  public static final int PulseRing=0x7f08002e;

  public static final int RotatingCircle=0x7f08002f;

  public static final int RotatingPlane=0x7f080030;

  public static final int SHIFT=0x7f080031;

  public static final int SHOW_ALL=0x7f080032;

  public static final int SHOW_PATH=0x7f080033;

  public static final int SHOW_PROGRESS=0x7f080034;

  public static final int SINGLE=0x7f080035;

  public static final int SINGLE_IRREVOCABLY=0x7f080036;

  /**
   * SYM at 0x37 (55) is followed by Scale at 0x38. The all-capital run ends and the mixed-case run
   * resumes, again because 'Y' (0x59) sorts below 'c' (0x63).
   */
  public static final int SYM=0x7f080037;

  public static final int Scale=0x7f080038;

  public static final int ScrollView2=0x7f080039;

  public static final int SemiCircleSpin=0x7f08003a;

  public static final int SquareSpin=0x7f08003b;

  public static final int TOP_END=0x7f08003c;

  public static final int TOP_START=0x7f08003d;

  public static final int ThreeBounce=0x7f08003e;

  public static final int Translate=0x7f08003f;

  public static final int TriangleSkewSpin=0x7f080040;

  public static final int WanderingCubes=0x7f080041;

  public static final int Wave=0x7f080042;

  /**
   * about_us_top at 0x43 (67) begins the lowercase names. Every lowercase letter has a higher code
   * than every capital, so all of them follow Wave at 0x42.
   */
  public static final int about_us_top=0x7f080043;

  public static final int accelerate=0x7f080044;

  public static final int accessibility_action_clickable_span=0x7f080045;

  /**
   * The accessibility_custom_action_N fields fill 0x46 to 0x65: 32 consecutive entries for
   * suffixes 0 through 31, sorted as text, not as numbers. So _0 is 0x46, _1 is 0x47, _10 is 0x48,
   * and _2 is only 0x52. Computing one as base + N picks the wrong entry: 0x46 + 2 = 0x48, which
   * is _10.
   */
  public static final int accessibility_custom_action_0=0x7f080046;

  public static final int accessibility_custom_action_1=0x7f080047;

  public static final int accessibility_custom_action_10=0x7f080048;

  public static final int accessibility_custom_action_11=0x7f080049;

  public static final int accessibility_custom_action_12=0x7f08004a;

  public static final int accessibility_custom_action_13=0x7f08004b;

  public static final int accessibility_custom_action_14=0x7f08004c;

  public static final int accessibility_custom_action_15=0x7f08004d;

  public static final int accessibility_custom_action_16=0x7f08004e;

  public static final int accessibility_custom_action_17=0x7f08004f;

  public static final int accessibility_custom_action_18=0x7f080050;

  public static final int accessibility_custom_action_19=0x7f080051;

  /**
   * _2 lands at 0x52 because the ten names _10 to _19 (0x48 to 0x51) share its '1'-led neighbours'
   * earlier position and all sort before it.
   */
  public static final int accessibility_custom_action_2=0x7f080052;

  public static final int accessibility_custom_action_20=0x7f080053;

  public static final int accessibility_custom_action_21=0x7f080054;

  public static final int accessibility_custom_action_22=0x7f080055;

  public static final int accessibility_custom_action_23=0x7f080056;

  public static final int accessibility_custom_action_24=0x7f080057;

  public static final int accessibility_custom_action_25=0x7f080058;

  public static final int accessibility_custom_action_26=0x7f080059;

  public static final int accessibility_custom_action_27=0x7f08005a;

  public static final int accessibility_custom_action_28=0x7f08005b;

  public static final int accessibility_custom_action_29=0x7f08005c;

  /**
   * _3 at 0x5d follows _29 (0x5c) and precedes _30 (0x5e). When one name is a prefix of another,
   * the shorter one sorts first.
   */
  public static final int accessibility_custom_action_3=0x7f08005d;

  public static final int accessibility_custom_action_30=0x7f08005e;

  public static final int accessibility_custom_action_31=0x7f08005f;

  public static final int accessibility_custom_action_4=0x7f080060;

  public static final int accessibility_custom_action_5=0x7f080061;

  public static final int accessibility_custom_action_6=0x7f080062;

  public static final int accessibility_custom_action_7=0x7f080063;

  public static final int accessibility_custom_action_8=0x7f080064;

  /**
   * _9 at 0x65 (101) closes the run of 32 entries; the next name, accompany_together_top, takes
   * 0x66.
   */
  public static final int accessibility_custom_action_9=0x7f080065;

  public static final int accompany_together_top=0x7f080066;

  public static final int account_bid=0x7f080067;

  public static final int account_new=0x7f080068;

  public static final int account_old=0x7f080069;

  /**
   * action0 at 0x6a precedes action_bar at 0x6b because the digit '0' (0x30) sorts below the
   * underscore '_' (0x5f).
   */
  public static final int action0=0x7f08006a;

  public static final int action_bar=0x7f08006b;

  public static final int action_bar_activity_content=0x7f08006c;

  public static final int action_bar_container=0x7f08006d;

  public static final int action_bar_root=0x7f08006e;

  public static final int action_bar_spinner=0x7f08006f;

  public static final int action_bar_subtitle=0x7f080070;

  public static final int action_bar_title=0x7f080071;

  public static final int action_container=0x7f080072;

  public static final int action_context_bar=0x7f080073;

  public static final int action_divider=0x7f080074;

  public static final int action_image=0x7f080075;

  public static final int action_menu_divider=0x7f080076;

  public static final int action_menu_presenter=0x7f080077;

  public static final int action_mode_bar=0x7f080078;

  public static final int action_mode_bar_stub=0x7f080079;

  public static final int action_mode_close_button=0x7f08007a;

  public static final int action_text=0x7f08007b;

  public static final int actions=0x7f08007c;

  public static final int activity_chooser_view_content=0x7f08007d;

  public static final int ad_frame_easy_photos=0x7f08007e;

  public static final int ad_rl=0x7f08007f;

  /**
   * add at 0x80 (128) continues the count without a break. The entry part has 16 bits, so indices
   * can rise to 0xffff without touching the 0x08 type byte.
   */
  public static final int add=0x7f080080;

  public static final int adjust_height=0x7f080081;

  public static final int adjust_width=0x7f080082;

  public static final int adv_pager=0x7f080083;

  public static final int age_image=0x7f080084;

  public static final int air_conditioner=0x7f080085;

  public static final int alertTitle=0x7f080086;

  public static final int aligned=0x7f080087;

  public static final int all=0x7f080088;

  public static final int all_image=0x7f080089;

  public static final int all_screen_image=0x7f08008a;

  public static final int alphabet=0x7f08008b;

  public static final int always=0x7f08008c;

  public static final int alwaysHide=0x7f08008d;

  public static final int alwaysShow=0x7f08008e;

  public static final int alwaysShowAfterTouch=0x7f08008f;

  public static final int amount_detail_top=0x7f080090;

  public static final int animateToEnd=0x7f080091;

  public static final int animateToStart=0x7f080092;

  /**
   * any at 0x93 sorts after animateToStart. Both begin "an", then 'y' (0x79) beats 'i' (0x69).
   * Lowercase and camel-case names interleave freely, compared one code unit at a time.
   */
  public static final int any=0x7f080093;

  public static final int appbar_layout=0x7f080094;

  public static final int appointment_records_top=0x7f080095;

  public static final int asConfigured=0x7f080096;

  public static final int async=0x7f080097;

  public static final int auto=0x7f080098;

  public static final int autoComplete=0x7f080099;

  public static final int autoCompleteToEnd=0x7f08009a;

  public static final int autoCompleteToStart=0x7f08009b;

  public static final int automatic=0x7f08009c;

  public static final int balance_top=0x7f08009d;

  public static final int baner_view=0x7f08009e;

  public static final int bank_top=0x7f08009f;

  public static final int bank_top_right=0x7f0800a0;

  public static final int banner=0x7f0800a1;

  public static final int bannerContainer=0x7f0800a2;

  public static final int bannerDefaultImage=0x7f0800a3;

  public static final int bannerTitle=0x7f0800a4;

  public static final int bannerViewPager=0x7f0800a5;

  public static final int bar_chart=0x7f0800a6;

  /**
   * barrier at 0xa7 is followed by barrier1, barrier2 and barrier3 (0xa8 to 0xaa), then
   * barrier_car_bottom at 0xab. A name that is a prefix of another sorts first, and digits precede
   * '_'.
   */
  public static final int barrier=0x7f0800a7;

  public static final int barrier1=0x7f0800a8;

  public static final int barrier2=0x7f0800a9;

  public static final int barrier3=0x7f0800aa;

  public static final int barrier_car_bottom=0x7f0800ab;

  public static final int baseline=0x7f0800ac;

  public static final int beginOnFirstDraw=0x7f0800ad;

  public static final int beginning=0x7f0800ae;

  public static final int bid_detail_recycler=0x7f0800af;

  public static final int bidding_detail_recycler=0x7f0800b0;

  public static final int bidding_price_detail_recycler=0x7f0800b1;

  public static final int billing_statement_detail_top=0x7f0800b2;

  public static final int billing_statement_top=0x7f0800b3;

  /**
   * blocking, like every field, is a constant expression, so it may be used as a case label in a
   * switch. Every value shown is distinct, so two of these labels never collide.
   */
  public static final int blocking=0x7f0800b4;

  public static final int both=0x7f0800b5;

  public static final int bottom=0x7f0800b6;

  public static final int bounce=0x7f0800b7;

  public static final int bt_comfirm=0x7f0800b8;

  public static final int btnCancel=0x7f0800b9;

  public static final int btnSubmit=0x7f0800ba;

  public static final int btn_add=0x7f0800bb;

  public static final int btn_camera_look=0x7f0800bc;

  public static final int btn_camera_pop_album=0x7f0800bd;

  public static final int btn_camera_pop_camera=0x7f0800be;

  public static final int btn_camera_pop_cancel=0x7f0800bf;

  public static final int btn_confirm=0x7f0800c0;

  public static final int btn_dialog_cancel=0x7f0800c1;

  public static final int btn_dialog_ok=0x7f0800c2;

  public static final int btn_edit=0x7f0800c3;

  public static final int btn_introduction=0x7f0800c4;

  public static final int btn_logout=0x7f0800c5;

  public static final int btn_logout_cancel=0x7f0800c6;

  public static final int btn_network_error=0x7f0800c7;

  public static final int btn_not_network_setting=0x7f0800c8;

  public static final int btn_sub=0x7f0800c9;

  /**
   * buttonPanel at 0xca follows btn_sub at 0xc9 because 't' (0x74) sorts below 'u' (0x75) at the
   * second character. As a result, btn_ names and button names never interleave.
   */
  public static final int buttonPanel=0x7f0800ca;

  public static final int cache_measures=0x7f0800cb;

  public static final int camera_flash=0x7f0800cc;

  public static final int cancel=0x7f0800cd;

  public static final int cancel_action=0x7f0800ce;

  public static final int cancel_button=0x7f0800cf;

  public static final int car_company_title=0x7f0800d0;

  public static final int car_company_value=0x7f0800d1;

  public static final int car_detail_recycler=0x7f0800d2;

  public static final int car_fare_app_detail_top=0x7f0800d3;

  public static final int car_image_top=0x7f0800d4;

  public static final int car_img_item_layout=0x7f0800d5;

  public static final int car_info_auction_status_title=0x7f0800d6;

  public static final int car_info_auction_status_value=0x7f0800d7;

  public static final int car_info_child_recycler=0x7f0800d8;

  public static final int car_info_color_title=0x7f0800d9;

  public static final int car_info_color_value=0x7f0800da;

  public static final int car_info_cross_title=0x7f0800db;

  public static final int car_info_cross_value=0x7f0800dc;

  public static final int car_info_factory_title=0x7f0800dd;

  public static final int car_info_factory_value=0x7f0800de;

  public static final int car_info_frame_num_value=0x7f0800df;

  public static final int car_info_inspection_title=0x7f0800e0;

  public static final int car_info_inspection_value=0x7f0800e1;

  public static final int car_info_is_sale_title=0x7f0800e2;

  public static final int car_info_is_sale_value=0x7f0800e3;

  public static final int car_info_kilometers_title=0x7f0800e4;

  public static final int car_info_kilometers_value=0x7f0800e5;

  public static final int car_info_location_title=0x7f0800e6;

  public static final int car_info_location_value=0x7f0800e7;

  public static final int car_info_num_title=0x7f0800e8;

  public static final int car_info_num_value=0x7f0800e9;

  public static final int car_info_permit_title=0x7f0800ea;

  public static final int car_info_permit_value=0x7f0800eb;

  public static final int car_info_prepare_title=0x7f0800ec;

  public static final int car_info_prepare_value=0x7f0800ed;

  public static final int car_info_standard_title=0x7f0800ee;

  public static final int car_info_standard_value=0x7f0800ef;

  public static final int car_info_top=0x7f0800f0;

  public static final int car_info_transfer_time_title=0x7f0800f1;

  public static final int car_info_transfer_time_value=0x7f0800f2;

  public static final int car_info_transition_status_title=0x7f0800f3;

  public static final int car_info_transition_status_value=0x7f0800f4;

  public static final int car_info_up_time_title=0x7f0800f5;

  public static final int car_info_up_time_value=0x7f0800f6;

  public static final int car_info_usage_title=0x7f0800f7;

  public static final int car_info_usage_value=0x7f0800f8;

  public static final int car_info_vin_title=0x7f0800f9;

  public static final int car_info_vin_value=0x7f0800fa;

  public static final int car_info_violation_status_title=0x7f0800fb;

  public static final int car_info_violation_status_value=0x7f0800fc;

  public static final int car_item_line=0x7f0800fd;

  public static final int car_list_recycler=0x7f0800fe;

  public static final int car_make_out_title=0x7f0800ff;

  /**
   * car_ownership_title is entry 0x100, which is 256, the first index past 0xff. The count carries
   * into the upper byte of the 16-bit entry field while package 0x7f and type 0x08 stay fixed.
   */
  public static final int car_ownership_title=0x7f080100;

  public static final int car_price_top=0x7f080101;

  public static final int car_refreshLayout=0x7f080102;

  public static final int car_registration_title=0x7f080103;

  public static final int car_registration_value=0x7f080104;

  public static final int car_remark_title=0x7f080105;

  public static final int car_sell_top=0x7f080106;

  public static final int cardView2=0x7f080107;

  public static final int cardView3=0x7f080108;

  public static final int cars_not_found=0x7f080109;

  public static final int cb_account_tips=0x7f08010a;

  public static final int cb_car_chose=0x7f08010b;

  public static final int cb_check=0x7f08010c;

  public static final int cb_chose_all=0x7f08010d;

  public static final int cb_delete_check=0x7f08010e;

  public static final int cb_login_check=0x7f08010f;

  public static final int cb_modify_bank=0x7f080110;

  public static final int cb_nice=0x7f080111;

  public static final int cb_refunds=0x7f080112;

  public static final int center=0x7f080113;

  public static final int center_crop=0x7f080114;

  public static final int center_horizontal=0x7f080115;

  public static final int center_inside=0x7f080116;

  public static final int center_vertical=0x7f080117;

  public static final int chain=0x7f080118;

  public static final int chains=0x7f080119;

  public static final int change_mobile_complete_top=0x7f08011a;

  public static final int change_new_mobile_top=0x7f08011b;

  public static final int change_old_mobile_top=0x7f08011c;

  public static final int check_box_user_manual=0x7f08011d;

  public static final int checkbox=0x7f08011e;

  public static final int checked=0x7f08011f;

  public static final int chip=0x7f080120;

  public static final int chip_group=0x7f080121;

  public static final int chose_car_search=0x7f080122;

  public static final int chronometer=0x7f080123;

  public static final int circleIndicator=0x7f080124;

  public static final int cl_activity=0x7f080125;

  public static final int cl_bank=0x7f080126;

  public static final int cl_bottom=0x7f080127;

  public static final int cl_car=0x7f080128;

  public static final int cl_content=0x7f080129;

  public static final int cl_ex_null=0x7f08012a;

  public static final int cl_exclusive=0x7f08012b;

  public static final int cl_latest=0x7f08012c;

  public static final int cl_order_batch=0x7f08012d;

  public static final int cl_order_fee=0x7f08012e;

  public static final int cl_order_history=0x7f08012f;

  public static final int cl_order_tui=0x7f080130;

  public static final int cl_pay_way=0x7f080131;

  public static final int cl_payment_bid=0x7f080132;

  public static final int cl_payment_new=0x7f080133;

  public static final int cl_payment_old=0x7f080134;

  public static final int cl_receivable_transfer_pic=0x7f080135;

  public static final int cl_relevance=0x7f080136;

  public static final int cl_search=0x7f080137;

  public static final int cl_shopping_car=0x7f080138;

  public static final int cl_title=0x7f080139;

  public static final int cl_top=0x7f08013a;

  /**
   * cl_up_vip at 0x13b is the last cl_ name. clear_text follows at 0x13c because '_' (0x5f) sorts
   * below 'e' (0x65).
   */
  public static final int cl_up_vip=0x7f08013b;

  public static final int clear_text=0x7f08013c;

  /**
   * clip_horizontal at 0x13d follows clear_text at 0x13c; the third characters, 'e' (0x65) versus
   * 'i' (0x69), decide the order.
   */
  public static final int clip_horizontal=0x7f08013d;

  public static final int clip_vertical=0x7f08013e;

  public static final int clock=0x7f08013f;

  public static final int close=0x7f080140;

  public static final int collapseActionView=0x7f080141;

  public static final int confirm_button=0x7f080142;

  public static final int confirm_order_car_item=0x7f080143;

  public static final int confirm_tv=0x7f080144;

  public static final int conpany_introduction_top=0x7f080145;

  public static final int const_special_bidding_item=0x7f080146;

  public static final int constraintLayout=0x7f080147;

  public static final int constraintLayout2=0x7f080148;

  public static final int constraintLayout3=0x7f080149;

  public static final int container=0x7f08014a;

  public static final int content=0x7f08014b;

  public static final int contentPanel=0x7f08014c;

  public static final int content_container=0x7f08014d;

  public static final int contract_name=0x7f08014e;

  public static final int contract_top=0x7f08014f;

  public static final int coordinator=0x7f080150;

  public static final int coordinator_car_list=0x7f080151;

  public static final int coordinator_car_price=0x7f080152;

  public static final int cos=0x7f080153;

  public static final int countdown_view_skip_time=0x7f080154;

  public static final int countdown_view_time=0x7f080155;

  public static final int custom=0x7f080156;

  public static final int customPanel=0x7f080157;

  public static final int cut=0x7f080158;

  public static final int cv_account=0x7f080159;

  public static final int cv_config=0x7f08015a;

  public static final int cv_dialog_code_psw=0x7f08015b;

  public static final int cy_down_load_check=0x7f08015c;

  public static final int cy_img_car_image=0x7f08015d;

  public static final int cycle_image=0x7f08015e;

  public static final int dark=0x7f08015f;

  public static final int data_statistics_top=0x7f080160;

  public static final int date_picker_actions=0x7f080161;

  public static final int day=0x7f080162;

  public static final int decelerate=0x7f080163;

  public static final int decelerateAndComplete=0x7f080164;

  public static final int decor_content_parent=0x7f080165;

  public static final int default_activity_button=0x7f080166;

  public static final int degree_seek_bar=0x7f080167;

  public static final int delevery_fee_tv=0x7f080168;

  public static final int deltaRelative=0x7f080169;

  public static final int dependency_ordering=0x7f08016a;

  public static final int design_bottom_sheet=0x7f08016b;

  public static final int design_menu_item_action_area=0x7f08016c;

  public static final int design_menu_item_action_area_stub=0x7f08016d;

  public static final int design_menu_item_text=0x7f08016e;

  public static final int design_navigation_view=0x7f08016f;

  public static final int detection1_dot=0x7f080170;

  public static final int detection2_dot=0x7f080171;

  public static final int detection_top=0x7f080172;

  public static final int dialogMessage_tv=0x7f080173;

  public static final int dialogMessage_tv1=0x7f080174;

  public static final int dialogMessage_tv2=0x7f080175;

  public static final int dialogMessage_tv3=0x7f080176;

  public static final int dialog_button=0x7f080177;

  public static final int dialog_content=0x7f080178;

  public static final int dialog_message=0x7f080179;

  public static final int dialog_negative_btn=0x7f08017a;

  public static final int dialog_ok_btn=0x7f08017b;

  public static final int dialog_positive_btn=0x7f08017c;

  public static final int dialog_title=0x7f08017d;

  public static final int dimensions=0x7f08017e;

  public static final int direct=0x7f08017f;

  public static final int disableHome=0x7f080180;

  public static final int disablePostScroll=0x7f080181;

  public static final int disableScroll=0x7f080182;

  public static final int disabled=0x7f080183;

  public static final int divider=0x7f080184;

  /**
   * divider10 through divider9 (0x185 to 0x19d) also run in text order. divider10 comes before
   * divider2, and there is no divider1 or divider11. The suffix is not an offset from divider at
   * 0x184; that divider10 lands exactly one past it is a coincidence of sorting.
   */
  public static final int divider10=0x7f080185;

  public static final int divider12=0x7f080186;

  public static final int divider13=0x7f080187;

  public static final int divider14=0x7f080188;

  public static final int divider15=0x7f080189;

  public static final int divider16=0x7f08018a;

  public static final int divider17=0x7f08018b;

  public static final int divider18=0x7f08018c;

  public static final int divider19=0x7f08018d;

  /**
   * divider2 sits at 0x18e, ten entries after divider at 0x184, not two. Nine names sort between
   * them: divider10 and divider12 to divider19.
   */
  public static final int divider2=0x7f08018e;

  public static final int divider20=0x7f08018f;

  public static final int divider21=0x7f080190;

  public static final int divider22=0x7f080191;

  public static final int divider23=0x7f080192;

  public static final int divider24=0x7f080193;

  public static final int divider25=0x7f080194;

  public static final int divider26=0x7f080195;

  public static final int divider27=0x7f080196;

  public static final int divider3=0x7f080197;

  public static final int divider4=0x7f080198;

  public static final int divider5=0x7f080199;

  public static final int divider6=0x7f08019a;

  public static final int divider7=0x7f08019b;

  public static final int divider8=0x7f08019c;

  public static final int divider9=0x7f08019d;

  public static final int dlg_invoice=0x7f08019e;

  public static final int down=0x7f08019f;

  public static final int dragDown=0x7f0801a0;

  public static final int dragEnd=0x7f0801a1;

  public static final int dragLeft=0x7f0801a2;

  public static final int dragRight=0x7f0801a3;

  public static final int dragStart=0x7f0801a4;

  public static final int dragUp=0x7f0801a5;

  public static final int dragscrollview=0x7f0801a6;

  public static final int dropdown_menu=0x7f0801a7;

  public static final int easeIn=0x7f0801a8;

  public static final int easeInOut=0x7f0801a9;

  public static final int easeOut=0x7f0801aa;

  /**
   * edit_car_detail at 0x1ab begins a block of edit_ names. No edt_ name falls inside this block,
   * because 'i' (0x69) sorts below 't' (0x74) at the third character.
   */
  public static final int edit_car_detail=0x7f0801ab;

  public static final int edit_car_money_other=0x7f0801ac;

  public static final int edit_car_money_zen=0x7f0801ad;

  public static final int edit_car_name=0x7f0801ae;

  public static final int edit_car_num=0x7f0801af;

  public static final int edit_car_phone=0x7f0801b0;

  public static final int edit_car_price=0x7f0801b1;

  public static final int edit_car_to_time=0x7f0801b2;

  public static final int edit_car_vin=0x7f0801b3;

  public static final int edit_car_year=0x7f0801b4;

  public static final int edit_engine_num=0x7f0801b5;

  public static final int edit_phone=0x7f0801b6;

  public static final int edit_poster_tv=0x7f0801b7;

  public static final int edit_query=0x7f0801b8;

  public static final int edit_run=0x7f0801b9;

  public static final int edit_set_car_money=0x7f0801ba;

  public static final int edit_set_price=0x7f0801bb;

  public static final int edit_suning_price=0x7f0801bc;

  public static final int edt_appearance_remark=0x7f0801bd;

  public static final int edt_code=0x7f0801be;

  public static final int edt_condition_remark=0x7f0801bf;

  public static final int edt_confirm_remark=0x7f0801c0;

  public static final int edt_defects_remark=0x7f0801c1;

  public static final int edt_dialog_allocation_money=0x7f0801c2;

  public static final int edt_dialog_count=0x7f0801c3;

  public static final int edt_dialog_quote_price_money=0x7f0801c4;

  public static final int edt_forget_sign_psw_identification_number=0x7f0801c5;

  public static final int edt_forget_sign_psw_name=0x7f0801c6;

  public static final int edt_id_card=0x7f0801c7;

  /**
   * edt_interior_remark holds the highest index listed, 0x1c8 = 456 (1×256 + 12×16 + 8). The
   * fields from ALT through here therefore cover 457 consecutive entries, 0 to 456, with no gap
   * and no repeat, and each value names exactly one field.
   */
  public static final int edt_interior_remark=0x7f0801c8;

}
