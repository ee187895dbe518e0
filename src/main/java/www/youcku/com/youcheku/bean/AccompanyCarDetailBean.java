/*
 * Holds the parsed detail of one car as a tree of plain beans, filled by a JSON parser through
 * their setters and read back by screens through their getters. The root holds one StoreCarsBean,
 * which carries the car's listing, inventory and document fields as text plus nested objects for
 * the model configuration, photo lists, inspection items and remarks, and two sync status records.
 * No accessor converts, checks or copies anything: each getter returns the stored reference and
 * each setter replaces it. Three of the nested types also implement Android's Parcelable, so those
 * pieces can be written to a Parcel and rebuilt from it field by field in a fixed order. A
 * fastjson annotation maps one JSON key that is not a legal Java identifier.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Root of the response tree, with a single child; it does no work of its own beyond holding that
 * child.
 */
public class AccompanyCarDetailBean {

    /**
     * Stays null until a parser or caller sets it, so readers must check it before reaching into
     * the nested fields.
     */
    private StoreCarsBean store_cars;

    /**
     * Returns the held object itself, so changes made through it show up in this bean too.
     */
    public StoreCarsBean getStore_cars() {
        return store_cars;
    }

    /**
     * Stores the given reference as is; passing null clears the whole detail tree held here.
     */
    public void setStore_cars(StoreCarsBean store_cars) {
        this.store_cars = store_cars;
    }

    /**
     * Main record for one car; scalar values are all kept as raw strings, so a missing key leaves
     * null and any numeric or date use needs parsing by the caller.
     */
    public static class StoreCarsBean {

        /**
         * Identifier fields are strings, so compare them with equals rather than as numbers; an id
         * like "007" and "7" would not match.
         */
        private String id;
        private String s_m_id;
        private String organ_id;
        private String uid;
        /**
         * Time values here and below are plain text with no format enforced by this class; any
         * date arithmetic must parse them first.
         */
        private String warehousing_time;
        private String car_pic;
        private String upload_people;
        /**
         * The status and its companion text field are set independently, and nothing in this class
         * keeps the two in agreement.
         */
        private String inventory_status;
        private String inventory_status_dec;
        private String add_time;
        private String add_uid;
        private String update_time;
        private String update_uid;
        private String commit;
        private String plate_number;
        private String vin;
        private String seat_number;
        /**
         * Kept as text, so a value such as "12.5" must be parsed before comparing or summing, and
         * a null or empty string must be handled first.
         */
        private String kilometre;
        private String length_time;
        private String use_nature;
        private String type_name;
        /**
         * Flag-like fields are strings rather than booleans; callers test them by string
         * comparison, and null counts as neither value.
         */
        private String is_bargained;
        private String engine_number;
        private String driving_license;
        private String owenership_place;
        private String preparedness;
        private String environmental_standards;
        private String location;
        private String credentials_pic;
        /**
         * Like is_bargained, these two flags are text and carry no default when the key is absent.
         */
        private String is_shift;
        private String is_follow;
        /**
         * Counts are held as text, so incrementing one locally means parsing, adding and writing
         * back a string.
         */
        private String follow_num;
        private String view_num;
        private String customer_service_tel;
        private String config_id;
        /**
         * Three date fields, each stored and returned unchanged; nothing validates or orders them.
         */
        private String license_reg_date;
        private String inspection_valid_date;
        private String insurance_valid_date;
        /**
         * Price is text; converting it to a number is left to whoever displays or computes with
         * it.
         */
        private String car_price;
        private String video;
        private String appearance_color;
        private String appearance_color_id;
        private String certificate;
        /**
         * Unlike its neighbours this field is camel case, and the binding matches by the accessor
         * name, so the JSON key has to be spelled the same way for it to be filled.
         */
        private CarBasicConigBean carBasicConig;
        /**
         * Structured photo entries, each with its own key, name and url; this list and car_pic_url
         * are filled separately and never cross-checked.
         */
        private List<CarPicUrlNewBean> car_pic_url_new;
        /**
         * Plain list of strings; may be null when the key is absent, and is distinct from the
         * structured list above.
         */
        private List<String> car_pic_url;
        private String other_pic;
        /**
         * Wildcard element type: the parser puts in whatever element objects it builds, so readers
         * must check or cast each element before use.
         */
        private List<?> other_pic_url;
        /**
         * Top-level inspection items; each may hold child items in its own son_arr list.
         */
        private List<DetectionProjectBean> detection_project;
        /**
         * One object holding free-text remarks by area, separate from the item list above.
         */
        private DetectionCommentBean detection_comment;
        /**
         * List of LightSpotBean entries, held and returned without any processing here.
         */
        private List<LightSpotBean> hl_config_arr;
        /**
         * The two sync records have identical shapes but separate types, so each can be parceled
         * on its own and neither can be assigned to the other's field.
         */
        private YouSynchroBean you_synchro;
        private SuSynchroBean su_synchro;
        private String description;
        private String telephone;
        private String transfer_num;

        /**
         * Returns the nested object directly; because YouSynchroBean is Parcelable it can be
         * passed on alone even though this enclosing bean is not.
         */
        public YouSynchroBean getYou_synchro() {
            return you_synchro;
        }

        public void setYou_synchro(YouSynchroBean you_synchro) {
            this.you_synchro = you_synchro;
        }

        /**
         * Same pattern as getYou_synchro, for the other sync record.
         */
        public SuSynchroBean getSu_synchro() {
            return su_synchro;
        }

        public void setSu_synchro(SuSynchroBean su_synchro) {
            this.su_synchro = su_synchro;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        /**
         * Returns the live list; adding or removing elements through it changes the list this bean
         * holds.
         */
        public List<LightSpotBean> getHl_config_arr() {
            return hl_config_arr;
        }

        /**
         * The caller's list becomes the bean's list, so later changes the caller makes to it are
         * seen here as well.
         */
        public void setHl_config_arr(List<LightSpotBean> hl_config_arr) {
            this.hl_config_arr = hl_config_arr;
        }

        public DetectionCommentBean getDetection_comment() {
            return detection_comment;
        }

        public void setDetection_comment(DetectionCommentBean detection_comment) {
            this.detection_comment = detection_comment;
        }

        /**
         * Live list again; sorting or filtering it in place reorders what every other holder of
         * this bean sees.
         */
        public List<DetectionProjectBean> getDetection_project() {
            return detection_project;
        }

        /**
         * Replaces the item list wholesale; no merge with earlier items takes place.
         */
        public void setDetection_project(List<DetectionProjectBean> detection_project) {
            this.detection_project = detection_project;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getS_m_id() {
            return s_m_id;
        }

        public void setS_m_id(String s_m_id) {
            this.s_m_id = s_m_id;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getWarehousing_time() {
            return warehousing_time;
        }

        public void setWarehousing_time(String warehousing_time) {
            this.warehousing_time = warehousing_time;
        }

        public String getCar_pic() {
            return car_pic;
        }

        public void setCar_pic(String car_pic) {
            this.car_pic = car_pic;
        }

        public String getUpload_people() {
            return upload_people;
        }

        public void setUpload_people(String upload_people) {
            this.upload_people = upload_people;
        }

        public String getInventory_status() {
            return inventory_status;
        }

        public void setInventory_status(String inventory_status) {
            this.inventory_status = inventory_status;
        }

        public String getInventory_status_dec() {
            return inventory_status_dec;
        }

        public void setInventory_status_dec(String inventory_status_dec) {
            this.inventory_status_dec = inventory_status_dec;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getAdd_uid() {
            return add_uid;
        }

        public void setAdd_uid(String add_uid) {
            this.add_uid = add_uid;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getUpdate_uid() {
            return update_uid;
        }

        public void setUpdate_uid(String update_uid) {
            this.update_uid = update_uid;
        }

        public String getCommit() {
            return commit;
        }

        public void setCommit(String commit) {
            this.commit = commit;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        /**
         * Seat count as text; CarBasicConigBean carries its own seat_number field, and the two are
         * not linked.
         */
        public String getSeat_number() {
            return seat_number;
        }

        public void setSeat_number(String seat_number) {
            this.seat_number = seat_number;
        }

        public String getKilometre() {
            return kilometre;
        }

        public void setKilometre(String kilometre) {
            this.kilometre = kilometre;
        }

        public String getLength_time() {
            return length_time;
        }

        public void setLength_time(String length_time) {
            this.length_time = length_time;
        }

        public String getUse_nature() {
            return use_nature;
        }

        public void setUse_nature(String use_nature) {
            this.use_nature = use_nature;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getIs_bargained() {
            return is_bargained;
        }

        public void setIs_bargained(String is_bargained) {
            this.is_bargained = is_bargained;
        }

        public String getEngine_number() {
            return engine_number;
        }

        public void setEngine_number(String engine_number) {
            this.engine_number = engine_number;
        }

        public String getDriving_license() {
            return driving_license;
        }

        public void setDriving_license(String driving_license) {
            this.driving_license = driving_license;
        }

        public String getOwenership_place() {
            return owenership_place;
        }

        public void setOwenership_place(String owenership_place) {
            this.owenership_place = owenership_place;
        }

        public String getPreparedness() {
            return preparedness;
        }

        public void setPreparedness(String preparedness) {
            this.preparedness = preparedness;
        }

        /**
         * CarBasicConigBean has a field of the same name; each is filled from its own JSON object
         * and may differ.
         */
        public String getEnvironmental_standards() {
            return environmental_standards;
        }

        public void setEnvironmental_standards(String environmental_standards) {
            this.environmental_standards = environmental_standards;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getCredentials_pic() {
            return credentials_pic;
        }

        public void setCredentials_pic(String credentials_pic) {
            this.credentials_pic = credentials_pic;
        }

        public String getIs_shift() {
            return is_shift;
        }

        public void setIs_shift(String is_shift) {
            this.is_shift = is_shift;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getFollow_num() {
            return follow_num;
        }

        public void setFollow_num(String follow_num) {
            this.follow_num = follow_num;
        }

        public String getView_num() {
            return view_num;
        }

        public void setView_num(String view_num) {
            this.view_num = view_num;
        }

        public String getCustomer_service_tel() {
            return customer_service_tel;
        }

        public void setCustomer_service_tel(String customer_service_tel) {
            this.customer_service_tel = customer_service_tel;
        }

        public String getConfig_id() {
            return config_id;
        }

        public void setConfig_id(String config_id) {
            this.config_id = config_id;
        }

        public String getLicense_reg_date() {
            return license_reg_date;
        }

        public void setLicense_reg_date(String license_reg_date) {
            this.license_reg_date = license_reg_date;
        }

        public String getInspection_valid_date() {
            return inspection_valid_date;
        }

        public void setInspection_valid_date(String inspection_valid_date) {
            this.inspection_valid_date = inspection_valid_date;
        }

        public String getInsurance_valid_date() {
            return insurance_valid_date;
        }

        public void setInsurance_valid_date(String insurance_valid_date) {
            this.insurance_valid_date = insurance_valid_date;
        }

        public String getCar_price() {
            return car_price;
        }

        public void setCar_price(String car_price) {
            this.car_price = car_price;
        }

        public String getAppearance_color() {
            return appearance_color;
        }

        public void setAppearance_color(String appearance_color) {
            this.appearance_color = appearance_color;
        }

        public String getAppearance_color_id() {
            return appearance_color_id;
        }

        public void setAppearance_color_id(String appearance_color_id) {
            this.appearance_color_id = appearance_color_id;
        }

        public String getCertificate() {
            return certificate;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        /**
         * May be null when the response lacks the configuration object, so guard before reading
         * its many fields.
         */
        public CarBasicConigBean getCarBasicConig() {
            return carBasicConig;
        }

        public void setCarBasicConig(CarBasicConigBean carBasicConig) {
            this.carBasicConig = carBasicConig;
        }

        /**
         * Returns null, not an empty list, when no data was set; iterate only after a null check.
         */
        public List<CarPicUrlNewBean> getCar_pic_url_new() {
            return car_pic_url_new;
        }

        public void setCar_pic_url_new(List<CarPicUrlNewBean> car_pic_url_new) {
            this.car_pic_url_new = car_pic_url_new;
        }

        /**
         * Same null rule as getCar_pic_url_new; elements are whatever strings were parsed, with no
         * format check.
         */
        public List<String> getCar_pic_url() {
            return car_pic_url;
        }

        public void setCar_pic_url(List<String> car_pic_url) {
            this.car_pic_url = car_pic_url;
        }

        public String getOther_pic() {
            return other_pic;
        }

        public void setOther_pic(String other_pic) {
            this.other_pic = other_pic;
        }

        /**
         * Wildcard return type means callers receive elements of unknown type and must test each
         * one.
         */
        public List<?> getOther_pic_url() {
            return other_pic_url;
        }

        /**
         * Accepts a list of any element type, so nothing here constrains what ends up in it.
         */
        public void setOther_pic_url(List<?> other_pic_url) {
            this.other_pic_url = other_pic_url;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        /**
         * Transfer count as text; parse before comparing it against a number.
         */
        public String getTransfer_num() {
            return transfer_num;
        }

        public void setTransfer_num(String transfer_num) {
            this.transfer_num = transfer_num;
        }

        /**
         * Model configuration record; every field here is a String, so option flags, sizes and
         * power figures all arrive as text and need parsing for any numeric use.
         */
        public static class CarBasicConigBean {

            private String id;
            private String autohome_id;
            private String type_name;
            private String brand;
            private String brandid;
            private String series;
            private String series_id;
            private String produced_place;
            private String factory_name;
            private String environmental_standards_org;
            private String level;
            private String fuel;
            private String fuel_grade;
            private String environmental_standards;
            /**
             * Power figure kept as text; units and format are whatever the source sends.
             */
            private String max_ps;
            /**
             * The JSON key contains a hyphen, which a Java name cannot, so the annotation ties the
             * key max_n-m to this field; removing it would leave the field null.
             */
            @JSONField(name="max_n-m")
            private String max_nm;
            private String fuel_supply_system;
            private String cylinder_arrangement;
            private String cylinders;
            private String intake;
            private String admission_gear;
            /**
             * The binding matches this exact spelling, so renaming the field or its accessors
             * would stop it being filled from the existing key.
             */
            private String car_boty_type;
            /**
             * Dimension fields are text; arithmetic on them needs parsing and a null check.
             */
            private String length;
            private String width;
            private String height;
            private String wheelbase;
            private String front_tire_specifications;
            private String rear_tire_specifications;
            private String front_brake_type;
            private String rear_brake_type;
            private String front_suspension_type;
            private String rear_suspension_type;
            private String front_head_air_bag;
            /**
             * Distinct from kilometre in StoreCarsBean; the two come from different objects and
             * nothing here relates them.
             */
            private String mileage;
            private String rear_head_air_bag;
            private String front_side_air_bag;
            private String rear_side_air_bag;
            private String master_air_bag;
            private String sub_air_bag;
            private String is_selling;
            private String tire_pressure_monitoring;
            private String stability_control;
            private String parking_brake_type;
            /**
             * Two related-looking strings that are stored and returned separately, without
             * combining or parsing.
             */
            private String hl_configc;
            private String hl_configs;
            private String config_ev;
            private String power_type;
            private String weight;
            private String engine;
            private String reverse_video_image;
            private String daytime_running_light;
            /**
             * Three low beam fields exist (this one, low_beam_lamp and low_beam_lamp2); each is
             * independent, and none falls back to another when null.
             */
            private String low_beam_lamp_new;
            private String front_fog_lamp;
            private String front_parking_radar;
            private String rear_parking_radar;
            private String gps;
            private String body_structure;
            private String drive_mode;
            private String gear_box;
            private String front_electric_window;
            private String rear_electric_window;
            private String panoramic_roof;
            private String multifunction_steering_wheel;
            private String emission;
            private String charging_mode;
            private String cruise;
            private String trunk_volume;
            private String mirror_electric_adjustment;
            private String mirror_heating;
            private String electric_roof;
            private String front_seat_heating;
            private String rear_seat_heating;
            private String front_seat_ventilation;
            private String rear_seat_ventilation;
            private String keyless_start_system;
            private String electric_seat_memory;
            private String isofix_child_seat_interfaces;
            private String seat_material;
            /**
             * Another text flag; comparisons must be string comparisons, and an absent key leaves
             * null.
             */
            private String is_green;
            private String automatic_headlights;
            private String air_conditioning_control_mode;
            private String car_internal_lock;
            private String low_beam_lamp;
            private String low_beam_lamp2;
            private String abs;
            private String brake_assist;
            private String color_outside;
            private String color_outside_code;
            private String mark;
            /**
             * Price as text, unrelated in code to car_price on the enclosing record.
             */
            private String recommend_price;
            /**
             * Separate from the enclosing record's seat_number; readers choosing one should know
             * they can differ.
             */
            private String seat_number;
            private String variable_suspension;
            private String year;

            public String getTrunk_volume() {
                return trunk_volume;
            }

            public void setTrunk_volume(String trunk_volume) {
                this.trunk_volume = trunk_volume;
            }

            public String getMirror_electric_adjustment() {
                return mirror_electric_adjustment;
            }

            public void setMirror_electric_adjustment(String mirror_electric_adjustment) {
                this.mirror_electric_adjustment = mirror_electric_adjustment;
            }

            public String getMirror_heating() {
                return mirror_heating;
            }

            public void setMirror_heating(String mirror_heating) {
                this.mirror_heating = mirror_heating;
            }

            public String getElectric_roof() {
                return electric_roof;
            }

            public void setElectric_roof(String electric_roof) {
                this.electric_roof = electric_roof;
            }

            public String getFront_seat_heating() {
                return front_seat_heating;
            }

            public void setFront_seat_heating(String front_seat_heating) {
                this.front_seat_heating = front_seat_heating;
            }

            public String getRear_seat_heating() {
                return rear_seat_heating;
            }

            public void setRear_seat_heating(String rear_seat_heating) {
                this.rear_seat_heating = rear_seat_heating;
            }

            public String getFront_seat_ventilation() {
                return front_seat_ventilation;
            }

            public void setFront_seat_ventilation(String front_seat_ventilation) {
                this.front_seat_ventilation = front_seat_ventilation;
            }

            public String getRear_seat_ventilation() {
                return rear_seat_ventilation;
            }

            public void setRear_seat_ventilation(String rear_seat_ventilation) {
                this.rear_seat_ventilation = rear_seat_ventilation;
            }

            public String getKeyless_start_system() {
                return keyless_start_system;
            }

            public void setKeyless_start_system(String keyless_start_system) {
                this.keyless_start_system = keyless_start_system;
            }

            public String getElectric_seat_memory() {
                return electric_seat_memory;
            }

            public void setElectric_seat_memory(String electric_seat_memory) {
                this.electric_seat_memory = electric_seat_memory;
            }

            public String getIsofix_child_seat_interfaces() {
                return isofix_child_seat_interfaces;
            }

            public void setIsofix_child_seat_interfaces(String isofix_child_seat_interfaces) {
                this.isofix_child_seat_interfaces = isofix_child_seat_interfaces;
            }

            public String getSeat_material() {
                return seat_material;
            }

            public void setSeat_material(String seat_material) {
                this.seat_material = seat_material;
            }

            public String getIs_green() {
                return is_green;
            }

            public void setIs_green(String is_green) {
                this.is_green = is_green;
            }

            public String getAutomatic_headlights() {
                return automatic_headlights;
            }

            public void setAutomatic_headlights(String automatic_headlights) {
                this.automatic_headlights = automatic_headlights;
            }

            public String getAir_conditioning_control_mode() {
                return air_conditioning_control_mode;
            }

            public void setAir_conditioning_control_mode(String air_conditioning_control_mode) {
                this.air_conditioning_control_mode = air_conditioning_control_mode;
            }

            public String getCar_internal_lock() {
                return car_internal_lock;
            }

            public void setCar_internal_lock(String car_internal_lock) {
                this.car_internal_lock = car_internal_lock;
            }

            public String getLow_beam_lamp() {
                return low_beam_lamp;
            }

            public void setLow_beam_lamp(String low_beam_lamp) {
                this.low_beam_lamp = low_beam_lamp;
            }

            public String getLow_beam_lamp2() {
                return low_beam_lamp2;
            }

            public void setLow_beam_lamp2(String low_beam_lamp2) {
                this.low_beam_lamp2 = low_beam_lamp2;
            }

            public String getAbs() {
                return abs;
            }

            public void setAbs(String abs) {
                this.abs = abs;
            }

            public String getBrake_assist() {
                return brake_assist;
            }

            public void setBrake_assist(String brake_assist) {
                this.brake_assist = brake_assist;
            }

            public String getColor_outside() {
                return color_outside;
            }

            public void setColor_outside(String color_outside) {
                this.color_outside = color_outside;
            }

            public String getColor_outside_code() {
                return color_outside_code;
            }

            public void setColor_outside_code(String color_outside_code) {
                this.color_outside_code = color_outside_code;
            }

            public String getMark() {
                return mark;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public String getRecommend_price() {
                return recommend_price;
            }

            public void setRecommend_price(String recommend_price) {
                this.recommend_price = recommend_price;
            }

            public String getSeat_number() {
                return seat_number;
            }

            public void setSeat_number(String seat_number) {
                this.seat_number = seat_number;
            }

            public String getVariable_suspension() {
                return variable_suspension;
            }

            public void setVariable_suspension(String variable_suspension) {
                this.variable_suspension = variable_suspension;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAutohome_id() {
                return autohome_id;
            }

            public void setAutohome_id(String autohome_id) {
                this.autohome_id = autohome_id;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getBrandid() {
                return brandid;
            }

            public void setBrandid(String brandid) {
                this.brandid = brandid;
            }

            public String getSeries() {
                return series;
            }

            public void setSeries(String series) {
                this.series = series;
            }

            public String getSeries_id() {
                return series_id;
            }

            public void setSeries_id(String series_id) {
                this.series_id = series_id;
            }

            public String getProduced_place() {
                return produced_place;
            }

            public void setProduced_place(String produced_place) {
                this.produced_place = produced_place;
            }

            public String getFactory_name() {
                return factory_name;
            }

            public void setFactory_name(String factory_name) {
                this.factory_name = factory_name;
            }

            public String getEnvironmental_standards_org() {
                return environmental_standards_org;
            }

            public void setEnvironmental_standards_org(String environmental_standards_org) {
                this.environmental_standards_org = environmental_standards_org;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getFuel() {
                return fuel;
            }

            public void setFuel(String fuel) {
                this.fuel = fuel;
            }

            public String getFuel_grade() {
                return fuel_grade;
            }

            public void setFuel_grade(String fuel_grade) {
                this.fuel_grade = fuel_grade;
            }

            public String getEnvironmental_standards() {
                return environmental_standards;
            }

            public void setEnvironmental_standards(String environmental_standards) {
                this.environmental_standards = environmental_standards;
            }

            public String getMax_ps() {
                return max_ps;
            }

            public void setMax_ps(String max_ps) {
                this.max_ps = max_ps;
            }

            /**
             * Accessor uses the Java-legal name while the JSON key keeps the hyphen; the field
             * annotation is what bridges the two.
             */
            public String getMax_nm() {
                return max_nm;
            }

            public void setMax_nm(String max_nm) {
                this.max_nm = max_nm;
            }

            public String getFuel_supply_system() {
                return fuel_supply_system;
            }

            public void setFuel_supply_system(String fuel_supply_system) {
                this.fuel_supply_system = fuel_supply_system;
            }

            public String getCylinder_arrangement() {
                return cylinder_arrangement;
            }

            public void setCylinder_arrangement(String cylinder_arrangement) {
                this.cylinder_arrangement = cylinder_arrangement;
            }

            public String getCylinders() {
                return cylinders;
            }

            public void setCylinders(String cylinders) {
                this.cylinders = cylinders;
            }

            public String getIntake() {
                return intake;
            }

            public void setIntake(String intake) {
                this.intake = intake;
            }

            public String getAdmission_gear() {
                return admission_gear;
            }

            public void setAdmission_gear(String admission_gear) {
                this.admission_gear = admission_gear;
            }

            public String getCar_boty_type() {
                return car_boty_type;
            }

            public void setCar_boty_type(String car_boty_type) {
                this.car_boty_type = car_boty_type;
            }

            public String getLength() {
                return length;
            }

            public void setLength(String length) {
                this.length = length;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getWheelbase() {
                return wheelbase;
            }

            public void setWheelbase(String wheelbase) {
                this.wheelbase = wheelbase;
            }

            public String getFront_tire_specifications() {
                return front_tire_specifications;
            }

            public void setFront_tire_specifications(String front_tire_specifications) {
                this.front_tire_specifications = front_tire_specifications;
            }

            public String getRear_tire_specifications() {
                return rear_tire_specifications;
            }

            public void setRear_tire_specifications(String rear_tire_specifications) {
                this.rear_tire_specifications = rear_tire_specifications;
            }

            public String getFront_brake_type() {
                return front_brake_type;
            }

            public void setFront_brake_type(String front_brake_type) {
                this.front_brake_type = front_brake_type;
            }

            public String getRear_brake_type() {
                return rear_brake_type;
            }

            public void setRear_brake_type(String rear_brake_type) {
                this.rear_brake_type = rear_brake_type;
            }

            public String getFront_suspension_type() {
                return front_suspension_type;
            }

            public void setFront_suspension_type(String front_suspension_type) {
                this.front_suspension_type = front_suspension_type;
            }

            public String getRear_suspension_type() {
                return rear_suspension_type;
            }

            public void setRear_suspension_type(String rear_suspension_type) {
                this.rear_suspension_type = rear_suspension_type;
            }

            public String getFront_head_air_bag() {
                return front_head_air_bag;
            }

            public void setFront_head_air_bag(String front_head_air_bag) {
                this.front_head_air_bag = front_head_air_bag;
            }

            public String getMileage() {
                return mileage;
            }

            public void setMileage(String mileage) {
                this.mileage = mileage;
            }

            public String getRear_head_air_bag() {
                return rear_head_air_bag;
            }

            public void setRear_head_air_bag(String rear_head_air_bag) {
                this.rear_head_air_bag = rear_head_air_bag;
            }

            public String getFront_side_air_bag() {
                return front_side_air_bag;
            }

            public void setFront_side_air_bag(String front_side_air_bag) {
                this.front_side_air_bag = front_side_air_bag;
            }

            public String getRear_side_air_bag() {
                return rear_side_air_bag;
            }

            public void setRear_side_air_bag(String rear_side_air_bag) {
                this.rear_side_air_bag = rear_side_air_bag;
            }

            public String getMaster_air_bag() {
                return master_air_bag;
            }

            public void setMaster_air_bag(String master_air_bag) {
                this.master_air_bag = master_air_bag;
            }

            public String getSub_air_bag() {
                return sub_air_bag;
            }

            public void setSub_air_bag(String sub_air_bag) {
                this.sub_air_bag = sub_air_bag;
            }

            public String getIs_selling() {
                return is_selling;
            }

            public void setIs_selling(String is_selling) {
                this.is_selling = is_selling;
            }

            public String getTire_pressure_monitoring() {
                return tire_pressure_monitoring;
            }

            public void setTire_pressure_monitoring(String tire_pressure_monitoring) {
                this.tire_pressure_monitoring = tire_pressure_monitoring;
            }

            public String getStability_control() {
                return stability_control;
            }

            public void setStability_control(String stability_control) {
                this.stability_control = stability_control;
            }

            public String getParking_brake_type() {
                return parking_brake_type;
            }

            public void setParking_brake_type(String parking_brake_type) {
                this.parking_brake_type = parking_brake_type;
            }

            public String getHl_configc() {
                return hl_configc;
            }

            public void setHl_configc(String hl_configc) {
                this.hl_configc = hl_configc;
            }

            public String getHl_configs() {
                return hl_configs;
            }

            public void setHl_configs(String hl_configs) {
                this.hl_configs = hl_configs;
            }

            public String getConfig_ev() {
                return config_ev;
            }

            public void setConfig_ev(String config_ev) {
                this.config_ev = config_ev;
            }

            public String getPower_type() {
                return power_type;
            }

            public void setPower_type(String power_type) {
                this.power_type = power_type;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getEngine() {
                return engine;
            }

            public void setEngine(String engine) {
                this.engine = engine;
            }

            public String getReverse_video_image() {
                return reverse_video_image;
            }

            public void setReverse_video_image(String reverse_video_image) {
                this.reverse_video_image = reverse_video_image;
            }

            public String getDaytime_running_light() {
                return daytime_running_light;
            }

            public void setDaytime_running_light(String daytime_running_light) {
                this.daytime_running_light = daytime_running_light;
            }

            public String getLow_beam_lamp_new() {
                return low_beam_lamp_new;
            }

            public void setLow_beam_lamp_new(String low_beam_lamp_new) {
                this.low_beam_lamp_new = low_beam_lamp_new;
            }

            public String getFront_fog_lamp() {
                return front_fog_lamp;
            }

            public void setFront_fog_lamp(String front_fog_lamp) {
                this.front_fog_lamp = front_fog_lamp;
            }

            public String getFront_parking_radar() {
                return front_parking_radar;
            }

            public void setFront_parking_radar(String front_parking_radar) {
                this.front_parking_radar = front_parking_radar;
            }

            public String getRear_parking_radar() {
                return rear_parking_radar;
            }

            public void setRear_parking_radar(String rear_parking_radar) {
                this.rear_parking_radar = rear_parking_radar;
            }

            public String getGps() {
                return gps;
            }

            public void setGps(String gps) {
                this.gps = gps;
            }

            public String getBody_structure() {
                return body_structure;
            }

            public void setBody_structure(String body_structure) {
                this.body_structure = body_structure;
            }

            public String getDrive_mode() {
                return drive_mode;
            }

            public void setDrive_mode(String drive_mode) {
                this.drive_mode = drive_mode;
            }

            public String getGear_box() {
                return gear_box;
            }

            public void setGear_box(String gear_box) {
                this.gear_box = gear_box;
            }

            public String getFront_electric_window() {
                return front_electric_window;
            }

            public void setFront_electric_window(String front_electric_window) {
                this.front_electric_window = front_electric_window;
            }

            public String getRear_electric_window() {
                return rear_electric_window;
            }

            public void setRear_electric_window(String rear_electric_window) {
                this.rear_electric_window = rear_electric_window;
            }

            public String getPanoramic_roof() {
                return panoramic_roof;
            }

            public void setPanoramic_roof(String panoramic_roof) {
                this.panoramic_roof = panoramic_roof;
            }

            public String getMultifunction_steering_wheel() {
                return multifunction_steering_wheel;
            }

            public void setMultifunction_steering_wheel(String multifunction_steering_wheel) {
                this.multifunction_steering_wheel = multifunction_steering_wheel;
            }

            public String getEmission() {
                return emission;
            }

            public void setEmission(String emission) {
                this.emission = emission;
            }

            public String getCharging_mode() {
                return charging_mode;
            }

            public void setCharging_mode(String charging_mode) {
                this.charging_mode = charging_mode;
            }

            public String getCruise() {
                return cruise;
            }

            public void setCruise(String cruise) {
                this.cruise = cruise;
            }
        }

        /**
         * One photo entry of three strings; the url is stored without any check that it is well
         * formed.
         */
        public static class CarPicUrlNewBean {

            private String key;
            private String name;
            private String url;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * One inspection item; its children live in son_arr and its photos in pic, and it is not
         * Parcelable, so only its children can be parceled.
         */
        public static class DetectionProjectBean {

            private String title;
            private String desc;
            /**
             * Selection state as text; it is not tied to the children's own is_select values.
             */
            private String is_select;
            private String id;
            /**
             * Child items; null if the key is absent, so loops over it need a guard.
             */
            private List<SonArrBean> son_arr;
            /**
             * Photo strings for this item; returned live, so edits through the getter change this
             * bean.
             */
            private List<String> pic;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getIs_select() {
                return is_select;
            }

            public void setIs_select(String is_select) {
                this.is_select = is_select;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public List<SonArrBean> getSon_arr() {
                return son_arr;
            }

            public void setSon_arr(List<SonArrBean> son_arr) {
                this.son_arr = son_arr;
            }

            public List<String> getPic() {
                return pic;
            }

            public void setPic(List<String> pic) {
                this.pic = pic;
            }

            /**
             * Child inspection item that can be written to a Parcel; its write and read steps must
             * keep the same field order, or fields will be read into the wrong members.
             */
            public static class SonArrBean implements Parcelable{
                private String id;
                private String title;
                private String is_select;
                private List<String> pic;
                private String desc;

                /**
                 * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so
                 * this one restores plain construction, which reflective JSON mapping relies on.
                 */
                public SonArrBean() {
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getIs_select() {
                    return is_select;
                }

                public void setIs_select(String is_select) {
                    this.is_select = is_select;
                }

                public List<String> getPic() {
                    return pic;
                }

                public void setPic(List<String> pic) {
                    this.pic = pic;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                /**
                 * Zero tells Android the parceled content holds no file descriptors; all fields
                 * here are strings or a string list.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * The int flags argument is ignored; the five fields are written in the order id,
                 * title, is_select, pic, desc, which the Parcel constructor reads back in the same
                 * order.
                 */
                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeString(id);
                    parcel.writeString(title);
                    parcel.writeString(is_select);
                    // Written as a length followed by each string; a null list is written as a
                    // marker that createStringArrayList turns back into null.
                    parcel.writeStringList(pic);
                    parcel.writeString(desc);
                }

                /**
                 * Reads fields in the exact order writeToParcel wrote them; adding a field means
                 * adding it at the same position in both methods.
                 */
                public SonArrBean(Parcel parcel) {
                    id = parcel.readString();
                    title = parcel.readString();
                    is_select = parcel.readString();
                    // Pairs with writeStringList above; it builds a new ArrayList, so the rebuilt
                    // bean does not share the list with the original.
                    pic = parcel.createStringArrayList();
                    desc = parcel.readString();
                }

                /**
                 * Android locates this field by the name CREATOR when unparceling, so it must stay
                 * public, static and under this exact name.
                 */
                public static final Parcelable.Creator<SonArrBean> CREATOR = new Parcelable.Creator<SonArrBean>() {

                    @Override
                    public SonArrBean createFromParcel(Parcel parcel) {
                        // Delegates to the Parcel constructor, which consumes the fields in write
                        // order.
                        return new SonArrBean(parcel);
                    }

                    @Override
                    public SonArrBean[] newArray(int i) {
                        // Allocates an array of the requested size with all slots null; Android
                        // fills them when reading typed arrays.
                        return new SonArrBean[i];
                    }
                };

            }
        }

        /**
         * Holds five free-text remarks, one per area, with no validation or length limit applied
         * here.
         */
        public static class DetectionCommentBean {
            private String engine_gearbox_remark;
            private String facade_remark;
            private String flaw_remark;
            private String interior_remark;
            private String skeleton_remark;

            public String getEngine_gearbox_remark() {
                return engine_gearbox_remark;
            }

            public void setEngine_gearbox_remark(String engine_gearbox_remark) {
                this.engine_gearbox_remark = engine_gearbox_remark;
            }

            public String getFacade_remark() {
                return facade_remark;
            }

            public void setFacade_remark(String facade_remark) {
                this.facade_remark = facade_remark;
            }

            public String getFlaw_remark() {
                return flaw_remark;
            }

            public void setFlaw_remark(String flaw_remark) {
                this.flaw_remark = flaw_remark;
            }

            public String getInterior_remark() {
                return interior_remark;
            }

            public void setInterior_remark(String interior_remark) {
                this.interior_remark = interior_remark;
            }

            public String getSkeleton_remark() {
                return skeleton_remark;
            }

            public void setSkeleton_remark(String skeleton_remark) {
                this.skeleton_remark = skeleton_remark;
            }
        }

        /**
         * Status record of two strings that can be parceled; writeToParcel and the Parcel
         * constructor both use the order is_synchro then audit_status.
         */
        public static class SuSynchroBean implements Parcelable {
            private String is_synchro;
            private String audit_status;

            public String getIs_synchro() {
                return is_synchro;
            }

            public void setIs_synchro(String is_synchro) {
                this.is_synchro = is_synchro;
            }

            public String getAudit_status() {
                return audit_status;
            }

            public void setAudit_status(String audit_status) {
                this.audit_status = audit_status;
            }

            /**
             * No file descriptors are involved, since both fields are strings.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The flags argument is ignored; the write order must match the read order in the
             * Parcel constructor.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(is_synchro);
                parcel.writeString(audit_status);
            }

            /**
             * Keeps no-arg construction available alongside the Parcel constructor.
             */
            public SuSynchroBean() {
            }

            /**
             * Reads is_synchro then audit_status, mirroring writeToParcel; swapping either line
             * would exchange the two values.
             */
            public SuSynchroBean(Parcel parcel) {
                is_synchro = parcel.readString();
                audit_status = parcel.readString();
            }

            /**
             * Required by Android under this exact name to rebuild the object from a Parcel.
             */
            public static final Parcelable.Creator<SuSynchroBean> CREATOR = new Parcelable.Creator<SuSynchroBean>() {

                @Override
                public SuSynchroBean createFromParcel(Parcel parcel) {
                    return new SuSynchroBean(parcel);
                }

                @Override
                public SuSynchroBean[] newArray(int i) {
                    // Returns an array of nulls of the given length.
                    return new SuSynchroBean[i];
                }
            };
        }

        /**
         * Same shape and parcel layout as SuSynchroBean but a separate type, so the two cannot be
         * swapped in the fields that hold them.
         */
        public static class YouSynchroBean implements Parcelable {
            private String is_synchro;
            private String audit_status;

            public String getIs_synchro() {
                return is_synchro;
            }

            public void setIs_synchro(String is_synchro) {
                this.is_synchro = is_synchro;
            }

            public String getAudit_status() {
                return audit_status;
            }

            public void setAudit_status(String audit_status) {
                this.audit_status = audit_status;
            }

            /**
             * Zero, as neither string field involves file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes is_synchro then audit_status; the Parcel constructor must read them in this
             * order.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(is_synchro);
                parcel.writeString(audit_status);
            }

            /**
             * Explicit no-arg constructor, needed because the Parcel constructor suppresses the
             * implicit one.
             */
            public YouSynchroBean() {
            }

            /**
             * Mirrors writeToParcel field for field; any field added later goes in the same
             * position in both places.
             */
            public YouSynchroBean(Parcel parcel) {
                is_synchro = parcel.readString();
                audit_status = parcel.readString();
            }

            /**
             * Looked up by Android under the name CREATOR when a YouSynchroBean is read from a
             * Parcel.
             */
            public static final Parcelable.Creator<YouSynchroBean> CREATOR = new Parcelable.Creator<YouSynchroBean>() {

                @Override
                public YouSynchroBean createFromParcel(Parcel parcel) {
                    return new YouSynchroBean(parcel);
                }

                @Override
                public YouSynchroBean[] newArray(int i) {
                    // Creates a null-filled array of length i for Android's typed array reading.
                    return new YouSynchroBean[i];
                }
            };
        }
    }
}
