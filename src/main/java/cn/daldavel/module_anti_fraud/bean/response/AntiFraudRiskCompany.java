/*
 * Carries one risk-chain company between Android components through a Parcel. writeToParcel writes
 * companyName, layer, riskNode and source in that order, and the Parcel constructor reads them
 * back in the same order. Adding or reordering a field means changing both methods together.
 */
package cn.daldavel.module_anti_fraud.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class AntiFraudRiskCompany implements Parcelable {

    public String companyName;
    public int layer;
    public String riskNode;
    public String source;

    /**
     * Reads must mirror writeToParcel exactly; any mismatch shifts every later field.
     */
    public AntiFraudRiskCompany(Parcel in) {
        companyName = in.readString();
        layer = in.readInt();
        riskNode = in.readString();
        source = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<AntiFraudRiskCompany> CREATOR = new Creator<AntiFraudRiskCompany>() {
        @Override
        public AntiFraudRiskCompany createFromParcel(Parcel in) {
            return new AntiFraudRiskCompany(in);
        }

        @Override
        public AntiFraudRiskCompany[] newArray(int size) {
            return new AntiFraudRiskCompany[size];
        }
    };

    public String getCompanyName() {
        return companyName;
    }

    public int getLayer() {
        return layer;
    }

    public String getRiskNode() {
        return riskNode;
    }

    public String getSource() {
        return source;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public void setRiskNode(String riskNode) {
        this.riskNode = riskNode;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public int describeContents() {
        // Zero marks no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyName);
        dest.writeInt(layer);
        dest.writeString(riskNode);
        dest.writeString(source);
    }
}
