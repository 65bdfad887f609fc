// Stand-in for the TinyPinyin word lexicon interface (not served by Maven Central): words whose reading the converter takes from the lexicon instead of character by character.
package com.github.promeg.pinyinhelper;

import java.util.Set;

public interface PinyinDict {
    /** The words of this lexicon. */
    Set<String> words();

    /** The upper-case reading of each character of a word of this lexicon, or null. */
    String[] toPinyin(String word);
}
