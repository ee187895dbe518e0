/*
 * Pairs an isSpecial flag with a BidCarBean reference and a SpecialBidBean.DataBean reference,
 * exposed both as public fields and through accessors.
 */
package www.youcku.com.youcheku.bean;

public class IndexBidCarList {
    /**
     * Nothing here keeps this flag in step with which reference is set; both references may be
     * null, or both set.
     */
    public boolean isSpecial;
    public BidCarBean mBidCarBean;
    public SpecialBidBean.DataBean specialBean;

    public boolean isSpecial() {
        return isSpecial;
    }

    public void setSpecial(boolean special) {
        isSpecial = special;
    }

    public BidCarBean getmBidCarBean() {
        return mBidCarBean;
    }

    public void setmBidCarBean(BidCarBean mBidCarBean) {
        this.mBidCarBean = mBidCarBean;
    }

    public SpecialBidBean.DataBean getSpecialBean() {
        return specialBean;
    }

    public void setSpecialBean(SpecialBidBean.DataBean specialBean) {
        this.specialBean = specialBean;
    }
}
