// Stand-in for the currency-picker-android library (com.mynameismidori.currencypicker, not served by any registry): written from the app's calls only.
package com.mynameismidori.currencypicker;

public interface CurrencyPickerListener {
    void onSelectCurrency(String name, String code, String symbol, int flagDrawableResID);
}
