/*
 * Gson-mapped response holding a list of dialect rows under the JSON key Rows, plus total and
 * result fields that have no accessors here. Each DialectUrlBean maps the keys voice1 to voice5
 * onto named fields and reads ID by its own name. Only the type, voice URL and existence flag are
 * readable; the URL and the flag can also be replaced after parsing.
 */
package predictor.namer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DialectBean implements Serializable {
    @SerializedName(value = "Rows")
    private ArrayList<DialectUrlBean> DialectList;

    private String Total;

    private String Comment_Result_Code;

    private String Report_Result_Info;

    public ArrayList<DialectUrlBean> getDialectList() {
        return DialectList;
    }

    /**
     * One element of the Rows array; word, pingyin and ID are filled by parsing but have no
     * getters here.
     */
    public class DialectUrlBean implements Serializable {

        @SerializedName(value = "voice1")
        private String word;

        @SerializedName(value = "voice2")
        private String pingyin;

        @SerializedName(value = "voice3")
        private String dialectType;

        @SerializedName(value = "voice4")
        private String dialectVoiceUrl;

        private String ID;

        @SerializedName(value = "voice5")
        private String isExist;

        public String getDialectType() {
            return dialectType;
        }

        public String getDialectVoiceUrl() {
            return dialectVoiceUrl;
        }

        public void setDialectVoiceUrl(String dialectVoiceUrl) {
            this.dialectVoiceUrl = dialectVoiceUrl;
        }

        public String getIsExist() {
            return isExist;
        }

        public void setIsExist(String isExist) {
            this.isExist = isExist;
        }
    }
}
