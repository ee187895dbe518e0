/*
 * Holds one int constant for each view identifier name, in the form Android uses for resource ids.
 * The class has only static final int fields, with no methods and no state that changes, so it
 * needs no particular order of calls. The values form one unbroken run: each is exactly one more
 * than the line above it. The run goes from 0x7F080A8B at tv_look_detail to 0x7F080C23 at
 * tv_sale_type_content, so 409 names cover entries 0x0A8B to 0x0C23. The names appear in ascending
 * character order, which is why a name and its _title or _value variant sit next to each other
 * with neighbouring numbers.
 */
package www.youcku.com.youcheku;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one, but
 * nothing needs an instance because every field is static. Each field is a static final int set
 * from a literal, which makes it a compile-time constant. Java copies such values into every class
 * compiled against them. If a number here changes, any class not recompiled keeps the old number
 * and would look up the wrong view. Because they are constant expressions, these fields can also
 * serve as case labels in a switch over an id.
 */
public final class R$id {
    /**
     * Under Android's resource id layout, the number splits into a package byte, a type byte and a
     * 16-bit entry. Here that gives 0x7F, then 0x08, then entry 0x0A8B, which is 2699. The top bit
     * is clear, so the int is positive: 0x7F000000 (2130706432) plus 0x080000 (524288) plus 2699
     * gives 2131233419. Every constant in this class has the same 0x7F08 upper half and differs
     * only in the entry.
     */
    public static final int tv_look_detail=0x7F080A8B;
        /**
         * Each step down the list adds exactly one. tv_look_detail is 0x...A8B and this one is
         * 0x...A8C. Inserting a new name anywhere in the middle while keeping the order would
         * shift every later value by one. Any code compiled against the old numbers would then
         * point at different views.
         */
        public static final int tv_look_num=0x7F080A8C;
        public static final int tv_look_order=0x7F080A8D;
        public static final int tv_look_report=0x7F080A8E;
        /**
         * A name here and a longer name elsewhere can share a word without sharing anything else.
         * tv_low_reserved_price (entry 0x0A8F) and tv_reserved_price (entry 0x0C12) are unrelated
         * ints. Looking one up never finds the other.
         */
        public static final int tv_low_reserved_price=0x7F080A8F;
        public static final int tv_management_level_text=0x7F080A90;
        public static final int tv_management_level_title=0x7F080A91;
        public static final int tv_mention_fee=0x7F080A92;
        public static final int tv_message=0x7F080A93;
        public static final int tv_metion=0x7F080A94;
        public static final int tv_metion_fee=0x7F080A95;
        public static final int tv_metion_text=0x7F080A96;
        public static final int tv_metion_where=0x7F080A97;
        public static final int tv_mileage_title=0x7F080A98;
        public static final int tv_min_add_price=0x7F080A99;
        public static final int tv_minus=0x7F080A9A;
        public static final int tv_mobile=0x7F080A9B;
        public static final int tv_modify_bank=0x7F080A9C;
        public static final int tv_modify_bank_confirm=0x7F080A9D;
        public static final int tv_modify_bank_deposit=0x7F080A9E;
        /**
         * A base name sorts before all names that extend it, because the shorter string is a
         * prefix of the longer ones. tv_money takes 0x...A9F and its _icon, _title, _total and
         * _value forms follow at 0x...AA0 to 0x...AA3. The step from 0x9F to 0xA0 is still a plain
         * increase of one.
         */
        public static final int tv_money=0x7F080A9F;
        public static final int tv_money_icon=0x7F080AA0;
        public static final int tv_money_title=0x7F080AA1;
        public static final int tv_money_total=0x7F080AA2;
        public static final int tv_money_value=0x7F080AA3;
        /**
         * tv_month_sale_number lands after every tv_money_ name and before tv_more. The ordering
         * compares "tv_mone" with "tv_mont" and 'e' comes before 't'. Then "tv_mont" comes before
         * "tv_more" because 'n' comes before 'r'.
         */
        public static final int tv_month_sale_number=0x7F080AA4;
        public static final int tv_more=0x7F080AA5;
        public static final int tv_more_lightspot=0x7F080AA6;
        public static final int tv_more_no=0x7F080AA7;
        public static final int tv_mortgage_status_title=0x7F080AA8;
        public static final int tv_mortgage_status_value=0x7F080AA9;
        public static final int tv_mortgage_text=0x7F080AAA;
        public static final int tv_mortgage_time_title=0x7F080AAB;
        public static final int tv_mortgage_time_value=0x7F080AAC;
        public static final int tv_mortgage_title=0x7F080AAD;
        public static final int tv_msg=0x7F080AAE;
        public static final int tv_msg_content=0x7F080AAF;
        public static final int tv_msg_count=0x7F080AB0;
        public static final int tv_msg_detail=0x7F080AB1;
        public static final int tv_msg_time=0x7F080AB2;
        public static final int tv_msg_title=0x7F080AB3;
        public static final int tv_msg_type=0x7F080AB4;
        /**
         * A value name and its _title name sit together with neighbouring entries: tv_my_price is
         * 0x...AB5 and tv_my_price_title is 0x...AB6. The pattern repeats through the list, so a
         * pair can be checked by seeing that the two numbers differ by one.
         */
        public static final int tv_my_price=0x7F080AB5;
        public static final int tv_my_price_title=0x7F080AB6;
        public static final int tv_name=0x7F080AB7;
        public static final int tv_name_phone=0x7F080AB8;
        public static final int tv_name_title=0x7F080AB9;
        public static final int tv_name_value=0x7F080ABA;
        public static final int tv_need_acting_invoice=0x7F080ABB;
        public static final int tv_net_error=0x7F080ABC;
        public static final int tv_new_car_guide_price=0x7F080ABD;
        public static final int tv_new_car_money=0x7F080ABE;
        public static final int tv_new_car_money_title=0x7F080ABF;
        public static final int tv_new_car_order=0x7F080AC0;
        public static final int tv_new_car_order_outside_count=0x7F080AC1;
        public static final int tv_new_car_order_outside_price=0x7F080AC2;
        public static final int tv_new_car_order_outside_time=0x7F080AC3;
        public static final int tv_new_car_order_outside_title=0x7F080AC4;
        public static final int tv_new_car_title=0x7F080AC5;
        public static final int tv_new_car_type_name=0x7F080AC6;
        public static final int tv_new_order_count=0x7F080AC7;
        public static final int tv_news_num=0x7F080AC8;
        public static final int tv_news_num_all=0x7F080AC9;
        public static final int tv_news_title=0x7F080ACA;
        /**
         * Digit suffixes sort by character, so tv_no_pic1 (0x...ACB) comes before tv_no_pic2
         * (0x...ACC). The two are separate ids for separate views, not an index into a list.
         */
        public static final int tv_no_pic1=0x7F080ACB;
        public static final int tv_no_pic2=0x7F080ACC;
        public static final int tv_no_price_t=0x7F080ACD;
        public static final int tv_no_sale_state=0x7F080ACE;
        public static final int tv_no_voilation=0x7F080ACF;
        /**
         * tv_nomal follows tv_no_voilation because the underscore (0x5F) sorts below lowercase
         * letters such as 'm' (0x6D). Every tv_no_ name therefore comes before tv_nomal, tv_not_
         * and tv_nowday. The names are used exactly as spelled, since code refers to the field
         * name itself.
         */
        public static final int tv_nomal=0x7F080AD0;
        public static final int tv_not_network_tip1=0x7F080AD1;
        public static final int tv_not_network_tip1_title=0x7F080AD2;
        public static final int tv_not_network_tip2=0x7F080AD3;
        public static final int tv_not_network_tip2_title=0x7F080AD4;
        public static final int tv_nowday=0x7F080AD5;
        public static final int tv_num=0x7F080AD6;
        public static final int tv_number=0x7F080AD7;
        public static final int tv_number_title=0x7F080AD8;
        public static final int tv_number_transfers=0x7F080AD9;
        public static final int tv_number_transfers_title=0x7F080ADA;
        public static final int tv_office_title=0x7F080ADB;
        /**
         * These ids are compared as plain ints, for example in a click handler that switches on
         * the id of the view it received. Two constants with the same value would make such a
         * switch fail to compile, with duplicate case labels. The strictly rising values here keep
         * every id distinct.
         */
        public static final int tv_ok=0x7F080ADC;
        public static final int tv_ok_and_fail=0x7F080ADD;
        public static final int tv_old_account_balance=0x7F080ADE;
        public static final int tv_old_account_bank_name=0x7F080ADF;
        public static final int tv_old_account_dongjie=0x7F080AE0;
        public static final int tv_old_car_order=0x7F080AE1;
        public static final int tv_old_car_title=0x7F080AE2;
        public static final int tv_old_mobile_cant_use=0x7F080AE3;
        public static final int tv_old_order_count=0x7F080AE4;
        public static final int tv_on_car_time=0x7F080AE5;
        public static final int tv_on_car_time_title=0x7F080AE6;
        /**
         * tv_one comes after tv_on_car_time_title because "tv_on_" and "tv_one" differ at the
         * sixth character, where '_' (0x5F) sorts before 'e' (0x65). A short whole word can
         * therefore appear after a longer name that starts with the same letters.
         */
        public static final int tv_one=0x7F080AE7;
        public static final int tv_open_new_ui=0x7F080AE8;
        public static final int tv_open_order_status=0x7F080AE9;
        public static final int tv_operation=0x7F080AEA;
        public static final int tv_operation_phone=0x7F080AEB;
        public static final int tv_operator=0x7F080AEC;
        public static final int tv_order=0x7F080AED;
        public static final int tv_order_all=0x7F080AEE;
        public static final int tv_order_batch=0x7F080AEF;
        public static final int tv_order_car_num=0x7F080AF0;
        public static final int tv_order_car_other_info=0x7F080AF1;
        public static final int tv_order_car_pay_info=0x7F080AF2;
        public static final int tv_order_car_tips=0x7F080AF3;
        public static final int tv_order_create_time=0x7F080AF4;
        public static final int tv_order_create_time_value=0x7F080AF5;
        /**
         * From here to tv_order_detail_wait_pay, the names share the prefix tv_order_detail_, and
         * most come as value and _title pairs with adjacent entries. For example,
         * tv_order_detail_create_time is 0x...AFC and its _title is 0x...AFD.
         */
        public static final int tv_order_detail_car_count=0x7F080AF6;
        public static final int tv_order_detail_car_tips=0x7F080AF7;
        public static final int tv_order_detail_car_type_tips=0x7F080AF8;
        public static final int tv_order_detail_contract=0x7F080AF9;
        public static final int tv_order_detail_contract_status=0x7F080AFA;
        public static final int tv_order_detail_contract_status_title=0x7F080AFB;
        public static final int tv_order_detail_create_time=0x7F080AFC;
        public static final int tv_order_detail_create_time_title=0x7F080AFD;
        public static final int tv_order_detail_discount=0x7F080AFE;
        public static final int tv_order_detail_discount_title=0x7F080AFF;
        /**
         * The entry rolls from 0x0AFF on the line above to 0x0B00 here. The carry into the upper
         * byte of the 16-bit entry is still an increase of exactly one, so the run has no gap at
         * this boundary.
         */
        public static final int tv_order_detail_from_text=0x7F080B00;
        public static final int tv_order_detail_from_title=0x7F080B01;
        public static final int tv_order_detail_hand_amount=0x7F080B02;
        public static final int tv_order_detail_hand_amount_title=0x7F080B03;
        public static final int tv_order_detail_listing_deposit=0x7F080B04;
        public static final int tv_order_detail_listing_deposit_title=0x7F080B05;
        public static final int tv_order_detail_now_pay=0x7F080B06;
        public static final int tv_order_detail_now_pay_title=0x7F080B07;
        public static final int tv_order_detail_num=0x7F080B08;
        public static final int tv_order_detail_num_text=0x7F080B09;
        public static final int tv_order_detail_num_title=0x7F080B0A;
        public static final int tv_order_detail_order_info_tips=0x7F080B0B;
        public static final int tv_order_detail_other_costs=0x7F080B0C;
        public static final int tv_order_detail_other_costs_title=0x7F080B0D;
        /**
         * tv_order_detail_pay__title has two underscores and sorts before
         * tv_order_detail_pay_city. After the shared "pay_", the next characters are '_' (0x5F)
         * and 'c' (0x63). Code must use the field name exactly as it stands for the lookup to
         * resolve.
         */
        public static final int tv_order_detail_pay__title=0x7F080B0E;
        public static final int tv_order_detail_pay_city=0x7F080B0F;
        public static final int tv_order_detail_pay_second=0x7F080B10;
        public static final int tv_order_detail_pay_second_title=0x7F080B11;
        public static final int tv_order_detail_pay_way=0x7F080B12;
        public static final int tv_order_detail_pay_way_title=0x7F080B13;
        public static final int tv_order_detail_person=0x7F080B14;
        public static final int tv_order_detail_person_phone=0x7F080B15;
        public static final int tv_order_detail_person_phone_title=0x7F080B16;
        public static final int tv_order_detail_person_title=0x7F080B17;
        public static final int tv_order_detail_price=0x7F080B18;
        public static final int tv_order_detail_price_title=0x7F080B19;
        public static final int tv_order_detail_remark=0x7F080B1A;
        public static final int tv_order_detail_remark_title=0x7F080B1B;
        public static final int tv_order_detail_sale_count=0x7F080B1C;
        public static final int tv_order_detail_sale_time=0x7F080B1D;
        public static final int tv_order_detail_sale_time_title=0x7F080B1E;
        public static final int tv_order_detail_service_amount=0x7F080B1F;
        public static final int tv_order_detail_service_amount_title=0x7F080B20;
        public static final int tv_order_detail_status=0x7F080B21;
        public static final int tv_order_detail_status_title=0x7F080B22;
        public static final int tv_order_detail_time=0x7F080B23;
        public static final int tv_order_detail_time_title=0x7F080B24;
        public static final int tv_order_detail_tip=0x7F080B25;
        public static final int tv_order_detail_title=0x7F080B26;
        public static final int tv_order_detail_total_price=0x7F080B27;
        public static final int tv_order_detail_type=0x7F080B28;
        public static final int tv_order_detail_type_title=0x7F080B29;
        public static final int tv_order_detail_wait_pay=0x7F080B2A;
        public static final int tv_order_history=0x7F080B2B;
        /**
         * tv_order_id (0x...B2C) and tv_order_id_value (0x...B2D) are two distinct ids, so the two
         * views they name can be set on their own.
         */
        public static final int tv_order_id=0x7F080B2C;
        public static final int tv_order_id_value=0x7F080B2D;
        public static final int tv_order_in_car_amount=0x7F080B2E;
        public static final int tv_order_inside_allocations=0x7F080B2F;
        public static final int tv_order_inside_car_number=0x7F080B30;
        public static final int tv_order_inside_money_details=0x7F080B31;
        public static final int tv_order_inside_pay_money=0x7F080B32;
        public static final int tv_order_inside_refund_money=0x7F080B33;
        public static final int tv_order_inside_title=0x7F080B34;
        public static final int tv_order_inside_transfer=0x7F080B35;
        public static final int tv_order_inside_vin=0x7F080B36;
        public static final int tv_order_inside_voucher=0x7F080B37;
        public static final int tv_order_money=0x7F080B38;
        public static final int tv_order_num=0x7F080B39;
        public static final int tv_order_num_value=0x7F080B3A;
        public static final int tv_order_outside_count=0x7F080B3B;
        public static final int tv_order_outside_expiration_time=0x7F080B3C;
        public static final int tv_order_outside_price=0x7F080B3D;
        public static final int tv_order_outside_status=0x7F080B3E;
        public static final int tv_order_outside_time=0x7F080B3F;
        public static final int tv_order_outside_title=0x7F080B40;
        public static final int tv_order_pay_info=0x7F080B41;
        public static final int tv_order_price=0x7F080B42;
        public static final int tv_order_processing_time=0x7F080B43;
        public static final int tv_order_processing_time_value=0x7F080B44;
        public static final int tv_order_request_time=0x7F080B45;
        public static final int tv_order_request_time_value=0x7F080B46;
        public static final int tv_order_tips=0x7F080B47;
        public static final int tv_order_title=0x7F080B48;
        public static final int tv_order_transfer_money=0x7F080B49;
        public static final int tv_order_tui=0x7F080B4A;
        public static final int tv_order_type=0x7F080B4B;
        public static final int tv_order_type_value=0x7F080B4C;
        public static final int tv_order_wait_pay=0x7F080B4D;
        public static final int tv_organ_account=0x7F080B4E;
        public static final int tv_organization=0x7F080B4F;
        public static final int tv_original=0x7F080B50;
        /**
         * tv_orther_price sits between tv_original and tv_other_fee. "tv_ori" comes before
         * "tv_ort" because 'i' precedes 't', and "tv_ort" comes before "tv_oth" because 'r'
         * precedes 't'. Its place and number follow from the name exactly as spelled.
         */
        public static final int tv_orther_price=0x7F080B51;
        public static final int tv_other_fee=0x7F080B52;
        public static final int tv_other_info=0x7F080B53;
        public static final int tv_other_money_text=0x7F080B54;
        public static final int tv_other_money_title=0x7F080B55;
        public static final int tv_other_summary=0x7F080B56;
        public static final int tv_other_summary_title=0x7F080B57;
        public static final int tv_output_volume=0x7F080B58;
        public static final int tv_overdue_time=0x7F080B59;
        public static final int tv_overruled=0x7F080B5A;
        public static final int tv_overruled_title=0x7F080B5B;
        public static final int tv_paid_info=0x7F080B5C;
        public static final int tv_pay=0x7F080B5D;
        public static final int tv_pay_all_money=0x7F080B5E;
        public static final int tv_pay_fail=0x7F080B5F;
        public static final int tv_pay_for_what_title=0x7F080B60;
        public static final int tv_pay_info=0x7F080B61;
        public static final int tv_pay_money=0x7F080B62;
        public static final int tv_pay_money_title=0x7F080B63;
        public static final int tv_pay_success=0x7F080B64;
        public static final int tv_pay_transfer_money=0x7F080B65;
        public static final int tv_pay_transfer_submit=0x7F080B66;
        public static final int tv_pay_transfer_title=0x7F080B67;
        public static final int tv_pay_type=0x7F080B68;
        public static final int tv_pay_type_name=0x7F080B69;
        public static final int tv_pay_type_text=0x7F080B6A;
        public static final int tv_pay_type_title=0x7F080B6B;
        public static final int tv_pay_way=0x7F080B6C;
        public static final int tv_pay_way_value=0x7F080B6D;
        public static final int tv_payment_method=0x7F080B6E;
        public static final int tv_payment_method_value=0x7F080B6F;
        public static final int tv_payment_price=0x7F080B70;
        public static final int tv_paymentvoucher_data=0x7F080B71;
        public static final int tv_paymentvoucher_money=0x7F080B72;
        public static final int tv_paymentvoucher_title=0x7F080B73;
        /**
         * The values carry no meaning beyond identity. tv_percentage being 0x...B74 says nothing
         * about the view except that no other constant in this class shares that number.
         */
        public static final int tv_percentage=0x7F080B74;
        public static final int tv_perfect_information_title=0x7F080B75;
        public static final int tv_permission=0x7F080B76;
        public static final int tv_person=0x7F080B77;
        public static final int tv_person_count=0x7F080B78;
        public static final int tv_person_info=0x7F080B79;
        public static final int tv_person_service=0x7F080B7A;
        public static final int tv_personal_head=0x7F080B7B;
        public static final int tv_personal_name=0x7F080B7C;
        public static final int tv_personal_phone=0x7F080B7D;
        public static final int tv_personal_position=0x7F080B7E;
        public static final int tv_phone=0x7F080B7F;
        public static final int tv_phone_other=0x7F080B80;
        public static final int tv_phone_tips=0x7F080B81;
        public static final int tv_phone_title=0x7F080B82;
        public static final int tv_phone_value=0x7F080B83;
        public static final int tv_pic_title=0x7F080B84;
        public static final int tv_pic_title_tips=0x7F080B85;
        public static final int tv_plate_number=0x7F080B86;
        public static final int tv_plate_number_value=0x7F080B87;
        public static final int tv_please_contract_yck=0x7F080B88;
        public static final int tv_point=0x7F080B89;
        public static final int tv_poster_type_empty_tips=0x7F080B8A;
        /**
         * The tv_pre_sale_ names pair a value id with a _tilte id, and the field names are used as
         * they stand. Each pair sits on adjacent entries: tv_pre_sale_card_time is 0x...B8B and
         * its _tilte is 0x...B8C.
         */
        public static final int tv_pre_sale_card_time=0x7F080B8B;
        public static final int tv_pre_sale_card_time_tilte=0x7F080B8C;
        public static final int tv_pre_sale_city=0x7F080B8D;
        public static final int tv_pre_sale_city_tilte=0x7F080B8E;
        public static final int tv_pre_sale_color=0x7F080B8F;
        public static final int tv_pre_sale_color_tilte=0x7F080B90;
        public static final int tv_pre_sale_factory_time=0x7F080B91;
        public static final int tv_pre_sale_factory_time_tilte=0x7F080B92;
        public static final int tv_pre_sale_price=0x7F080B93;
        public static final int tv_pre_sale_price_tilte=0x7F080B94;
        public static final int tv_pre_sale_rebate=0x7F080B95;
        public static final int tv_pre_sale_rebate_tilte=0x7F080B96;
        public static final int tv_pre_sale_remark=0x7F080B97;
        public static final int tv_pre_sale_remark_tilte=0x7F080B98;
        /**
         * tv_prepare comes after all tv_pre_sale_ names because '_' sorts before 'p'.
         * tv_presale_count then follows because "tv_prep" comes before "tv_pres".
         */
        public static final int tv_prepare=0x7F080B99;
        public static final int tv_prepare_money=0x7F080B9A;
        public static final int tv_presale_count=0x7F080B9B;
        public static final int tv_presale_order=0x7F080B9C;
        public static final int tv_preview=0x7F080B9D;
        public static final int tv_price=0x7F080B9E;
        public static final int tv_price_average=0x7F080B9F;
        /**
         * The tv_price_popu_ ids follow name order, not the amounts the names mention. The
         * sequence runs all, max_fifteen, max_twenty, price_max_five, price_max_ten, twenty_more,
         * at 0x...BA0 to 0x...BA5. Code that needs these views in price order cannot get that
         * order by sorting the ids.
         */
        public static final int tv_price_popu_all=0x7F080BA0;
        public static final int tv_price_popu_max_fifteen=0x7F080BA1;
        public static final int tv_price_popu_max_twenty=0x7F080BA2;
        public static final int tv_price_popu_price_max_five=0x7F080BA3;
        public static final int tv_price_popu_price_max_ten=0x7F080BA4;
        public static final int tv_price_popu_twenty_more=0x7F080BA5;
        public static final int tv_price_title=0x7F080BA6;
        public static final int tv_price_type=0x7F080BA7;
        public static final int tv_price_value=0x7F080BA8;
        public static final int tv_private=0x7F080BA9;
        public static final int tv_proceeds=0x7F080BAA;
        public static final int tv_production_date_status=0x7F080BAB;
        public static final int tv_production_date_title=0x7F080BAC;
        public static final int tv_promotion_data=0x7F080BAD;
        public static final int tv_promotion_num=0x7F080BAE;
        public static final int tv_promotion_price=0x7F080BAF;
        public static final int tv_proportion=0x7F080BB0;
        public static final int tv_protocol=0x7F080BB1;
        public static final int tv_pse_tips=0x7F080BB2;
        public static final int tv_push_content=0x7F080BB3;
        public static final int tv_puzzle=0x7F080BB4;
        public static final int tv_qudao_phone=0x7F080BB5;
        public static final int tv_question=0x7F080BB6;
        public static final int tv_quote_countdown_time=0x7F080BB7;
        public static final int tv_quote_price=0x7F080BB8;
        public static final int tv_rating_number=0x7F080BB9;
        public static final int tv_re_accredit=0x7F080BBA;
        public static final int tv_re_upload=0x7F080BBB;
        public static final int tv_reason=0x7F080BBC;
        public static final int tv_reason_title=0x7F080BBD;
        public static final int tv_rebate_car_count=0x7F080BBE;
        public static final int tv_rebate_car_num=0x7F080BBF;
        public static final int tv_rebate_car_title=0x7F080BC0;
        public static final int tv_rebate_car_vin=0x7F080BC1;
        public static final int tv_rebate_count=0x7F080BC2;
        public static final int tv_rebate_money=0x7F080BC3;
        public static final int tv_rebate_num=0x7F080BC4;
        public static final int tv_rebate_price=0x7F080BC5;
        public static final int tv_rebate_price_detail=0x7F080BC6;
        public static final int tv_rebate_status=0x7F080BC7;
        public static final int tv_recanted_car=0x7F080BC8;
        public static final int tv_recanted_promotion=0x7F080BC9;
        public static final int tv_receivable_account_value=0x7F080BCA;
        /**
         * The tv_receivable_add_money_ group runs from 0x...BCB to 0x...BD5. Inside it, the _title
         * and _value forms of each field are neighbours because the names differ only in their
         * last word.
         */
        public static final int tv_receivable_add_money_bank_value=0x7F080BCB;
        public static final int tv_receivable_add_money_get_money_type_value=0x7F080BCC;
        public static final int tv_receivable_add_money_method_car_title=0x7F080BCD;
        public static final int tv_receivable_add_money_method_car_value=0x7F080BCE;
        public static final int tv_receivable_add_money_pay_money_title=0x7F080BCF;
        public static final int tv_receivable_add_money_pay_money_value=0x7F080BD0;
        public static final int tv_receivable_add_money_pay_time_value=0x7F080BD1;
        public static final int tv_receivable_add_money_pay_user_name_title=0x7F080BD2;
        public static final int tv_receivable_add_money_pay_user_name_value=0x7F080BD3;
        public static final int tv_receivable_add_money_transfer_pic_title=0x7F080BD4;
        public static final int tv_receivable_add_money_type_value=0x7F080BD5;
        public static final int tv_receivable_refund_reason=0x7F080BD6;
        public static final int tv_receivable_refund_reason_title=0x7F080BD7;
        public static final int tv_receivable_status=0x7F080BD8;
        /**
         * tv_receivables_empty_tips comes after every tv_receivable_ name because, at the first
         * difference, '_' sorts before 's'. That is why it follows tv_receivable_status.
         */
        public static final int tv_receivables_empty_tips=0x7F080BD9;
        public static final int tv_recheck_report=0x7F080BDA;
        public static final int tv_recheck_result=0x7F080BDB;
        public static final int tv_recheck_result_title=0x7F080BDC;
        public static final int tv_refresh=0x7F080BDD;
        public static final int tv_refresh_city=0x7F080BDE;
        public static final int tv_refresh_top=0x7F080BDF;
        public static final int tv_refund=0x7F080BE0;
        public static final int tv_refund_cancel=0x7F080BE1;
        public static final int tv_refund_progress_name=0x7F080BE2;
        public static final int tv_refund_progress_time=0x7F080BE3;
        public static final int tv_refund_status=0x7F080BE4;
        public static final int tv_refund_title=0x7F080BE5;
        public static final int tv_refunds_balance=0x7F080BE6;
        public static final int tv_refunds_money=0x7F080BE7;
        public static final int tv_refunds_money_title=0x7F080BE8;
        public static final int tv_refunds_reasons_title=0x7F080BE9;
        public static final int tv_refunds_reasons_value=0x7F080BEA;
        public static final int tv_refunds_remark=0x7F080BEB;
        public static final int tv_refunds_remark_title=0x7F080BEC;
        public static final int tv_refusal=0x7F080BED;
        public static final int tv_refusal_order=0x7F080BEE;
        public static final int tv_refuse=0x7F080BEF;
        public static final int tv_register=0x7F080BF0;
        public static final int tv_register_code=0x7F080BF1;
        public static final int tv_register_get_code=0x7F080BF2;
        public static final int tv_register_phone=0x7F080BF3;
        public static final int tv_register_psw=0x7F080BF4;
        public static final int tv_register_psw_again=0x7F080BF5;
        public static final int tv_register_title=0x7F080BF6;
        public static final int tv_registration_certificate=0x7F080BF7;
        public static final int tv_registration_certificate_title=0x7F080BF8;
        public static final int tv_reject=0x7F080BF9;
        public static final int tv_reject_pay=0x7F080BFA;
        public static final int tv_reject_reason=0x7F080BFB;
        public static final int tv_reject_title=0x7F080BFC;
        public static final int tv_reject_value=0x7F080BFD;
        public static final int tv_release_state=0x7F080BFE;
        public static final int tv_release_title=0x7F080BFF;
        public static final int tv_remark=0x7F080C00;
        public static final int tv_remark_title=0x7F080C01;
        public static final int tv_remark_value=0x7F080C02;
        /**
         * tv_report3_ and tv_report4_ names come before tv_report_effective_time because digits
         * such as '3' (0x33) sort below '_' (0x5F). The numbered groups therefore take lower
         * entries, 0x...C03 to 0x...C07.
         */
        public static final int tv_report3_chile_title=0x7F080C03;
        public static final int tv_report3_level=0x7F080C04;
        public static final int tv_report3_second_chile_title=0x7F080C05;
        public static final int tv_report4_chile_name=0x7F080C06;
        public static final int tv_report4_chile_title=0x7F080C07;
        public static final int tv_report_effective_time=0x7F080C08;
        /**
         * tv_report_four, _one, _three and _two follow letter order, not counting order, so their
         * entries rise as four (0x...C09), one (0x...C0A), three (0x...C0F), two (0x...C11). Code
         * cannot step from one report id to the next by adding one.
         */
        public static final int tv_report_four=0x7F080C09;
        public static final int tv_report_one=0x7F080C0A;
        public static final int tv_report_one_look=0x7F080C0B;
        public static final int tv_report_one_nissan_look=0x7F080C0C;
        public static final int tv_report_status_tips=0x7F080C0D;
        public static final int tv_report_status_title=0x7F080C0E;
        public static final int tv_report_three=0x7F080C0F;
        public static final int tv_report_title=0x7F080C10;
        public static final int tv_report_two=0x7F080C11;
        public static final int tv_reserved_price=0x7F080C12;
        public static final int tv_result=0x7F080C13;
        public static final int tv_return_commission=0x7F080C14;
        public static final int tv_return_day=0x7F080C15;
        public static final int tv_review=0x7F080C16;
        /**
         * tv_rl_change_the_name_title lands after tv_review and before tv_role. "tv_re" comes
         * before "tv_rl" since 'e' precedes 'l', and "tv_rl" comes before "tv_ro" since 'l'
         * precedes 'o'.
         */
        public static final int tv_rl_change_the_name_title=0x7F080C17;
        public static final int tv_role=0x7F080C18;
        public static final int tv_run_title=0x7F080C19;
        public static final int tv_safe_price=0x7F080C1A;
        public static final int tv_safe_price_title=0x7F080C1B;
        public static final int tv_sale_car=0x7F080C1C;
        public static final int tv_sale_day=0x7F080C1D;
        public static final int tv_sale_person=0x7F080C1E;
        public static final int tv_sale_price=0x7F080C1F;
        public static final int tv_sale_state=0x7F080C20;
        public static final int tv_sale_status=0x7F080C21;
        public static final int tv_sale_title=0x7F080C22;
        /**
         * This is the highest value listed, entry 0x0C23 (3107). Counting from tv_look_detail at
         * 2699 gives 3107 minus 2699 plus 1, or 409 constants with no gaps and no repeats. Any id
         * added by hand must stay unique within the 0x7F08 range to avoid clashing with these
         * numbers.
         */
        public static final int tv_sale_type_content=0x7F080C23;

}
