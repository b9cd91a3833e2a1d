/*
 * Passes every read, listener registration and write straight to the wrapped SharedPreferences, so
 * code that expects the platform interface can be handed this object. Writes go through edit(),
 * which returns a new EditorImpl that opens its own editor on the wrapped store. Nothing reaches
 * the store until that editor's commit or apply.
 */
package prefs;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * The pedometer's preferences: a SharedPreferences that wraps another one (the service's file, or
 * the app's device-protected copy). Missing from the first commit; written from its callers.
 */
public class AppPrefs implements SharedPreferences {
    private final SharedPreferences prefs;
    public final boolean shared;

    public AppPrefs(SharedPreferences prefs, boolean shared) {
        this.prefs = prefs;
        this.shared = shared;
    }

    /**
     * An inner class rather than a static one, so each instance reaches the outer prefs. Its
     * editor is created once, with the EditorImpl, and every put, remove and clear returns this
     * EditorImpl, so calls chain as usual.
     */
    public final class EditorImpl implements SharedPreferences.Editor {
        private final SharedPreferences.Editor editor = prefs.edit();

        @Override public EditorImpl putString(String key, String value) { editor.putString(key, value); return this; }
        @Override public EditorImpl putStringSet(String key, Set<String> values) { editor.putStringSet(key, values); return this; }
        @Override public EditorImpl putInt(String key, int value) { editor.putInt(key, value); return this; }
        @Override public EditorImpl putLong(String key, long value) { editor.putLong(key, value); return this; }
        @Override public EditorImpl putFloat(String key, float value) { editor.putFloat(key, value); return this; }
        @Override public EditorImpl putBoolean(String key, boolean value) { editor.putBoolean(key, value); return this; }
        @Override public EditorImpl remove(String key) { editor.remove(key); return this; }
        @Override public EditorImpl clear() { editor.clear(); return this; }
        /**
         * commit writes synchronously and returns whether it succeeded. apply returns at once and
         * writes in the background.
         */
        @Override public boolean commit() { return editor.commit(); }
        @Override public void apply() { editor.apply(); }
    }

    @Override public Map<String, ?> getAll() { return prefs.getAll(); }
    @Override public String getString(String key, String defValue) { return prefs.getString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return prefs.getStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { return prefs.getInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return prefs.getLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return prefs.getFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return prefs.getBoolean(key, defValue); }
    @Override public boolean contains(String key) { return prefs.contains(key); }
    /**
     * Each call starts a separate editor. Changes made on two EditorImpl objects are saved
     * independently, each by its own commit or apply.
     */
    @Override public EditorImpl edit() { return new EditorImpl(); }
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { prefs.registerOnSharedPreferenceChangeListener(listener); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { prefs.unregisterOnSharedPreferenceChangeListener(listener); }
}
