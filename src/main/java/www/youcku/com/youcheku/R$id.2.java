/*
 * Gives each widget name in the app's resources its own int, with one public static final constant
 * per name, so that code looking up a name and the resource that declares it agree on one number.
 * Read top to bottom, the names rise in ASCII order and each value is exactly one more than the
 * value before it, with no gaps and no repeats. The class has no methods and no mutable state, so
 * callers only read the fields and no setup or call order is needed.
 */
package www.youcku.com.youcheku;

/**
 * Final, with static members only, so it cannot be subclassed and an instance would hold no data;
 * callers go through the class name. Every field is a static final int set from a literal, which
 * makes each one a compile-time constant. Java therefore copies the number into every class that
 * reads it, so a changed value reaches those classes only when they are recompiled. The same rule
 * lets any of these fields serve as a switch case label.
 */
public final class R$id {
    /**
     * Opens the run at 0x7f0808e4. The last constant, tv_look_all_report, is 0x7f080a8a, and
     * 0x7f080a8a − 0x7f0808e4 = 0x1a6 = 422. There are 423 constants from here to the end, which
     * confirms that every step is exactly +1 with nothing skipped or shared.
     */
    public final static int tv_car_allocations = 0x7f0808e4;
    /**
     * A name and its _title sibling are separate constants one apart, 0x7f0808e4 and 0x7f0808e5. A
     * label and the text beside it can therefore be addressed on their own; the shared prefix
     * creates no link between them in code.
     */
    public final static int tv_car_allocations_title = 0x7f0808e5;
    public final static int tv_car_color = 0x7f0808e6;
    public final static int tv_car_color_title = 0x7f0808e7;
    /**
     * tv_car_color, tv_car_color_title and tv_car_color_value take 0x7f0808e6 to 0x7f0808e8. The
     * bare name comes first because a name sorts ahead of any longer name it is a prefix of.
     */
    public final static int tv_car_color_value = 0x7f0808e8;
    public final static int tv_car_condition = 0x7f0808e9;
    public final static int tv_car_count = 0x7f0808ea;
    public final static int tv_car_count_title = 0x7f0808eb;
    public final static int tv_car_describe = 0x7f0808ec;
    /**
     * The bare tv_car_detail sorts first at 0x7f0808ed. Its suffixed forms follow in the ASCII
     * order of their suffixes, _all, _depreciate, _pre_price, _size and _title, ending at
     * 0x7f0808f2.
     */
    public final static int tv_car_detail = 0x7f0808ed;
    public final static int tv_car_detail_all = 0x7f0808ee;
    public final static int tv_car_detail_depreciate = 0x7f0808ef;
    public final static int tv_car_detail_pre_price = 0x7f0808f0;
    public final static int tv_car_detail_size = 0x7f0808f1;
    public final static int tv_car_detail_title = 0x7f0808f2;
    public final static int tv_car_detection_status = 0x7f0808f3;
    public final static int tv_car_fare_application_price = 0x7f0808f4;
    public final static int tv_car_fare_application_time = 0x7f0808f5;
    public final static int tv_car_fare_application_title = 0x7f0808f6;
    public final static int tv_car_get_all = 0x7f0808f7;
    public final static int tv_car_get_all_title = 0x7f0808f8;
    public final static int tv_car_guide_price = 0x7f0808f9;
    public final static int tv_car_info = 0x7f0808fa;
    public final static int tv_car_info_tips = 0x7f0808fb;
    public final static int tv_car_into_title = 0x7f0808fc;
    public final static int tv_car_left_label = 0x7f0808fd;
    public final static int tv_car_list_age = 0x7f0808fe;
    public final static int tv_car_list_brand = 0x7f0808ff;
    /**
     * The run carries across a hex digit here: 0x7f0808ff + 1 = 0x7f080900. The change in the
     * third byte is ordinary counting and does not start a new group or range.
     */
    public final static int tv_car_list_pre_price = 0x7f080900;
    public final static int tv_car_list_price = 0x7f080901;
    public final static int tv_car_list_screen = 0x7f080902;
    public final static int tv_car_make_out_value = 0x7f080903;
    public final static int tv_car_manage = 0x7f080904;
    public final static int tv_car_mode = 0x7f080905;
    public final static int tv_car_model_title = 0x7f080906;
    public final static int tv_car_money = 0x7f080907;
    public final static int tv_car_money_info_title = 0x7f080908;
    public final static int tv_car_money_info_value = 0x7f080909;
    public final static int tv_car_money_other = 0x7f08090a;
    public final static int tv_car_money_zen = 0x7f08090b;
    public final static int tv_car_name = 0x7f08090c;
    public final static int tv_car_name_title = 0x7f08090d;
    public final static int tv_car_now_address = 0x7f08090e;
    public final static int tv_car_now_address_title = 0x7f08090f;
    /**
     * tv_car_num (0x7f080910) and tv_car_number (0x7f080912) are different constants, with
     * tv_car_num_title between them. That happens because '_' (0x5F) sorts before 'b' (0x62), so a
     * lookup must use the exact name it was declared with.
     */
    public final static int tv_car_num = 0x7f080910;
    public final static int tv_car_num_title = 0x7f080911;
    public final static int tv_car_number = 0x7f080912;
    public final static int tv_car_office_price = 0x7f080913;
    public final static int tv_car_on_address = 0x7f080914;
    public final static int tv_car_on_address_title = 0x7f080915;
    public final static int tv_car_other_info = 0x7f080916;
    public final static int tv_car_ownership_value = 0x7f080917;
    public final static int tv_car_parts = 0x7f080918;
    public final static int tv_car_pay_transfer_money = 0x7f080919;
    public final static int tv_car_plate_number = 0x7f08091a;
    public final static int tv_car_price = 0x7f08091b;
    public final static int tv_car_price_bottom = 0x7f08091c;
    public final static int tv_car_price_count = 0x7f08091d;
    public final static int tv_car_price_date = 0x7f08091e;
    public final static int tv_car_price_status = 0x7f08091f;
    public final static int tv_car_price_time = 0x7f080920;
    public final static int tv_car_price_title = 0x7f080921;
    public final static int tv_car_quote_prices_title = 0x7f080922;
    public final static int tv_car_rebate_price = 0x7f080923;
    public final static int tv_car_rebate_price_title = 0x7f080924;
    public final static int tv_car_refund_price = 0x7f080925;
    public final static int tv_car_refund_time = 0x7f080926;
    public final static int tv_car_refund_title = 0x7f080927;
    public final static int tv_car_remark_value = 0x7f080928;
    /**
     * tv_car_report_ names sort after tv_car_remark_value because 'p' follows 'm'. Within that
     * group, the _3 and _4 names come before tv_car_report_accident because digits (0x30 to 0x39)
     * sort below lowercase letters.
     */
    public final static int tv_car_report_3_title = 0x7f080929;
    public final static int tv_car_report_3_value = 0x7f08092a;
    public final static int tv_car_report_4_appearance_correct = 0x7f08092b;
    public final static int tv_car_report_4_appearance_warning = 0x7f08092c;
    public final static int tv_car_report_4_title = 0x7f08092d;
    public final static int tv_car_report_accident = 0x7f08092e;
    public final static int tv_car_report_data = 0x7f08092f;
    public final static int tv_car_report_line_apolegamy = 0x7f080930;
    public final static int tv_car_report_line_empty = 0x7f080931;
    public final static int tv_car_report_line_standard = 0x7f080932;
    public final static int tv_car_report_line_title = 0x7f080933;
    public final static int tv_car_report_nissan_accident = 0x7f080934;
    public final static int tv_car_report_third_description = 0x7f080935;
    public final static int tv_car_run = 0x7f080936;
    public final static int tv_car_run_title = 0x7f080937;
    public final static int tv_car_safe_time = 0x7f080938;
    public final static int tv_car_safe_time_title = 0x7f080939;
    public final static int tv_car_sale_price = 0x7f08093a;
    public final static int tv_car_see = 0x7f08093b;
    public final static int tv_car_see_title = 0x7f08093c;
    public final static int tv_car_sell_address = 0x7f08093d;
    public final static int tv_car_sell_address_title = 0x7f08093e;
    public final static int tv_car_sell_type = 0x7f08093f;
    public final static int tv_car_sell_type_title = 0x7f080940;
    public final static int tv_car_source_item_count = 0x7f080941;
    public final static int tv_car_source_item_title = 0x7f080942;
    public final static int tv_car_standards = 0x7f080943;
    public final static int tv_car_stock_status = 0x7f080944;
    public final static int tv_car_stock_status_title = 0x7f080945;
    public final static int tv_car_tips = 0x7f080946;
    /**
     * tv_car_title (0x7f080947) comes just before tv_car_to_address (0x7f080948), since after the
     * shared "tv_car_t" the 'i' sorts ahead of the 'o'.
     */
    public final static int tv_car_title = 0x7f080947;
    public final static int tv_car_to_address = 0x7f080948;
    public final static int tv_car_to_address_title = 0x7f080949;
    public final static int tv_car_to_cor = 0x7f08094a;
    public final static int tv_car_to_cor_title = 0x7f08094b;
    public final static int tv_car_to_stock_time_time = 0x7f08094c;
    public final static int tv_car_to_stock_time_title = 0x7f08094d;
    public final static int tv_car_to_time = 0x7f08094e;
    public final static int tv_car_to_time_title = 0x7f08094f;
    /**
     * tv_car_to_title follows tv_car_to_time_title: after the common "tv_car_to_ti", 'm' sorts
     * before 't', so the two are 0x7f08094f and 0x7f080950.
     */
    public final static int tv_car_to_title = 0x7f080950;
    public final static int tv_car_type = 0x7f080951;
    public final static int tv_car_type_name = 0x7f080952;
    public final static int tv_car_up = 0x7f080953;
    public final static int tv_car_up_num = 0x7f080954;
    public final static int tv_car_up_num_title = 0x7f080955;
    public final static int tv_car_up_title = 0x7f080956;
    public final static int tv_car_vin = 0x7f080957;
    public final static int tv_car_violation_detail = 0x7f080958;
    public final static int tv_car_year_time = 0x7f080959;
    public final static int tv_car_year_time_title = 0x7f08095a;
    public final static int tv_car_year_title = 0x7f08095b;
    /**
     * tv_card comes after the entire tv_car_ block because '_' (0x5F) sorts before 'd' (0x64).
     * That places it at 0x7f08095c, directly after tv_car_year_title at 0x7f08095b.
     */
    public final static int tv_card = 0x7f08095c;
    public final static int tv_card_numbner = 0x7f08095d;
    public final static int tv_card_title = 0x7f08095e;
    public final static int tv_change = 0x7f08095f;
    public final static int tv_change_password = 0x7f080960;
    public final static int tv_change_the_name_text = 0x7f080961;
    public final static int tv_check = 0x7f080962;
    public final static int tv_check_count = 0x7f080963;
    public final static int tv_check_date = 0x7f080964;
    public final static int tv_check_info = 0x7f080965;
    public final static int tv_check_package = 0x7f080966;
    public final static int tv_check_remark = 0x7f080967;
    public final static int tv_check_report = 0x7f080968;
    public final static int tv_check_result = 0x7f080969;
    public final static int tv_check_summary = 0x7f08096a;
    public final static int tv_check_summary_title = 0x7f08096b;
    public final static int tv_chile_name = 0x7f08096c;
    public final static int tv_chile_title = 0x7f08096d;
    public final static int tv_choose = 0x7f08096e;
    public final static int tv_choose_text = 0x7f08096f;
    public final static int tv_choose_title = 0x7f080970;
    public final static int tv_chose_car_outside_time = 0x7f080971;
    public final static int tv_chose_car_outside_title = 0x7f080972;
    public final static int tv_chose_count = 0x7f080973;
    public final static int tv_chose_money = 0x7f080974;
    public final static int tv_chose_price = 0x7f080975;
    public final static int tv_chose_screen_reset = 0x7f080976;
    public final static int tv_chose_screen_submit = 0x7f080977;
    public final static int tv_city = 0x7f080978;
    public final static int tv_city_title = 0x7f080979;
    public final static int tv_city_value = 0x7f08097a;
    public final static int tv_clear = 0x7f08097b;
    public final static int tv_clear_ache = 0x7f08097c;
    public final static int tv_clear_cache_size = 0x7f08097d;
    public final static int tv_code = 0x7f08097e;
    /**
     * tv_code1 to tv_code6 are contiguous: 0x7f08097f + 5 = 0x7f080984, right after tv_code at
     * 0x7f08097e. Each one is still its own constant, so six separate views can each have a
     * number.
     */
    public final static int tv_code1 = 0x7f08097f;
    public final static int tv_code2 = 0x7f080980;
    public final static int tv_code3 = 0x7f080981;
    public final static int tv_code4 = 0x7f080982;
    public final static int tv_code5 = 0x7f080983;
    public final static int tv_code6 = 0x7f080984;
    public final static int tv_collection = 0x7f080985;
    public final static int tv_color = 0x7f080986;
    public final static int tv_color_value = 0x7f080987;
    public final static int tv_commission_price = 0x7f080988;
    public final static int tv_common_use = 0x7f080989;
    public final static int tv_company = 0x7f08098a;
    public final static int tv_company_head = 0x7f08098b;
    public final static int tv_company_introduction = 0x7f08098c;
    public final static int tv_company_legal = 0x7f08098d;
    public final static int tv_company_name = 0x7f08098e;
    public final static int tv_company_title = 0x7f08098f;
    public final static int tv_complain_car_plate = 0x7f080990;
    public final static int tv_complain_content = 0x7f080991;
    public final static int tv_complain_order_number = 0x7f080992;
    public final static int tv_concerns_number = 0x7f080993;
    public final static int tv_condition = 0x7f080994;
    public final static int tv_condition_input_count = 0x7f080995;
    public final static int tv_condition_title = 0x7f080996;
    public final static int tv_config_key = 0x7f080997;
    public final static int tv_config_more = 0x7f080998;
    public final static int tv_config_state = 0x7f080999;
    public final static int tv_config_title = 0x7f08099a;
    public final static int tv_config_value = 0x7f08099b;
    /**
     * The tv_confirm_ names (0x7f08099c to 0x7f08099f) all come before tv_confirmation at
     * 0x7f0809a0, because '_' (0x5F) sorts ahead of 'a' (0x61) at the first point where they
     * differ.
     */
    public final static int tv_confirm = 0x7f08099c;
    public final static int tv_confirm_pay = 0x7f08099d;
    public final static int tv_confirm_remark_count = 0x7f08099e;
    public final static int tv_confirm_remark_total = 0x7f08099f;
    public final static int tv_confirmation = 0x7f0809a0;
    public final static int tv_confirmation_order = 0x7f0809a1;
    public final static int tv_content = 0x7f0809a2;
    public final static int tv_content_txt = 0x7f0809a3;
    public final static int tv_contract_count = 0x7f0809a4;
    public final static int tv_contract_status = 0x7f0809a5;
    public final static int tv_contract_type = 0x7f0809a6;
    public final static int tv_copy = 0x7f0809a7;
    public final static int tv_copy_bank = 0x7f0809a8;
    public final static int tv_copy_company = 0x7f0809a9;
    public final static int tv_count = 0x7f0809aa;
    public final static int tv_count_time_title = 0x7f0809ab;
    public final static int tv_count_title = 0x7f0809ac;
    public final static int tv_count_value = 0x7f0809ad;
    public final static int tv_countdown = 0x7f0809ae;
    public final static int tv_countdown_time = 0x7f0809af;
    public final static int tv_coupons_count = 0x7f0809b0;
    public final static int tv_cover_car_state = 0x7f0809b1;
    public final static int tv_credit_code = 0x7f0809b2;
    public final static int tv_current_location = 0x7f0809b3;
    public final static int tv_cycle_name = 0x7f0809b4;
    public final static int tv_cycle_total_count = 0x7f0809b5;
    /**
     * tv_dash_line_1 and tv_dash_line_2 are consecutive, 0x7f0809b6 and 0x7f0809b7. A numeric
     * suffix orders like any other character, so _10 would sort before _2.
     */
    public final static int tv_dash_line_1 = 0x7f0809b6;
    public final static int tv_dash_line_2 = 0x7f0809b7;
    public final static int tv_data = 0x7f0809b8;
    public final static int tv_data_statistics = 0x7f0809b9;
    public final static int tv_data_title = 0x7f0809ba;
    public final static int tv_data_value = 0x7f0809bb;
    public final static int tv_date = 0x7f0809bc;
    public final static int tv_day_count = 0x7f0809bd;
    public final static int tv_day_number = 0x7f0809be;
    public final static int tv_decs = 0x7f0809bf;
    public final static int tv_deep_check = 0x7f0809c0;
    public final static int tv_default_sort_title = 0x7f0809c1;
    public final static int tv_defects_input_count = 0x7f0809c2;
    public final static int tv_defects_title = 0x7f0809c3;
    public final static int tv_delete = 0x7f0809c4;
    public final static int tv_delete_all = 0x7f0809c5;
    public final static int tv_delete_bank_card = 0x7f0809c6;
    public final static int tv_delete_check = 0x7f0809c7;
    public final static int tv_delete_num = 0x7f0809c8;
    public final static int tv_depreciate = 0x7f0809c9;
    public final static int tv_des = 0x7f0809ca;
    public final static int tv_description = 0x7f0809cb;
    public final static int tv_detail = 0x7f0809cc;
    /**
     * tv_detail_1 to tv_detail_4 take 0x7f0809cd to 0x7f0809d0, and tv_detail_address follows at
     * 0x7f0809d1 because '4' (0x34) sorts below 'a' (0x61).
     */
    public final static int tv_detail_1 = 0x7f0809cd;
    public final static int tv_detail_2 = 0x7f0809ce;
    public final static int tv_detail_3 = 0x7f0809cf;
    public final static int tv_detail_4 = 0x7f0809d0;
    public final static int tv_detail_address = 0x7f0809d1;
    public final static int tv_detection = 0x7f0809d2;
    public final static int tv_detection_error_count = 0x7f0809d3;
    /**
     * The tv_dialog_ names run from 0x7f0809d4 to 0x7f0809e8. That span is 0x14 = 20, so there are
     * 21 consecutive constants sharing the prefix, ordered by what follows "tv_dialog_".
     */
    public final static int tv_dialog_activity_sumary = 0x7f0809d4;
    public final static int tv_dialog_activity_time = 0x7f0809d5;
    public final static int tv_dialog_allocation_submit = 0x7f0809d6;
    public final static int tv_dialog_allocation_title = 0x7f0809d7;
    public final static int tv_dialog_appointment_submit = 0x7f0809d8;
    public final static int tv_dialog_appointment_title = 0x7f0809d9;
    public final static int tv_dialog_bank_title = 0x7f0809da;
    public final static int tv_dialog_cancel = 0x7f0809db;
    public final static int tv_dialog_city = 0x7f0809dc;
    public final static int tv_dialog_code_submit = 0x7f0809dd;
    public final static int tv_dialog_code_tips = 0x7f0809de;
    public final static int tv_dialog_code_title = 0x7f0809df;
    public final static int tv_dialog_code_withdrawal = 0x7f0809e0;
    public final static int tv_dialog_code_withdrawal_money = 0x7f0809e1;
    public final static int tv_dialog_invoice_submit = 0x7f0809e2;
    public final static int tv_dialog_invoice_title = 0x7f0809e3;
    public final static int tv_dialog_ok = 0x7f0809e4;
    public final static int tv_dialog_phone = 0x7f0809e5;
    public final static int tv_dialog_quote_price_submit = 0x7f0809e6;
    public final static int tv_dialog_submit = 0x7f0809e7;
    public final static int tv_dialog_upload_app_title = 0x7f0809e8;
    public final static int tv_do_something = 0x7f0809e9;
    public final static int tv_done = 0x7f0809ea;
    public final static int tv_dot = 0x7f0809eb;
    public final static int tv_down_price = 0x7f0809ec;
    public final static int tv_down_time = 0x7f0809ed;
    public final static int tv_drive_kilo = 0x7f0809ee;
    public final static int tv_driver_kilo = 0x7f0809ef;
    public final static int tv_driving_licence = 0x7f0809f0;
    public final static int tv_driving_licence_status = 0x7f0809f1;
    public final static int tv_driving_licence_status_title = 0x7f0809f2;
    public final static int tv_driving_licence_title = 0x7f0809f3;
    public final static int tv_edit = 0x7f0809f4;
    public final static int tv_edit_bank = 0x7f0809f5;
    public final static int tv_edit_order_file_raising = 0x7f0809f6;
    public final static int tv_edit_order_file_raising_title = 0x7f0809f7;
    public final static int tv_edit_order_logistics_fees = 0x7f0809f8;
    public final static int tv_edit_order_logistics_fees_title = 0x7f0809f9;
    public final static int tv_edit_order_other_costs = 0x7f0809fa;
    public final static int tv_edit_order_other_costs_title = 0x7f0809fb;
    public final static int tv_edit_order_preferential_amount = 0x7f0809fc;
    public final static int tv_edit_order_preferential_amount_title = 0x7f0809fd;
    public final static int tv_edit_order_price = 0x7f0809fe;
    public final static int tv_edit_order_price_title = 0x7f0809ff;
    /**
     * The run crosses another hex boundary: 0x7f0809ff + 1 = 0x7f080a00. Values past this point
     * differ in the third byte from those above, but the sequence carries on unbroken.
     */
    public final static int tv_edit_promotion = 0x7f080a00;
    public final static int tv_eff = 0x7f080a01;
    public final static int tv_emission_standard = 0x7f080a02;
    public final static int tv_emission_standard_title = 0x7f080a03;
    public final static int tv_emission_standard_value = 0x7f080a04;
    public final static int tv_empty_tips = 0x7f080a05;
    public final static int tv_ems_info = 0x7f080a06;
    public final static int tv_end_address = 0x7f080a07;
    public final static int tv_end_time = 0x7f080a08;
    public final static int tv_ex_call_service = 0x7f080a09;
    public final static int tv_ex_tips = 0x7f080a0a;
    public final static int tv_exclusive_call = 0x7f080a0b;
    public final static int tv_exclusive_name = 0x7f080a0c;
    public final static int tv_exclusive_phone = 0x7f080a0d;
    public final static int tv_exclusive_position = 0x7f080a0e;
    public final static int tv_exclusive_zhiwei = 0x7f080a0f;
    public final static int tv_exit_warehouse = 0x7f080a10;
    public final static int tv_expand_more_car = 0x7f080a11;
    public final static int tv_expand_more_car_type = 0x7f080a12;
    public final static int tv_explain = 0x7f080a13;
    public final static int tv_fail_detail = 0x7f080a14;
    public final static int tv_fail_reason = 0x7f080a15;
    public final static int tv_failure = 0x7f080a16;
    public final static int tv_failure_time = 0x7f080a17;
    public final static int tv_feedback = 0x7f080a18;
    public final static int tv_finish = 0x7f080a19;
    public final static int tv_first_entry_date = 0x7f080a1a;
    public final static int tv_fling_price = 0x7f080a1b;
    public final static int tv_follow = 0x7f080a1c;
    /**
     * The five tv_forget_sign_psw_ names take 0x7f080a1d to 0x7f080a21. tv_forget_sign_psw_type
     * sorts before tv_forget_sign_psw_type_value because it is a prefix of it.
     */
    public final static int tv_forget_sign_psw_identification_number = 0x7f080a1d;
    public final static int tv_forget_sign_psw_name = 0x7f080a1e;
    public final static int tv_forget_sign_psw_submit = 0x7f080a1f;
    public final static int tv_forget_sign_psw_type = 0x7f080a20;
    public final static int tv_forget_sign_psw_type_value = 0x7f080a21;
    public final static int tv_formalities = 0x7f080a22;
    public final static int tv_fragment_mine_user_name = 0x7f080a23;
    public final static int tv_fragment_mine_user_tel = 0x7f080a24;
    public final static int tv_franchisees_protocol = 0x7f080a25;
    public final static int tv_freeze = 0x7f080a26;
    public final static int tv_frozen_balance = 0x7f080a27;
    public final static int tv_frozen_balance_title = 0x7f080a28;
    public final static int tv_get_code = 0x7f080a29;
    public final static int tv_go_cars = 0x7f080a2a;
    public final static int tv_go_login = 0x7f080a2b;
    public final static int tv_guide_price = 0x7f080a2c;
    public final static int tv_guide_price_title = 0x7f080a2d;
    public final static int tv_hand = 0x7f080a2e;
    public final static int tv_has_sold = 0x7f080a2f;
    public final static int tv_head_portrait = 0x7f080a30;
    public final static int tv_hot_line = 0x7f080a31;
    public final static int tv_hot_search_item = 0x7f080a32;
    public final static int tv_how_many_person = 0x7f080a33;
    public final static int tv_id_card = 0x7f080a34;
    public final static int tv_id_card_f = 0x7f080a35;
    public final static int tv_id_card_number = 0x7f080a36;
    public final static int tv_id_card_title = 0x7f080a37;
    public final static int tv_id_card_value = 0x7f080a38;
    public final static int tv_id_card_z = 0x7f080a39;
    public final static int tv_id_number = 0x7f080a3a;
    public final static int tv_id_title = 0x7f080a3b;
    /**
     * tv_idcard_back (0x7f080a3c) comes after tv_id_title (0x7f080a3b), because after "tv_id" the
     * '_' (0x5F) sorts below 'c' (0x63). All the tv_id_ names therefore come before the tv_idcard_
     * ones.
     */
    public final static int tv_idcard_back = 0x7f080a3c;
    public final static int tv_idcard_front = 0x7f080a3d;
    public final static int tv_identity_text = 0x7f080a3e;
    public final static int tv_identity_title = 0x7f080a3f;
    public final static int tv_ignore = 0x7f080a40;
    public final static int tv_illustrate = 0x7f080a41;
    public final static int tv_illustrate_value = 0x7f080a42;
    /**
     * Ordering is case-sensitive. tv_imageCycleView_ names (0x7f080a43 to 0x7f080a45) come before
     * tv_image_count_tips (0x7f080a46) because 'C' (0x43) is below '_' (0x5F). tv_img comes next
     * because 'g' follows 'a'.
     */
    public final static int tv_imageCycleView_car_address = 0x7f080a43;
    public final static int tv_imageCycleView_car_detail_data = 0x7f080a44;
    public final static int tv_imageCycleView_car_detail_type_name = 0x7f080a45;
    public final static int tv_image_count_tips = 0x7f080a46;
    public final static int tv_img = 0x7f080a47;
    public final static int tv_index_car_count = 0x7f080a48;
    public final static int tv_index_linear_name = 0x7f080a49;
    public final static int tv_index_pic = 0x7f080a4a;
    public final static int tv_info_title = 0x7f080a4b;
    public final static int tv_input_count = 0x7f080a4c;
    public final static int tv_input_money = 0x7f080a4d;
    public final static int tv_input_transfer_money = 0x7f080a4e;
    public final static int tv_inquire_logistics = 0x7f080a4f;
    public final static int tv_inquire_violation = 0x7f080a50;
    public final static int tv_intelligence_title = 0x7f080a51;
    public final static int tv_interior_color = 0x7f080a52;
    public final static int tv_interior_color_value = 0x7f080a53;
    public final static int tv_interior_input_count = 0x7f080a54;
    public final static int tv_interior_title = 0x7f080a55;
    public final static int tv_interior_trim = 0x7f080a56;
    public final static int tv_into_city = 0x7f080a57;
    public final static int tv_into_city_title = 0x7f080a58;
    public final static int tv_introduction = 0x7f080a59;
    public final static int tv_inventory_vehicles = 0x7f080a5a;
    public final static int tv_invite_code_title = 0x7f080a5b;
    public final static int tv_invoice_know = 0x7f080a5c;
    public final static int tv_invoice_price = 0x7f080a5d;
    public final static int tv_invoice_price_value = 0x7f080a5e;
    /**
     * tv_is_password (0x7f080a5f) and tv_is_sign_password (0x7f080a60) are separate constants.
     * After "tv_is_", 'p' sorts before 's'.
     */
    public final static int tv_is_password = 0x7f080a5f;
    public final static int tv_is_sign_password = 0x7f080a60;
    public final static int tv_item = 0x7f080a61;
    public final static int tv_join_company = 0x7f080a62;
    public final static int tv_kilo_title = 0x7f080a63;
    public final static int tv_kilo_value = 0x7f080a64;
    public final static int tv_label = 0x7f080a65;
    public final static int tv_latest_update = 0x7f080a66;
    public final static int tv_left_chile_name = 0x7f080a67;
    public final static int tv_letter = 0x7f080a68;
    public final static int tv_level = 0x7f080a69;
    public final static int tv_library_age = 0x7f080a6a;
    public final static int tv_licence = 0x7f080a6b;
    public final static int tv_licence_img_title = 0x7f080a6c;
    public final static int tv_licence_status = 0x7f080a6d;
    /**
     * tv_licence (0x7f080a6b) and tv_license (0x7f080a6e) are distinct constants with other names
     * between them. A view declared under one spelling is not found by a lookup that uses the
     * other.
     */
    public final static int tv_license = 0x7f080a6e;
    public final static int tv_license_effective_time = 0x7f080a6f;
    public final static int tv_license_other = 0x7f080a70;
    public final static int tv_license_reject = 0x7f080a71;
    public final static int tv_license_title = 0x7f080a72;
    /**
     * tv_lo_price (0x7f080a73) comes before tv_location (0x7f080a74), because after "tv_lo" the
     * '_' sorts below 'c'.
     */
    public final static int tv_lo_price = 0x7f080a73;
    public final static int tv_location = 0x7f080a74;
    /**
     * The tv_log_ names (0x7f080a75 to 0x7f080a78) come before tv_login because '_' sorts below
     * 'i'. tv_logistics comes after every tv_login name because 'n' sorts below 's'.
     */
    public final static int tv_log_off_reason = 0x7f080a75;
    public final static int tv_log_off_reject_reason = 0x7f080a76;
    public final static int tv_log_off_verify = 0x7f080a77;
    public final static int tv_log_status = 0x7f080a78;
    public final static int tv_login = 0x7f080a79;
    public final static int tv_login_forget = 0x7f080a7a;
    public final static int tv_login_get_code = 0x7f080a7b;
    public final static int tv_login_phone = 0x7f080a7c;
    public final static int tv_login_psw = 0x7f080a7d;
    public final static int tv_login_title = 0x7f080a7e;
    public final static int tv_login_type = 0x7f080a7f;
    public final static int tv_logistics = 0x7f080a80;
    public final static int tv_logistics_fee = 0x7f080a81;
    public final static int tv_logistics_mode = 0x7f080a82;
    public final static int tv_logistics_mode_value = 0x7f080a83;
    public final static int tv_logistics_money = 0x7f080a84;
    public final static int tv_logistics_money_title = 0x7f080a85;
    public final static int tv_logistics_price = 0x7f080a86;
    public final static int tv_logistics_type = 0x7f080a87;
    public final static int tv_look_address = 0x7f080a88;
    public final static int tv_look_all = 0x7f080a89;
    /**
     * Closes the run at 0x7f080a8a, one above tv_look_all at 0x7f080a89, which makes it the
     * highest value here.
     */
    public final static int tv_look_all_report = 0x7f080a8a;
}
