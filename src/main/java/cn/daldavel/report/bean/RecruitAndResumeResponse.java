/*
 * Parses a JSON reply whose data object carries a resume statistic and a recruitment statistic,
 * handing each sub-object to its own class's parser and keeping both results together.
 */
package cn.daldavel.report.bean;

import cn.daldavel.core.utils.LogUtil;

import org.json.JSONObject;

public class RecruitAndResumeResponse {
    public RecruitResponse recruitResponse;
    public ResumeResponse resumeResponse;

    /**
     * Any exception, including the one thrown when the data object is missing, is logged and makes
     * the method return null rather than a partial result.
     */
    public static RecruitAndResumeResponse parseJson(String json) {
        try {
            RecruitAndResumeResponse response = new RecruitAndResumeResponse();
            JSONObject jsonObject = new JSONObject(json);
            final JSONObject data = jsonObject.optJSONObject("data");
            response.setResumeResponse(ResumeResponse.getResumeResponse(data.optJSONObject("resumeStatisticResponse")));
            response.setRecruitResponse(RecruitResponse.getRecruitResponse(data.optJSONObject("recruitmentStatisticResponse")));
            return response;
        } catch (Exception e) {
            LogUtil.d(e);
            return null;
        }
    }

    /**
     * When the field is null this returns a fresh empty response; it is not stored, so each such
     * call returns a new object.
     */
    public RecruitResponse getRecruitResponse() {
        return recruitResponse == null ? new RecruitResponse() : recruitResponse;
    }

    public ResumeResponse getResumeResponse() {
        return resumeResponse == null ? new ResumeResponse() : resumeResponse;
    }

    public void setRecruitResponse(RecruitResponse recruitResponse) {
        this.recruitResponse = recruitResponse;
    }

    public void setResumeResponse(ResumeResponse resumeResponse) {
        this.resumeResponse = resumeResponse;
    }
}
