/*
 * Holds the data for one vehicle record as plain fields with getters and setters, and computes
 * nothing from them. Most fields come in pairs, where a field named X has a twin named X_old_data
 * of the same type. Each twin is read and written through its own accessor, and no method copies
 * or compares values between the two sides of a pair. A few getters on the current side return
 * "--" in place of null; every other getter returns its field exactly as stored. Nested static
 * classes hold the structured parts of the record: tags, pictures, policy and commission data, and
 * battery level.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one creates the bean with every
 * reference field null, every list null and every int 0. Each value stays that way until its
 * setter is called. Callers must check lists and nested beans for null before using them.
 */
public class CarInfoBean {

	/**
	 * The first of many _old_data fields. Their getters return the stored value, null included,
	 * and never apply the "--" substitution that some current-side getters use. For example,
	 * getVin returns "--" when vin is null, but getVin_old_data returns null when vin_old_data is
	 * null.
	 */
	private String appearance_color_offical_old_data;
	private String vin_old_data;
	private String sales_guidance_price_old_data;
	private String batch_preferential_price_old_data;
	private String type_name_old_data;
	/**
	 * An int field, unlike most fields here, so an unset value reads as 0 rather than null. A
	 * caller cannot tell "never set" apart from an explicit 0.
	 */
	private int is_follow_old_data;
	private int car_follow_old_data;
	/**
	 * Record identifier kept as a String, with a getter and a public setter. Nothing in the class
	 * checks it for format, emptiness or uniqueness.
	 */
	private String id;
	private String type_name;
	private String warehouse_id_old_data;
	/**
	 * Reads as 0 until setCar_follow is called, because it is a primitive int.
	 */
	private int car_follow;
	/**
	 * Same int rule as car_follow: 0 until set. The _old_data twin is an independent int with the
	 * same default.
	 */
	private int is_follow;
	private String yck_id;
	private String config_id;
	/**
	 * Both carBasicConig and carBasicConig_old_data have the type CarBasicConigBean. The setter
	 * stores the given reference and the getter hands back that same object, so a change made
	 * through one caller's reference is seen by every other holder of it.
	 */
	private CarBasicConigBean carBasicConig;
	private CarBasicConigBean carBasicConig_old_data;
	/**
	 * The list is stored and returned by reference, not copied. Adding to or removing from the
	 * list returned by getHl_config_arr changes what this bean holds.
	 */
	private List<LightSpotBean> hl_config_arr;
	private String belong_project;
	private String belong_nature;
	private String pre_price;
	private String vin;
	private String vin_show;
	private String engine_number;
	private String seat_number;
	private String emission;
	/**
	 * Plain String with a plain getter. A null here reaches callers as null, unlike the fields
	 * whose getters substitute "--".
	 */
	private String driving_license_status;
	private String sale_type;
	private String register_status;
	/**
	 * getPlate_number turns a null here into "--". An empty string is not null, so "" comes back
	 * as "" with no substitution.
	 */
	private String plate_number;
	private String lower_price;
	private String is_mortgage;
	/**
	 * getAppearance_color_offical returns "--" when this is null. Setting it back to null restores
	 * that placeholder on the next read.
	 */
	private String appearance_color_offical;
	private String violation_status;
	private String kilometre;
	private String registration_desc;
	/**
	 * Warehouse identifier kept as a String. Nothing here links it to warehouse_type_name; the two
	 * are set independently.
	 */
	private String warehouse_id;
	/**
	 * getProduction_date substitutes "--" for null. The stored text is not parsed or checked as a
	 * date.
	 */
	private String production_date;
	private String environmental_standards;
	private String belong_project_name;
	private String sales_guidance_price;
	private String belong_project_name_old_data;
	private String batch_preferential_price;
	private String belong_nature_old_data;
	private String sale_type_name;
	/**
	 * getWarehouse_type_name substitutes "--" for null, while warehouse_type_name_old_data is
	 * returned raw.
	 */
	private String warehouse_type_name;
	private String usage;
	private String description_old_data;
	private String usage_name;
	private String pm_transfer;
	private String expect_time;
	private String detection_level;
	private String is_register_license;
	private String is_new_energy;
	private String re_detection_remark;
	private String agree_time;
	/**
	 * getInspection_valid_date returns "--" when this is null. Any non-null string, even a blank
	 * one, is returned unchanged.
	 */
	private String inspection_valid_date;
	/**
	 * An int field, while agree_time_sign_red is a String. A missing inspection_sign_red therefore
	 * reads as 0, but a missing agree_time_sign_red reads as null, and callers must handle each
	 * kind separately.
	 */
	private int inspection_sign_red;
	/**
	 * Nested PolicyDataBean, and through it a CommissionBean. Either level may be null, so a chain
	 * such as getPolicy_data().getCommission() needs a null check at each step.
	 */
	private PolicyDataBean policy_data;
	private String report_url;
	private String plate_number_old_data;
	private String license_reg_date;
	private String is_green_str;
	private String mileage;
	/**
	 * BatteryLevel is the nested type declared near the end of this class and holds two strings.
	 * The field is null until setBattery_level is called.
	 */
	private BatteryLevel battery_level;
	private String scrap_type;
	private String battery_soc_old_data;
	private String kilometre_old_data;
	private String detection_type_old_data;
	private String is_mileage_show;
	private String detection_type;
	private String production_date_old_data;
	private String re_detection_result;
	private String emission_old_data;
	private String violation_status_old_data;
	private String brand_old_data;
	private String sale_type_name_old_data;
	private String company_type;
	private String scrap_type_old_data;
	private String ownership_transfer_deposit;
	private String environmental_standards_old_data;
	private String registration_desc_old_data;
	private String description;
	private String usage_old_data;
	private String agree_data;
	private String mileage_old_data;
	private String transfer_times_old_data;
	private String sale_type_old_data;
	private String battery_soc;
	private String expect_time_old_data;
	private String seat_number_old_data;
	private String company_type_old_data;
	private String detection_level_old_data;
	private String is_warranty_old_data;
	private String engine_number_old_data;
	private String is_warranty;
	/**
	 * Int twin of insurance_sign_red, defaulting to 0 like the other int fields.
	 */
	private int insurance_sign_red_old_data;
	private BatteryLevel battery_level_old_data;
	private String driving_license_status_old_data;
	private String warehouse_type_name_old_data;
	private String agree_time_old_data;
	private String register_status_old_data;
	private String transfer_times;
	private String is_sold_old_data;
	private String lower_price_old_data;
	private String is_confirm;
	/**
	 * Primitive int, so getInsurance_sign_red returns 0 when nothing has been set.
	 */
	private int insurance_sign_red;
	private String brand;
	private String report_url_old_data;
	private String is_confirm_old_data;
	private String transfer_time_old_data;
	private String transfer_time;
	private String is_new_energy_old_data;
	private String video_old_data;
	private String ownership_transfer_deposit_old_data;
	private String is_register_license_old_data;
	private String inspection_valid_date_old_data;
	private String pre_price_old_data;
	private String pm_transfer_old_data;
	private String is_green_str_old_data;
	private String vin_show_old_data;
	private String business_policy_old_data;
	private String quality_introduction_url_old_data;
	private String agree_time_sign_red_old_data;
	private String company_type_show;
	private String business_policy;
	private String is_mortgage_old_data;
	private int inspection_sign_red_old_data;
	private String insurance_valid_date_old_data;
	private String belong_project_old_data;
	/**
	 * getInsurance_valid_date returns "--" for null. insurance_valid_date_old_data has no such
	 * fallback.
	 */
	private String insurance_valid_date;
	private String agree_time_sign_red;
	private String register_license_status;
	private String location;
	private String location_old_data;
	private String prepare;
	private String usage_name_old_data;
	private String is_sold;
	private String prepare_old_data;
	/**
	 * List of the nested CarTagsBean, stored and returned by the same reference. This field has no
	 * _old_data twin.
	 */
	private List<CarTagsBean> car_tags;
	private String agree_data_old_data;
	private String license_reg_date_old_data;
	private PolicyDataBean policy_data_old_data;
	/**
	 * getPrepare_name substitutes "--" for null. prepare_name_old_data is returned as stored.
	 */
	private String prepare_name;
	private String prepare_name_old_data;
	private String register_license_status_old_data;
	private String report_remark;
	private String report_remark_old_data;
	private String video;

	/**
	 * Unlike the other lists in this class, these tags are bare strings rather than nested beans.
	 */
	private List<String> sale_tags;
	/**
	 * pic and pic_paper share the nested PicBean type but are separate lists. Neither has an
	 * _old_data twin, and both are returned by reference.
	 */
	private List<PicBean> pic;
	private List<PicBean> pic_paper;

	/**
	 * Private, so only code inside this class can assign agree_data. Outside callers have
	 * getAgree_data but no public way to change the value. Its twin agree_data_old_data does have
	 * a public setter.
	 */
	private void setAgree_data(String agree_data) {
		this.agree_data = agree_data;
	}

	/**
	 * Private like setAgree_data. agree_time can be read from outside but not assigned, while
	 * setAgree_time_old_data is public.
	 */
	private void setAgree_time(String agree_time) {
		this.agree_time = agree_time;
	}

	/**
	 * Private setter for a String field. Unlike the int sign-red fields, an unset
	 * agree_time_sign_red reads as null.
	 */
	private void setAgree_time_sign_red(String agree_time_sign_red) {
		this.agree_time_sign_red = agree_time_sign_red;
	}

	/**
	 * Private setter for belong_nature; outside code can read the field through getBelong_nature
	 * but not assign it. setBelong_nature_old_data is public.
	 */
	private void setBelong_nature(String belong_nature) {
		this.belong_nature = belong_nature;
	}

	/**
	 * Writes year_check_period, which is declared near the end of the class. Java allows a method
	 * to use a field declared later in the class body. The setter is private, so outside code
	 * cannot assign this field.
	 */
	private void setYear_check_period(String year_check_period) {
		this.year_check_period = year_check_period;
	}

	/**
	 * Returns the value written by the private setAgree_data, or null if that setter never ran.
	 */
	public String getAgree_data() {
		return agree_data;
	}

	public String getAgree_data_old_data() {
		return agree_data_old_data;
	}

	public String getAgree_time() {
		return agree_time;
	}

	public String getAgree_time_old_data() {
		return agree_time_old_data;
	}

	public String getAgree_time_sign_red() {
		return agree_time_sign_red;
	}

	public String getAgree_time_sign_red_old_data() {
		return agree_time_sign_red_old_data;
	}

	/**
	 * Falls back to "--" only when the field is null. Any non-null string, including "", is
	 * returned unchanged. The _old_data getter below applies no fallback, so a display that puts
	 * the two side by side may show "--" next to null.
	 */
	public String getAppearance_color_offical() {
		if(appearance_color_offical == null){
			return "--";
		}
		return appearance_color_offical;
	}

	public String getAppearance_color_offical_old_data() {
		return appearance_color_offical_old_data;
	}

	public String getBatch_preferential_price() {
		return batch_preferential_price;
	}

	public String getBatch_preferential_price_old_data() {
		return batch_preferential_price_old_data;
	}

	/**
	 * Returns the stored BatteryLevel reference. Null means setBattery_level was never called, or
	 * was called with null.
	 */
	public BatteryLevel getBattery_level() {
		return battery_level;
	}

	public BatteryLevel getBattery_level_old_data() {
		return battery_level_old_data;
	}

	public String getBattery_soc() {
		return battery_soc;
	}

	public String getBattery_soc_old_data() {
		return battery_soc_old_data;
	}

	public String getBelong_nature() {
		return belong_nature;
	}

	public String getBelong_nature_old_data() {
		return belong_nature_old_data;
	}

	public String getBelong_project() {
		return belong_project;
	}

	public String getBelong_project_name() {
		return belong_project_name;
	}

	public String getBelong_project_name_old_data() {
		return belong_project_name_old_data;
	}

	public String getBelong_project_old_data() {
		return belong_project_old_data;
	}

	public String getBrand() {
		return brand;
	}

	public String getBrand_old_data() {
		return brand_old_data;
	}

	public String getBusiness_policy() {
		return business_policy;
	}

	public String getBusiness_policy_old_data() {
		return business_policy_old_data;
	}

	/**
	 * Returns the stored CarBasicConigBean itself, not a copy.
	 */
	public CarBasicConigBean getCarBasicConig() {
		return carBasicConig;
	}

	public CarBasicConigBean getCarBasicConig_old_data() {
		return carBasicConig_old_data;
	}

	/**
	 * Returns 0 when unset, because car_follow is a primitive int.
	 */
	public int getCar_follow() {
		return car_follow;
	}

	public int getCar_follow_old_data() {
		return car_follow_old_data;
	}

	/**
	 * car_summary is declared near the end of the class with the other late fields. It has no
	 * _old_data twin.
	 */
	public ReportSummaryBean getCar_summary() {
		return car_summary;
	}

	/**
	 * Returns the list held by the bean. Callers that change it change the bean's state.
	 */
	public List<CarTagsBean> getCar_tags() {
		return car_tags;
	}

	public String getCompany_type() {
		return company_type;
	}

	public String getCompany_type_old_data() {
		return company_type_old_data;
	}

	public String getCompany_type_show() {
		return company_type_show;
	}

	public String getConfig_id() {
		return config_id;
	}

	public String getDescription() {
		return description;
	}

	public String getDescription_old_data() {
		return description_old_data;
	}

	public String getDetection_level() {
		return detection_level;
	}

	public String getDetection_level_old_data() {
		return detection_level_old_data;
	}

	public String getDetection_type() {
		return detection_type;
	}

	public String getDetection_type_old_data() {
		return detection_type_old_data;
	}

	public String getDriving_license_status() {
		return driving_license_status;
	}

	public String getDriving_license_status_old_data() {
		return driving_license_status_old_data;
	}

	public String getEmission() {
		return emission;
	}

	public String getEmission_old_data() {
		return emission_old_data;
	}

	public String getEngine_number() {
		return engine_number;
	}

	public String getEngine_number_old_data() {
		return engine_number_old_data;
	}

	public String getEnvironmental_standards() {
		return environmental_standards;
	}

	public String getEnvironmental_standards_old_data() {
		return environmental_standards_old_data;
	}

	public String getExpect_time() {
		return expect_time;
	}

	public String getExpect_time_old_data() {
		return expect_time_old_data;
	}

	/**
	 * Returns the stored list reference, which may be null.
	 */
	public List<LightSpotBean> getHl_config_arr() {
		return hl_config_arr;
	}

	public String getId() {
		return id;
	}

	/**
	 * Primitive int; it reads as 0 until set, unlike the String agree_time_sign_red.
	 */
	public int getInspection_sign_red() {
		return inspection_sign_red;
	}

	public int getInspection_sign_red_old_data() {
		return inspection_sign_red_old_data;
	}

	/**
	 * Same null-to-"--" rule as the other display getters. For example, with inspection_valid_date
	 * unset, the method returns "--" rather than null.
	 */
	public String getInspection_valid_date() {
		if(inspection_valid_date == null){
			return "--";
		}
		return inspection_valid_date;
	}

	public String getInspection_valid_date_old_data() {
		return inspection_valid_date_old_data;
	}

	public int getInsurance_sign_red() {
		return insurance_sign_red;
	}

	public int getInsurance_sign_red_old_data() {
		return insurance_sign_red_old_data;
	}

	/**
	 * Returns "--" when insurance_valid_date is null, and otherwise the stored string.
	 */
	public String getInsurance_valid_date() {
		if(insurance_valid_date == null){
			return "--";
		}
		return insurance_valid_date;
	}

	public String getInsurance_valid_date_old_data() {
		return insurance_valid_date_old_data;
	}

	public String getIs_confirm() {
		return is_confirm;
	}

	public String getIs_confirm_old_data() {
		return is_confirm_old_data;
	}

	/**
	 * Returns 0 when never set, since is_follow is an int.
	 */
	public int getIs_follow() {
		return is_follow;
	}

	public int getIs_follow_old_data() {
		return is_follow_old_data;
	}

	public String getIs_green_str() {
		return is_green_str;
	}

	public String getIs_green_str_old_data() {
		return is_green_str_old_data;
	}

	public String getIs_mileage_show() {
		return is_mileage_show;
	}

	public String getIs_mortgage() {
		return is_mortgage;
	}

	public String getIs_mortgage_old_data() {
		return is_mortgage_old_data;
	}

	public String getIs_new_energy() {
		return is_new_energy;
	}

	public String getIs_new_energy_old_data() {
		return is_new_energy_old_data;
	}

	public String getIs_register_license() {
		return is_register_license;
	}

	public String getIs_register_license_old_data() {
		return is_register_license_old_data;
	}

	public String getIs_sold() {
		return is_sold;
	}

	public String getIs_sold_old_data() {
		return is_sold_old_data;
	}

	public String getIs_warranty() {
		return is_warranty;
	}

	public String getIs_warranty_old_data() {
		return is_warranty_old_data;
	}

	public String getKilometre() {
		return kilometre;
	}

	public String getKilometre_old_data() {
		return kilometre_old_data;
	}

	public String getLicense_reg_date() {
		return license_reg_date;
	}

	public String getLicense_reg_date_old_data() {
		return license_reg_date_old_data;
	}

	public String getLocation() {
		return location;
	}

	public String getLocation_old_data() {
		return location_old_data;
	}

	public String getLower_price() {
		return lower_price;
	}

	public String getLower_price_old_data() {
		return lower_price_old_data;
	}

	public String getMileage() {
		return mileage;
	}

	public String getMileage_old_data() {
		return mileage_old_data;
	}

	public String getOwnership_transfer_deposit() {
		return ownership_transfer_deposit;
	}

	public String getOwnership_transfer_deposit_old_data() {
		return ownership_transfer_deposit_old_data;
	}

	/**
	 * Returns the same list object that setPic stored.
	 */
	public List<PicBean> getPic() {
		return pic;
	}

	public List<PicBean> getPic_paper() {
		return pic_paper;
	}

	/**
	 * Returns "--" for a null plate_number, so callers of this getter never receive null.
	 * getPlate_number_old_data does not share that rule.
	 */
	public String getPlate_number() {
		if(plate_number == null){
			return "--";
		}
		return plate_number;
	}

	public String getPlate_number_old_data() {
		return plate_number_old_data;
	}

	public String getPm_transfer() {
		return pm_transfer;
	}

	public String getPm_transfer_old_data() {
		return pm_transfer_old_data;
	}

	public PolicyDataBean getPolicy_data() {
		return policy_data;
	}

	public PolicyDataBean getPolicy_data_old_data() {
		return policy_data_old_data;
	}

	public String getPre_price() {
		return pre_price;
	}

	public String getPre_price_old_data() {
		return pre_price_old_data;
	}

	public String getPrepare() {
		return prepare;
	}

	/**
	 * Null-safe for display: a null prepare_name becomes "--". The stored field is left untouched,
	 * so it is still null afterwards.
	 */
	public String getPrepare_name() {
		if(prepare_name == null){
			return "--";
		}
		return prepare_name;
	}

	public String getPrepare_name_old_data() {
		return prepare_name_old_data;
	}

	public String getPrepare_old_data() {
		return prepare_old_data;
	}

	/**
	 * A null production_date yields "--". The value is returned as text with no date parsing.
	 */
	public String getProduction_date() {
		if(production_date == null){
			return "--";
		}
		return production_date;
	}

	public String getProduction_date_old_data() {
		return production_date_old_data;
	}

	/**
	 * quality_introduction_url is one of the fields declared after the methods. Field order does
	 * not affect how the class behaves.
	 */
	public String getQuality_introduction_url() {
		return quality_introduction_url;
	}

	public String getQuality_introduction_url_old_data() {
		return quality_introduction_url_old_data;
	}

	public String getRe_detection_remark() {
		return re_detection_remark;
	}

	public String getRe_detection_result() {
		return re_detection_result;
	}

	public String getRegister_license_status() {
		return register_license_status;
	}

	public String getRegister_license_status_old_data() {
		return register_license_status_old_data;
	}

	public String getRegister_status() {
		return register_status;
	}

	public String getRegister_status_old_data() {
		return register_status_old_data;
	}

	public String getRegistration_desc() {
		return registration_desc;
	}

	public String getRegistration_desc_old_data() {
		return registration_desc_old_data;
	}

	public String getReport_remark() {
		return report_remark;
	}

	public String getReport_remark_old_data() {
		return report_remark_old_data;
	}

	public String getReport_url() {
		return report_url;
	}

	public String getReport_url_old_data() {
		return report_url_old_data;
	}

	/**
	 * Returns the stored list of plain strings, or null if it was never set.
	 */
	public List<String> getSale_tags() {
		return sale_tags;
	}

	public String getSale_type() {
		return sale_type;
	}

	/**
	 * A null sale_type_name gives "--". sale_type, the field this name sits beside, is returned
	 * raw by getSale_type.
	 */
	public String getSale_type_name() {
		if(sale_type_name == null){
			return "--";
		}
		return sale_type_name;
	}

	public String getSale_type_name_old_data() {
		return sale_type_name_old_data;
	}

	public String getSale_type_old_data() {
		return sale_type_old_data;
	}

	public String getSales_guidance_price() {
		return sales_guidance_price;
	}

	public String getSales_guidance_price_old_data() {
		return sales_guidance_price_old_data;
	}

	public String getScrap_type() {
		return scrap_type;
	}

	public String getScrap_type_old_data() {
		return scrap_type_old_data;
	}

	public String getSeat_number() {
		return seat_number;
	}

	public String getSeat_number_old_data() {
		return seat_number_old_data;
	}

	public String getTransfer_time() {
		return transfer_time;
	}

	public String getTransfer_time_old_data() {
		return transfer_time_old_data;
	}

	public String getTransfer_times() {
		return transfer_times;
	}

	public String getTransfer_times_old_data() {
		return transfer_times_old_data;
	}

	public String getType_name() {
		return type_name;
	}

	public String getType_name_old_data() {
		return type_name_old_data;
	}

	public String getUsage() {
		return usage;
	}

	public String getUsage_name() {
		return usage_name;
	}

	public String getUsage_name_old_data() {
		return usage_name_old_data;
	}

	public String getUsage_old_data() {
		return usage_old_data;
	}

	public String getVideo() {
		return video;
	}

	public String getVideo_old_data() {
		return video_old_data;
	}

	/**
	 * Returns "--" when vin is null. vin_show and vin_old_data are separate fields with plain
	 * getters, and none of them is derived from vin.
	 */
	public String getVin() {
		if(vin == null){
			return "--";
		}
		return vin;
	}

	public String getVin_old_data() {
		return vin_old_data;
	}

	public String getVin_show() {
		return vin_show;
	}

	public String getVin_show_old_data() {
		return vin_show_old_data;
	}

	public String getViolation_status() {
		return violation_status;
	}

	public String getViolation_status_old_data() {
		return violation_status_old_data;
	}

	public String getWarehouse_id() {
		return warehouse_id;
	}

	public String getWarehouse_id_old_data() {
		return warehouse_id_old_data;
	}

	/**
	 * Null warehouse_type_name becomes "--". warehouse_id, stored beside it, has no fallback.
	 */
	public String getWarehouse_type_name() {
		if(warehouse_type_name == null){
			return "--";
		}
		return warehouse_type_name;
	}

	public String getWarehouse_type_name_old_data() {
		return warehouse_type_name_old_data;
	}

	public String getYck_id() {
		return yck_id;
	}

	/**
	 * Returns the value written by the private setYear_check_period. Outside callers can read it
	 * but not assign it.
	 */
	public String getYear_check_period() {
		return year_check_period;
	}

	/**
	 * Its twin year_check_period_old_data does have a public setter, further down.
	 */
	public String getYear_check_period_old_data() {
		return year_check_period_old_data;
	}

	/**
	 * Public, while setAgree_data for the current side is private. The two halves of this pair can
	 * therefore be written by different callers.
	 */
	public void setAgree_data_old_data(String agree_data_old_data) {
		this.agree_data_old_data = agree_data_old_data;
	}

	public void setAgree_time_old_data(String agree_time_old_data) {
		this.agree_time_old_data = agree_time_old_data;
	}

	public void setAgree_time_sign_red_old_data(String agree_time_sign_red_old_data) {
		this.agree_time_sign_red_old_data = agree_time_sign_red_old_data;
	}

	/**
	 * Stores the argument as given, null included. Passing null makes getAppearance_color_offical
	 * return "--" again.
	 */
	public void setAppearance_color_offical(String appearance_color_offical) {
		this.appearance_color_offical = appearance_color_offical;
	}

	public void setAppearance_color_offical_old_data(String appearance_color_offical_old_data) {
		this.appearance_color_offical_old_data = appearance_color_offical_old_data;
	}

	public void setBatch_preferential_price(String batch_preferential_price) {
		this.batch_preferential_price = batch_preferential_price;
	}

	public void setBatch_preferential_price_old_data(String batch_preferential_price_old_data) {
		this.batch_preferential_price_old_data = batch_preferential_price_old_data;
	}

	/**
	 * Stores the BatteryLevel reference without copying it. Later changes made through the
	 * caller's reference show up through getBattery_level.
	 */
	public void setBattery_level(BatteryLevel battery_level) {
		this.battery_level = battery_level;
	}

	public void setBattery_level_old_data(BatteryLevel battery_level_old_data) {
		this.battery_level_old_data = battery_level_old_data;
	}

	public void setBattery_soc(String battery_soc) {
		this.battery_soc = battery_soc;
	}

	public void setBattery_soc_old_data(String battery_soc_old_data) {
		this.battery_soc_old_data = battery_soc_old_data;
	}

	public void setBelong_nature_old_data(String belong_nature_old_data) {
		this.belong_nature_old_data = belong_nature_old_data;
	}

	public void setBelong_project(String belong_project) {
		this.belong_project = belong_project;
	}

	public void setBelong_project_name(String belong_project_name) {
		this.belong_project_name = belong_project_name;
	}

	public void setBelong_project_name_old_data(String belong_project_name_old_data) {
		this.belong_project_name_old_data = belong_project_name_old_data;
	}

	public void setBelong_project_old_data(String belong_project_old_data) {
		this.belong_project_old_data = belong_project_old_data;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setBrand_old_data(String brand_old_data) {
		this.brand_old_data = brand_old_data;
	}

	public void setBusiness_policy(String business_policy) {
		this.business_policy = business_policy;
	}

	public void setBusiness_policy_old_data(String business_policy_old_data) {
		this.business_policy_old_data = business_policy_old_data;
	}

	/**
	 * Keeps the given CarBasicConigBean reference as is; null is accepted.
	 */
	public void setCarBasicConig(CarBasicConigBean carBasicConig) {
		this.carBasicConig = carBasicConig;
	}

	public void setCarBasicConig_old_data(CarBasicConigBean carBasicConig_old_data) {
		this.carBasicConig_old_data = carBasicConig_old_data;
	}

	/**
	 * Accepts any int. No range or sign check is applied.
	 */
	public void setCar_follow(int car_follow) {
		this.car_follow = car_follow;
	}

	public void setCar_follow_old_data(int car_follow_old_data) {
		this.car_follow_old_data = car_follow_old_data;
	}

	/**
	 * The public setter for car_summary. Its field is declared near the end of the class.
	 */
	public void setCar_summary(ReportSummaryBean car_summary) {
		this.car_summary = car_summary;
	}

	/**
	 * Stores the caller's list by reference. Later changes to that list by the caller are visible
	 * through getCar_tags.
	 */
	public void setCar_tags(List<CarTagsBean> car_tags) {
		this.car_tags = car_tags;
	}

	public void setCompany_type(String company_type) {
		this.company_type = company_type;
	}

	public void setCompany_type_old_data(String company_type_old_data) {
		this.company_type_old_data = company_type_old_data;
	}

	public void setCompany_type_show(String company_type_show) {
		this.company_type_show = company_type_show;
	}

	public void setConfig_id(String config_id) {
		this.config_id = config_id;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDescription_old_data(String description_old_data) {
		this.description_old_data = description_old_data;
	}

	public void setDetection_level(String detection_level) {
		this.detection_level = detection_level;
	}

	public void setDetection_level_old_data(String detection_level_old_data) {
		this.detection_level_old_data = detection_level_old_data;
	}

	public void setDetection_type(String detection_type) {
		this.detection_type = detection_type;
	}

	public void setDetection_type_old_data(String detection_type_old_data) {
		this.detection_type_old_data = detection_type_old_data;
	}

	public void setDriving_license_status(String driving_license_status) {
		this.driving_license_status = driving_license_status;
	}

	public void setDriving_license_status_old_data(String driving_license_status_old_data) {
		this.driving_license_status_old_data = driving_license_status_old_data;
	}

	public void setEmission(String emission) {
		this.emission = emission;
	}

	public void setEmission_old_data(String emission_old_data) {
		this.emission_old_data = emission_old_data;
	}

	public void setEngine_number(String engine_number) {
		this.engine_number = engine_number;
	}

	public void setEngine_number_old_data(String engine_number_old_data) {
		this.engine_number_old_data = engine_number_old_data;
	}

	public void setEnvironmental_standards(String environmental_standards) {
		this.environmental_standards = environmental_standards;
	}

	public void setEnvironmental_standards_old_data(String environmental_standards_old_data) {
		this.environmental_standards_old_data = environmental_standards_old_data;
	}

	public void setExpect_time(String expect_time) {
		this.expect_time = expect_time;
	}

	public void setExpect_time_old_data(String expect_time_old_data) {
		this.expect_time_old_data = expect_time_old_data;
	}

	public void setHl_config_arr(List<LightSpotBean> hl_config_arr) {
		this.hl_config_arr = hl_config_arr;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Any int value is accepted unchecked and returned unchanged by getInspection_valid_date's
	 * neighbour getInspection_sign_red.
	 */
	public void setInspection_sign_red(int inspection_sign_red) {
		this.inspection_sign_red = inspection_sign_red;
	}

	public void setInspection_sign_red_old_data(int inspection_sign_red_old_data) {
		this.inspection_sign_red_old_data = inspection_sign_red_old_data;
	}

	/**
	 * Passing null here makes getInspection_valid_date return "--".
	 */
	public void setInspection_valid_date(String inspection_valid_date) {
		this.inspection_valid_date = inspection_valid_date;
	}

	public void setInspection_valid_date_old_data(String inspection_valid_date_old_data) {
		this.inspection_valid_date_old_data = inspection_valid_date_old_data;
	}

	/**
	 * Stores any int; 0 is indistinguishable from never having called this setter.
	 */
	public void setInsurance_sign_red(int insurance_sign_red) {
		this.insurance_sign_red = insurance_sign_red;
	}

	public void setInsurance_sign_red_old_data(int insurance_sign_red_old_data) {
		this.insurance_sign_red_old_data = insurance_sign_red_old_data;
	}

	/**
	 * Null makes getInsurance_valid_date fall back to "--".
	 */
	public void setInsurance_valid_date(String insurance_valid_date) {
		this.insurance_valid_date = insurance_valid_date;
	}

	public void setInsurance_valid_date_old_data(String insurance_valid_date_old_data) {
		this.insurance_valid_date_old_data = insurance_valid_date_old_data;
	}

	public void setIs_confirm(String is_confirm) {
		this.is_confirm = is_confirm;
	}

	public void setIs_confirm_old_data(String is_confirm_old_data) {
		this.is_confirm_old_data = is_confirm_old_data;
	}

	public void setIs_follow(int is_follow) {
		this.is_follow = is_follow;
	}

	public void setIs_follow_old_data(int is_follow_old_data) {
		this.is_follow_old_data = is_follow_old_data;
	}

	public void setIs_green_str(String is_green_str) {
		this.is_green_str = is_green_str;
	}

	public void setIs_green_str_old_data(String is_green_str_old_data) {
		this.is_green_str_old_data = is_green_str_old_data;
	}

	public void setIs_mileage_show(String is_mileage_show) {
		this.is_mileage_show = is_mileage_show;
	}

	public void setIs_mortgage(String is_mortgage) {
		this.is_mortgage = is_mortgage;
	}

	public void setIs_mortgage_old_data(String is_mortgage_old_data) {
		this.is_mortgage_old_data = is_mortgage_old_data;
	}

	public void setIs_new_energy(String is_new_energy) {
		this.is_new_energy = is_new_energy;
	}

	public void setIs_new_energy_old_data(String is_new_energy_old_data) {
		this.is_new_energy_old_data = is_new_energy_old_data;
	}

	public void setIs_register_license(String is_register_license) {
		this.is_register_license = is_register_license;
	}

	public void setIs_register_license_old_data(String is_register_license_old_data) {
		this.is_register_license_old_data = is_register_license_old_data;
	}

	public void setIs_sold(String is_sold) {
		this.is_sold = is_sold;
	}

	public void setIs_sold_old_data(String is_sold_old_data) {
		this.is_sold_old_data = is_sold_old_data;
	}

	public void setIs_warranty(String is_warranty) {
		this.is_warranty = is_warranty;
	}

	public void setIs_warranty_old_data(String is_warranty_old_data) {
		this.is_warranty_old_data = is_warranty_old_data;
	}

	public void setKilometre(String kilometre) {
		this.kilometre = kilometre;
	}

	public void setKilometre_old_data(String kilometre_old_data) {
		this.kilometre_old_data = kilometre_old_data;
	}

	public void setLicense_reg_date(String license_reg_date) {
		this.license_reg_date = license_reg_date;
	}

	public void setLicense_reg_date_old_data(String license_reg_date_old_data) {
		this.license_reg_date_old_data = license_reg_date_old_data;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setLocation_old_data(String location_old_data) {
		this.location_old_data = location_old_data;
	}

	public void setLower_price(String lower_price) {
		this.lower_price = lower_price;
	}

	public void setLower_price_old_data(String lower_price_old_data) {
		this.lower_price_old_data = lower_price_old_data;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public void setMileage_old_data(String mileage_old_data) {
		this.mileage_old_data = mileage_old_data;
	}

	public void setOwnership_transfer_deposit(String ownership_transfer_deposit) {
		this.ownership_transfer_deposit = ownership_transfer_deposit;
	}

	public void setOwnership_transfer_deposit_old_data(String ownership_transfer_deposit_old_data) {
		this.ownership_transfer_deposit_old_data = ownership_transfer_deposit_old_data;
	}

	/**
	 * Stores the list reference without copying it, so the same list is shared with the caller.
	 */
	public void setPic(List<PicBean> pic) {
		this.pic = pic;
	}

	public void setPic_paper(List<PicBean> pic_paper) {
		this.pic_paper = pic_paper;
	}

	/**
	 * Stores the value without trimming or validating it. Null leads getPlate_number to return
	 * "--", while "" stays "".
	 */
	public void setPlate_number(String plate_number) {
		this.plate_number = plate_number;
	}

	public void setPlate_number_old_data(String plate_number_old_data) {
		this.plate_number_old_data = plate_number_old_data;
	}

	public void setPm_transfer(String pm_transfer) {
		this.pm_transfer = pm_transfer;
	}

	public void setPm_transfer_old_data(String pm_transfer_old_data) {
		this.pm_transfer_old_data = pm_transfer_old_data;
	}

	public void setPolicy_data(PolicyDataBean policy_data) {
		this.policy_data = policy_data;
	}

	public void setPolicy_data_old_data(PolicyDataBean policy_data_old_data) {
		this.policy_data_old_data = policy_data_old_data;
	}

	public void setPre_price(String pre_price) {
		this.pre_price = pre_price;
	}

	public void setPre_price_old_data(String pre_price_old_data) {
		this.pre_price_old_data = pre_price_old_data;
	}

	public void setPrepare(String prepare) {
		this.prepare = prepare;
	}

	/**
	 * Null makes getPrepare_name return "--" on the next read.
	 */
	public void setPrepare_name(String prepare_name) {
		this.prepare_name = prepare_name;
	}

	public void setPrepare_name_old_data(String prepare_name_old_data) {
		this.prepare_name_old_data = prepare_name_old_data;
	}

	public void setPrepare_old_data(String prepare_old_data) {
		this.prepare_old_data = prepare_old_data;
	}

	/**
	 * No date check; null makes getProduction_date return "--".
	 */
	public void setProduction_date(String production_date) {
		this.production_date = production_date;
	}

	public void setProduction_date_old_data(String production_date_old_data) {
		this.production_date_old_data = production_date_old_data;
	}

	public void setQuality_introduction_url(String quality_introduction_url) {
		this.quality_introduction_url = quality_introduction_url;
	}

	public void setQuality_introduction_url_old_data(String quality_introduction_url_old_data) {
		this.quality_introduction_url_old_data = quality_introduction_url_old_data;
	}

	public void setRe_detection_remark(String re_detection_remark) {
		this.re_detection_remark = re_detection_remark;
	}

	public void setRe_detection_result(String re_detection_result) {
		this.re_detection_result = re_detection_result;
	}

	public void setRegister_license_status(String register_license_status) {
		this.register_license_status = register_license_status;
	}

	public void setRegister_license_status_old_data(String register_license_status_old_data) {
		this.register_license_status_old_data = register_license_status_old_data;
	}

	public void setRegister_status(String register_status) {
		this.register_status = register_status;
	}

	public void setRegister_status_old_data(String register_status_old_data) {
		this.register_status_old_data = register_status_old_data;
	}

	public void setRegistration_desc(String registration_desc) {
		this.registration_desc = registration_desc;
	}

	public void setRegistration_desc_old_data(String registration_desc_old_data) {
		this.registration_desc_old_data = registration_desc_old_data;
	}

	public void setReport_remark(String report_remark) {
		this.report_remark = report_remark;
	}

	public void setReport_remark_old_data(String report_remark_old_data) {
		this.report_remark_old_data = report_remark_old_data;
	}

	public void setReport_url(String report_url) {
		this.report_url = report_url;
	}

	public void setReport_url_old_data(String report_url_old_data) {
		this.report_url_old_data = report_url_old_data;
	}

	/**
	 * The list is kept by reference; null is allowed and is returned as null by getSale_tags.
	 */
	public void setSale_tags(List<String> sale_tags) {
		this.sale_tags = sale_tags;
	}

	public void setSale_type(String sale_type) {
		this.sale_type = sale_type;
	}

	/**
	 * Null makes getSale_type_name return "--". sale_type is not updated to match.
	 */
	public void setSale_type_name(String sale_type_name) {
		this.sale_type_name = sale_type_name;
	}

	public void setSale_type_name_old_data(String sale_type_name_old_data) {
		this.sale_type_name_old_data = sale_type_name_old_data;
	}

	public void setSale_type_old_data(String sale_type_old_data) {
		this.sale_type_old_data = sale_type_old_data;
	}

	public void setSales_guidance_price(String sales_guidance_price) {
		this.sales_guidance_price = sales_guidance_price;
	}

	public void setSales_guidance_price_old_data(String sales_guidance_price_old_data) {
		this.sales_guidance_price_old_data = sales_guidance_price_old_data;
	}

	public void setScrap_type(String scrap_type) {
		this.scrap_type = scrap_type;
	}

	public void setScrap_type_old_data(String scrap_type_old_data) {
		this.scrap_type_old_data = scrap_type_old_data;
	}

	public void setSeat_number(String seat_number) {
		this.seat_number = seat_number;
	}

	public void setSeat_number_old_data(String seat_number_old_data) {
		this.seat_number_old_data = seat_number_old_data;
	}

	public void setTransfer_time(String transfer_time) {
		this.transfer_time = transfer_time;
	}

	public void setTransfer_time_old_data(String transfer_time_old_data) {
		this.transfer_time_old_data = transfer_time_old_data;
	}

	public void setTransfer_times(String transfer_times) {
		this.transfer_times = transfer_times;
	}

	public void setTransfer_times_old_data(String transfer_times_old_data) {
		this.transfer_times_old_data = transfer_times_old_data;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public void setType_name_old_data(String type_name_old_data) {
		this.type_name_old_data = type_name_old_data;
	}

	public void setUsage(String usage) {
		this.usage = usage;
	}

	public void setUsage_name(String usage_name) {
		this.usage_name = usage_name;
	}

	public void setUsage_name_old_data(String usage_name_old_data) {
		this.usage_name_old_data = usage_name_old_data;
	}

	public void setUsage_old_data(String usage_old_data) {
		this.usage_old_data = usage_old_data;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public void setVideo_old_data(String video_old_data) {
		this.video_old_data = video_old_data;
	}

	/**
	 * Only vin is affected. vin_show and vin_old_data keep their own values, and getVin returns
	 * "--" if null is passed.
	 */
	public void setVin(String vin) {
		this.vin = vin;
	}

	public void setVin_old_data(String vin_old_data) {
		this.vin_old_data = vin_old_data;
	}

	public void setVin_show(String vin_show) {
		this.vin_show = vin_show;
	}

	public void setVin_show_old_data(String vin_show_old_data) {
		this.vin_show_old_data = vin_show_old_data;
	}

	public void setViolation_status(String violation_status) {
		this.violation_status = violation_status;
	}

	public void setViolation_status_old_data(String violation_status_old_data) {
		this.violation_status_old_data = violation_status_old_data;
	}

	public void setWarehouse_id(String warehouse_id) {
		this.warehouse_id = warehouse_id;
	}

	public void setWarehouse_id_old_data(String warehouse_id_old_data) {
		this.warehouse_id_old_data = warehouse_id_old_data;
	}

	/**
	 * Null makes getWarehouse_type_name return "--".
	 */
	public void setWarehouse_type_name(String warehouse_type_name) {
		this.warehouse_type_name = warehouse_type_name;
	}

	public void setWarehouse_type_name_old_data(String warehouse_type_name_old_data) {
		this.warehouse_type_name_old_data = warehouse_type_name_old_data;
	}

	public void setYck_id(String yck_id) {
		this.yck_id = yck_id;
	}

	/**
	 * Public setter for the _old_data twin, whereas the current-side setYear_check_period above is
	 * private.
	 */
	public void setYear_check_period_old_data(String year_check_period_old_data) {
		this.year_check_period_old_data = year_check_period_old_data;
	}

	/**
	 * These four fields are declared after the methods, but Java fields are visible throughout the
	 * class body, so getters and setters above can use them. All four start as null.
	 */
	private ReportSummaryBean car_summary;
	private String year_check_period;
	private String year_check_period_old_data;
	private String quality_introduction_url;

	/**
	 * Static nested class, so it can be created without an enclosing CarInfoBean. It holds one
	 * tag's strings as plain fields with getters and setters.
	 */
	public static class CarTagsBean {
		private String id;
		private String name;
		private String paraphrase;
		private String tag_show;
		/**
		 * The tag carries its own car_id string. Nothing here checks that it matches the id of the
		 * CarInfoBean whose list contains the tag.
		 */
		private String car_id;

		public void setId(String id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setParaphrase(String paraphrase) {
			this.paraphrase = paraphrase;
		}

		public void setTag_show(String tag_show) {
			this.tag_show = tag_show;
		}

		public void setCar_id(String car_id) {
			this.car_id = car_id;
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getParaphrase() {
			return paraphrase;
		}

		public String getTag_show() {
			return tag_show;
		}

		public String getCar_id() {
			return car_id;
		}
	}

	/**
	 * Static nested holder for one picture entry, used by both the pic and pic_paper lists. Its
	 * three strings are null until set.
	 */
	public static class PicBean {
		private String src;
		private String name;
		private String thumb;

		public void setSrc(String src) {
			this.src = src;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setThumb(String thumb) {
			this.thumb = thumb;
		}

		public String getSrc() {
			return src;
		}

		public String getName() {
			return name;
		}

		public String getThumb() {
			return thumb;
		}
	}


	/**
	 * Static nested holder pairing a CommissionBean with an is_show string. Both are null until
	 * set, and is_show is kept as text, not a boolean.
	 */
	public static class PolicyDataBean {
		private CommissionBean commission;
		private String is_show;

		public void setCommission(CommissionBean commission) {
			this.commission = commission;
		}

		public void setIs_show(String is_show) {
			this.is_show = is_show;
		}

		public CommissionBean getCommission() {
			return commission;
		}

		public String getIs_show() {
			return is_show;
		}

		/**
		 * Nested inside PolicyDataBean, so its name outside this class is
		 * CarInfoBean.PolicyDataBean.CommissionBean. Apart from next_customer_type, all its fields
		 * are Strings with plain getters and no null fallback.
		 */
		public static class CommissionBean {
			private String policy_id;
			/**
			 * A separate field from CarInfoBean's own is_warranty. Setting one does not change the
			 * other.
			 */
			private String is_warranty;
			private String time_require;
			private String next_money_desc;
			private String procedures;
			private String transfer_deposit;
			private String promotion_way;
			private String promotion_way_explain;
			private String logistics_way;
			private String logistics_way_explain;
			/**
			 * Amounts are kept as strings here. Nothing in this class parses them or does
			 * arithmetic on them.
			 */
			private String max_money;
			private String certificate_require;
			/**
			 * The only int in CommissionBean, so it reads as 0 when never set.
			 */
			private int next_customer_type;
			private String next_explain;
			private String user_role;
			private String current_explain;

			public void setPolicy_id(String policy_id) {
				this.policy_id = policy_id;
			}

			public void setIs_warranty(String is_warranty) {
				this.is_warranty = is_warranty;
			}

			public void setTime_require(String time_require) {
				this.time_require = time_require;
			}

			public void setNext_money_desc(String next_money_desc) {
				this.next_money_desc = next_money_desc;
			}

			public void setProcedures(String procedures) {
				this.procedures = procedures;
			}

			public void setTransfer_deposit(String transfer_deposit) {
				this.transfer_deposit = transfer_deposit;
			}

			public void setPromotion_way(String promotion_way) {
				this.promotion_way = promotion_way;
			}

			public void setPromotion_way_explain(String promotion_way_explain) {
				this.promotion_way_explain = promotion_way_explain;
			}

			public void setLogistics_way(String logistics_way) {
				this.logistics_way = logistics_way;
			}

			public void setLogistics_way_explain(String logistics_way_explain) {
				this.logistics_way_explain = logistics_way_explain;
			}

			public void setMax_money(String max_money) {
				this.max_money = max_money;
			}

			public void setCertificate_require(String certificate_require) {
				this.certificate_require = certificate_require;
			}

			public void setNext_customer_type(int next_customer_type) {
				this.next_customer_type = next_customer_type;
			}

			public void setNext_explain(String next_explain) {
				this.next_explain = next_explain;
			}

			public void setUser_role(String user_role) {
				this.user_role = user_role;
			}

			public void setCurrent_explain(String current_explain) {
				this.current_explain = current_explain;
			}

			public String getPolicy_id() {
				return policy_id;
			}

			public String getIs_warranty() {
				return is_warranty;
			}

			public String getTime_require() {
				return time_require;
			}

			public String getNext_money_desc() {
				return next_money_desc;
			}

			public String getProcedures() {
				return procedures;
			}

			public String getTransfer_deposit() {
				return transfer_deposit;
			}

			public String getPromotion_way() {
				return promotion_way;
			}

			public String getPromotion_way_explain() {
				return promotion_way_explain;
			}

			public String getLogistics_way() {
				return logistics_way;
			}

			public String getLogistics_way_explain() {
				return logistics_way_explain;
			}

			public String getMax_money() {
				return max_money;
			}

			public String getCertificate_require() {
				return certificate_require;
			}

			public int getNext_customer_type() {
				return next_customer_type;
			}

			public String getNext_explain() {
				return next_explain;
			}

			public String getUser_role() {
				return user_role;
			}

			public String getCurrent_explain() {
				return current_explain;
			}
		}
	}

	/**
	 * Static nested holder with two strings, used for both battery_level and
	 * battery_level_old_data. Each of those fields can point to its own instance.
	 */
	public static class BatteryLevel {
		private String direction;
		private String text;

		public void setDirection(String direction) {
			this.direction = direction;
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getDirection() {
			return direction;
		}

		public String getText() {
			return text;
		}
	}


}
