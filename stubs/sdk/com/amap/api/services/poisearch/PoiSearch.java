// Stand-in for the Amap search SDK (not served by Maven Central; the real one asks Amap servers): searches the local place list (PlaceList) by keyword, type code or name, city and distance from a centre, a page at a time, and answers on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Results come from the fixed PlaceList, not a live server, so they never change with real data,
 * and search itself raises no error except the invalid-parameter one, whereas the real SDK can
 * also report network and server failures.
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean cityLimit;

        /** keyword, type (codes or names, separated by |), city (name; empty for the whole country). */
        public Query(String query, String ctgr, String city) {
            this.queryString = query == null ? "" : query;
            this.category = ctgr == null ? "" : ctgr;
            this.city = city == null ? "" : city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public int getPageSize() {
            return pageSize;
        }

        /** Kept between 1 and 50. */
        public void setPageSize(int size) {
            pageSize = Math.max(1, Math.min(50, size));
        }

        /** Pages count from 1. */
        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int num) {
            pageNum = Math.max(1, num);
        }

        public boolean getCityLimit() {
            return cityLimit;
        }

        public void setCityLimit(boolean limit) {
            cityLimit = limit;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        /** Places within range metres of center. */
        public SearchBound(LatLonPoint center, int range) {
            this.center = center;
            this.range = range;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }

    private final Context context;
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public Query getQuery() {
        return query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public SearchBound getBound() {
        return bound;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        // Unlike the real SDK, which sends the request on a worker thread and only delivers the
        // answer on the main thread, this posts the whole search to the main looper, so the scan
        // of the list runs on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                try {
                    listener.onPoiSearched(search(q, b), AMapException.CODE_AMAP_SUCCESS);
                } catch (AMapException e) {
                    listener.onPoiSearched(null, e.getErrorCode());
                }
            }
        });
    }

    public PoiResult searchPOI() throws AMapException {
        return search(query, bound);
    }

    /** A search needs a keyword, a type or a centre. Without a city limit, places in the city come first. */
    static PoiResult search(final Query q, SearchBound b) throws AMapException {
        if (q == null || (q.getQueryString().trim().isEmpty() && q.getCategory().trim().isEmpty() && b == null)) {
            throw new AMapException("无效的参数", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
        final List<PlaceList.Place> found = new ArrayList<>();
        final List<Integer> distances = new ArrayList<>();
        for (PlaceList.Place place : PlaceList.PLACES) {
            if (!matchesKeyword(place, q.getQueryString()) || !matchesType(place, q.getCategory())) {
                continue;
            }
            if (q.getCityLimit() && !PlaceList.inArea(place, q.getCity())) {
                continue;
            }
            int distance = -1;
            if (b != null && b.getCenter() != null) {
                distance = (int) Math.round(LatLonPoint.distance(b.getCenter().getLatitude(), b.getCenter().getLongitude(),
                        place.latitude, place.longitude));
                if (distance > b.getRange()) {
                    continue;
                }
            }
            found.add(place);
            distances.add(distance);
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < found.size(); i++) {
            order.add(i);
        }
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer c) {
                boolean inA = PlaceList.inArea(found.get(a), q.getCity());
                boolean inC = PlaceList.inArea(found.get(c), q.getCity());
                if (inA != inC) {
                    return inA ? -1 : 1;
                }
                return Integer.compare(distances.get(a), distances.get(c));
            }
        });
        int from = (q.getPageNum() - 1) * q.getPageSize();
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < Math.min(order.size(), from + q.getPageSize()); i++) {
            int index = order.get(i);
            page.add(PlaceList.toPoiItem(found.get(index), distances.get(index)));
        }
        int pageCount = (order.size() + q.getPageSize() - 1) / q.getPageSize();
        return new PoiResult(q, page, pageCount);
    }

    private static boolean matchesKeyword(PlaceList.Place place, String keyword) {
        String k = keyword == null ? "" : keyword.trim();
        return k.isEmpty() || place.name.contains(k) || place.address.contains(k) || place.typeDes.contains(k);
    }

    /** Codes match exactly, or by their big (xx0000) or middle (xxxx00) class; names match the type text. */
    private static boolean matchesType(PlaceList.Place place, String category) {
        if (category == null || category.trim().isEmpty()) {
            return true;
        }
        for (String token : category.split("[|;]")) {
            String t = token.trim();
            if (t.isEmpty()) {
                continue;
            }
            if (t.matches("\\d{6}")) {
                if (t.equals(place.typeCode)
                        || (t.endsWith("0000") && place.typeCode.startsWith(t.substring(0, 2)))
                        || (t.endsWith("00") && place.typeCode.startsWith(t.substring(0, 4)))) {
                    return true;
                }
            } else if (place.typeDes.contains(t)) {
                return true;
            }
        }
        return false;
    }
}
