// Stand-in for TinyPinyin (not served by Maven Central): hands each Chinese character on to pinyin4j, after the words of the configured lexicons (longest match first).
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Pinyin {

    public static final class Config {
        private final List<PinyinDict> dicts = new ArrayList<>();

        private Config() {
        }

        public Config with(PinyinDict dict) {
            if (dict != null) {
                dicts.add(dict);
            }
            return this;
        }
    }

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private static volatile List<PinyinDict> dicts = Collections.emptyList();

    private Pinyin() {
    }

    public static Config newConfig() {
        return new Config();
    }

    public static void init(Config config) {
        dicts = config == null ? Collections.<PinyinDict>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(config.dicts));
    }

    /**
     * Each character becomes one token: its upper-case reading without tone when it is Chinese, else
     * the character itself. Tokens are joined with the separator.
     */
    public static String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        List<String> tokens = new ArrayList<>();
        int i = 0;
        while (i < str.length()) {
            String[] word = longestWordAt(str, i);
            if (word != null) {
                Collections.addAll(tokens, word);
                i += word.length;
            } else {
                tokens.add(toPinyin(str.charAt(i)));
                i++;
            }
        }
        StringBuilder out = new StringBuilder();
        for (int t = 0; t < tokens.size(); t++) {
            if (t > 0) {
                out.append(separator);
            }
            out.append(tokens.get(t));
        }
        return out.toString();
    }

    private static String[] longestWordAt(String str, int start) {
        String[] best = null;
        for (PinyinDict dict : dicts) {
            for (String w : dict.words()) {
                if ((best == null || w.length() > best.length) && str.startsWith(w, start)) {
                    String[] reading = dict.toPinyin(w);
                    if (reading != null && reading.length == w.length()) {
                        best = reading;
                    }
                }
            }
        }
        return best;
    }

    /**
     * Package-private in this stub; TinyPinyin offers toPinyin(char) as a public method, together
     * with isChinese(char), which this stub does not have.
     */
    static String toPinyin(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            if (readings != null && readings.length > 0) {
                return readings[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new IllegalStateException(e);
        }
        return String.valueOf(c);
    }
}
