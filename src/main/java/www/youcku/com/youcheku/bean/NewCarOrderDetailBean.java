/*
 * Plain serializable record describing one new car, whose public fields are read and written
 * directly; every field is a String and starts null.
 */
package www.youcku.com.youcheku.bean;

import java.io.Serializable;

public class NewCarOrderDetailBean implements Serializable{
   private static final long serialVersionUID  = 1L;
      // 车型名称
      public String type_name;
      //车辆颜色
      public String car_color;
      // 环保标准
      public String environmental_standards;
      //车源地
      public String location;
      //车图片
      public String pic;
      public String vin;
      //基础报价
      public String base_price;
      public String  car_id ;//车ID;
}
