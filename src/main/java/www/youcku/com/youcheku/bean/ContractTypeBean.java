package www.youcku.com.youcheku.bean;

/**
 * One contract type of contract_type_list: its key (the list type MyContractActivity opens), its
 * name and the count of contracts waiting under it.
 */
public class ContractTypeBean {
    private String key;
    private String name;
    private String num;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }
}
