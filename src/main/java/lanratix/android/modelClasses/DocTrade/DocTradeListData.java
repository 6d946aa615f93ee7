/*
 * Carries the list Gson reads from the JSON key doctrade, with DocTradeArrayList as the type of
 * each element.
 */
package lanratix.android.modelClasses.DocTrade;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DocTradeListData {

    @SerializedName("doctrade")
    @Expose
    private ArrayList<DocTradeArrayList> doctrade = null;

    public ArrayList<DocTradeArrayList> getDoctrade() {
        return doctrade;
    }

    public void setDoctrade(ArrayList<DocTradeArrayList> doctrade) {
        this.doctrade = doctrade;
    }
}
