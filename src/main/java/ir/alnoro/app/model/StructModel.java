/*
 * Plain holder with no @SerializedName, so any Gson mapping uses the field names; photo reuses
 * GetFundAttachmentModel.Result.
 */
package ir.alnoro.app.model;

import java.util.List;

public class StructModel {

    public Integer id;
    public String name;
    public List<GetFundAttachmentModel.Result> photo;
    public String data;
    public Boolean selected;

}
