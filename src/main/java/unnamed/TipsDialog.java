package unnamed;

import android.content.Context;

/** The one-time tip over the new home layout: where the services and car sections now are. */
public class TipsDialog extends CustomAlertDialog {

    public TipsDialog(Context context) {
        super(context);
    }

    public static class Builder extends CustomAlertDialog.AlertDialogBuilder {

        public Builder(Context context) {
            super(context);
            setTitle("首页全新改版");
            setMessage("常用服务和工具都在上方宫格中，左右滑动查看更多；预售、二手车、竞拍车源在下方切换浏览");
            setPositiveButton("我知道了", null);
        }

        @Override
        public TipsDialog build() {
            return buildInto(new TipsDialog(context));
        }
    }
}
