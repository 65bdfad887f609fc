/*
 * A changeable holder for two boolean flags, recruitment and teamAnalysis, exposed through
 * is-getters and setters; both start false until set.
 */
package cn.daldavel.tower.sc.models.statistic;

/**
 * 统计信息接口实体
 */
public class TeamStatistic {
    private boolean recruitment;
    private boolean teamAnalysis;

    public boolean isRecruitment() {
        return recruitment;
    }

    public void setRecruitment(boolean recruitment) {
        this.recruitment = recruitment;
    }

    public boolean isTeamAnalysis() {
        return teamAnalysis;
    }

    public void setTeamAnalysis(boolean teamAnalysis) {
        this.teamAnalysis = teamAnalysis;
    }
}
