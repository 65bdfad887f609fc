/*
 * Combines resume and recruitment statistics, parsed from one JSON object, into a single result.
 */
package cn.daldavel.tower.sc.models.response;

import cn.daldavel.tower.sc.models.RecruitResume.RecruitResponse;
import cn.daldavel.tower.sc.models.RecruitResume.ResumeResponse;

import org.json.JSONObject;

public class RecruitAndResumeResponse {

    private RecruitResponse recruitResponse;

    private ResumeResponse resumeResponse;

    /**
     * Reads both sub-objects with optJSONObject, which yields null for a missing key, and hands
     * each to its own factory. Any exception, including one from a malformed string, is printed
     * and makes the whole result null, so callers must check it.
     */
    public static RecruitAndResumeResponse parseJson(String jsonStr){
        try{
            RecruitAndResumeResponse res = new RecruitAndResumeResponse();
            JSONObject json = new JSONObject(jsonStr);

            JSONObject resumeResponseJson = json.optJSONObject("resumeStatisticResponse");
            ResumeResponse resumeResponse = ResumeResponse.getResumeResponse(resumeResponseJson);
            res.setResumeResponse(resumeResponse);

            JSONObject recruitResponseJson = json.optJSONObject("recruitmentStatisticResponse");
            RecruitResponse recruitResponse = RecruitResponse.getRecruitResponse(recruitResponseJson);
            res.setRecruitResponse(recruitResponse);
            return res;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public void setResumeResponse(ResumeResponse resumeResponse) {
        this.resumeResponse = resumeResponse;
    }


    public void setRecruitResponse(RecruitResponse recruitResponse) {
        this.recruitResponse = recruitResponse;
    }

    public ResumeResponse getResumeResponse() {
        // Never returns null: a missing value yields a new empty ResumeResponse on each call, and
        // it is not stored, so changes made to it are lost.
        return resumeResponse==null?new ResumeResponse():resumeResponse;
    }

    public RecruitResponse getRecruitResponse() {
        return recruitResponse==null?new RecruitResponse():recruitResponse;
    }
}
