/*
 * Keeps a search-keyword history per HistoryType in a private SharedPreferences file, storing each
 * list as a JSON array string under the enum constant's name. save reads the current list through
 * load, moves the keyword to the front and trims the tail to MAX_SIZE before writing it back, so
 * readers get the newest first. clear drops the whole list of one type.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The keywords a member has searched, per search box (HistoryType), kept in the app's preferences:
 * newest first, each keyword once, at most MAX_SIZE.
 */
public class SearchHistory {
    public enum HistoryType {
        MainSearch, PreSaleSearch
    }

    public static final int MAX_SIZE = 10;
    private static final String PREFS = "search_history";
    private static final SearchHistory INSTANCE = new SearchHistory();

    public static SearchHistory getInstance() {
        return INSTANCE;
    }

    public List<String> load(Context context, HistoryType type) {
        List<String> words = new ArrayList<>();
        String saved = prefs(context).getString(type.name(), null);
        if (saved == null) {
            return words;
        }
        try {
            JSONArray array = new JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                words.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return words;
    }

    public void save(Context context, HistoryType type, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        List<String> words = load(context, type);
        // Removing an existing copy first moves a repeated keyword to the front instead of storing
        // it twice.
        words.remove(keyword);
        words.add(0, keyword);
        while (words.size() > MAX_SIZE) {
            words.remove(words.size() - 1);
        }
        prefs(context).edit().putString(type.name(), new JSONArray(words).toString()).apply();
    }

    public void clear(Context context, HistoryType type) {
        prefs(context).edit().remove(type.name()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
