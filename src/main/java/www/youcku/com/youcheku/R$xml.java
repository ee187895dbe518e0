/*
 * Holds 12 int constants for named xml entries, sorted by name, with upper half 0x7f12 and low
 * half counting from 0x0000 at file_paths to 0x000b, so none can equal a 0x7f0f string value.
 */
package www.youcku.com.youcheku;

public final class R$xml {
  public static final int file_paths=0x7f120000;
  
  public static final int gs_keyboard_english=0x7f120001;
  
  public static final int gs_keyboard_english_land=0x7f120002;
  
  public static final int gs_keyboard_number=0x7f120003;
  
  public static final int gs_keyboard_number_land=0x7f120004;
  
  public static final int gs_keyboard_symbols_shift=0x7f120005;
  
  public static final int gs_keyboard_symbols_shift_land=0x7f120006;
  
  public static final int provider_paths=0x7f120007;
  
  /**
   * standalone_badge at 0x0008 precedes its three gravity variants: bottom_end, bottom_start, then
   * top_start.
   */
  public static final int standalone_badge=0x7f120008;
  
  public static final int standalone_badge_gravity_bottom_end=0x7f120009;
  
  public static final int standalone_badge_gravity_bottom_start=0x7f12000a;
  
  public static final int standalone_badge_gravity_top_start=0x7f12000b;
}
