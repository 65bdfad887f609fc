// Stand-in for the TinyPinyin city-name lexicon (not served by Maven Central): place names whose characters read otherwise than their most common reading.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinDict;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds a fixed list of 36 place names and ignores the Context given to getInstance, whereas the
 * real lexicon loads its much longer list from the app's assets through that context.
 */
public final class CnCityDict implements PinyinDict {

    private static final String[][] CITIES = {
            {"重庆", "CHONG QING"}, {"长沙", "CHANG SHA"}, {"长春", "CHANG CHUN"}, {"长治", "CHANG ZHI"},
            {"长安", "CHANG AN"}, {"长宁", "CHANG NING"}, {"长兴", "CHANG XING"}, {"厦门", "XIA MEN"},
            {"蚌埠", "BENG BU"}, {"六安", "LU AN"}, {"丽水", "LI SHUI"}, {"乐山", "LE SHAN"},
            {"东莞", "DONG GUAN"}, {"番禺", "PAN YU"}, {"亳州", "BO ZHOU"}, {"朝阳", "CHAO YANG"},
            {"台州", "TAI ZHOU"}, {"曲靖", "QU JING"}, {"单县", "SHAN XIAN"}, {"莘县", "SHEN XIAN"},
            {"铅山", "YAN SHAN"}, {"荥阳", "XING YANG"}, {"乐亭", "LAO TING"}, {"洪洞", "HONG TONG"},
            {"牟平", "MOU PING"}, {"蔚县", "YU XIAN"}, {"尉氏", "WEI SHI"}, {"宿迁", "SU QIAN"},
            {"宿州", "SU ZHOU"}, {"行唐", "XING TANG"}, {"泊头", "BO TOU"}, {"涡阳", "GUO YANG"},
            {"枞阳", "ZONG YANG"}, {"成都", "CHENG DU"}, {"都江堰", "DU JIANG YAN"}, {"大都", "DA DU"},
    };

    private static CnCityDict instance;

    private final Map<String, String[]> words = new LinkedHashMap<>();

    private CnCityDict() {
        for (String[] city : CITIES) {
            words.put(city[0], city[1].split(" "));
        }
    }

    public static synchronized CnCityDict getInstance(Context context) {
        if (instance == null) {
            instance = new CnCityDict();
        }
        return instance;
    }

    @Override
    public Set<String> words() {
        return Collections.unmodifiableSet(words.keySet());
    }

    @Override
    public String[] toPinyin(String word) {
        String[] reading = words.get(word);
        return reading == null ? null : reading.clone();
    }
}
