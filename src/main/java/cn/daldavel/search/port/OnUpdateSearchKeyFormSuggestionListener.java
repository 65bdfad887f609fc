/*
 * Receives the text of the suggestion row the user tapped.
 */
package cn.daldavel.search.port;

public interface OnUpdateSearchKeyFormSuggestionListener {
    void onSuggestionSelected(String keyword);
}
