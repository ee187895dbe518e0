/*
 * Resolves Lottie font families to Typeface objects from app assets and caches them at two levels.
 * loadTypeface finds a family's base typeface from the cache, then the FontAssetDelegate, then a
 * default fonts/ path. getTypeface applies a style such as bold or italic on top through
 * applyStyle and caches the result under a reused family-and-style key.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.model.MutablePair;
import com.airbnb.lottie.utils.Logger;

public class TypefaceManager {
  public final AssetManager assets;
  public final MutablePair<String> familyKey = new MutablePair<>();
  public final Map<MutablePair<String>, Typeface> typefaceCacheByKey = new HashMap<>();
  public final Map<String, Typeface> typefaceCache = new HashMap<>();

  public String fontExtension = ".ttf";
  @Nullable public FontAssetDelegate fontAssetDelegate;

  /**
   * Assets are available only when the drawable callback is a View; otherwise a warning is logged
   * and assets stays null.
   */
  public TypefaceManager(Drawable.Callback callback, @Nullable FontAssetDelegate delegate){
    this.fontAssetDelegate = delegate;
    if (!(callback instanceof View)) {
      Logger.warning("LottieDrawable must be inside of a view for images to work.");
      assets = null;
      return;
    }
    assets = ((View) callback).getContext().getAssets();
  }

  public void setFontAssetDelegate(@Nullable FontAssetDelegate assetDelegate) {
    this.fontAssetDelegate = assetDelegate;
  }

  public final Typeface loadTypeface(String fontFamily){
    /* 判断 fontFamily 值 先从缓存去取 */
    Typeface typeface = this.typefaceCache.get(fontFamily);
    if (typeface != null){
      return typeface;
    }
    // 设置了字体代理时先由代理提供字体
    if(this.fontAssetDelegate != null){
      // The delegate is tried twice: first for a ready Typeface, then for an asset path to load
      // from.
      typeface = this.fontAssetDelegate.fetchFont(fontFamily);
    }
    if(this.fontAssetDelegate != null && typeface == null){
      String delegatePath = this.fontAssetDelegate.getFontPath(fontFamily);
      if (delegatePath != null) {
        typeface = Typeface.createFromAsset(this.assets, delegatePath);
      }
    }


    // Without a delegate result the family maps to a default asset; for "Roboto" this is
    // "fonts/Roboto.ttf" with the default extension.
    String fontPath = "fonts/" + fontFamily + this.fontExtension;
    if (typeface == null) {
      typeface = Typeface.createFromAsset(this.assets, fontPath);
    }
    this.typefaceCache.put(fontFamily,typeface);
    return typeface;
  }

  /* 传递 fontfamily style 返回 typeface */
  public Typeface getTypeface(String fontFamily,String style){
    // familyKey is one shared pair that is overwritten on every call, so lookups allocate no new
    // key.
    familyKey.set(fontFamily,style);
    Typeface typeface = this.typefaceCacheByKey.get(this.familyKey);
    if(typeface != null){
      return typeface;
    }
    typeface = this.loadTypeface(fontFamily);
    typeface = this.applyStyle(typeface,style);
    this.typefaceCacheByKey.put(this.familyKey,typeface);
    return typeface;
  }

  public final Typeface applyStyle(Typeface typeface, String style) {
    // Matching is a case-sensitive substring test, so "Bold Italic" gives 3, "Bold" gives 1,
    // "Italic" gives 2 and anything else gives 0, the values of the Typeface style constants. A
    // new Typeface is created only when the base style differs.
    boolean bold = style.contains("Bold");
    boolean italic = style.contains("Italic");
    int styleInt = 0;
    if(bold && italic){
      styleInt = 3;
    } else if(bold){
      styleInt = 1;
    } else if(italic){
      styleInt = 2;
    }

    return (typeface.getStyle() == styleInt)?typeface:Typeface.create(typeface,styleInt);

  }
}
