/*
 * Holds one judgment record as string fields plus lists of litigants and party names. Lombok's
 * @Data supplies the accessors, equals, hashCode and toString. Parcelable support lets the bean be
 * flattened into an Android Parcel and rebuilt from it. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * The litigant list is nested by delegating to LitigantBean's own parcel format.
 */
package cn.daldavel.tower.sc.models.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class JudgmentBean implements Parcelable {

    private String date;
    private String role;
    private String scId;
    private String companyName;
    private String companyNameType;
    private String url;
    private String caseType;
    private String updateAt;
    private String court;
    private String title;
    private String detail;
    private String others;
    private String content;
    private String caseCode;
    private String trailDate;
    private String caseResult;
    private String legalSource;
    private String publishDate;
    private String judgeProcess;
    private String docId;
    private String identity;
    private String caseReason;
    private List<LitigantBean> litigant;
    private List<String> accusedNames;
    private List<String> plaintiffNames;
    private List<String> mappedCaseReason;

    /**
     * Declared explicitly because a class that declares any constructor gets no default one from
     * Java, so new JudgmentBean() would not compile without it.
     */
    public JudgmentBean() {
    }

    /**
     * Parcel stores no field names, so reads must follow writeToParcel's order exactly; adding,
     * removing or reordering a field on only one side shifts every later value into the wrong
     * field.
     */
    protected JudgmentBean(Parcel in) {
        date = in.readString();
        role = in.readString();
        scId = in.readString();
        companyName = in.readString();
        companyNameType = in.readString();
        url = in.readString();
        caseType = in.readString();
        updateAt = in.readString();
        court = in.readString();
        title = in.readString();
        detail = in.readString();
        others = in.readString();
        content = in.readString();
        caseCode = in.readString();
        trailDate = in.readString();
        caseResult = in.readString();
        legalSource = in.readString();
        publishDate = in.readString();
        judgeProcess = in.readString();
        docId = in.readString();
        identity = in.readString();
        caseReason = in.readString();
        // Each element is rebuilt with LitigantBean.CREATOR; a list written as null comes back as
        // null rather than empty, and the string lists below behave the same way.
        litigant = in.createTypedArrayList(LitigantBean.CREATOR);
        accusedNames = in.createStringArrayList();
        plaintiffNames = in.createStringArrayList();
        mappedCaseReason = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of these strings may be null; writeString records the null and readString restores
        // it.
        dest.writeString(date);
        dest.writeString(role);
        dest.writeString(scId);
        dest.writeString(companyName);
        dest.writeString(companyNameType);
        dest.writeString(url);
        dest.writeString(caseType);
        dest.writeString(updateAt);
        dest.writeString(court);
        dest.writeString(title);
        dest.writeString(detail);
        dest.writeString(others);
        dest.writeString(content);
        dest.writeString(caseCode);
        dest.writeString(trailDate);
        dest.writeString(caseResult);
        dest.writeString(legalSource);
        dest.writeString(publishDate);
        dest.writeString(judgeProcess);
        dest.writeString(docId);
        dest.writeString(identity);
        dest.writeString(caseReason);
        // Each litigant is written by its own writeToParcel, so a change to LitigantBean's field
        // order changes this bean's parcel layout too.
        dest.writeTypedList(litigant);
        dest.writeStringList(accusedNames);
        dest.writeStringList(plaintiffNames);
        dest.writeStringList(mappedCaseReason);
    }

    /**
     * Parcelable requires this public static CREATOR field; createFromParcel delegates to the
     * protected constructor, and newArray allocates typed arrays.
     */
    public static final Creator<JudgmentBean> CREATOR = new Creator<JudgmentBean>() {
        @Override
        public JudgmentBean createFromParcel(Parcel in) {
            return new JudgmentBean(in);
        }

        @Override
        public JudgmentBean[] newArray(int size) {
            return new JudgmentBean[size];
        }
    };
}
