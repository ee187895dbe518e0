/*
 * Shared constant tables of display labels, field keys, tab icons and tab JSON files that callers
 * index by position, so element order is part of the contract. Interface fields are implicitly
 * public static final, but only the array references are final; their elements can still be
 * reassigned. The one method builds the per-account cart-count key.
 */
package unnamed;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.application.YouCheKuApplication;

public interface OptionLabels {
    /**
     * Thirteen entries; a code stored as an index maps to its label by position.
     */
    String[] operationTypes = {"非营运", "营运", "营转非", "租赁", "出租客运", "预约出租客运",
            "公交客运", "公路客运", "旅游客运", "货运", "预约出租转非", "出租转非", "教练"};
    String[] mainTabs = {"首页", "车源", "购物车", "我的"};
    String[] saleTypes = {"预售", "二手车", "竞拍"};
    String[] detailTabs = {"图片", "车型", "配置"};
    String[] carTabs = {"车辆信息", "配置详情"};
    String[] appearanceTabs = {"外观", "骨架"};
    String[] statusTabs = {"进行中", "已结束"};
    String[] authTypes = {"企业认证", "个体工商户"};
    String[] auctionTypes = {"竞拍", "打包拍"};
    String[] operationFilters = {"不限", "营运", "非营运"};
    String[] yesNoFilters = {"不限", "是", "否"};
    String[] orderStatusesA = {"全部订单", "待确认", "待结清", "已结清", "已失效"};
    String[] orderStatusesB = {"全部", "待确认", "交付中", "已完成", "已失效"};
    String[] inspectionStatuses = {"待审核", "已取消", "待检测", "检测中", "已完成"};
    String[] deliveryStatuses = {"全部订单", "待确认", "待结清", "交付中", "已完成"};
    String[] settlementStatuses = {"全部订单", "待结清", "交付中", "已完成", "已失效"};
    String[] photoCategories = {"车辆视频/照片", "证件照片", "其他照片"};
    String[] signStatuses = {"未签署", "已签署", "已过期", "已失效"};
    String[] effectStatuses = {"未生效", "已生效", "已过期", "已失效"};
    String[] validityStatuses = {"未生效", "已生效", "已失效"};
    String[] confirmStatuses = {"待确认", "已确认"};
    String[] signedFlags = {"未签署", "已签署"};
    String[] paymentStatuses = {"待审核", "待支付", "已支付", "已驳回", "已撤销"};
    String[] reviewStatuses = {"待审核", "已审核", "驳回"};
    String[] cancelStatuses = {"待审核", "已完成", "驳回", "已取消"};
    String[] confirmRejectStatuses = {"待确认", "已确认", "已拒绝", "已取消"};
    String[] paymentMethods = {"银行卡", "支付宝", "微信"};
    String[] accountTypes = {"公账", "私账"};
    String[] dealerTypes = {"批盟", "批售", "加盟"};
    /**
     * Car field keys; set B is set A plus "recently", and set C starts with "warehousing_time".
     */
    String[] carFieldKeysA = {"date", "license_reg_date", "kilometre"};
    String[] carFieldKeysB = {"date", "license_reg_date", "kilometre", "recently"};
    String[] carFieldKeysC = {"warehousing_time", "kilometre", "date"};
    String[] contactStatuses = {"待联系", "已联系"};
    String[] auctionHistoryTabs = {"竞拍历史", "预约成交"};
    String[] packageTypes = {"竞拍", "打包拍"};
    String[] reviewStages = {"待初审", "待复审", "待放款", "已放款", "已拒绝"};
    /**
     * Four entries, the same count as mainTabs and tabJsonFiles; keep the lengths equal when
     * adding a tab.
     */
    int[] tabIconIds = {R.drawable.sybq, R.drawable.xuanchehq, R.drawable.gouwcbq, R.drawable.wodebq};
    String[] tabJsonFiles = {"shouye.json", "cheyuan.json", "gouwuche.json", "wode.json"};
    String[] sellerTypes = {"实体二手车商家", "二手车信息从业者", "车务代办", "个人买家", "其他"};
    String[] priceRanges = {"5万以下", "5-10万", "10-20万", "20万以上"};
    /**
     * The cart count's key for the account logged in now, read from its uid at each call.
     */
    static String shoppingNumKey() {
        // Because the key is rebuilt from the current uid, a count saved under one account is not
        // found after switching accounts.
        return "SHOPPING_NUM" + YouCheKuApplication.getInstance().getUid();
    }
}
