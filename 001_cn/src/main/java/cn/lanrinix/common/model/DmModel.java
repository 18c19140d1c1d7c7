/*
 * Code-and-name entry that Jackson fills from the JSON keys "ocDmbm" and "vcDmmc" and that Android
 * can pass between components as a Parcelable. Equality and hashing use only ocDm, so entries with
 * the same code but different names or ocGldm values count as equal in lists and sets.
 */
package cn.lanrinix.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 代码库对象数据
 * 
 */
public class DmModel implements Parcelable {
    @JsonProperty("ocDmbm")
    private String ocDm;
    @JsonProperty("vcDmmc")
    private String vcMc;
    private String ocGldm;

    public DmModel() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Using getClass rather than instanceof means a subclass instance is never equal to a
        // plain DmModel.
        if (getClass() != obj.getClass()) {
            return false;
        }
        DmModel other = (DmModel) obj;
        // The null-safe comparison treats two null codes as equal; vcMc and ocGldm are not
        // compared.
        if (other.getOcDm() == null ? ocDm == null : other.getOcDm().equals(ocDm)) {
            return true;
        }

        return false;
    }

    public DmModel(String ocDm, String vcMc) {
        super();
        this.ocDm = ocDm;
        this.vcMc = vcMc;
    }

    /**
     * Android calls this creator to rebuild an object from a parcel. Only ocDm and vcMc are read
     * back, so ocGldm is null on the rebuilt copy.
     */
    public static final Parcelable.Creator<DmModel> CREATOR = new Creator<DmModel>() {

        @Override
        public DmModel createFromParcel(Parcel source) {
            DmModel dmModel = new DmModel();
            // Fields must be read in the same order writeToParcel writes them, ocDm first and then
            // vcMc, or the two values swap.
            dmModel.ocDm = source.readString();
            dmModel.vcMc = source.readString();
            return dmModel;
        }

        @Override
        public DmModel[] newArray(int size) {
            return new DmModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    public String getOcDm() {
        return ocDm;
    }

    public String getOcGldm() {
        return ocGldm;
    }

    public String getVcMc() {
        return vcMc;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes ocDm alone so it stays consistent with equals; a null code gives 31 * 1 + 0 = 31.
        result = prime * result + ((ocDm == null) ? 0 : ocDm.hashCode());
        return result;
    }

    public void setOcDm(String ocDm) {
        this.ocDm = ocDm;
    }

    public void setOcGldm(String ocGldm) {
        this.ocGldm = ocGldm;
    }

    public void setVcMc(String vcMc) {
        this.vcMc = vcMc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ocDm);
        dest.writeString(vcMc);

    }
}
