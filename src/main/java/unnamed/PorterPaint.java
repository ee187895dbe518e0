/*
 * Paint whose mode constructors install a PorterDuffXfermode at creation, while the flag-only and
 * plain constructors keep Paint's default transfer mode.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

import androidx.annotation.NonNull;

/**
 * PorterPaint 是一个继承自 {@link Paint} 的自定义画笔类。
 * 它用于在绘制操作中应用Porter-Duff模式，以控制绘制时图像与背景的混合方式。
 */
public class PorterPaint extends Paint {

    public PorterPaint() {
    }

    public PorterPaint(int flags) {
        super(flags);
    }

    /**
     * Implicitly runs Paint's no-argument constructor before setting the transfer mode.
     */
    public PorterPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    public PorterPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    // 忽略文本语言区域设置
    @Override
    public void setTextLocales(@NonNull LocaleList locales) {

    }
}
