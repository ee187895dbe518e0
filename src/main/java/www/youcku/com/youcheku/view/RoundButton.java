/*
 * A text view that paints its own rounded or pill-shaped background from styled attributes and
 * shows a darker shade while pressed. The constructor reads radius, fill, stroke and dash values
 * and builds a RoundButtonDrawable. It sets that drawable as the background. If the fill color has
 * no states of its own, a pressed variant is made by lowering the HSV value by the pressed factor.
 * The drawable then swaps its fill on each state change.
 */
package www.youcku.com.youcheku.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import www.youcku.com.youcheku.R;

public final class RoundButton extends AppCompatTextView {

  public RoundButton(Context context) {
    this(context, null);
  }

  public RoundButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundButton);
    float mPressedColorFactor = a.getFloat(1, 0.8F);
    // getLayoutDimension accepts match_parent as well as a size, so the radius can be -1 to ask
    // for a fully round shape.
    int mRadius = a.getLayoutDimension(0, 0);
    ColorStateList mColor = a.getColorStateList(2);
    int mStrokeColor = a.getColor(3, Color.TRANSPARENT);
    int mStrokeWidth = a.getDimensionPixelSize(6, 0);
    int mDashWidth = a.getDimensionPixelSize(5, 0);
    int mDashGap = a.getDimensionPixelSize(4, 0);
    a.recycle();


    setSingleLine(true);
    setGravity(Gravity.CENTER);
    // In round mode the radius starts at 0 and is set later in onBoundsChange, once the drawable
    // knows its size.
    RoundButtonDrawable drawable = new RoundButtonDrawable(mRadius == ViewGroup.LayoutParams.MATCH_PARENT);
    drawable.setCornerRadius(mRadius == ViewGroup.LayoutParams.MATCH_PARENT ? 0 : mRadius);
    drawable.setStroke(mStrokeWidth, mStrokeColor, mDashWidth, mDashGap);
    // With no fill color given, a transparent list is used, so the steps below never see null.
    if (mColor == null) {
      mColor = ColorStateList.valueOf(Color.TRANSPARENT);
    }
    if (mColor.isStateful()) {

      drawable.setColorStateList(mColor);
    } else {

      // A factor of 0.0001 or below turns off the pressed shade and gives a flat fill.
      if (mPressedColorFactor > 0.0001F) {
        drawable.setColorStateList(createPressedColorStateList(mColor.getDefaultColor(), mPressedColorFactor));
      } else {
        drawable.setColor(mColor.getDefaultColor());
      }
    }

    setBackground(drawable);
  }

  /**
   * 创建按压背景状态
   *
   * @param color       正常状态的 ColorStateList 的颜色
   * @param factor      默认 0.8 按下状态的颜色和正常状态颜色比例
   */
  public ColorStateList createPressedColorStateList(int color, float factor) {
    int pressed = darkenColor(color, factor);
    // Pressed is listed before the empty set because a ColorStateList returns the first entry that
    // matches. The empty set matches every state, so putting it first would hide the pressed
    // color.
    int[] statePressedSet = new int[]{android.R.attr.state_pressed};
    int[] emptySet = new int[]{};
    ColorStateList stateList = new ColorStateList(
       new int[][]{statePressedSet, emptySet},
       new int[]{pressed, color});

    return stateList;
  }


  public int darkenColor(int color, float factor) {
    // A color whose top (alpha) byte is zero is swapped for a fixed parsed color, so a transparent
    // button still darkens when pressed.
    if (color >> 24 == 0) {
      color = Color.parseColor("#22808080");
    }

    float[] hsv = new float[3];
    Color.colorToHSV(color, hsv);
    // Only brightness is scaled: with factor 0.8, a value of 1.0 becomes 0.8 while hue and
    // saturation stay the same.
    hsv[2] *= factor;
    return Color.HSVToColor(color >> 24, hsv);
  }


  /**
   * A GradientDrawable that picks its fill from colorStateList on each state change. In circle
   * mode it sets its corner radius to half its shorter side.
   */
  public static class RoundButtonDrawable extends GradientDrawable {

    public ColorStateList colorStateList;
    public int currentColor;
    public boolean circle = false;

    public RoundButtonDrawable(boolean circle) {
      this.circle = circle;
    }

    public void setColorStateList(ColorStateList colorStateList) {
      this.colorStateList = colorStateList;
      setColor(colorStateList.getDefaultColor());
    }

    @Override
    public boolean isStateful() {
      // Reporting stateful when the list has states makes the view pass state changes here, so
      // onStateChange runs.
      return super.isStateful() || (colorStateList != null && colorStateList.isStateful());
    }

    @Override
    public void onBoundsChange(Rect bounds) {
      super.onBoundsChange(bounds);
      if (circle) {
        RectF rect = new RectF(getBounds());
        // For bounds of 200 by 80 the radius is 40, which gives a pill shape.
        float radius = (rect.height() > rect.width() ? rect.width() : rect.height()) / 2;
        setCornerRadius(radius);
      }
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
      if (colorStateList != null) {
        // Colors are matched against currentColor, and true is returned only when the fill
        // actually changed, so a redraw happens only then.
        int newColor = colorStateList.getColorForState(stateSet, 0);
        if (currentColor != newColor) {
          setColor(newColor);
          return true;
        }
      }
      return false;
    }

    @Override
    public void setColor(int argb) {
      this.currentColor = argb;
      super.setColor(argb);
    }
  }
}
