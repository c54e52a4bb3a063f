package ir.alnoro.app.model;

import V3.b_2;

import java.util.List;

public class CustomerRequestAllocationModel {

    @b_2("bRuleCode")
    public Integer bRuleCode;
    @b_2("isError")
    public Boolean isError;
    @b_2("message")
    public String message;
    @b_2("pageSize")
    public Integer pageSize;
    /**
     * Null until set, not an empty list.
     */
    @b_2("result")
    public List<Result> result = null;
    @b_2("totalRecords")
    public Integer totalRecords;
    @b_2("traceId")
    public String traceId;


    public class Result {

        @b_2("fundType")
        public Integer fundType;
        @b_2("netValue")
        public Double netValue;
        @b_2("fundTypeTitle")
        public String fundTypeTitle;
        @b_2("partyId")
        public Integer partyId;
        @b_2("percent")
        public Double percent;
        /**
         * remainVolume is an Integer here, while CustomerAssetCompositionModel.Result and
         * CustomerEvidencesModel.Result use Double. Copying between them needs an explicit
         * conversion, and fractional values get cut off.
         */
        @b_2("remainVolume")
        public Integer remainVolume;

    }

}
