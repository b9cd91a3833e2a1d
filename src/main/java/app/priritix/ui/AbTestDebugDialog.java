/*
 * Builds a dialog that lists debug switches, each backed by a boolean in DebugPreferences. The
 * constructor fills items and hands that same list to AbTestAdapter. Row clicks flip an item, save
 * it and redraw the list. The AlertDialog is created here but not shown.
 */
package app.priritix.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.util.CommonUtils;

import dialogs.AppDialogBuilder;

import java.util.ArrayList;

import prefs.DebugPreferences;

import ixbelia.absworkout.abexercises.abs.R;

public final class AbTestDebugDialog {
    public final ListView listView;
    public final ArrayList<DebugItem> items = new ArrayList<>();
    public final AbTestAdapter adapter;

    public final Context context;
    public final AlertDialog dialog;

    public AbTestDebugDialog(Context context) {
        // The context is assigned first because each DebugItem constructor reads preferences
        // through it.
        this.context = context;

        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_abtest_debug, null);
        this.listView = (ListView) view.findViewById(R.id.list);

        items.add(new DebugItem("AB Test Debug", "ab_test_debug", false));

        String[] CONFIG_KEYS = CommonUtils.CONFIG_KEYS;
        String[] CONFIG_LABELS = CommonUtils.CONFIG_LABELS;

        // Reads only the first two entries of CONFIG_KEYS and CONFIG_LABELS, so both arrays need
        // at least two elements. Each key gets a plain "debug" suffix, so skip_admob_init becomes
        // skip_admob_initdebug, and only that key defaults to true.
        for (int i = 0; i < 2; i++) {
            if (CONFIG_KEYS[i].equals("skip_admob_init")) {
                DebugItem debugItem = new DebugItem(
                        CONFIG_LABELS[i],
                        CONFIG_KEYS[i] + "debug",
                        true
                );

                items.add(debugItem);
            } else {
                DebugItem debugItem = new DebugItem(
                        CONFIG_LABELS[i],
                        CONFIG_KEYS[i] + "debug",
                        false
                );

                items.add(debugItem);
            }
        }

        this.adapter = new AbTestAdapter(this.context, items);
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes items directly because the adapter is backed by this same
                // list.
                DebugItem item = items.get(position);

                item.enabled = !item.enabled;
                Context context = AbTestDebugDialog.this.context;
                String key = item.key;

                // The new state is written with apply, which saves in the background;
                // notifyDataSetChanged then redraws the status text from the flipped in-memory
                // value.
                synchronized (DebugPreferences.class) {
                    SharedPreferences prefs = DebugPreferences.getPreferences(context);
                    prefs.edit().putBoolean(key, item.enabled).apply();
                }
                adapter.notifyDataSetChanged();
            }
        });

        AlertDialog.Builder builder = new AppDialogBuilder(context);
        builder.setView(view);
        this.dialog = builder.create();
    }

    public final class DebugItem {
        public final String title;
        public final String key;
        public boolean enabled;

        public DebugItem(String title, String key, boolean enabled) {
            this.title = title;
            this.key = key;
            // The enabled state is read from DebugPreferences, with the given flag passed as the
            // default.
            this.enabled = DebugPreferences.getBoolean(context, key, enabled);
        }
    }
}
