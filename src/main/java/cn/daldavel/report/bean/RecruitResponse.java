/*
 * Holds recruitment statistics: scale, average working years, average salary, a similar-company
 * salary average, locations, category details, and two fixed-bucket distributions for salary and
 * degree. getRecruitResponse builds the object from a JSON object. It maps the salary and degree
 * data onto arrays indexed by the SALARY_DISINFO and DEGREE_INFO labels, so position i in each
 * array holds the value for label i. The class is Parcelable, and writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package cn.daldavel.report.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecruitResponse implements Parcelable {
    /**
     * These labels are both the lookup keys or names used while parsing and the index order of
     * salaryDisInfo and degreeInfo; reordering them reorders the arrays.
     */
    public static String[] SALARY_DISINFO = {"2k以下", "2k-4k", "4k-8k", "8k-10k", "10k以上"};
    public static String[] DEGREE_INFO = {"学历不限", "本科以下", "本科", "硕士", "博士"};

    public String scale;
    public double workingYearsAvg;
    public List<String> location;
    public double salaryAvg;
    public double similarCompanyAvgSalary;
    public double[] salaryDisInfo;
    public List<DetailBean> categoryInfo;
    public double[] degreeInfo;

    /**
     * A null argument still yields a response: both arrays become five zeros, and every other
     * field keeps its default value.
     */
    public static RecruitResponse getRecruitResponse(JSONObject data) {
        RecruitResponse response = new RecruitResponse();
        if (data != null) {
            response.setScale(data.optString("scale"));
            // org.json's optDouble returns NaN for an absent key, so these averages can be NaN
            // rather than zero.
            response.setWorkingYearsAvg(data.optDouble("workingYearsAvg"));
            response.setSalaryAvg(data.optDouble("salaryAvg"));
            response.setSimilarCompanyAvgSalary(data.optDouble("similarCompanyAvgSalary"));
            JSONArray locationArray = data.optJSONArray("location");
            if (locationArray != null) {
                List<String> topInfos = new ArrayList<>();
                for (int j = 0; j < locationArray.length(); j++) {
                    topInfos.add(locationArray.optString(j));
                }
                response.setLocation(topInfos);
            }
            // salaryDis is an object keyed by bucket label, and a missing object or a missing key
            // gives 0 for that bucket. Example: {"2k-4k": 12} yields [0, 12, 0, 0, 0].
            JSONObject salaryDisInfo = data.optJSONObject("salaryDis");
            double[] salaryDisArray = new double[SALARY_DISINFO.length];
            salaryDisArray[0] = salaryDisInfo != null ? salaryDisInfo.optDouble(SALARY_DISINFO[0], 0) : 0;
            salaryDisArray[1] = salaryDisInfo != null ? salaryDisInfo.optDouble(SALARY_DISINFO[1], 0) : 0;
            salaryDisArray[2] = salaryDisInfo != null ? salaryDisInfo.optDouble(SALARY_DISINFO[2], 0) : 0;
            salaryDisArray[3] = salaryDisInfo != null ? salaryDisInfo.optDouble(SALARY_DISINFO[3], 0) : 0;
            salaryDisArray[4] = salaryDisInfo != null ? salaryDisInfo.optDouble(SALARY_DISINFO[4], 0) : 0;

            response.setSalaryDisInfo(salaryDisArray);
            JSONArray degreeInfoArray = data.optJSONArray("degreeInfo");

            // degreeInfo is an array of name/value entries. Each entry is written at the index of
            // the DEGREE_INFO label with the same name, entries whose name matches no label are
            // dropped, and a later entry with a repeated name overwrites the earlier value.
            // Example: one entry named 本科 with value 30 gives [0, 0, 30, 0, 0].
            double[] degreeArrays = new double[DEGREE_INFO.length];
            if (degreeInfoArray != null) {
                Gson gson = new Gson();
                for (int i = 0; i < degreeInfoArray.length(); i++) {
                    DetailBean bean = gson.fromJson(degreeInfoArray.optString(i), DetailBean.class);
                    for (int j = 0; j < DEGREE_INFO.length; j++) {
                        if (bean != null && bean.getName().equals(DEGREE_INFO[j])) {
                            degreeArrays[j] = bean.getValue();
                        }
                    }
                }
            } else {
                for (int i = 0; i < DEGREE_INFO.length; i++) {
                    degreeArrays[i] = 0;
                }
            }
            response.setDegreeInfo(degreeArrays);

            // Category entries are kept in JSON order without any label matching; when the key is
            // absent, categoryInfo stays null.
            final JSONArray categoryInfo = data.optJSONArray("categoryInfo");
            if (categoryInfo != null) {
                List<DetailBean> detailBeans = new ArrayList<>();
                Gson gson = new Gson();
                for (int i = 0; i < categoryInfo.length(); i++) {
                    detailBeans.add(gson.fromJson(categoryInfo.optString(i), DetailBean.class));
                }
                response.setCategoryInfo(detailBeans);
            }
        } else {
            // SALARY_DISINFO and DEGREE_INFO both have five labels, so both arrays get the same
            // length as on the non-null path.
            response.setDegreeInfo(new double[SALARY_DISINFO.length]);
            response.setSalaryDisInfo(new double[SALARY_DISINFO.length]);
        }
        return response;
    }

    public List<DetailBean> getCategoryInfo() {
        return categoryInfo;
    }

    public double[] getDegreeInfo() {
        return degreeInfo;
    }

    public List<String> getLocation() {
        return location;
    }

    public double getSalaryAvg() {
        return salaryAvg;
    }

    public double[] getSalaryDisInfo() {
        return salaryDisInfo;
    }

    public String getScale() {
        return scale;
    }

    public double getSimilarCompanyAvgSalary() {
        return similarCompanyAvgSalary;
    }

    public double getWorkingYearsAvg() {
        return workingYearsAvg;
    }

    public void setCategoryInfo(List<DetailBean> categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public void setDegreeInfo(double[] degreeInfo) {
        this.degreeInfo = degreeInfo;
    }

    public void setLocation(List<String> location) {
        this.location = location;
    }

    public void setSalaryAvg(double salaryAvg) {
        this.salaryAvg = salaryAvg;
    }

    public void setSalaryDisInfo(double[] salaryDisInfo) {
        this.salaryDisInfo = salaryDisInfo;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setSimilarCompanyAvgSalary(double similarCompanyAvgSalary) {
        this.similarCompanyAvgSalary = similarCompanyAvgSalary;
    }

    public void setWorkingYearsAvg(double workingYearsAvg) {
        this.workingYearsAvg = workingYearsAvg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values are read back by position, so this write order must mirror the read order
        // in RecruitResponse(Parcel).
        dest.writeString(this.scale);
        dest.writeDouble(this.workingYearsAvg);
        dest.writeStringList(this.location);
        dest.writeDouble(this.salaryAvg);
        dest.writeDouble(this.similarCompanyAvgSalary);
        dest.writeDoubleArray(this.salaryDisInfo);
        dest.writeTypedList(this.categoryInfo);
        dest.writeDoubleArray(this.degreeInfo);
    }

    public RecruitResponse() {
    }

    public RecruitResponse(Parcel in) {
        this.scale = in.readString();
        this.workingYearsAvg = in.readDouble();
        this.location = in.createStringArrayList();
        this.salaryAvg = in.readDouble();
        this.similarCompanyAvgSalary = in.readDouble();
        this.salaryDisInfo = in.createDoubleArray();
        // Rebuilding categoryInfo relies on DetailBean.CREATOR.
        this.categoryInfo = in.createTypedArrayList(DetailBean.CREATOR);
        this.degreeInfo = in.createDoubleArray();
    }

    /**
     * Android's Parcelable mechanism uses this creator to rebuild instances and arrays of them
     * from a Parcel.
     */
    public static final Creator<RecruitResponse> CREATOR = new Creator<RecruitResponse>() {
        @Override
        public RecruitResponse createFromParcel(Parcel source) {
            return new RecruitResponse(source);
        }

        @Override
        public RecruitResponse[] newArray(int size) {
            return new RecruitResponse[size];
        }
    };
}
