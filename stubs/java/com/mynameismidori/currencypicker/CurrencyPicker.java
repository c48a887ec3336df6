// Stand-in for the currency-picker-android library (com.mynameismidori.currencypicker, not served by any registry): written from the app's calls only.
package com.mynameismidori.currencypicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.List;

/**
 * A dialog listing every currency Java knows (java.util.Currency), sorted by code and shown as
 * "CODE - display name". Tapping one calls the listener with (display name, code, symbol, 0):
 * there are no flag pictures.
 */
public class CurrencyPicker extends DialogFragment {
    private static final String ARG_TITLE = "dialogTitle";

    private CurrencyPickerListener listener;

    public static CurrencyPicker newInstance(String dialogTitle) {
        CurrencyPicker picker = new CurrencyPicker();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, dialogTitle);
        picker.setArguments(args);
        return picker;
    }

    public void setListener(CurrencyPickerListener listener) {
        this.listener = listener;
    }

    /** The currencies in list order. */
    public static List<Currency> getCurrencies() {
        List<Currency> currencies = new ArrayList<>(Currency.getAvailableCurrencies());
        Collections.sort(currencies, new Comparator<Currency>() {
            @Override
            public int compare(Currency a, Currency b) {
                return a.getCurrencyCode().compareTo(b.getCurrencyCode());
            }
        });
        return currencies;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<Currency> currencies = getCurrencies();
        CharSequence[] rows = new CharSequence[currencies.size()];
        for (int i = 0; i < rows.length; i++) {
            Currency c = currencies.get(i);
            rows[i] = c.getCurrencyCode() + " - " + c.getDisplayName();
        }
        String title = getArguments() == null ? null : getArguments().getString(ARG_TITLE);
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setItems(rows, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Currency c = currencies.get(which);
                        if (listener != null) {
                            listener.onSelectCurrency(c.getDisplayName(), c.getCurrencyCode(), c.getSymbol(), 0);
                        }
                    }
                })
                .create();
    }
}
