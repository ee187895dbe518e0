package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class TextLayout {
    public final ArrayList<i30> characters = new ArrayList<>();
    public h30[] characterLists;
    public final k30 textConfig;
    public Set<Character> characterSet;

    public TextLayout(k30 textConfig) {
        this.textConfig = textConfig;
    }

    /**
     * Each column shifts the canvas by its own width, so the canvas ends up translated by the
     * total width. Callers that need the old origin must save and restore around this call.
     */
    public void draw(Canvas canvas, Paint paint) {
        int size = characters.size();
        for (int i = 0; i < size; i++) {
            i30 character = characters.get(i);
            character.b(canvas, paint);
            canvas.translate(character.e(), 0);
        }
    }

    public h30[] getCharacterLists() {
        return characterLists;
    }

    public char[] getText() {
        int size = characters.size();
        char[] text = new char[size];
        for (int i = 0; i < size; i++) {
            text[i] = characters.get(i).d();
        }
        return text;
    }

    public float getWidth() {
        float width = 0;
        int size = characters.size();
        for (int i = 0; i < size; i++) {
            width += characters.get(i).e();
        }
        return width;
    }

    public float getSpacing() {
        float spacing = 0;
        int size = characters.size();
        for (int i = 0; i < size; i++) {
            spacing += characters.get(i).f();
        }
        return spacing;
    }

    public void reset() {
        int size = characters.size();
        for (int i = 0; i < size; i++) {
            characters.get(i).g();
        }
    }

    public void setScale(float scale) {
        int size = characters.size();
        for (int i = 0; i < size; i++) {
            characters.get(i).h(scale);
        }
    }

    /**
     * Replaces all lists and rebuilds the character set from them. This must run before setText.
     */
    public void setCharacterLists(String... strings) {
        characterLists = new h30[strings.length];
        for (int i = 0; i < strings.length; i++) {
            characterLists[i] = new h30(strings[i]);
        }

        characterSet = new HashSet<>();
        for (int i = 0; i < strings.length; i++) {
            characterSet.addAll(characterLists[i].d());
        }
    }
    public void setText(char[] text) {

        if (characterLists == null) {
            throw new IllegalStateException("Need to call #setCharacterLists first.");
        }

        // drop columns that no longer take up any width
        int size = 0;
        // The index only advances past kept columns, so removing one does not skip the next.
        while (size < characters.size()) {
            i30 character = characters.get(size);
            if (character.e() > 0) {
                size++;
            } else {
                characters.remove(size);

            }
        }

        int[] actions = g30.b(getText(), text, characterSet);
        int inputIndex = 0;
        int charIndex = 0;
        // A deletion keeps its column and sets it to character 0; a later setText drops it once
        // its width reaches 0. Example: columns a, b, text x, y and actions {0, 1, 2} give x, then
        // a new y column, then the old b column set to 0.
        for (int i = 0; i < actions.length; i++) {
            switch (actions[i]) {
                case 1: // insertion: add a column, then fall through to set its character
                    characters.add(charIndex, new i30(characterLists, textConfig));
                case 0: // matching
                    characters.get(charIndex).j(text[inputIndex]);
                    inputIndex++;
                    charIndex++;
                    break;
                case 2: // deletion
                    characters.get(charIndex).j((char) 0);
                    charIndex++;
                    break;
                default:
                    throw new IllegalArgumentException("Unknown action: " + actions[i]);
            }
        }
    }
}
