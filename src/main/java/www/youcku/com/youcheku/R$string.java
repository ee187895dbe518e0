/*
 * Holds 284 int constants, one per named string entry, each a fixed public static final value that
 * code elsewhere passes where an integer resource identifier is expected. Every value has the
 * upper half 0x7f0f, and the lower half counts up by one from 0x0000 at aToz to 0x011b at
 * zeroToNine, so each constant is distinct and declaration order matches numeric order. Names are
 * sorted by plain character codes, so uppercase letters and the underscore come before lowercase
 * letters. Every field is a compile-time constant, so Java copies the number into each class that
 * uses it, and a changed value only reaches callers that are compiled again.
 */
package www.youcku.com.youcheku;

/**
 * Declared final with only static fields, so it cannot be subclassed and every field is read
 * directly through the class name.
 */
public final class R$string {
  /**
   * First entry, low half 0x0000: the uppercase T after the leading a has a smaller character code
   * than any lowercase letter, so aToz sorts ahead of every abc_ name.
   */
  public static final int aToz=0x7f0f0000;
  
  /**
   * Start of a run of 27 consecutive abc_ entries, 0x0001 through 0x001b;
   * abc_action_bar_home_description precedes abc_action_bar_up_description because h comes before
   * u.
   */
  public static final int abc_action_bar_home_description=0x7f0f0001;
  
  public static final int abc_action_bar_up_description=0x7f0f0002;
  
  public static final int abc_action_menu_overflow_description=0x7f0f0003;
  
  public static final int abc_action_mode_done=0x7f0f0004;
  
  public static final int abc_activity_chooser_view_see_all=0x7f0f0005;
  
  public static final int abc_activitychooserview_choose_application=0x7f0f0006;
  
  public static final int abc_capital_off=0x7f0f0007;
  
  public static final int abc_capital_on=0x7f0f0008;
  
  /**
   * The abc_menu_*_shortcut_label names are ordered by their middle word: alt, ctrl, delete,
   * enter, function, meta, shift, space and sym take 0x0009 up to 0x0011.
   */
  public static final int abc_menu_alt_shortcut_label=0x7f0f0009;
  
  public static final int abc_menu_ctrl_shortcut_label=0x7f0f000a;
  
  public static final int abc_menu_delete_shortcut_label=0x7f0f000b;
  
  public static final int abc_menu_enter_shortcut_label=0x7f0f000c;
  
  public static final int abc_menu_function_shortcut_label=0x7f0f000d;
  
  public static final int abc_menu_meta_shortcut_label=0x7f0f000e;
  
  public static final int abc_menu_shift_shortcut_label=0x7f0f000f;
  
  public static final int abc_menu_space_shortcut_label=0x7f0f0010;
  
  public static final int abc_menu_sym_shortcut_label=0x7f0f0011;
  
  public static final int abc_prepend_shortcut_label=0x7f0f0012;
  
  public static final int abc_search_hint=0x7f0f0013;
  
  public static final int abc_searchview_description_clear=0x7f0f0014;
  
  public static final int abc_searchview_description_query=0x7f0f0015;
  
  public static final int abc_searchview_description_search=0x7f0f0016;
  
  public static final int abc_searchview_description_submit=0x7f0f0017;
  
  public static final int abc_searchview_description_voice=0x7f0f0018;
  
  public static final int abc_shareactionprovider_share_with=0x7f0f0019;
  
  public static final int abc_shareactionprovider_share_with_application=0x7f0f001a;
  
  public static final int abc_toolbar_collapse_description=0x7f0f001b;
  
  /**
   * The first name after the abc_ run takes 0x001c, one past that run's last value 0x001b, so
   * there is no gap between groups.
   */
  public static final int agree=0x7f0f001c;
  
  public static final int app_name=0x7f0f001d;
  
  public static final int appbar_scrolling_view_behavior=0x7f0f001e;
  
  /**
   * The four apply_for_free_deposit_tips entries follow the alphabetical order of their
   * spelled-out suffixes: four 0x001f, one 0x0020, three 0x0021, two 0x0022. Their numeric order
   * is therefore not one, two, three, four, and each must be picked by name rather than by adding
   * to a base ID.
   */
  public static final int apply_for_free_deposit_tips_four=0x7f0f001f;
  
  public static final int apply_for_free_deposit_tips_one=0x7f0f0020;
  
  public static final int apply_for_free_deposit_tips_three=0x7f0f0021;
  
  public static final int apply_for_free_deposit_tips_two=0x7f0f0022;
  
  public static final int bank_modify_tips=0x7f0f0023;
  
  public static final int bank_phone=0x7f0f0024;
  
  public static final int batch_introduce=0x7f0f0025;
  
  public static final int bid_account_tips=0x7f0f0026;
  
  public static final int bid_price_fast=0x7f0f0027;
  
  public static final int bottom_sheet_behavior=0x7f0f0028;
  
  public static final int camera_temp_file_error_easy_photos=0x7f0f0029;
  
  public static final int cancel_easy_photos=0x7f0f002a;
  
  public static final int car_list=0x7f0f002b;
  
  public static final int car_staging=0x7f0f002c;
  
  public static final int card=0x7f0f002d;
  
  public static final int card_number=0x7f0f002e;
  
  public static final int card_z=0x7f0f002f;
  
  /**
   * character_counter_content_description at 0x0030 precedes
   * character_counter_overflowed_content_description at 0x0031 because c sorts before o, and
   * character_counter_pattern follows at 0x0032.
   */
  public static final int character_counter_content_description=0x7f0f0030;
  
  public static final int character_counter_overflowed_content_description=0x7f0f0031;
  
  public static final int character_counter_pattern=0x7f0f0032;
  
  public static final int check_info=0x7f0f0033;
  
  public static final int chip_text=0x7f0f0034;
  
  public static final int clear_text_end_icon_content_description=0x7f0f0035;
  
  public static final int code_login=0x7f0f0036;
  
  /**
   * Start of 15 common_google_play_services_ entries, 0x0037 through 0x0045; common_open_on_phone
   * follows at 0x0046 because g sorts before o.
   */
  public static final int common_google_play_services_enable_button=0x7f0f0037;
  
  public static final int common_google_play_services_enable_text=0x7f0f0038;
  
  public static final int common_google_play_services_enable_title=0x7f0f0039;
  
  public static final int common_google_play_services_install_button=0x7f0f003a;
  
  public static final int common_google_play_services_install_text=0x7f0f003b;
  
  public static final int common_google_play_services_install_title=0x7f0f003c;
  
  public static final int common_google_play_services_notification_channel_name=0x7f0f003d;
  
  public static final int common_google_play_services_notification_ticker=0x7f0f003e;
  
  public static final int common_google_play_services_unknown_issue=0x7f0f003f;
  
  public static final int common_google_play_services_unsupported_text=0x7f0f0040;
  
  public static final int common_google_play_services_update_button=0x7f0f0041;
  
  public static final int common_google_play_services_update_text=0x7f0f0042;
  
  public static final int common_google_play_services_update_title=0x7f0f0043;
  
  public static final int common_google_play_services_updating_text=0x7f0f0044;
  
  public static final int common_google_play_services_wear_update_text=0x7f0f0045;
  
  public static final int common_open_on_phone=0x7f0f0046;
  
  public static final int common_signin_button_text=0x7f0f0047;
  
  /**
   * A name that extends another sorts right after it, so common_signin_button_text_long takes
   * 0x0048, one past common_signin_button_text.
   */
  public static final int common_signin_button_text_long=0x7f0f0048;
  
  public static final int company_introduction=0x7f0f0049;
  
  public static final int complain=0x7f0f004a;
  
  public static final int complain_edit_tips=0x7f0f004b;
  
  public static final int complain_progress=0x7f0f004c;
  
  public static final int complain_progress_title=0x7f0f004d;
  
  public static final int complain_title=0x7f0f004e;
  
  /**
   * The name complian_result_tips must be used exactly as written; it sorts after every complain_
   * name because its fifth letter, i, follows a, which gives it 0x004f.
   */
  public static final int complian_result_tips=0x7f0f004f;
  
  public static final int confirm=0x7f0f0050;
  
  public static final int dialog_modify_bank_form=0x7f0f0051;
  
  public static final int dialog_modify_bank_title=0x7f0f0052;
  
  public static final int dialog_tips_unbind_employee=0x7f0f0053;
  
  public static final int disagree=0x7f0f0054;
  
  public static final int done_easy_photos=0x7f0f0055;
  
  public static final int edit_easy_photos=0x7f0f0056;
  
  public static final int empty_easy_photos=0x7f0f0057;
  
  public static final int enter_price=0x7f0f0058;
  
  public static final int equities_introduce=0x7f0f0059;
  
  public static final int error_icon_content_description=0x7f0f005a;
  
  public static final int ex_null_tips=0x7f0f005b;
  
  public static final int exception_invalid_keyboard=0x7f0f005c;
  
  public static final int exposed_dropdown_menu_content_description=0x7f0f005d;
  
  public static final int fab_transformation_scrim_behavior=0x7f0f005e;
  
  public static final int fab_transformation_sheet_behavior=0x7f0f005f;
  
  public static final int get_code=0x7f0f0060;
  
  public static final int get_permission_title=0x7f0f0061;
  
  public static final int gif_easy_photos=0x7f0f0062;
  
  public static final int hide_bottom_view_on_scroll_behavior=0x7f0f0063;
  
  public static final int history_deal_tips=0x7f0f0064;
  
  /**
   * i_aggress takes 0x0065, ahead of icon_content_description at 0x0066, since the underscore has
   * a smaller character code than c.
   */
  public static final int i_aggress=0x7f0f0065;
  
  public static final int icon_content_description=0x7f0f0066;
  
  /**
   * id_card at 0x0067 is a prefix of the next three names, so it comes first; id_card_f,
   * id_card_pic and id_card_z follow in letter order up to 0x006a.
   */
  public static final int id_card=0x7f0f0067;
  
  public static final int id_card_f=0x7f0f0068;
  
  public static final int id_card_pic=0x7f0f0069;
  
  public static final int id_card_z=0x7f0f006a;
  
  public static final int in_stock_new_car=0x7f0f006b;
  
  public static final int input_password=0x7f0f006c;
  
  public static final int input_phone_num=0x7f0f006d;
  
  public static final int ji=0x7f0f006e;
  
  public static final int legal_qualification=0x7f0f006f;
  
  /**
   * license at 0x0070 again precedes its extensions, license_review at 0x0071 and license_z at
   * 0x0072, with r before z.
   */
  public static final int license=0x7f0f0070;
  
  public static final int license_review=0x7f0f0071;
  
  public static final int license_z=0x7f0f0072;
  
  public static final int lightspot=0x7f0f0073;
  
  public static final int listview_header_hint_normal=0x7f0f0074;
  
  public static final int listview_header_hint_release=0x7f0f0075;
  
  public static final int listview_loading=0x7f0f0076;
  
  public static final int loading_done=0x7f0f0077;
  
  public static final int login_tips=0x7f0f0078;
  
  public static final int logion=0x7f0f0079;
  
  public static final int logistics_rule_detail=0x7f0f007a;
  
  public static final int msg_no_camera_easy_photos=0x7f0f007b;
  
  /**
   * The 34 mtrl_ entries span 0x007c to 0x009d; 31 of them are mtrl_picker_ names, 0x007f through
   * 0x009d, the longest run sharing one prefix in this class.
   */
  public static final int mtrl_badge_numberless_content_description=0x7f0f007c;
  
  public static final int mtrl_chip_close_icon_content_description=0x7f0f007d;
  
  public static final int mtrl_exceed_max_badge_number_suffix=0x7f0f007e;
  
  /**
   * mtrl_picker_a11y_next_month precedes mtrl_picker_a11y_prev_month because n comes before p,
   * giving 0x007f and 0x0080; the low half simply carries from 0x7f to 0x80.
   */
  public static final int mtrl_picker_a11y_next_month=0x7f0f007f;
  
  public static final int mtrl_picker_a11y_prev_month=0x7f0f0080;
  
  public static final int mtrl_picker_announce_current_selection=0x7f0f0081;
  
  public static final int mtrl_picker_cancel=0x7f0f0082;
  
  public static final int mtrl_picker_confirm=0x7f0f0083;
  
  public static final int mtrl_picker_date_header_selected=0x7f0f0084;
  
  public static final int mtrl_picker_date_header_title=0x7f0f0085;
  
  public static final int mtrl_picker_date_header_unselected=0x7f0f0086;
  
  public static final int mtrl_picker_day_of_week_column_header=0x7f0f0087;
  
  public static final int mtrl_picker_invalid_format=0x7f0f0088;
  
  public static final int mtrl_picker_invalid_format_example=0x7f0f0089;
  
  public static final int mtrl_picker_invalid_format_use=0x7f0f008a;
  
  public static final int mtrl_picker_invalid_range=0x7f0f008b;
  
  public static final int mtrl_picker_navigate_to_year_description=0x7f0f008c;
  
  public static final int mtrl_picker_out_of_range=0x7f0f008d;
  
  public static final int mtrl_picker_range_header_only_end_selected=0x7f0f008e;
  
  public static final int mtrl_picker_range_header_only_start_selected=0x7f0f008f;
  
  public static final int mtrl_picker_range_header_selected=0x7f0f0090;
  
  public static final int mtrl_picker_range_header_title=0x7f0f0091;
  
  public static final int mtrl_picker_range_header_unselected=0x7f0f0092;
  
  public static final int mtrl_picker_save=0x7f0f0093;
  
  public static final int mtrl_picker_text_input_date_hint=0x7f0f0094;
  
  public static final int mtrl_picker_text_input_date_range_end_hint=0x7f0f0095;
  
  public static final int mtrl_picker_text_input_date_range_start_hint=0x7f0f0096;
  
  public static final int mtrl_picker_text_input_day_abbr=0x7f0f0097;
  
  public static final int mtrl_picker_text_input_month_abbr=0x7f0f0098;
  
  public static final int mtrl_picker_text_input_year_abbr=0x7f0f0099;
  
  public static final int mtrl_picker_toggle_to_calendar_input_mode=0x7f0f009a;
  
  public static final int mtrl_picker_toggle_to_day_selection=0x7f0f009b;
  
  public static final int mtrl_picker_toggle_to_text_input_mode=0x7f0f009c;
  
  public static final int mtrl_picker_toggle_to_year_selection=0x7f0f009d;
  
  /**
   * First name after the mtrl_ entries, at 0x009e, one past the last mtrl_picker_ value 0x009d.
   */
  public static final int name=0x7f0f009e;
  
  public static final int new_car_tips=0x7f0f009f;
  
  public static final int no_photos_easy_photos=0x7f0f00a0;
  
  public static final int no_videos_easy_photos=0x7f0f00a1;
  
  public static final int nomore_loading=0x7f0f00a2;
  
  public static final int null_data_tips_browse=0x7f0f00a3;
  
  public static final int null_data_tips_follow=0x7f0f00a4;
  
  public static final int null_data_tips_shopcar=0x7f0f00a5;
  
  public static final int operator_qualification=0x7f0f00a6;
  
  public static final int order_open_more=0x7f0f00a7;
  
  public static final int original_easy_photos=0x7f0f00a8;
  
  public static final int other_explain=0x7f0f00a9;
  
  public static final int password=0x7f0f00aa;
  
  public static final int password_toggle_content_description=0x7f0f00ab;
  
  /**
   * Four path_password_ names take 0x00ac to 0x00af; path_password_eye is a prefix of the next two
   * and comes first, and path_password_strike_through is last because s follows e.
   */
  public static final int path_password_eye=0x7f0f00ac;
  
  public static final int path_password_eye_mask_strike_through=0x7f0f00ad;
  
  public static final int path_password_eye_mask_visible=0x7f0f00ae;
  
  public static final int path_password_strike_through=0x7f0f00af;
  
  public static final int permissions_again_easy_photos=0x7f0f00b0;
  
  public static final int permissions_die_easy_photos=0x7f0f00b1;
  
  public static final int phone=0x7f0f00b2;
  
  public static final int phone_num=0x7f0f00b3;
  
  public static final int pic_car_num=0x7f0f00b4;
  
  public static final int pic_other_num=0x7f0f00b5;
  
  public static final int pic_paper_num=0x7f0f00b6;
  
  /**
   * Eight pickerview_ entries, 0x00b7 through 0x00be, in the order cancel, day, hours, minutes,
   * month, seconds, submit, year; minutes precedes month because i sorts before o.
   */
  public static final int pickerview_cancel=0x7f0f00b7;
  
  public static final int pickerview_day=0x7f0f00b8;
  
  public static final int pickerview_hours=0x7f0f00b9;
  
  public static final int pickerview_minutes=0x7f0f00ba;
  
  public static final int pickerview_month=0x7f0f00bb;
  
  public static final int pickerview_seconds=0x7f0f00bc;
  
  public static final int pickerview_submit=0x7f0f00bd;
  
  public static final int pickerview_year=0x7f0f00be;
  
  public static final int picture_selection_easy_photos=0x7f0f00bf;
  
  public static final int presale_tips=0x7f0f00c0;
  
  public static final int preview_current_number_easy_photos=0x7f0f00c1;
  
  public static final int pro_tips=0x7f0f00c2;
  
  public static final int promotion_tips=0x7f0f00c3;
  
  public static final int protocol_content=0x7f0f00c4;
  
  public static final int protocol_tips=0x7f0f00c5;
  
  public static final int psw_length_tips=0x7f0f00c6;
  
  public static final int psw_role_tips=0x7f0f00c7;
  
  /**
   * Six pull_to_refresh_ entries, 0x00c8 through 0x00cd: the three from_bottom_ names come first
   * because f sorts before p and r, then the plain pull, refreshing and release labels.
   */
  public static final int pull_to_refresh_from_bottom_pull_label=0x7f0f00c8;
  
  public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f0f00c9;
  
  public static final int pull_to_refresh_from_bottom_release_label=0x7f0f00ca;
  
  public static final int pull_to_refresh_pull_label=0x7f0f00cb;
  
  public static final int pull_to_refresh_refreshing_label=0x7f0f00cc;
  
  public static final int pull_to_refresh_release_label=0x7f0f00cd;
  
  public static final int puzzle_easy_photos=0x7f0f00ce;
  
  public static final int qualification_tips=0x7f0f00cf;
  
  public static final int re_accredit=0x7f0f00d0;
  
  public static final int refresh_done=0x7f0f00d1;
  
  public static final int refreshing=0x7f0f00d2;
  
  public static final int register_account=0x7f0f00d3;
  
  public static final int report_tips=0x7f0f00d4;
  
  public static final int reserve_new_car=0x7f0f00d5;
  
  public static final int sale_state_no_sale=0x7f0f00d6;
  
  public static final int sale_state_presell=0x7f0f00d7;
  
  public static final int search_menu_title=0x7f0f00d8;
  
  public static final int select_puzzle_photos=0x7f0f00d9;
  
  /**
   * selector_action_done_easy_photos at 0x00da opens the selector_ names, which run to
   * selector_single_type_hint_easy_photos at 0x00e6, 13 in all.
   */
  public static final int selector_action_done_easy_photos=0x7f0f00da;
  
  public static final int selector_easy_photos=0x7f0f00db;
  
  public static final int selector_folder_all_easy_photos=0x7f0f00dc;
  
  public static final int selector_folder_all_video_photo_easy_photos=0x7f0f00dd;
  
  public static final int selector_folder_video_easy_photos=0x7f0f00de;
  
  public static final int selector_image_size_error_easy_photos=0x7f0f00df;
  
  public static final int selector_image_type_error_easy_photos=0x7f0f00e0;
  
  public static final int selector_permission_error_easy_photos=0x7f0f00e1;
  
  public static final int selector_preview_easy_photos=0x7f0f00e2;
  
  public static final int selector_reach_max_hint_easy_photos=0x7f0f00e3;
  
  public static final int selector_reach_max_image_hint_easy_photos=0x7f0f00e4;
  
  public static final int selector_reach_max_video_hint_easy_photos=0x7f0f00e5;
  
  public static final int selector_single_type_hint_easy_photos=0x7f0f00e6;
  
  public static final int sell_tips=0x7f0f00e7;
  
  public static final int service_hot_line=0x7f0f00e8;
  
  public static final int service_phone=0x7f0f00e9;
  
  public static final int service_pro=0x7f0f00ea;
  
  public static final int setting_or_fogot_psw=0x7f0f00eb;
  
  public static final int socket_disconnect=0x7f0f00ec;
  
  /**
   * The 17 srl_ entries span 0x00ed through 0x00fd: srl_component_falsify and srl_content_empty
   * come first, then seven srl_footer_ names from 0x00ef and eight srl_header_ names from 0x00f6,
   * since c, f and h sort in that order.
   */
  public static final int srl_component_falsify=0x7f0f00ed;
  
  public static final int srl_content_empty=0x7f0f00ee;
  
  public static final int srl_footer_failed=0x7f0f00ef;
  
  public static final int srl_footer_finish=0x7f0f00f0;
  
  public static final int srl_footer_loading=0x7f0f00f1;
  
  public static final int srl_footer_nothing=0x7f0f00f2;
  
  public static final int srl_footer_pulling=0x7f0f00f3;
  
  public static final int srl_footer_refreshing=0x7f0f00f4;
  
  public static final int srl_footer_release=0x7f0f00f5;
  
  public static final int srl_header_failed=0x7f0f00f6;
  
  public static final int srl_header_finish=0x7f0f00f7;
  
  public static final int srl_header_loading=0x7f0f00f8;
  
  public static final int srl_header_pulling=0x7f0f00f9;
  
  public static final int srl_header_refreshing=0x7f0f00fa;
  
  public static final int srl_header_release=0x7f0f00fb;
  
  public static final int srl_header_secondary=0x7f0f00fc;
  
  public static final int srl_header_update=0x7f0f00fd;
  
  /**
   * The staging_ names span 0x00fe to 0x0104. The low half passes from 0x00ff at
   * staging_add_name_tips to 0x0100 at staging_add_phone_tips with no gap, so 0x0100, which is
   * 256, marks the 257th entry.
   */
  public static final int staging_add_idcard_tips=0x7f0f00fe;
  
  public static final int staging_add_name_tips=0x7f0f00ff;
  
  public static final int staging_add_phone_tips=0x7f0f0100;
  
  public static final int staging_add_tips=0x7f0f0101;
  
  public static final int staging_name=0x7f0f0102;
  
  public static final int staging_search_tips=0x7f0f0103;
  
  public static final int staging_tips=0x7f0f0104;
  
  /**
   * Placed after the staging_ group at 0x0105 because, at the fourth letter, g in staging precedes
   * t in status.
   */
  public static final int status_bar_notification_info_overflow=0x7f0f0105;
  
  public static final int summit=0x7f0f0106;
  
  public static final int template_easy_photos=0x7f0f0107;
  
  public static final int text_sticker_date_easy_photos=0x7f0f0108;
  
  public static final int text_sticker_easy_photos=0x7f0f0109;
  
  public static final int text_sticker_hint_easy_photos=0x7f0f010a;
  
  public static final int text_sticker_hint_name_easy_photos=0x7f0f010b;
  
  public static final int tips_identity_verify=0x7f0f010c;
  
  public static final int tips_register=0x7f0f010d;
  
  public static final int title_letter=0x7f0f010e;
  
  public static final int title_number=0x7f0f010f;
  
  public static final int title_symbol=0x7f0f0110;
  
  public static final int total_transport=0x7f0f0111;
  
  public static final int transfer_info_tips=0x7f0f0112;
  
  public static final int un_submit_count=0x7f0f0113;
  
  public static final int unbind=0x7f0f0114;
  
  public static final int verify_code=0x7f0f0115;
  
  public static final int verify_pro_tips=0x7f0f0116;
  
  public static final int video_easy_photos=0x7f0f0117;
  
  public static final int video_selection_easy_photos=0x7f0f0118;
  
  /**
   * yinshi at 0x0119 is followed directly by its extension yinshi_pro at 0x011a.
   */
  public static final int yinshi=0x7f0f0119;
  
  public static final int yinshi_pro=0x7f0f011a;
  
  /**
   * Last entry, 0x011b or 283, so the low halves run 0 through 283. Because the values are dense
   * and sorted, a name placed between two existing ones has no free value, and every later value
   * would have to shift.
   */
  public static final int zeroToNine=0x7f0f011b;
}
