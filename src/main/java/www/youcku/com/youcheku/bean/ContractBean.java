package www.youcku.com.youcheku.bean;

/**
 * @description 合同详情
 */
public class ContractBean {
}
