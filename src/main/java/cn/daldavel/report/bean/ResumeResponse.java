/*
 * Builds a summary of two distributions from a JSON object. Major entries are parsed with Gson,
 * sorted, and cut to at most five, largest first. School counts for the five fixed COLLEGES
 * categories are turned into percentages of their total. getResumeResponse is the only parser, and
 * it fills the result through private setters. Parcelable support writes schoolInfo, majorInfo and
 * then the two maxima, and the Parcel constructor must read them back in exactly that order.
 */
package cn.daldavel.report.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResumeResponse implements Parcelable {
    public List<DetailBean> majorInfo;

    /**
     * The largest raw major value, not a share of any total. It stays 0 when majorInfo is absent
     * or empty.
     */
    public double maxMajorPercent;

    public double maxSchoolPercent;

    public List<DetailBean> schoolInfo;

    /**
     * Reads in the same order that writeToParcel writes. Changing either side alone would shift
     * every later field.
     */
    public ResumeResponse(Parcel in) {
        schoolInfo = in.createTypedArrayList(DetailBean.CREATOR);
        majorInfo = in.createTypedArrayList(DetailBean.CREATOR);
        maxSchoolPercent = in.readDouble();
        maxMajorPercent = in.readDouble();
    }

    /**
     * A null argument still yields a usable result: majorInfo stays null, and schoolInfo gets five
     * zero entries from the fallback below.
     */
    public static ResumeResponse getResumeResponse(JSONObject jsonObject) {
        ResumeResponse response = new ResumeResponse();
        List<DetailBean> schoolDetails = new ArrayList<>();
        if (jsonObject != null) {
            JSONArray jsonArray = jsonObject.optJSONArray("majorInfo");
            if (null != jsonArray) {
                List<DetailBean> majorDetails = new ArrayList<>();
                Gson gson = new Gson();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each array element is turned back into JSON text and parsed on its own, so
                    // one element that does not fit DetailBean makes Gson throw for the whole
                    // call.
                    DetailBean detailBean = gson.fromJson(jsonArray.optString(i), DetailBean.class);
                    majorDetails.add(detailBean);
                }
                // Uses DetailBean's natural ordering. The code below treats the last element as
                // the largest value and walks backwards from it.
                Collections.sort(majorDetails);
                List<DetailBean> majorList = new ArrayList<>();
                if (majorDetails.size() > 0) {
                    // Copies from the tail and stops at COLLEGES.length, which is 5. For example,
                    // seven sorted entries give indices 6, 5, 4, 3 and 2, in that order.
                    for (int i = majorDetails.size() - 1; majorList.size() < COLLEGES.length && i >= 0; i--) {
                        majorList.add(majorDetails.get(i));
                    }
                    response.setMaxMajorPercent(majorDetails.get(majorDetails.size() - 1).getValue());
                }
                response.setMajorInfo(majorList);
            }
            JSONObject schoolInfoObject = jsonObject.optJSONObject("schoolInfo");
            if (null != schoolInfoObject) {
                List<DetailBean> schoolList = new ArrayList<>();
                // A missing key defaults to 0, so all five categories are always present, in
                // COLLEGES order, before sorting.
                schoolList.add(new DetailBean(COLLEGES[0], schoolInfoObject.optDouble(COLLEGES[0], 0)));
                schoolList.add(new DetailBean(COLLEGES[1], schoolInfoObject.optDouble(COLLEGES[1], 0)));
                schoolList.add(new DetailBean(COLLEGES[2], schoolInfoObject.optDouble(COLLEGES[2], 0)));
                schoolList.add(new DetailBean(COLLEGES[3], schoolInfoObject.optDouble(COLLEGES[3], 0)));
                schoolList.add(new DetailBean(COLLEGES[4], schoolInfoObject.optDouble(COLLEGES[4], 0)));
                Collections.sort(schoolList);
                double totalValue = 0;
                for (int i = 0; i < schoolList.size(); i++) {
                    totalValue += schoolList.get(i).getValue();
                    // Inserting at index 0 reverses the sorted order, so the entry that sorted
                    // last ends up first.
                    schoolDetails.add(0, schoolList.get(i));
                }
                // Converts to percentages only when the total is positive, which avoids dividing
                // by zero. For example, raw 30, 10, 10, 0, 0 has a total of 50 and becomes 60, 20,
                // 20, 0, 0.
                if (totalValue - 0 > 0) {
                    for (DetailBean detail : schoolDetails) {
                        detail.setValue(detail.getValue() / totalValue * 100);
                    }
                }
            }
        }
        // Used when the JSON or its schoolInfo object is missing. This keeps index 0 valid for the
        // line below.
        if (schoolDetails.size() <= 0) {
            schoolDetails.add(new DetailBean(COLLEGES[0], 0));
            schoolDetails.add(new DetailBean(COLLEGES[1], 0));
            schoolDetails.add(new DetailBean(COLLEGES[2], 0));
            schoolDetails.add(new DetailBean(COLLEGES[3], 0));
            schoolDetails.add(new DetailBean(COLLEGES[4], 0));
        }
        // Taken from the first entry after the reversal. It is a percentage only when the total
        // was positive; otherwise it is 0.
        response.setMaxSchoolPercent(schoolDetails.get(0).getValue());
        response.setSchoolInfo(schoolDetails);
        return response;
    }

    private void setMajorInfo(List<DetailBean> majorInfo) {
        this.majorInfo = majorInfo;
    }

    private void setMaxMajorPercent(double maxMajorPercent) {
        this.maxMajorPercent = maxMajorPercent;
    }

    private void setMaxSchoolPercent(double maxSchoolPercent) {
        this.maxSchoolPercent = maxSchoolPercent;
    }

    private void setSchoolInfo(List<DetailBean> schoolInfo) {
        this.schoolInfo = schoolInfo;
    }

    public List<DetailBean> getMajorInfo() {
        return majorInfo;
    }

    public double getMaxMajorPercent() {
        return maxMajorPercent;
    }

    public double getMaxSchoolPercent() {
        return maxSchoolPercent;
    }

    public List<DetailBean> getSchoolInfo() {
        return schoolInfo;
    }

    /**
     * The order sets the lookup keys and the fallback order. The length also caps how many major
     * entries are kept.
     */
    public static String[] COLLEGES = new String[]{"985/211本科院校",
            "普通本科院校", "专科院校", "其他院校", "民办本科院校"};

    public ResumeResponse()
    {}

    public static final Creator<ResumeResponse> CREATOR = new Creator<ResumeResponse>() {
        @Override
        public ResumeResponse createFromParcel(Parcel in) {
            return new ResumeResponse(in);
        }

        @Override
        public ResumeResponse[] newArray(int size) {
            return new ResumeResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these four values back in this order.
        dest.writeTypedList(schoolInfo);
        dest.writeTypedList(majorInfo);
        dest.writeDouble(maxSchoolPercent);
        dest.writeDouble(maxMajorPercent);
    }
}
