package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

public class ColorFilterLayer extends s2 {
    public final l3<Integer, Integer> opacityAnimation;
    @Nullable public l3<ColorFilter, ColorFilter> colorFilterAnimation;

    public final r5 parentLayer;
    public final String layerName;
    public final boolean hidden;

    public ColorFilterLayer(f2 lottieDrawable, r5 layer, p5 stroke) {
        super(lottieDrawable, layer, stroke.b().a(), stroke.e().a(), stroke.g(), stroke.i(), stroke.j(),
                stroke.f(), stroke.d());
        parentLayer = layer;
        layerName = stroke.h();
        hidden = stroke.k();

        opacityAnimation = stroke.c().a();
        opacityAnimation.a(this);
        layer.j(opacityAnimation);
    }


    @Override
    public void f(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden layer returns before touching the paint and before the superclass draws.
        if (hidden) {
            return;
        }
        // opacityAnimation must be an m3 at runtime, or this cast throws. The colour is refreshed
        // on every draw, before super.f runs.
        i.setColor(((m3) opacityAnimation).o());

        if (colorFilterAnimation != null) {
            i.setColorFilter(colorFilterAnimation.h());
        }


        super.f(canvas, parentMatrix, parentAlpha);
    }

    @Override public String getName() {
        return layerName;
    }

    @Override
    public <T> void h(T property, @Nullable g8<T> callback) {
        super.h(property, callback);
        if (property == k2.b) {
            opacityAnimation.m((g8<Integer>) callback);
        } else if (property == k2.C) {
            // Any previous filter animation is passed to parentLayer.D before it is replaced or
            // cleared.
            if (colorFilterAnimation != null) {
                parentLayer.D(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new a4<>((g8<ColorFilter>) callback);
                colorFilterAnimation.a(this);
                parentLayer.j(colorFilterAnimation);
            }
        }
    }

}
