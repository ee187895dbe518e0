/*
 * Holds the choices of the car filter screen as four lists: exterior colours, emission standards,
 * usage types and warranty options. Each entry carries a select flag beside the values it shows,
 * so the chosen state lives in the same objects that list the choices. Usage and warranty entries
 * can also be built in code from a label and a selected state, with type_id left null. Every
 * getter hands back the live list or object, so flipping select on an entry changes what the whole
 * ScreenCar reports.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

/**
 * The choices of the car filter screen; select marks the chosen ones.
 */
public class ScreenCar {
    private List<AppearanceColorListBean> appearance_color_list;
    private List<EnvironmentalStandardsBean> environmental_standards;
    private List<UsageBean> usage;
    /**
     * is_warranty holds WarrantyBean entries in the same shape that usage gives its UsageBean
     * entries: an id, a label and a select flag.
     */
    private List<WarrantyBean> is_warranty;

    public List<AppearanceColorListBean> getAppearance_color_list() {
        return appearance_color_list;
    }

    public void setAppearance_color_list(List<AppearanceColorListBean> appearance_color_list) {
        this.appearance_color_list = appearance_color_list;
    }

    public List<EnvironmentalStandardsBean> getEnvironmental_standards() {
        return environmental_standards;
    }

    public void setEnvironmental_standards(List<EnvironmentalStandardsBean> environmental_standards) {
        this.environmental_standards = environmental_standards;
    }

    public List<UsageBean> getUsage() {
        return usage;
    }

    public void setUsage(List<UsageBean> usage) {
        this.usage = usage;
    }

    public List<WarrantyBean> getIs_warranty() {
        return is_warranty;
    }

    public void setIs_warranty(List<WarrantyBean> is_warranty) {
        this.is_warranty = is_warranty;
    }

    public static class AppearanceColorListBean {
        private String id;
        private String name;
        /**
         * color_name and color_code are kept apart from name. color_code is stored as text, and
         * nothing here parses or checks it.
         */
        private String color_name;
        private String color_code;
        /**
         * select starts false for every entry, so a newly built list has nothing chosen until
         * setSelect(true) is called.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getColor_name() {
            return color_name;
        }

        public void setColor_name(String color_name) {
            this.color_name = color_name;
        }

        public String getColor_code() {
            return color_code;
        }

        public void setColor_code(String color_code) {
            this.color_code = color_code;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class EnvironmentalStandardsBean {
        private String name;
        /**
         * Inside this class, environmental_standards is the entry's own String value, even though
         * it shares its name with the outer list field.
         */
        private String environmental_standards;
        private boolean select;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEnvironmental_standards() {
            return environmental_standards;
        }

        public void setEnvironmental_standards(String environmental_standards) {
            this.environmental_standards = environmental_standards;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class UsageBean {
        /**
         * type_id stays null for entries made with the two-argument constructor, so any code
         * reading it has to allow for null.
         */
        private String type_id;
        private String type_name;
        private boolean select;

        /**
         * The no-argument constructor leaves every field at its default: null strings and select
         * false.
         */
        public UsageBean() {
        }

        /** A choice of the filter by its label, selected or not. */
        public UsageBean(String type_name, boolean select) {
            this.type_name = type_name;
            this.select = select;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class WarrantyBean {
        /**
         * WarrantyBean matches UsageBean field for field, yet they are distinct types, so a helper
         * written for one list does not accept the other.
         */
        private String type_id;
        private String type_name;
        private boolean select;

        public WarrantyBean() {
        }

        /** A choice of the filter by its label, selected or not. */
        public WarrantyBean(String type_name, boolean select) {
            this.type_name = type_name;
            this.select = select;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
