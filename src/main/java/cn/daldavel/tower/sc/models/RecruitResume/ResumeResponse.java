/*
 * Builds chart-ready school and major statistics from a resume JSON object and passes them between
 * Android components as a Parcelable. getResumeResponse parses major beans with Gson, orders them
 * by DetailBean's natural ordering and keeps up to five from the end of that order. School counts
 * are read under the five COLLEGES keys, turned into percentages of their total and stored in
 * reverse sorted order. Each list also yields a headline value taken from its leading entry.
 * Setters are private, so only the factory and the Parcel constructor fill an instance.
 */
package cn.daldavel.tower.sc.models.RecruitResume;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResumeResponse implements Parcelable {

    /*学历信息-学校*/
    private List<DetailBean> schoolInfo;
    /*学历信息-专业*/
    private List<DetailBean> majorInfo;

    private double maxSchoolPercent;
    private double maxMajorPercent;

    /**
     * Serves as both the JSON keys read from schoolInfo and the names given to the school beans;
     * its length also caps how many major entries are kept.
     */
    private static String[] COLLEGES = new String[]{"985/211本科院校", "普通本科院校", "专科院校", "其他院校", "民办本科院校"};


    protected ResumeResponse(Parcel in) {
        schoolInfo = in.createTypedArrayList(DetailBean.CREATOR);
        majorInfo = in.createTypedArrayList(DetailBean.CREATOR);
        maxSchoolPercent = in.readDouble();
        maxMajorPercent = in.readDouble();
    }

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

    public static ResumeResponse getResumeResponse(JSONObject jsonObject) {
        ResumeResponse resumeResponse = new ResumeResponse();
        // Collects the school entries, and is the list filled with five zero entries when no
        // school data arrives.
        List<DetailBean> detailBeen = new ArrayList<>();
        if (jsonObject != null) {
            JSONArray majorInfo = jsonObject.optJSONArray("majorInfo");
            if (majorInfo != null) {
                DetailBean majorBean;
                List<DetailBean> majorList = new ArrayList<>();
                Gson gson = new Gson();
                for (int i = 0; i < majorInfo.length(); i++) {
                    majorBean = gson.fromJson(majorInfo.optString(i), DetailBean.class);
                    majorList.add(majorBean);
                }
                Collections.sort(majorList);
                List<DetailBean> majorBeans = new ArrayList<>();
                if (majorList.size() > 0) {
                    // Walks from the end of the sorted list toward the start, stopping after five
                    // entries or when the list runs out; with eight majors, indices 7 down to 3
                    // are kept.
                    for (int k = majorList.size() - 1; majorBeans.size() < COLLEGES.length && k >= 0; k--) {
                        majorBeans.add(majorList.get(k));
                    }
                    // Raw value of the last element in sorted order, not converted to a
                    // percentage. With no majors this stays 0, and a missing majorInfo key leaves
                    // majorInfo null.
                    resumeResponse.setMaxMajorPercent(majorList.get(majorList.size() - 1).getValue());
                }
                resumeResponse.setMajorInfo(majorBeans);
            }
            JSONObject schoolInfo = jsonObject.optJSONObject("schoolInfo");
            if (schoolInfo != null) {
                List<DetailBean> schoolList = new ArrayList<>();
                schoolList.add(new DetailBean(COLLEGES[0], schoolInfo.optDouble(COLLEGES[0], 0d)));
                schoolList.add(new DetailBean(COLLEGES[1], schoolInfo.optDouble(COLLEGES[1], 0d)));
                schoolList.add(new DetailBean(COLLEGES[2], schoolInfo.optDouble(COLLEGES[2], 0d)));
                schoolList.add(new DetailBean(COLLEGES[3], schoolInfo.optDouble(COLLEGES[3], 0d)));
                schoolList.add(new DetailBean(COLLEGES[4], schoolInfo.optDouble(COLLEGES[4], 0d)));
                Collections.sort(schoolList);
                double sumSchool = 0;
                for (int i = 0; i < schoolList.size(); i++) {
                    sumSchool = sumSchool + schoolList.get(i).getValue();
                    // Inserting at index 0 reverses the sorted order, so detailBeen ends up
                    // holding the last-sorted entry first.
                    detailBeen.add(0, schoolList.get(i));
                }
                // Normalizes only when the total is positive, which avoids dividing by zero; for
                // example, values 30, 10, 0, 0, 10 sum to 50 and become 60, 20, 0, 0, 20.
                if (sumSchool - 0 > 0) {
                    for (DetailBean detailBean : detailBeen) {
                        detailBean.setValue(detailBean.getValue() / sumSchool * 100);
                    }
                }

            }
        }
        if (detailBeen.size() <= 0) {
            detailBeen.add(new DetailBean(COLLEGES[0], 0d));
            detailBeen.add(new DetailBean(COLLEGES[1], 0d));
            detailBeen.add(new DetailBean(COLLEGES[2], 0d));
            detailBeen.add(new DetailBean(COLLEGES[3], 0d));
            detailBeen.add(new DetailBean(COLLEGES[4], 0d));
        }
        // Reads the first entry after normalization, so it is a percentage when the total was
        // positive; the fallback above guarantees the list is never empty here.
        resumeResponse.setMaxSchoolPercent(detailBeen.get(0).getValue());
        resumeResponse.setSchoolInfo(detailBeen);
        return resumeResponse;
    }

    public ResumeResponse() {
    }

    public double getMaxSchoolPercent() {
        return maxSchoolPercent;
    }

    private void setMaxSchoolPercent(double maxSchoolPercent) {
        this.maxSchoolPercent = maxSchoolPercent;
    }

    public double getMaxMajorPercent() {
        return maxMajorPercent;
    }

    private void setMaxMajorPercent(double maxMajorPercent) {
        this.maxMajorPercent = maxMajorPercent;
    }

    public List<DetailBean> getSchoolInfo() {
        return schoolInfo;
    }

    private void setSchoolInfo(List<DetailBean> schoolInfo) {
        this.schoolInfo = schoolInfo;
    }


    public List<DetailBean> getMajorInfo() {
        return majorInfo;
    }

    private void setMajorInfo(List<DetailBean> majorInfo) {
        this.majorInfo = majorInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(schoolInfo);
        dest.writeTypedList(majorInfo);
        dest.writeDouble(maxSchoolPercent);
        dest.writeDouble(maxMajorPercent);
    }
}
