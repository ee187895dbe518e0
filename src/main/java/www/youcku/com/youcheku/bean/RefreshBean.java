/*
 * Groups nested classes that carry no data, except RefreshRebate with its int type field. Code
 * telling them apart can only go by class, and SocketErrorBean just nests three more.
 */
package www.youcku.com.youcheku.bean;

public class RefreshBean {

    public static class RefreshPrice {}

    public static class RefreshMainActivity{}

    public static class RefreshBeanBidOrderBean{}

    public static class RefreshBidCount{}

    public static class RefreshPromotion{}

    public static class RefreshMineBean{}
    public static class RefreshSubmitRebateBean{}
    public static class RefreshRebate{

        /**
         * Public and also wrapped by accessors; it defaults to 0.
         */
        public int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
    public static class SubmitRebateBean{}
    public static class FinishSubmitRebateBean{}

    public static class SocketErrorBean{
        public static class UnConnect{}

        public static class NorBidBean{}

        public static class SpecialBidBean{}
    }
}
