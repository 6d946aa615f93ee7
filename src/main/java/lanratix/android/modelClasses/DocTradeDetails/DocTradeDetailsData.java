/*
 * Carries the list Gson reads from the JSON key doctrade, with DocTradeDetails as the type of each
 * element.
 */
package lanratix.android.modelClasses.DocTradeDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DocTradeDetailsData {

    @SerializedName("doctrade")
    @Expose
    private ArrayList<DocTradeDetails> doctrade = null;

    public ArrayList<DocTradeDetails> getDoctrade() {
        return doctrade;
    }

    public void setDoctrade(ArrayList<DocTradeDetails> doctrade) {
        this.doctrade = doctrade;
    }
}
