/*
 * Lays out a row of ticker columns, one per shown character, and animates them from the current
 * text to new text. setCharacterLists must run before setText. It builds one character list per
 * string, plus the union of their characters, which the edit-distance step uses to align texts.
 * setText turns that alignment into column inserts and target changes. setScale then sets every
 * column's animation progress, draw paints the columns left to right, and reset ends all column
 * animations.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.robinhood.ticker.LevenshteinUtils;
import com.robinhood.ticker.TickerCharacterList;
import com.robinhood.ticker.TickerColumn;
import com.robinhood.ticker.TickerDrawMetrics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class TextLayout {
    public final ArrayList<TickerColumn> characters = new ArrayList<>();
    public TickerCharacterList[] characterLists;
    public final TickerDrawMetrics textConfig;
    public Set<Character> characterSet;

    public TextLayout(TickerDrawMetrics textConfig) {
        this.textConfig = textConfig;
    }

    /**
     * Each column is drawn at the current origin, and then the canvas is shifted by that column's
     * width. The canvas is left translated by the total width, so a caller drawing more afterwards
     * needs to save and restore it.
     */
    public void draw(Canvas canvas, Paint paint) {
        int size = characters.size();
        for (int i = 0; i < size; i++) {
            TickerColumn character = characters.get(i);
            character.draw(canvas, paint);
            canvas.translate(character.getCurrentWidth(), 0);
        }
    }

    public TickerCharacterList[] getCharacterLists() {
        return characterLists;
    }

    public char[] getText() {
        int size = characters.size();
        char[] text = new char[size];
        for (int i = 0; i < size; i++) {
            text[i] = characters.get(i).getCurrentChar();
        }
        return text;
    }

    public float getWidth() {
        float width = 0;
        int size = characters.size();
        for (int i = 0; i < size; i++) {
            width += characters.get(i).getCurrentWidth();
        }
        return width;
    }

    /**
     * Sums each column's minimum required width rather than its current width, so the result can
     * differ from getWidth while columns animate.
     */
    public float getSpacing() {
        float spacing = 0;
        int size = characters.size();
        for (int i = 0; i < size; i++) {
            spacing += characters.get(i).getMinimumRequiredWidth();
        }
        return spacing;
    }

    public void reset() {
        int size = characters.size();
        for (int i = 0; i < size; i++) {
            characters.get(i).onAnimationEnd();
        }
    }

    public void setScale(float scale) {
        int size = characters.size();
        for (int i = 0; i < size; i++) {
            characters.get(i).setAnimationProgress(scale);
        }
    }

    public void setCharacterLists(String... strings) {
        characterLists = new TickerCharacterList[strings.length];
        for (int i = 0; i < strings.length; i++) {
            characterLists[i] = new TickerCharacterList(strings[i]);
        }

        // The set is the union of all lists, so a character supported by several strings appears
        // once.
        characterSet = new HashSet<>();
        for (int i = 0; i < strings.length; i++) {
            characterSet.addAll(characterLists[i].getSupportedCharacters());
        }
    }
    public void setText(char[] text) {

        if (characterLists == null) {
            throw new IllegalStateException("Need to call #setCharacterLists first.");
        }

        // drop columns that no longer take up any width
        int size = 0;
        // The index advances only when a column is kept, because remove shifts later columns down.
        // For example, widths {5, 0, 3} lose the middle column, and the loop ends with two
        // columns.
        while (size < characters.size()) {
            TickerColumn character = characters.get(size);
            if (character.getCurrentWidth() > 0) {
                size++;
            } else {
                characters.remove(size);

            }
        }

        // The alignment compares the text of the columns that remain after that cleanup with the
        // new text.
        int[] actions = LevenshteinUtils.computeColumnActions(getText(), text, characterSet);
        int inputIndex = 0;
        int charIndex = 0;
        // inputIndex counts characters of the new text used so far, and charIndex counts columns.
        // For example, with columns showing "12", new text "13" and actions {0, 2, 1}: column 0
        // gets '1', column 1 is targeted at char 0, and a column inserted at index 2 gets '3'.
        for (int i = 0; i < actions.length; i++) {
            switch (actions[i]) {
                case 1: // insertion: add a column, then fall through to set its character
                    characters.add(charIndex, new TickerColumn(characterLists, textConfig));
                case 0: // matching
                    characters.get(charIndex).setTargetChar(text[inputIndex]);
                    inputIndex++;
                    charIndex++;
                    break;
                case 2: // deletion
                    // Targeting char 0 keeps the column in place for now. The width check at the
                    // start of a later setText drops it once its width reaches 0.
                    characters.get(charIndex).setTargetChar((char) 0);
                    charIndex++;
                    break;
                default:
                    throw new IllegalArgumentException("Unknown action: " + actions[i]);
            }
        }
    }
}
