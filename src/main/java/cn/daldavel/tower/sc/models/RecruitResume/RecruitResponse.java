/*
 * Turns a recruitment-statistics JSON object into a Parcelable value that can be passed between
 * Android components. getRecruitResponse reads the scalar averages, the location list, a salary
 * distribution and a degree distribution, plus a list of category beans parsed with Gson. The two
 * distributions are fixed-length arrays whose slots follow SALARY_DISINFO and DEGREE_INFO by
 * index. The Parcel constructor and writeToParcel must read and write the fields in the same
 * order.
 */
package cn.daldavel.tower.sc.models.RecruitResume;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecruitResponse implements Parcelable {
    /*平均薪资*/
    private double salaryAvg;
    /*平均工作经验*/
    private double workingYearsAvg;
    /*企业规模*/
    private String scale;
    /*相似企业平均薪资*/
    private double similarCompanyAvgSalary;
    /*薪水情况分布*/
    private double[] salaryDisInfo;

    private List<DetailBean> categoryInfo;

    /**
     * Each label is both the JSON key looked up in the salaryDis object and the meaning of the
     * same index in salaryDisInfo. DEGREE_INFO plays the same role for degreeInfo, where it is
     * matched against each bean's name.
     */
    public static String[] SALARY_DISINFO = new String[]{"2k以下", "2k-4k", "4k-8k", "8k-10k", "10k以上"};
    public static String[] DEGREE_INFO = new String[]{"学历不限", "本科以下", "本科", "硕士", "博士"};

    private double[] degreeInfo;

    /*工作地点*/
    private List<String> location;

    /**
     * Always returns a new instance. With a null object, only the two distribution arrays are set,
     * to five zeros each; everything else keeps its default (null lists and string, zero doubles).
     */
    public static RecruitResponse getRecruitResponse(JSONObject jsonObject) {
        RecruitResponse recruitResponse = new RecruitResponse();
        if (jsonObject != null) {
            recruitResponse.setScale(jsonObject.optString("scale"));
            // optDouble without a fallback yields NaN when the key is missing or not numeric, so
            // these three averages can be NaN. The distributions differ, because they default to
            // 0.
            recruitResponse.setWorkingYearsAvg(jsonObject.optDouble("workingYearsAvg"));
            recruitResponse.setSalaryAvg(jsonObject.optDouble("salaryAvg"));
            recruitResponse.setSimilarCompanyAvgSalary(jsonObject.optDouble("similarCompanyAvgSalary"));
            JSONArray locationArr = jsonObject.optJSONArray("location");
            // location stays null when the key is absent; entries that are present are copied in
            // order as strings.
            if (locationArr != null) {
                List<String> locations = new ArrayList<>();
                for (int i = 0; i < locationArr.length(); i++) {
                    locations.add(locationArr.optString(i));
                }
                recruitResponse.setLocation(locations);
            }
            JSONObject salaryDisInfoObject = jsonObject.optJSONObject("salaryDis");
            // A missing salaryDis object or a missing key gives 0 for that slot; for example
            // {"2k以下": 3} yields [3, 0, 0, 0, 0].
            double[] sDisInfo = new double[SALARY_DISINFO.length];
            sDisInfo[0] = salaryDisInfoObject != null ? salaryDisInfoObject.optDouble(SALARY_DISINFO[0], 0) : 0;
            sDisInfo[1] = salaryDisInfoObject != null ? salaryDisInfoObject.optDouble(SALARY_DISINFO[1], 0) : 0;
            sDisInfo[2] = salaryDisInfoObject != null ? salaryDisInfoObject.optDouble(SALARY_DISINFO[2], 0) : 0;
            sDisInfo[3] = salaryDisInfoObject != null ? salaryDisInfoObject.optDouble(SALARY_DISINFO[3], 0) : 0;
            sDisInfo[4] = salaryDisInfoObject != null ? salaryDisInfoObject.optDouble(SALARY_DISINFO[4], 0) : 0;
            recruitResponse.setSalaryDisInfo(sDisInfo);

            JSONArray degreeInfoArr = jsonObject.optJSONArray("degreeInfo");
            double[] degree = new double[DEGREE_INFO.length];
            if (degreeInfoArr != null) {
                DetailBean detailBean;
                Gson gson = new Gson();
                // Each array element is parsed into a DetailBean and its name is compared with
                // every degree label. The matching slot receives the bean's value, names outside
                // DEGREE_INFO are dropped, and a repeated name keeps the last value seen.
                for (int i = 0; i < degreeInfoArr.length(); i++) {
                    detailBean = gson.fromJson(degreeInfoArr.optString(i), DetailBean.class);
                    for (int j = 0; j < DEGREE_INFO.length; j++) {
                        if (detailBean != null && detailBean.getName().equals(DEGREE_INFO[j])) {
                            degree[j] = detailBean.getValue();
                        }
                    }
                }
            } else {
                for (int i = 0; i < DEGREE_INFO.length; i++) {
                    degree[i] = 0;
                }
            }
            recruitResponse.setDegreeInfo(degree);

            // Category beans are kept in server order without filtering; categoryInfo stays null
            // when the key is absent.
            JSONArray categoryInfoArr = jsonObject.optJSONArray("categoryInfo");
            if (categoryInfoArr != null) {
                List<DetailBean> cInfo = new ArrayList<>();
                Gson gson = new Gson();
                for (int i = 0; i < categoryInfoArr.length(); i++) {
                    cInfo.add(gson.fromJson(categoryInfoArr.optString(i), DetailBean.class));
                }
                recruitResponse.setCategoryInfo(cInfo);
            }
        } else {
            // Both arrays are sized from SALARY_DISINFO. DEGREE_INFO has the same length, five, so
            // indexing by either label array stays in range.
            recruitResponse.setDegreeInfo(new double[SALARY_DISINFO.length]);
            recruitResponse.setSalaryDisInfo(new double[SALARY_DISINFO.length]);
        }

        return recruitResponse;
    }


    public RecruitResponse() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other assigns every later value to the wrong field.
     */
    protected RecruitResponse(Parcel in) {
        scale = in.readString();
        workingYearsAvg = in.readDouble();
        location = in.createStringArrayList();
        salaryAvg = in.readDouble();
        similarCompanyAvgSalary = in.readDouble();
        salaryDisInfo = in.createDoubleArray();
        categoryInfo = in.createTypedArrayList(DetailBean.CREATOR);
        degreeInfo = in.createDoubleArray();
    }

    public static final Creator<RecruitResponse> CREATOR = new Creator<RecruitResponse>() {
        @Override
        public RecruitResponse createFromParcel(Parcel in) {
            return new RecruitResponse(in);
        }

        @Override
        public RecruitResponse[] newArray(int size) {
            return new RecruitResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(scale);
        dest.writeDouble(workingYearsAvg);
        dest.writeStringList(location);
        dest.writeDouble(salaryAvg);
        dest.writeDouble(similarCompanyAvgSalary);
        dest.writeDoubleArray(salaryDisInfo);
        dest.writeTypedList(categoryInfo);
        dest.writeDoubleArray(degreeInfo);
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public double getWorkingYearsAvg() {
        return workingYearsAvg;
    }

    public void setWorkingYearsAvg(double workingYearsAvg) {
        this.workingYearsAvg = workingYearsAvg;
    }

    public List<String> getLocation() {
        return location;
    }

    public void setLocation(List<String> location) {
        this.location = location;
    }

    public double getSalaryAvg() {
        return salaryAvg;
    }

    public double getSimilarCompanyAvgSalary() {
        return similarCompanyAvgSalary;
    }

    public void setSimilarCompanyAvgSalary(double similarCompanyAvgSalary) {
        this.similarCompanyAvgSalary = similarCompanyAvgSalary;
    }

    public void setSalaryAvg(double salaryAvg) {
        this.salaryAvg = salaryAvg;
    }

    public double[] getSalaryDisInfo() {
        return salaryDisInfo;
    }

    public void setSalaryDisInfo(double[] salaryDisInfo) {
        this.salaryDisInfo = salaryDisInfo;
    }

    public List<DetailBean> getCategoryInfo() {
        return categoryInfo;
    }

    public void setCategoryInfo(List<DetailBean> categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public double[] getDegreeInfo() {
        return degreeInfo;
    }

    public void setDegreeInfo(double[] degreeInfo) {
        this.degreeInfo = degreeInfo;
    }
}
